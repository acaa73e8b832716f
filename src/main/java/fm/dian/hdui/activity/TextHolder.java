/*
 * Holder for a single String, set by the constructor.
 */
package fm.dian.hdui.activity;

public class TextHolder {
    String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
