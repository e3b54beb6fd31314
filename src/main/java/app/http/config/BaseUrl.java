/*
 * Subclasses supply one server address through getUrl.
 */
package app.http.config;

/**
 * A server address for the request layer; each subclass names one host.
 */
public abstract class BaseUrl {

    public abstract String getUrl();
}
