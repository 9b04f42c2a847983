/*
 * Holds a hotel policy response: the shared code, HTTP status, message and success envelope around
 * a Result. The Result lists breakfast, check-in/out, children, pet, payment and preordain policy
 * lines as Strings, plus a nested description with plain and Cn text. All classes are plain
 * mutable holders that return and store references directly, and none implements Serializable.
 */
package com.app.sportydy.function.hotel.bean;

import java.util.List;

/**
 * result stays null and success stays false until the setters run, so check both before reading
 * policies.
 */
public class HotelPolicyData {

    private String code;
    private int httpStatusCode;
    private String message;
    /**
     * Typed as the nested Result below, so it cannot hold the result types of the other response
     * holders.
     */
    private Result result;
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

    public Result getResult() {
        return result;
    }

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

    public void setResult(Result result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Each list is null until set rather than empty, and hotelId defaults to 0.
     */
    public static class Result {

        /**
         * Its own nested HotelDescription type, distinct from
         * HotelDetailData.Result.HotelDescription: it has only the two text fields, with no id or
         * hotelId.
         */
        private HotelDescription hotelDescription;
        private int hotelId;
        private List<String> breakfastList;
        private List<String> checkInOutList;
        private List<String> childrenList;
        private List<String> housePetList;
        private List<String> paymentList;
        private List<String> preordainList;

        /**
         * Returns the stored list itself; changes made through it alter this Result.
         */
        public List<String> getBreakfastList() {
            return breakfastList;
        }

        public List<String> getCheckInOutList() {
            return checkInOutList;
        }

        public List<String> getChildrenList() {
            return childrenList;
        }

        public HotelDescription getHotelDescription() {
            return hotelDescription;
        }

        public int getHotelId() {
            return hotelId;
        }

        public List<String> getHousePetList() {
            return housePetList;
        }

        public List<String> getPaymentList() {
            return paymentList;
        }

        public List<String> getPreordainList() {
            return preordainList;
        }

        /**
         * Keeps the caller's reference, including null; no copy or empty-list fallback is made.
         */
        public void setBreakfastList(List<String> breakfastList) {
            this.breakfastList = breakfastList;
        }

        public void setCheckInOutList(List<String> checkInOutList) {
            this.checkInOutList = checkInOutList;
        }

        public void setChildrenList(List<String> childrenList) {
            this.childrenList = childrenList;
        }

        public void setHotelDescription(HotelDescription hotelDescription) {
            this.hotelDescription = hotelDescription;
        }

        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public void setHousePetList(List<String> housePetList) {
            this.housePetList = housePetList;
        }

        public void setPaymentList(List<String> paymentList) {
            this.paymentList = paymentList;
        }

        public void setPreordainList(List<String> preordainList) {
            this.preordainList = preordainList;
        }

        /**
         * Two text variants of one description; either may be null independently of the other.
         */
        public static class HotelDescription {

            private String hotelDescription;
            private String hotelDescriptionCn;

            public String getHotelDescription() {
                return hotelDescription;
            }

            public String getHotelDescriptionCn() {
                return hotelDescriptionCn;
            }

            public void setHotelDescription(String hotelDescription) {
                this.hotelDescription = hotelDescription;
            }

            public void setHotelDescriptionCn(String hotelDescriptionCn) {
                this.hotelDescriptionCn = hotelDescriptionCn;
            }
        }
    }
}
