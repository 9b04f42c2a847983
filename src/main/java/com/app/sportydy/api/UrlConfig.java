package com.app.sportydy.api;

public class UrlConfig {
    public static String baseUrl;
    public static String webUrl;

    /**
     * Both fields stay null until this runs; baseUrl keeps its trailing slash.
     */
    public static void initUrls() {
        baseUrl = "https://api.app-service.example/";
        webUrl = "https://m.app-service.example";
    }
}
