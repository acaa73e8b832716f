/*
 * Chooses whether ConfirmDialog adds a cancel button next to confirm.
 */
package fm.dian.hdui.view;

public enum DialogButtonType {
    oneButton, twoButton
}
