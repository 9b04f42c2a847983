/*
 * Builds the Retrofit service for image uploads once and hands the same APIFunction proxy to every
 * caller. Because the system properties are read only in the constructor, setting them after the
 * first getInstence() call has no effect.
 */
package com.app.sportydy.custom.upload.image.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the image upload server: HttpConfig.BASE_URL (or the system property
 * sportydy.uploadUrl, else sportydy.baseUrl, when set), HttpConfig.HTTP_TIME ms timeouts, Gson
 * and RxJava 2.
 */
public class RetrofitFactory {
    private static RetrofitFactory instance;
    private final APIFunction api;

    private RetrofitFactory() {
        String baseUrl = System.getProperty("sportydy.uploadUrl", System.getProperty("sportydy.baseUrl", HttpConfig.BASE_URL));
        // Retrofit rejects a base URL that does not end in "/", so one is appended when missing.
        if (!baseUrl.endsWith("/")) baseUrl = baseUrl + "/";
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .build();
        // The service proxy is created once here, so each API() call returns this same object and
        // its shared OkHttp client.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIFunction.class);
    }

    /**
     * Synchronized so two threads calling it at the same moment cannot each build a client.
     */
    public static synchronized RetrofitFactory getInstence() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public APIFunction API() {
        return api;
    }
}
