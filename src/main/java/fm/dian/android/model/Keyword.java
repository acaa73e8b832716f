/*
 * A room keyword with its server id; the one-argument constructor leaves id at 0, for a keyword
 * not yet stored.
 */
package fm.dian.android.model;

public class Keyword {

    private long id;
    private String keyword;

    public Keyword() {
    }

    public Keyword(String keyword) {
        this.keyword = keyword;
    }

    public long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }
}
