package com.hjq.http.exception;

/**
 * Stands in for EasyHttp's (com.hjq.http) HttpException: the base of the request errors.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
