/*
 * Holds the reply to a payment-creation request: the status fields plus one string in result. No
 * parsing happens here; result stays null until set and is kept exactly as set, so reading it as
 * an order string or as JSON is left to the caller.
 */
package com.app.sportydy.payment.bean;

/** Reply to creating a payment: the Alipay order string or the WeChat pay JSON, envelope A. */
public class PayInfoData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    private String result;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(int httpStatusCode) { this.httpStatusCode = httpStatusCode; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
}
