/*
 * The two hooks that EasyConfig's handler supplies for responses.
 */
package com.hjq.http.config;

import android.content.Context;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Stands in for EasyHttp's (com.hjq.http) IRequestHandler: turns a response into the requested
 * type, and a failure into the exception reported to the caller.
 */
public interface IRequestHandler {

    Object requestSucceed(Context context, Response response, Type type) throws Exception;

    Exception requestFail(Context context, Exception e);
}
