/*
 * Holds an account response as a mutable bean. An envelope of code, message, HTTP status and
 * success flag wraps one nested ResultBean that carries the account figures. Nothing is computed
 * or checked, so every getter returns exactly what the matching setter stored.
 */
package com.app.sportydy.function.ticket.bean;

public class UserAccountData {

    private String code;
    private ResultBean result;
    /**
     * Both httpStatusCode and success are primitives, so an unset status reads as 0 and an unset
     * flag reads as false rather than null. Callers therefore cannot tell a missing value from a
     * real 0 or false.
     */
    private int httpStatusCode;
    private boolean success;
    private String message;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Account figures carried inside the envelope. The result field stays null until setResult is
     * called, so callers must check it before reading any of these fields.
     */
    public static class ResultBean {

        private long createTime;
        private boolean isSet;
        /**
         * Both amounts are float and pass through unchanged; the bean derives no relation between
         * remainAmount and totalAmount.
         */
        private float remainAmount;
        private int settlementRate;
        private String shareUrl;
        private int status;
        private float totalAmount;
        /**
         * The int and long fields here default to 0 when never set, which looks the same as an
         * explicit 0.
         */
        private int userId;

        public long getCreateTime() {
            return createTime;
        }

        public boolean isIsSet() {
            return isSet;
        }

        public float getRemainAmount() {
            return remainAmount;
        }

        public int getSettlementRate() {
            return settlementRate;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getStatus() {
            return status;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setIsSet(boolean isSet) {
            this.isSet = isSet;
        }

        public void setRemainAmount(float remainAmount) {
            this.remainAmount = remainAmount;
        }

        public void setSettlementRate(int settlementRate) {
            this.settlementRate = settlementRate;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
