/*
 * Besides the usual status fields, the reply holds a ResultBean with a single confirmId string.
 * Every accessor only stores or returns its field.
 */
package com.app.sportydy.function.order.bean;

/** Reply to cancelling a paid hotel order: envelope A. */
public class HotelRefundData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    /**
     * Stays null until setResult runs, so getResult().getConfirmId() needs a null check first;
     * confirmId itself is plain text.
     */
    private ResultBean result;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(int httpStatusCode) { this.httpStatusCode = httpStatusCode; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private String confirmId;

        public String getConfirmId() { return confirmId; }
        public void setConfirmId(String confirmId) { this.confirmId = confirmId; }
    }
}
