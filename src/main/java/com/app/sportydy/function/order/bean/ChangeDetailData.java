/*
 * Holds a response envelope (code, message, success flag and HTTP status code) that wraps one
 * ResultBean record describing a flight change order. Every member is a plain field with a getter
 * and a setter. Nothing is computed, validated or converted, so values come back exactly as they
 * were stored. Callers read the envelope fields first and then getResult(), which is null if it
 * was never set. Dates and times stay as Strings and status-like values stay as raw ints, so any
 * parsing or mapping of them happens in the code that reads this object.
 */
package com.app.sportydy.function.order.bean;

public class ChangeDetailData {

    /**
     * The status code is kept as a String, so compare it with equals rather than as a number.
     */
    private String code;
    private String message;
    private ResultBean result;
    /**
     * This is a primitive flag that defaults to false when never set, so an unset response reads
     * as unsuccessful.
     */
    private boolean success;
    /**
     * This is separate from code: an int that stays 0 until setHttpStatusCode is called.
     */
    private int httpStatusCode;

    public String getCode() {
        return code;
    }

    /**
     * Returns the message as stored, which may be null.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored reference itself, or null when setResult was never called, so check it
     * before reading record fields.
     */
    public ResultBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Stores the value as given, with no trimming or null check.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * One change record. Each field pairs with one getter and one setter, and a new field needs
     * both written by hand before it can be read or written.
     */
    public static class ResultBean {

        /**
         * Timestamps such as this one, changingTime, failedTime, payTime, successTime and
         * updateTime are kept as raw Strings with no parsing or format check.
         */
        private String addTime;
        private String airlineLogo;
        private String airlineName;
        private String arrCity;
        private String arrCityCode;
        private String arrCode;
        private String arrDate;
        private String arrName;
        /**
         * The accessors keep this exact spelling (getCabiClass, setCabiClass), unlike the
         * cabinClass name used in ChangeFlightData.
         */
        private int cabiClass;
        private String changeOrderNo;
        private String changingTime;
        /**
         * Read through isDeleted rather than a get-prefixed method. It is false until set.
         */
        private boolean deleted;
        private String depCity;
        private String depCityCode;
        private String depCode;
        private String depDate;
        private String depName;
        private String failedTime;
        private String flightNo;
        /**
         * Primitive ints such as id, orderId and orderSubId cannot hold null, so an absent value
         * shows up as 0.
         */
        private int id;
        private String identityNo;
        /**
         * Money amounts in this record (insuranceAmount, payPrice, ticketChangeCharge,
         * upgradeClassCharge) are float, unlike the BigDecimal changeMoney in ChangeFlightData.
         */
        private float insuranceAmount;
        private int insuranceSettlement;
        /**
         * Status and type fields here are raw ints, and this class defines no constants for their
         * values.
         */
        private int insuranceStatus;
        private int insuranceType;
        private int meal;
        private String name;
        /**
         * Typed as Object, so it can hold any value. Readers must check its runtime type before
         * casting.
         */
        private Object newPnrNo;
        private String newTicketNo;
        private int orderId;
        private int orderStatus;
        private int orderSubId;
        private int payChannel;
        private float payPrice;
        private int payStatus;
        private String payTime;
        private String planeCnName;
        private String planeSize;
        private String sourceOrderNo;
        private String successTime;
        private float ticketChangeCharge;
        private String updateTime;
        private float upgradeClassCharge;

        public String getAddTime() {
            return addTime;
        }

        public String getAirlineLogo() {
            return airlineLogo;
        }

        public String getAirlineName() {
            return airlineName;
        }

        public String getArrCity() {
            return arrCity;
        }

        public String getArrCityCode() {
            return arrCityCode;
        }

        public String getArrCode() {
            return arrCode;
        }

        public String getArrDate() {
            return arrDate;
        }

        public String getArrName() {
            return arrName;
        }

        /**
         * Returns 0 when the field was never set, as every int accessor in this record does.
         */
        public int getCabiClass() {
            return cabiClass;
        }

        public String getChangeOrderNo() {
            return changeOrderNo;
        }

        public String getChangingTime() {
            return changingTime;
        }

        public String getDepCity() {
            return depCity;
        }

        public String getDepCityCode() {
            return depCityCode;
        }

        public String getDepCode() {
            return depCode;
        }

        public String getDepDate() {
            return depDate;
        }

        public String getDepName() {
            return depName;
        }

