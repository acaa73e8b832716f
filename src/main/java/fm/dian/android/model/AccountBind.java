/*
 * Request body for binding an account to a user: the account type (phone or QQ), the account, a
 * country code, a verify code and a force flag. Only type and account can be read back; the other
 * fields reach the server only as the serialized body.
 */
package fm.dian.android.model;

public class AccountBind {

    public enum AccountType {
        phone, qq
    }

    private AccountType type;
    private String account;
    private String countryCode;
    /**
     * Holds the verify code the user typed, as BindPhone2Activity.confirmBind sets it.
     */
    private String code;
    private boolean force;

    public AccountType getType() {
        return type;
    }

    public void setType(AccountType type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
