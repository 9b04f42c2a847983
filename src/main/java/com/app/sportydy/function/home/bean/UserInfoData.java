/*
 * Holds the user's member card in envelope A. result gives the user level, the member number, the
 * member end time, a customer service phone number and the goods id of the membership. userLevel
 * is an int read exactly as sent, and vipEndTime stays a string, so this class does no date
 * parsing or time-zone work.
 */
package com.app.sportydy.function.home.bean;

/** The member card of the user: envelope A. */
public class UserInfoData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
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
        private int userLevel;
        private String vipNo;
        private String vipEndTime;
        private String customerServiceTel;
        /**
         * vipGoodsId is text, like the ids in ProductDataBean, so it can be passed wherever a
         * goods id string is expected, such as the id extra that AppJumpUtils sets for the product
         * screen.
         */
        private String vipGoodsId;

        public int getUserLevel() { return userLevel; }
        public void setUserLevel(int userLevel) { this.userLevel = userLevel; }
        public String getVipNo() { return vipNo; }
        public void setVipNo(String vipNo) { this.vipNo = vipNo; }
        public String getVipEndTime() { return vipEndTime; }
        public void setVipEndTime(String vipEndTime) { this.vipEndTime = vipEndTime; }
        public String getCustomerServiceTel() { return customerServiceTel; }
        public void setCustomerServiceTel(String customerServiceTel) { this.customerServiceTel = customerServiceTel; }
        public String getVipGoodsId() { return vipGoodsId; }
        public void setVipGoodsId(String vipGoodsId) { this.vipGoodsId = vipGoodsId; }
    }
}