        public String getFailedTime() {
            return failedTime;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public int getId() {
            return id;
        }

        public String getIdentityNo() {
            return identityNo;
        }

        /**
         * Returns the float as stored, or 0.0 when it was never set.
         */
        public float getInsuranceAmount() {
            return insuranceAmount;
        }

        public int getInsuranceSettlement() {
            return insuranceSettlement;
        }

        public int getInsuranceStatus() {
            return insuranceStatus;
        }

        public int getInsuranceType() {
            return insuranceType;
        }

        public int getMeal() {
            return meal;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the untyped value as stored. Use instanceof before casting it.
         */
        public Object getNewPnrNo() {
            return newPnrNo;
        }

        public String getNewTicketNo() {
            return newTicketNo;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderSubId() {
            return orderSubId;
        }

        public int getPayChannel() {
            return payChannel;
        }

        public float getPayPrice() {
            return payPrice;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPlaneCnName() {
            return planeCnName;
        }

        public String getPlaneSize() {
            return planeSize;
        }

        public String getSourceOrderNo() {
            return sourceOrderNo;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public float getTicketChangeCharge() {
            return ticketChangeCharge;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public float getUpgradeClassCharge() {
            return upgradeClassCharge;
        }

        /**
         * This boolean accessor sits after the getters. It returns false for a record whose
         * deleted flag was never set.
         */
        public boolean isDeleted() {
            return deleted;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setAirlineLogo(String airlineLogo) {
            this.airlineLogo = airlineLogo;
        }

        public void setAirlineName(String airlineName) {
            this.airlineName = airlineName;
        }

        public void setArrCity(String arrCity) {
            this.arrCity = arrCity;
        }

        public void setArrCityCode(String arrCityCode) {
            this.arrCityCode = arrCityCode;
        }

        public void setArrCode(String arrCode) {
            this.arrCode = arrCode;
        }

        public void setArrDate(String arrDate) {
            this.arrDate = arrDate;
        }

        public void setArrName(String arrName) {
            this.arrName = arrName;
        }

        public void setCabiClass(int cabiClass) {
            this.cabiClass = cabiClass;
        }

        public void setChangeOrderNo(String changeOrderNo) {
            this.changeOrderNo = changeOrderNo;
        }

        public void setChangingTime(String changingTime) {
            this.changingTime = changingTime;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setDepCity(String depCity) {
            this.depCity = depCity;
        }

        public void setDepCityCode(String depCityCode) {
            this.depCityCode = depCityCode;
        }

        public void setDepCode(String depCode) {
            this.depCode = depCode;
        }

        public void setDepDate(String depDate) {
            this.depDate = depDate;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setFailedTime(String failedTime) {
            this.failedTime = failedTime;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdentityNo(String identityNo) {
            this.identityNo = identityNo;
        }

        public void setInsuranceAmount(float insuranceAmount) {
            this.insuranceAmount = insuranceAmount;
        }

        public void setInsuranceSettlement(int insuranceSettlement) {
            this.insuranceSettlement = insuranceSettlement;
        }

        public void setInsuranceStatus(int insuranceStatus) {
            this.insuranceStatus = insuranceStatus;
        }

        public void setInsuranceType(int insuranceType) {
            this.insuranceType = insuranceType;
        }

        /**
         * Stores any int, with no range check on meal values.
         */
        public void setMeal(int meal) {
            this.meal = meal;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Accepts any object, including null, with no type check.
         */
        public void setNewPnrNo(Object newPnrNo) {
            this.newPnrNo = newPnrNo;
        }

        public void setNewTicketNo(String newTicketNo) {
            this.newTicketNo = newTicketNo;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderSubId(int orderSubId) {
            this.orderSubId = orderSubId;
        }

        public void setPayChannel(int payChannel) {
            this.payChannel = payChannel;
        }

        public void setPayPrice(float payPrice) {
            this.payPrice = payPrice;
        }

        /**
         * Stores any int. This class does not restrict payStatus to known values.
         */
        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPlaneCnName(String planeCnName) {
            this.planeCnName = planeCnName;
        }

        public void setPlaneSize(String planeSize) {
            this.planeSize = planeSize;
        }

        public void setSourceOrderNo(String sourceOrderNo) {
            this.sourceOrderNo = sourceOrderNo;
        }

        public void setSuccessTime(String successTime) {
            this.successTime = successTime;
        }

        public void setTicketChangeCharge(float ticketChangeCharge) {
            this.ticketChangeCharge = ticketChangeCharge;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * This is the last setter of the record. Like the others, it overwrites the field and has
         * no side effects.
         */
        public void setUpgradeClassCharge(float upgradeClassCharge) {
            this.upgradeClassCharge = upgradeClassCharge;
        }
    }
}
