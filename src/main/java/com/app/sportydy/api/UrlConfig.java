package com.app.sportydy.api;

public class UrlConfig {
    public static String baseUrl;
    public static String webUrl;

    /**
     * Both fields stay null until this runs; baseUrl keeps its trailing slash. The system properties
     * sportydy.baseUrl and sportydy.webUrl, when set, point the app at another server (the stand-in).
     */
    public static void initUrls() {
        baseUrl = System.getProperty("sportydy.baseUrl", "https://api.app-service.example/");
        webUrl = System.getProperty("sportydy.webUrl", "https://m.app-service.example");
    }
}
