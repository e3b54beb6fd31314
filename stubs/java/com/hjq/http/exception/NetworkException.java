package com.hjq.http.exception;

/**
 * Stands in for EasyHttp's (com.hjq.http) NetworkException: the device has no network.
 */
public class NetworkException extends HttpException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
