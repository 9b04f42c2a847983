/*
 * Wraps a refund detail result in a response envelope holding a code, an HTTP status, a message
 * and a success flag. Each envelope field is set on its own, and nothing keeps success consistent
 * with code or httpStatusCode. All amounts in ResultBean are Strings, so callers must parse them
 * before doing any arithmetic. The numeric refund status sits beside its text form.
 */
package com.app.sportydy.function.order.bean;

import java.util.List;

public class RefundDetailData {

    /**
     * code is a String, separate from the int httpStatusCode; the two are stored independently.
     */
    private String code;
    private int httpStatusCode;
    private String message;
    /**
     * result stays null until setResult is called, so callers should check it before reading
     * refund fields.
     */
    private ResultBean result;
    /**
     * A boolean field defaults to false, so isSuccess reports false when the flag was never set.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Holds the route names, the amounts, the reason, the status and the times of one refund.
     * Every String field is null until set.
     */
    public static class ResultBean {

        private String applyTime;
        private String arrName;
        /**
         * chargeAmount, orderAmount and refundAmount are text with no numeric check. A value such
         * as "12.50" has to be parsed before it can be compared or summed.
         */
        private String chargeAmount;
        private String depName;
        private String orderAmount;
        private String outOrderNo;
        private String refundAmount;
        private String refundReason;
        /**
         * refundStatus and refundStatusMsg are set separately, and nothing here keeps the code and
         * its text in step.
         */
        private int refundStatus;
        private String refundStatusMsg;
        private String refundTime;
        /**
         * The list is stored and returned as the same reference. Changes a caller makes to the
         * returned list therefore show up in this object. It is null until setPassengerName is
         * called.
         */
        private List<String> passengerName;

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getArrName() {
            return arrName;
        }

        public void setArrName(String arrName) {
            this.arrName = arrName;
        }

        public String getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(String chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOutOrderNo() {
            return outOrderNo;
        }

        public void setOutOrderNo(String outOrderNo) {
            this.outOrderNo = outOrderNo;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getRefundStatusMsg() {
            return refundStatusMsg;
        }

        public void setRefundStatusMsg(String refundStatusMsg) {
            this.refundStatusMsg = refundStatusMsg;
        }

        /**
         * Times are kept as unparsed strings, like applyTime, with no format enforced here.
         */
        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public List<String> getPassengerName() {
            return passengerName;
        }

        public void setPassengerName(List<String> passengerName) {
            this.passengerName = passengerName;
        }
    }
}
