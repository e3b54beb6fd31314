package app.http.request;

import b.c.a.c.a_2;

/**
 * Both setters return this for chaining; an unset account or password stays null.
 */
public class LoginApi  implements a_2 {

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
    public String a() {
        return "user/login";
    }
}
