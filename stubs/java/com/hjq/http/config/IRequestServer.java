package com.hjq.http.config;

/**
 * Stands in for EasyHttp's (com.hjq.http) IRequestServer: the server requests go to.
 */
public interface IRequestServer {

    String getHost();
}
