/*
 * Result of resending the verification code. Failure shows a toast. Success shows a message and
 * calls the activity's startCountdown.
 */
package fm.dian.hdui.activity;


import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;
import fm.dian.hdui.view.ToastUtils;

import java.util.List;

class SendCodeAgainCallback extends HDRestCallback<Object> {
    final BindPhone2Activity activity;

    SendCodeAgainCallback(BindPhone2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RestError error) {
        ToastUtils.show(this.activity, "验证码发送失败");
    }

    @Override
    public void success(Object data, List<HDHeader> headers) {
        ToastUtils.showMessage(this.activity, "验证码已发送");
        this.activity.startCountdown();
    }
}
