/*
 * Describes a request whose API path is the empty string.
 */
package app.http.request;

import com.hjq.http.config.IRequestApi;

public class BlankApi  implements IRequestApi {
    @Override
    public String getApi() {
        return "";
    }
}
