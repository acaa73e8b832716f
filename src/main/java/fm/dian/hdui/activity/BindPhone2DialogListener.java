/*
 * Confirm-dialog listener for the second phone-binding screen; both confirm and cancel are empty,
 * so neither button triggers any action here.
 */
package fm.dian.hdui.activity;

import fm.dian.hdui.view.ConfirmListener;

class BindPhone2DialogListener implements ConfirmListener {
    final BindPhone2Activity activity;

    BindPhone2DialogListener(BindPhone2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
