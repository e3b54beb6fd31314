package com.hjq.http.exception;

/**
 * Stands in for EasyHttp's (com.hjq.http) ResultException: the server answered with an error code;
 * the parsed answer is kept.
 */
public class ResultException extends HttpException {

    private final Object data;

    public ResultException(String message, Object data) {
        super(message);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
