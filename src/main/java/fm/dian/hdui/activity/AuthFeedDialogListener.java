/*
 * Confirm-dialog listener for the feed auth screen: confirming closes the activity, and cancelling
 * does nothing.
 */
package fm.dian.hdui.activity;

import fm.dian.hdui.view.ConfirmListener;

class AuthFeedDialogListener implements ConfirmListener {
    final AuthFeedActivity activity;

    AuthFeedDialogListener(AuthFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
