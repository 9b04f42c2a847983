/*
 * Models the reply for one hotel order. The status fields wrap a single ResultBean, which holds
 * the order's dates, room, price and flags, a ContactBean with a NameBean, and a HotelBean whose
 * lists carry RatePlanBean and CancellationPolicyBean entries. Each type is a plain holder whose
 * accessors read or write one field, and no method computes or validates anything. Nested objects
 * and lists stay null until set, so code walking from result down to a rate plan must handle null
 * at each level.
 */
package com.app.sportydy.function.order.bean;

import java.util.List;

/** A hotel order: envelope A. */
public class HotelOrderDetailsData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    /**
     * A single object rather than a list; it is null until setResult is called.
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
        private String orderNo;
        private String orderDate;
        private String checkInDate;
        private String checkOutDate;
        private String hotelName;
        private String roomName;
        private String roomImageUrl;
        private String hotelImageUrl;
        private String statusText;
        private String telephone;
        private String customerServiceTel;
        /**
         * These counts are plain ints that default to 0 when never set, so 0 rooms or persons may
         * also mean the value was absent.
         */
        private int numOfRooms;
        private int numOfPerson;
        /**
         * roomBreakfastType and status are bare ints with no named constants here, so their
         * meaning comes from the code that reads them; statusText is carried beside status as its
         * own field.
         */
        private int roomBreakfastType;
        private int status;
        /**
         * Stored as a float, unlike the String amounts of the flight beans, so readers get a
         * number they can format directly.
         */
        private float orderPrice;
        /**
         * Held as a long and returned unchanged; this class neither counts it down nor compares
         * it.
         */
        private long needPayRemaining;
        /**
         * Each of these three flags has two getters reading the same field (isIsDelete and
         * isDelete, and so on), so a value set through setIsDelete is visible through both.
         */
        private boolean isDelete;
        private boolean isNotPayCancel;
        private boolean isPayCancel;
        /**
         * Contact and hotel are nested objects. Either may be null, and then a chain such as
         * getContact().getName() throws a NullPointerException.
         */
        private ContactBean contact;
        private HotelBean hotel;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getOrderDate() { return orderDate; }
        public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
        public String getCheckInDate() { return checkInDate; }
        public void setCheckInDate(String checkInDate) { this.checkInDate = checkInDate; }
        public String getCheckOutDate() { return checkOutDate; }
        public void setCheckOutDate(String checkOutDate) { this.checkOutDate = checkOutDate; }
        public String getHotelName() { return hotelName; }
        public void setHotelName(String hotelName) { this.hotelName = hotelName; }
        public String getRoomName() { return roomName; }
        public void setRoomName(String roomName) { this.roomName = roomName; }
        public String getRoomImageUrl() { return roomImageUrl; }
        public void setRoomImageUrl(String roomImageUrl) { this.roomImageUrl = roomImageUrl; }
        public String getHotelImageUrl() { return hotelImageUrl; }
        public void setHotelImageUrl(String hotelImageUrl) { this.hotelImageUrl = hotelImageUrl; }
        public String getStatusText() { return statusText; }
        public void setStatusText(String statusText) { this.statusText = statusText; }
        public String getTelephone() { return telephone; }
        public void setTelephone(String telephone) { this.telephone = telephone; }
        public String getCustomerServiceTel() { return customerServiceTel; }
        public void setCustomerServiceTel(String customerServiceTel) { this.customerServiceTel = customerServiceTel; }
        public int getNumOfRooms() { return numOfRooms; }
        public void setNumOfRooms(int numOfRooms) { this.numOfRooms = numOfRooms; }
        public int getNumOfPerson() { return numOfPerson; }
        public void setNumOfPerson(int numOfPerson) { this.numOfPerson = numOfPerson; }
        public int getRoomBreakfastType() { return roomBreakfastType; }
        public void setRoomBreakfastType(int roomBreakfastType) { this.roomBreakfastType = roomBreakfastType; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public float getOrderPrice() { return orderPrice; }
        public void setOrderPrice(float orderPrice) { this.orderPrice = orderPrice; }
        public long getNeedPayRemaining() { return needPayRemaining; }
        public void setNeedPayRemaining(long needPayRemaining) { this.needPayRemaining = needPayRemaining; }
        public boolean isIsDelete() { return isDelete; }
        public void setIsDelete(boolean isDelete) { this.isDelete = isDelete; }
        public boolean isIsNotPayCancel() { return isNotPayCancel; }
        public void setIsNotPayCancel(boolean isNotPayCancel) { this.isNotPayCancel = isNotPayCancel; }
        public boolean isIsPayCancel() { return isPayCancel; }
        public void setIsPayCancel(boolean isPayCancel) { this.isPayCancel = isPayCancel; }
        // the detail screen reads these three as isDelete / isNotPayCancel / isPayCancel
        public boolean isDelete() { return isDelete; }
        public boolean isNotPayCancel() { return isNotPayCancel; }
        public boolean isPayCancel() { return isPayCancel; }
        public ContactBean getContact() { return contact; }
        public void setContact(ContactBean contact) { this.contact = contact; }
        public HotelBean getHotel() { return hotel; }
        public void setHotel(HotelBean hotel) { this.hotel = hotel; }
    }

    /**
     * Pairs a phone string with a NameBean whose first and last parts are kept apart; joining them
     * for display is left to the reader.
     */
    public static class ContactBean {
        private NameBean name;
        private String phone;

        public NameBean getName() { return name; }
        public void setName(NameBean name) { this.name = name; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
    }

    public static class NameBean {
        private String first;
        private String last;

        public String getFirst() { return first; }
        public void setFirst(String first) { this.first = first; }
        public String getLast() { return last; }
        public void setLast(String last) { this.last = last; }
    }

    /**
     * Groups the hotel id with two lists. Either list may be null or empty, and each holds exactly
     * the entries it was given.
     */
    public static class HotelBean {
        private String hotelID;
        private List<RatePlanBean> ratePlanList;
        private List<CancellationPolicyBean> cancellationPolicyList;

        public String getHotelID() { return hotelID; }
        public void setHotelID(String hotelID) { this.hotelID = hotelID; }
        public List<RatePlanBean> getRatePlanList() { return ratePlanList; }
        public void setRatePlanList(List<RatePlanBean> ratePlanList) { this.ratePlanList = ratePlanList; }
        public List<CancellationPolicyBean> getCancellationPolicyList() { return cancellationPolicyList; }
        public void setCancellationPolicyList(List<CancellationPolicyBean> cancellationPolicyList) { this.cancellationPolicyList = cancellationPolicyList; }
    }

    /**
     * One rate plan. Its breakfastType int sits beside roomBreakfastType on ResultBean, and
     * nothing here keeps the two equal.
     */
    public static class RatePlanBean {
        /**
         * Declared as ArrayList rather than List, so anyone calling the setter must pass that
         * concrete type.
         */
        private java.util.ArrayList<com.app.sportydy.function.hotel.bean.HotelPrice> priceList;
        private int breakfastType;

        public java.util.ArrayList<com.app.sportydy.function.hotel.bean.HotelPrice> getPriceList() { return priceList; }
        public void setPriceList(java.util.ArrayList<com.app.sportydy.function.hotel.bean.HotelPrice> priceList) { this.priceList = priceList; }
        public int getBreakfastType() { return breakfastType; }
        public void setBreakfastType(int breakfastType) { this.breakfastType = breakfastType; }
    }

    /**
     * Holds only fromDate, as text; no parsing or ordering of policies happens here.
     */
    public static class CancellationPolicyBean {
        private String fromDate;

        public String getFromDate() { return fromDate; }
        public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    }
}
