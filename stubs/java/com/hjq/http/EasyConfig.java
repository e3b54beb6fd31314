/*
 * Holds the shared OkHttpClient and handler as a plain singleton, with no server setting and no
 * into() step.
 */
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;

import okhttp3.OkHttpClient;

/**
 * Stands in for EasyHttp's (com.hjq.http) EasyConfig: the one OkHttpClient and response handler
 * the app's requests share. Until one is set, a default OkHttpClient is made on first use.
 */
public final class EasyConfig {

    private static final EasyConfig INSTANCE = new EasyConfig();

    private OkHttpClient client;
    private IRequestHandler handler;

    private EasyConfig() {
    }

    public static EasyConfig getInstance() {
        return INSTANCE;
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public synchronized EasyConfig setClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public IRequestHandler getHandler() {
        return handler;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }
}
