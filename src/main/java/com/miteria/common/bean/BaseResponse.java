package com.miteria.common.bean;

/**
 * The fields both reply envelopes share: "A" {code, message, success, httpStatusCode} and "B" {errno, errmsg}.
 * errno is read as text, so the number 0 arrives as "0".
 */
public class BaseResponse {
    private String code;
    private String errno;
    private String errmsg;
    private String message;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getErrno() { return errno; }
    public void setErrno(String errno) { this.errno = errno; }
    public String getErrmsg() { return errmsg; }
    public void setErrmsg(String errmsg) { this.errmsg = errmsg; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    /** Whether the reply carries an empty list; replies without a list are never empty. */
    public boolean isDataLIstEmpty() {
        return false;
    }
}
