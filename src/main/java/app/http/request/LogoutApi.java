/*
 * Describes the user/logout request, which holds no fields at all.
 */
package app.http.request;

import com.hjq.http.config.IRequestApi;

public class LogoutApi  implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
