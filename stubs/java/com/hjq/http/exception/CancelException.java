package com.hjq.http.exception;

/**
 * Stands in for EasyHttp's (com.hjq.http) CancelException: the request was cancelled.
 */
public class CancelException extends HttpException {

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
