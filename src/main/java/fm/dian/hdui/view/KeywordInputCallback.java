/*
 * Receives the text typed into KeywordInputDialog, or its cancellation.
 */
package fm.dian.hdui.view;

public interface KeywordInputCallback {

    void addKeyword(String keyword);

    void onCancel();
}
