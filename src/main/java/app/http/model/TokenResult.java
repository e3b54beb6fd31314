/*
 * Holds a single token string, exposed only through a getter.
 */
package app.http.model;

public class TokenResult {

    private String token;

    public String getToken() {
        return token;
    }
}
