/*
 * Holds one response with a code, an HTTP status number, a message, a success flag, a secretKey
 * string and a list of strings as result. Every field is reached through a plain getter and setter
 * that does no checking.
 */
package com.app.sportydy.function.hotel.bean;

import java.util.List;

public class HotelBannerData {
    private String code;
    private int httpStatusCode;
    private String message;
    private List<String> result;
    private String secretKey;
    private boolean success;

    public String getCode() {
        return code;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list reference as stored; it is null until setResult is called, so callers must
     * handle null before iterating.
     */
    public List<String> getResult() {
        return result;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
