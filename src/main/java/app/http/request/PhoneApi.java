/*
 * Describes the user/phone request with password, phone and code fields, each set by a setter
 * returning this, so the three can be chained in any order.
 */
package app.http.request;

import com.hjq.http.config.IRequestApi;

public class PhoneApi  implements IRequestApi {

    private String password;
    private String phone;
    private String code;

    public PhoneApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public PhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public PhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "user/phone";
    }
}
