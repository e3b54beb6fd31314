package com.hjq.http.exception;

/**
 * Stands in for EasyHttp's (com.hjq.http) ServerException: the network is up but the server cannot be reached.
 */
public class ServerException extends HttpException {

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
