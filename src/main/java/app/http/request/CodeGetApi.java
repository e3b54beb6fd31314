/*
 * Describes the code/get request with a single phone field set through a chainable setter.
 */
package app.http.request;

import com.hjq.http.config.IRequestApi;

public class CodeGetApi  implements IRequestApi {

    private String phone;

    public CodeGetApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "code/get";
    }
}
