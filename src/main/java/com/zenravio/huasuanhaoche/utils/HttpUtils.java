/*
 * Turns each app request into an OkHttp call on one shared client. The public methods build a
 * Request for their HTTP method and hand it to send, which adds the headers and enqueues it
 * without blocking. The result reaches the abstract Callback, and because onResponse runs inside
 * try-with-resources, the Response is closed as soon as the callback returns.
 */
package com.zenravio.huasuanhaoche.utils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every request of the app goes through one shared OkHttpClient. Wire format: GET and DELETE send
 * params in the query string; POST and PUT send them as one JSON object body (application/json).
 * Headers (e.g. Authorization: Bearer token) go as given; a null map sends none. Callbacks run on
 * OkHttp's worker thread.
 */
public class HttpUtils {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Exposes the shared client so callers such as AppTestCase can count its running calls through
     * the dispatcher.
     */
    public static OkHttpClient getClient() {
        return client;
    }

    public static void get(String url, Callback callback) {
        getWithParams(url, null, null, callback);
    }

    public static void getWithParams(String url, Map<String, ?> params, Map<String, ?> headers, Callback callback) {
        send(new Request.Builder().url(withQuery(url, params)).get(), headers, callback);
    }

    public static void post(String url, Map<String, ?> params, Map<String, ?> headers, Callback callback) {
        send(new Request.Builder().url(url).post(jsonBody(params)), headers, callback);
    }

    public static void put(String url, Map<String, ?> params, Map<String, ?> headers, Callback callback) {
        send(new Request.Builder().url(url).put(jsonBody(params)), headers, callback);
    }

    public static void delete(String url, Map<String, ?> params, Map<String, ?> headers, Callback callback) {
        send(new Request.Builder().url(withQuery(url, params)).delete(), headers, callback);
    }

    private static HttpUrl withQuery(String url, Map<String, ?> params) {
        // HttpUrl.get throws IllegalArgumentException for a URL it can't parse, before any call is
        // made.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Entries with a null value are left out and others go as String.valueOf, so
                // {page=1, q=null} adds only page=1.
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    private static RequestBody jsonBody(Map<String, ?> params) {
        // A null map still yields the body "{}", because OkHttp needs a non-null body for POST and
        // PUT.
        return RequestBody.create(JSON_TYPE, params == null ? "{}" : JSON.toJSONString(params));
    }

    private static void send(Request.Builder builder, Map<String, ?> headers, Callback callback) {
        if (headers != null) {
            for (Map.Entry<String, ?> entry : headers.entrySet()) {
                // header() replaces an earlier value with the same name instead of adding a second
                // one; a null value goes as the text "null".
                builder.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closed even if the callback throws, so the body must be read inside onResponse
                // and the Response not kept afterwards.
                try (Response r = response) {
                    callback.onResponse(r);
                }
            }
        });
    }

    /**
     * Both methods are called on OkHttp's worker thread, not the main thread.
     */
    public abstract static class Callback {

        public abstract void onResponse(Response response) throws IOException;

        public abstract void onFailure(IOException e);
    }
}
