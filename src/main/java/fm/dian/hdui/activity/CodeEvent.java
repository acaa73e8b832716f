/*
 * Event that carries one integer code through the event bus.
 */
package fm.dian.hdui.activity;

public class CodeEvent {
    int code;

    public CodeEvent(int code) {
        this.code = code;
    }
}
