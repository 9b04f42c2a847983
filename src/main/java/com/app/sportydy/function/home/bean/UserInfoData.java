package com.app.sportydy.function.home.bean;

/**
 * The logged-in user's membership: envelope {success, message, result}.
 */
public class UserInfoData {
    private boolean success;
    private String message;
    private ResultBean result;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        /** 1 is a member. */
        private int userLevel;
        private String vipNo;
        /** "yyyy-MM-dd HH:mm:ss", or null. */
        private String vipEndTime;
        private String customerServiceTel;
        private int vipGoodsId;

        public int getUserLevel() { return userLevel; }
        public void setUserLevel(int userLevel) { this.userLevel = userLevel; }
        public String getVipNo() { return vipNo; }
        public void setVipNo(String vipNo) { this.vipNo = vipNo; }
        public String getVipEndTime() { return vipEndTime; }
        public void setVipEndTime(String vipEndTime) { this.vipEndTime = vipEndTime; }
        public String getCustomerServiceTel() { return customerServiceTel; }
        public void setCustomerServiceTel(String customerServiceTel) { this.customerServiceTel = customerServiceTel; }
        public int getVipGoodsId() { return vipGoodsId; }
        public void setVipGoodsId(int vipGoodsId) { this.vipGoodsId = vipGoodsId; }
    }
}
