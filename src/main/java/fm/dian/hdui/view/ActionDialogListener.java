/*
 * Receives the index of the item picked in ActionDialog.
 */
package fm.dian.hdui.view;

public interface ActionDialogListener {

    void onChoice(int index);
}
