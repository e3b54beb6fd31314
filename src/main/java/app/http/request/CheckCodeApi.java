package app.http.request;

import b.c.a.c.a_2;

/**
 * Setters return this for chaining; code and phone stay null until set.
 */
public class CheckCodeApi implements a_2 {

    private String code;
    private String phone;

    public CheckCodeApi setCode(String code) {
        this.code = code;
        return this;
    }

    public CheckCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String a() {
        return "code/checkout";
    }
}
