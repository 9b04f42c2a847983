/*
 * Carries only the status of a hotel order action and has no result, so callers learn the outcome
 * from success, code, message and httpStatusCode; an unset success reads as false.
 */
package com.app.sportydy.function.order.bean;

/** Reply to a hotel order action: envelope A. */
public class HotelOrderCancelResponse {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(int httpStatusCode) { this.httpStatusCode = httpStatusCode; }
}
