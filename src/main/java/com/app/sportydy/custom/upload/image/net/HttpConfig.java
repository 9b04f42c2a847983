/*
 * Mutable static settings for the upload client: its base URL and an HTTP timeout of 5 * 1000.
 */
package com.app.sportydy.custom.upload.image.net;

public class HttpConfig {
    public static String BASE_URL = "http://upload.example";

    /**
     * OK http 超时
     */
    public static long HTTP_TIME = 5 * 1000;
}
