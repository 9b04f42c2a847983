/*
 * Holds a hotel facility response, using the same code, HTTP status, message and success envelope
 * as the other response holders. The envelope wraps a ResultBean of facility, service, policy and
 * image text lists for one hotelId. Getters and setters only move references in and out. Unlike
 * HotelDetailData, neither class here implements Serializable, so writing an instance with
 * ObjectOutputStream throws NotSerializableException.
 */
package com.app.sportydy.function.hotel.bean;

import java.util.List;

/**
 * Envelope class: result is null and success is false until the setters run.
 */
public class HotelFacilityData {

    /**
     * code is text and httpStatusCode is an int; the class stores both without relating one to the
     * other.
     */
    private String code;
    private int httpStatusCode;
    private String message;
    /**
     * Typed as the nested ResultBean, not a shared type; null until set.
     */
    private ResultBean result;
    private boolean success;


    public String getCode() {
        return code;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the held ResultBean itself; no copy is made.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Defaults to false, so an instance whose success was never set reports failure.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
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

    /**
     * Per-hotel facility content. Apart from generalPolicy, a single String, and hotelId, an int,
     * every field is a List of String that stays null until its setter runs.
     */
    public static class ResultBean {

        /**
         * A single String, unlike the list-valued policy fields such as childPolicy and petsPolicy
         * below.
         */
        private String generalPolicy;
        private int hotelId;
        private List<String> businessList;
        private List<String> cateringServices;
        private List<String> checkInOutPolicy;
        private List<String> childPolicy;
        /**
         * Image lists hold bare String entries with no caption or order field, so their list order
         * is the only order available.
         */
        private List<String> diningImageList;
        private List<String> facilityList;
        private List<String> hallImageList;
        private List<String> mealPolicy;
        private List<String> networkList;
        private List<String> otherImageList;
        private List<String> otherList;
        private List<String> otherPolicy;
        private List<String> parkingAreaList;
        private List<String> paymentPolicy;
        private List<String> petsPolicy;
        private List<String> publicArea;
        private List<String> receptionList;


        /**
         * Returns the stored list itself; callers that modify it change this bean.
         */
        public List<String> getBusinessList() {
            return businessList;
        }

        public List<String> getCateringServices() {
            return cateringServices;
        }

        public List<String> getCheckInOutPolicy() {
            return checkInOutPolicy;
        }

        public List<String> getChildPolicy() {
            return childPolicy;
        }

        public List<String> getDiningImageList() {
            return diningImageList;
        }

        public List<String> getFacilityList() {
            return facilityList;
        }

        public String getGeneralPolicy() {
            return generalPolicy;
        }

        public List<String> getHallImageList() {
            return hallImageList;
        }

        /**
         * An int id that defaults to 0 when never set, so 0 cannot be told apart from a missing
         * value here.
         */
        public int getHotelId() {
            return hotelId;
        }

        public List<String> getMealPolicy() {
            return mealPolicy;
        }

        public List<String> getNetworkList() {
            return networkList;
        }

        public List<String> getOtherImageList() {
            return otherImageList;
        }

        public List<String> getOtherList() {
            return otherList;
        }

        public List<String> getOtherPolicy() {
            return otherPolicy;
        }

        public List<String> getParkingAreaList() {
            return parkingAreaList;
        }

        public List<String> getPaymentPolicy() {
            return paymentPolicy;
        }

        public List<String> getPetsPolicy() {
            return petsPolicy;
        }

        public List<String> getPublicArea() {
            return publicArea;
        }

        public List<String> getReceptionList() {
            return receptionList;
        }

        /**
         * Keeps the passed reference as is; null is stored without complaint, and no empty-list
         * fallback is substituted.
         */
        public void setBusinessList(List<String> businessList) {
            this.businessList = businessList;
        }

        public void setCateringServices(List<String> cateringServices) {
            this.cateringServices = cateringServices;
        }

        public void setCheckInOutPolicy(List<String> checkInOutPolicy) {
            this.checkInOutPolicy = checkInOutPolicy;
        }

        public void setChildPolicy(List<String> childPolicy) {
            this.childPolicy = childPolicy;
        }

        public void setDiningImageList(List<String> diningImageList) {
            this.diningImageList = diningImageList;
        }

        public void setFacilityList(List<String> facilityList) {
            this.facilityList = facilityList;
        }

        public void setGeneralPolicy(String generalPolicy) {
            this.generalPolicy = generalPolicy;
        }

        public void setHallImageList(List<String> hallImageList) {
            this.hallImageList = hallImageList;
        }

        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public void setMealPolicy(List<String> mealPolicy) {
            this.mealPolicy = mealPolicy;
        }

        public void setNetworkList(List<String> networkList) {
            this.networkList = networkList;
        }

        public void setOtherImageList(List<String> otherImageList) {
            this.otherImageList = otherImageList;
        }

        public void setOtherList(List<String> otherList) {
            this.otherList = otherList;
        }

        public void setOtherPolicy(List<String> otherPolicy) {
            this.otherPolicy = otherPolicy;
        }

        public void setParkingAreaList(List<String> parkingAreaList) {
            this.parkingAreaList = parkingAreaList;
        }

        public void setPaymentPolicy(List<String> paymentPolicy) {
            this.paymentPolicy = paymentPolicy;
        }

        public void setPetsPolicy(List<String> petsPolicy) {
            this.petsPolicy = petsPolicy;
        }

        public void setPublicArea(List<String> publicArea) {
            this.publicArea = publicArea;
        }

        public void setReceptionList(List<String> receptionList) {
            this.receptionList = receptionList;
        }
    }


}
