/*
 * Supplies a fixed site root address by overriding getUrl from BaseUrl.
 */
package app.http.config;

public class BaiduBaseUrl extends BaseUrl {
    @Override
    public String getUrl() {
        return "https://www.baidu.com/";
    }
}
