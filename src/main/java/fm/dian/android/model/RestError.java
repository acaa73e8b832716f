/*
 * Server error reply with errcode and errorMsg; HDRestCallback also builds one with code -1 when
 * it can read no error body.
 */
package fm.dian.android.model;

public class RestError {

    private int errcode;
    private String errorMsg;

    public RestError(int errcode, String errorMsg) {
        this.errcode = errcode;
        this.errorMsg = errorMsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
