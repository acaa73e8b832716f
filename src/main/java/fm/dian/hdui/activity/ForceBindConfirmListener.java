/*
 * When the user confirms, marks the pending account bind as forced and resubmits it through
 * bindAccount. Cancelling leaves the bind unchanged.
 */
package fm.dian.hdui.activity;

import fm.dian.android.model.AccountBind;
import fm.dian.hdui.view.ConfirmListener;

class ForceBindConfirmListener implements ConfirmListener {
    final BindPhone2Activity activity;
    final AccountBind bind;

    ForceBindConfirmListener(BindPhone2Activity activity, AccountBind bind) {
        this.activity = activity;
        this.bind = bind;
    }

    @Override
    public void onConfirm() {
        // The flag is set on the held AccountBind object itself, so whoever else holds that object
        // sees it as forced too.
        this.bind.setForce(true);
        this.activity.bindAccount(this.bind);
    }

    @Override
    public void onCancel() {
    }
}
