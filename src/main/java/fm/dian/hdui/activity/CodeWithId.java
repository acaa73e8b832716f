/*
 * Pairs an integer code with an id; the one-argument constructor sets the id to -1.
 */
package fm.dian.hdui.activity;

public class CodeWithId {
    int code;
    long id;

    public CodeWithId(int code) {
        this(code, -1L);
    }

    public CodeWithId(int code, long id) {
        this.code = code;
        this.id = id;
    }
}
