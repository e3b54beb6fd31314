package com.hjq.http.exception;

/**
 * Stands in for EasyHttp's (com.hjq.http) DataException: the response body could not be read or parsed.
 */
public class DataException extends HttpException {

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
