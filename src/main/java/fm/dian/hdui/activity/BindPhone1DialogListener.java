/*
 * Confirm-dialog listener for the first phone-binding screen; both confirm and cancel are empty,
 * so neither button triggers any action here.
 */
package fm.dian.hdui.activity;

import fm.dian.hdui.view.ConfirmListener;

class BindPhone1DialogListener implements ConfirmListener {
    final BindPhone1Activity activity;

    BindPhone1DialogListener(BindPhone1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
