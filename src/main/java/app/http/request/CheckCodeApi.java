/*
 * Describes the code/checkout request, holding a verification code and a phone number as fields
 * set by chainable setters that return this.
 */
package app.http.request;

import com.hjq.http.config.IRequestApi;

public class CheckCodeApi implements IRequestApi {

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
    public String getApi() {
        return "code/checkout";
    }
}
