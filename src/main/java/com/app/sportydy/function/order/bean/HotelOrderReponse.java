/*
 * Models a page of hotel orders. The status fields wrap a ResultBean whose items list holds one
 * ItemsBean per order, with the hotel, room, dates, price and state a list row needs. Each member
 * only stores and returns its value. ItemsBean is declared inside ResultBean, so code outside
 * refers to it as HotelOrderReponse.ResultBean.ItemsBean; because it is static, it needs no
 * ResultBean instance.
 */
package com.app.sportydy.function.order.bean;

import java.util.List;

/** Hotel orders page: envelope A. */
public class HotelOrderReponse {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    /**
     * An object that wraps the list rather than the list itself, so reading the orders takes
     * getResult().getItems(), and either step may give null.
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
        /**
         * Null until set, so an empty page (empty list) and a missing list (null) look different
         * to callers.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }
        public void setItems(List<ItemsBean> items) { this.items = items; }

    /**
     * Unlike the detail bean, this row offers only the isIsDelete and isIsNotPayCancel getters for
     * its flags and has no isPayCancel flag.
     */
    public static class ItemsBean {
        private String statusText;
        private String checkInDate;
        private String checkOutDate;
        private String hotelName;
        private String hotelAddress;
        private String hotelImageUrl;
        private String roomName;
        private String orderNo;
        /**
         * numOfRooms, roomBreakfastType and status are ints that read 0 when never set.
         */
        private int numOfRooms;
        private int roomBreakfastType;
        private int status;
        private float orderPrice;
        /**
         * Spelled hotelId here but hotelID in the detail bean's HotelBean; they are separate
         * fields in separate classes.
         */
        private String hotelId;
        /**
         * Both flags default to false when never set.
         */
        private boolean isDelete;
        private boolean isNotPayCancel;

        public String getStatusText() { return statusText; }
        public void setStatusText(String statusText) { this.statusText = statusText; }
        public String getCheckInDate() { return checkInDate; }
        public void setCheckInDate(String checkInDate) { this.checkInDate = checkInDate; }
        public String getCheckOutDate() { return checkOutDate; }
        public void setCheckOutDate(String checkOutDate) { this.checkOutDate = checkOutDate; }
        public String getHotelName() { return hotelName; }
        public void setHotelName(String hotelName) { this.hotelName = hotelName; }
        public String getHotelAddress() { return hotelAddress; }
        public void setHotelAddress(String hotelAddress) { this.hotelAddress = hotelAddress; }
        public String getHotelImageUrl() { return hotelImageUrl; }
        public void setHotelImageUrl(String hotelImageUrl) { this.hotelImageUrl = hotelImageUrl; }
        public String getRoomName() { return roomName; }
        public void setRoomName(String roomName) { this.roomName = roomName; }
        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public int getNumOfRooms() { return numOfRooms; }
        public void setNumOfRooms(int numOfRooms) { this.numOfRooms = numOfRooms; }
        public int getRoomBreakfastType() { return roomBreakfastType; }
        public void setRoomBreakfastType(int roomBreakfastType) { this.roomBreakfastType = roomBreakfastType; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public float getOrderPrice() { return orderPrice; }
        public void setOrderPrice(float orderPrice) { this.orderPrice = orderPrice; }
        public String getHotelId() { return hotelId; }
        public void setHotelId(String hotelId) { this.hotelId = hotelId; }
        public boolean isIsDelete() { return isDelete; }
        public void setIsDelete(boolean isDelete) { this.isDelete = isDelete; }
        public boolean isIsNotPayCancel() { return isNotPayCancel; }
        public void setIsNotPayCancel(boolean isNotPayCancel) { this.isNotPayCancel = isNotPayCancel; }
    }
    }
}
