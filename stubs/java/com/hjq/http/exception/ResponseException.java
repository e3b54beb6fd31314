package com.hjq.http.exception;

import okhttp3.Response;

/**
 * Stands in for EasyHttp's (com.hjq.http) ResponseException: the response code was not 2xx; the
 * response is kept.
 */
public class ResponseException extends HttpException {

    private final Response response;

    public ResponseException(String message, Response response) {
        super(message);
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
