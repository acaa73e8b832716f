/*
 * Result of submitting an account bind with a phone code. Failure code 4301 offers the force-bind
 * dialog for the same bind. Codes 4302 and 4303, and any other code, each show their own message.
 * Success opens the bind-success screen with the account and type, then closes this one.
 */
package fm.dian.hdui.activity;

import android.content.Intent;

import fm.dian.android.model.AccountBind;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.List;

class UnbindCallback extends HDRestCallback<Object> {
    final BindPhone2Activity activity;
    final AccountBind bind;

    UnbindCallback(BindPhone2Activity activity, AccountBind bind) {
        this.activity = activity;
        this.bind = bind;
    }

    @Override
    public void failure(RestError error) {
        if (error.getErrcode() == 4301) {
            this.activity.showForceBindDialog(this.bind);
        } else if (error.getErrcode() == 4302) {
            this.activity.showMessage("唯一账号，无法解除");
        } else if (error.getErrcode() == 4303) {
            this.activity.showMessage("手机验证码错误");
        } else {
            this.activity.showMessage("解绑失败");
        }

    }

    @Override
    public void success(Object data, List<HDHeader> headers) {
        Intent intent = new Intent(this.activity, BindAccountSuccessActivity.class);
        intent.putExtra("account", this.bind.getAccount());
        // The type is sent as its enum ordinal, so the receiver must decode it with the same
        // AccountType order; reordering the enum changes the meaning.
        intent.putExtra("type", this.bind.getType().ordinal());
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
