/*
 * Immutable name/value pair for one HTTP response header, in the form HDRestCallback hands headers
 * to its success handler.
 */
package fm.dian.android.net;

public class HDHeader {

    private final String name;
    private final String value;

    public HDHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
