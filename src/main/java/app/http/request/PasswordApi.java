/*
 * Describes the user/password request, holding phone, code and password fields; each setter
 * returns this, so a request can be built in one chained expression.
 */
package app.http.request;

import com.hjq.http.config.IRequestApi;

public class PasswordApi implements IRequestApi {

  private String phone;
  private String code;
  private String password;

  public PasswordApi setPassword(String password) {
    this.password = password;
    return this;
  }

  public PasswordApi setCode(String code) {
    this.code = code;
    return this;
  }

  public PasswordApi setPhone(String phone) {
    this.phone = phone;
    return this;
  }

  @Override
  public String getApi() {
    return "user/password";
  }
}
