/*
 * On confirm, passes the held account bind to the activity's confirmBind; cancel does nothing.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.AccountBind;
import fm.dian.hdui.view.ConfirmListener;

class UnbindConfirmListener implements ConfirmListener {
    final BindPhone2Activity activity;
    final AccountBind bind;

    UnbindConfirmListener(BindPhone2Activity activity, AccountBind bind) {
        this.activity = activity;
        this.bind = bind;
    }

    @Override
    public void onConfirm() {
        this.activity.confirmBind(this.bind);
    }

    @Override
    public void onCancel() {
    }
}
