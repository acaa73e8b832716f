/*
 * Callbacks for ConfirmDialog's confirm and cancel buttons.
 */
package fm.dian.hdui.view;

public interface ConfirmListener {

    void onConfirm();

    void onCancel();
}
