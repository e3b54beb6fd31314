package com.hjq.http.config;

/**
 * Stands in for EasyHttp's (com.hjq.http) IRequestApi: a request names its path.
 */
public interface IRequestApi {

    /**
     * The request path, relative to the server's host.
     */
    String getApi();
}
