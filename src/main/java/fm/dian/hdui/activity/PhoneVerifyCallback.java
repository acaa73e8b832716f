/*
 * Result of requesting a verification code for a phone number. Failure shows a toast. Success
 * shows a message and opens the second binding screen, passing the number and country code under
 * the keys phoneNum and countryCode. The first screen is not finished, so going back returns to
 * it.
 */
package fm.dian.hdui.activity;

import android.content.Intent;

import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;
import fm.dian.hdui.view.ToastUtils;

import java.util.List;

class PhoneVerifyCallback extends HDRestCallback<Object> {
    final BindPhone1Activity activity;
    final String phoneNum;
    final String countryCode;

    PhoneVerifyCallback(BindPhone1Activity activity, String phoneNum, String countryCode) {
        this.activity = activity;
        this.phoneNum = phoneNum;
        this.countryCode = countryCode;
    }

    @Override
    public void failure(RestError error) {
        ToastUtils.show(this.activity, "验证码发送失败");
    }

    @Override
    public void success(Object data, List<HDHeader> headers) {
        ToastUtils.showMessage(this.activity, "验证码已发送");
        Intent intent = new Intent(this.activity, BindPhone2Activity.class);
        intent.putExtra("phoneNum", this.phoneNum);
        intent.putExtra("countryCode", this.countryCode);
        this.activity.startActivity(intent);
    }
}
