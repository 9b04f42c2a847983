/*
 * Holds one page of flight orders as a reply. The status fields code, message, success and
 * httpStatusCode sit beside result, a list of ResultBean rows with one row per order. Nothing here
 * fills or checks the values: every accessor only reads or writes its field. Callers decide how to
 * treat a false success or a null result.
 */
package com.app.sportydy.function.order.bean;

import java.util.List;

/** Flight orders page: envelope A. */
public class FlightOrderListData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    /**
     * Stays null until setResult runs, so a reply without a result gives callers a null list
     * rather than an empty one.
     */
    private List<ResultBean> result;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(int httpStatusCode) { this.httpStatusCode = httpStatusCode; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    /**
     * One order row. The three status numbers are plain ints, so a status that was never set reads
     * as 0 and cannot be told apart from a 0 that was sent.
     */
    public static class ResultBean {
        private String outOrderNo;
        /**
         * Held as its own string beside outOrderNo; nothing in this class links the two.
         */
        private String mergeOutOrderNo;
        private String logo;
        private String depCity;
        private String arrCity;
        private String depDate;
        private String flightNo;
        private String depName;
        /**
         * Kept as text exactly as received. No arithmetic or formatting happens here, so any parse
         * into a number is left to the reader.
         */
        private String orderAmount;
        private int orderStatus;
        private int refundStatus;
        private int changeStatus;

        public String getOutOrderNo() { return outOrderNo; }
        public void setOutOrderNo(String outOrderNo) { this.outOrderNo = outOrderNo; }
        public String getMergeOutOrderNo() { return mergeOutOrderNo; }
        public void setMergeOutOrderNo(String mergeOutOrderNo) { this.mergeOutOrderNo = mergeOutOrderNo; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getDepCity() { return depCity; }
        public void setDepCity(String depCity) { this.depCity = depCity; }
        public String getArrCity() { return arrCity; }
        public void setArrCity(String arrCity) { this.arrCity = arrCity; }
        public String getDepDate() { return depDate; }
        public void setDepDate(String depDate) { this.depDate = depDate; }
        public String getFlightNo() { return flightNo; }
        public void setFlightNo(String flightNo) { this.flightNo = flightNo; }
        public String getDepName() { return depName; }
        public void setDepName(String depName) { this.depName = depName; }
        public String getOrderAmount() { return orderAmount; }
        public void setOrderAmount(String orderAmount) { this.orderAmount = orderAmount; }
        public int getOrderStatus() { return orderStatus; }
        public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
        public int getRefundStatus() { return refundStatus; }
        public void setRefundStatus(int refundStatus) { this.refundStatus = refundStatus; }
        public int getChangeStatus() { return changeStatus; }
        public void setChangeStatus(int changeStatus) { this.changeStatus = changeStatus; }
    }
}
