/*
 * Describes the user/register request; its phone, password and code fields are filled by setters
 * that each return this, so they chain in any order.
 */
package app.http.request;

import com.hjq.http.config.IRequestApi;

public class RegisterApi implements IRequestApi {

    private String phone;
    private String password;
    private String code;

    public RegisterApi setCode(String code) {
        this.code = code;
        return this;
    }

    public RegisterApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "user/register";
    }
}
