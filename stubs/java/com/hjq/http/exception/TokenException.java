package com.hjq.http.exception;

/**
 * Stands in for EasyHttp's (com.hjq.http) TokenException: the account must sign in again.
 */
public class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}
