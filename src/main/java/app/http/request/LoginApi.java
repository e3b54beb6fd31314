/*
 * Describes the user/login request; account and password are stored as fields through setters that
 * return this, so calls can be chained.
 */
package app.http.request;

import com.hjq.http.config.IRequestApi;

public class LoginApi  implements IRequestApi {

    private String account;
    private String password;

    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginApi setAccount(String account) {
        this.account = account;
        return this;
    }

    @Override
    public String getApi() {
        return "user/login";
    }
}
