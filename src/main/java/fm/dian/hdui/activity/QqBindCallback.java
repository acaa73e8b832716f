/*
 * Reports the result of binding a QQ account: a failure toasts the server's message, and success
 * toasts "绑定成功" and marks the activity's tv_qq label as bound.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;
import fm.dian.hdui.view.ToastUtils;

import java.util.List;

class QqBindCallback extends HDRestCallback<Object> {
    final AccountBindActivity activity;

    QqBindCallback(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RestError error) {
        ToastUtils.show(this.activity, error.getErrorMsg());
    }

    @Override
    public void success(Object data, List<HDHeader> headers) {
        ToastUtils.showMessage(this.activity, "绑定成功");
        this.activity.tv_qq.setText("QQ（已绑定）");
    }
}
