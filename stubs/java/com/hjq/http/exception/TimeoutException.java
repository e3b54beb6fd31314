package com.hjq.http.exception;

/**
 * Stands in for EasyHttp's (com.hjq.http) TimeoutException: the server did not answer in time.
 */
public class TimeoutException extends HttpException {

    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
