/*
 * Gathers what is needed to create a hotel order: stay dates, hotel, room type and rate plan ids,
 * room count, total price as text, a contact, and a list of per-room guest groups. GuestList holds
 * adult and child counts, a room number and the named guests, and GuestInfo marks each guest as
 * adult or not. Every class is a plain holder with setters and getters. Nothing checks that counts
 * match the guest names or that the price matches the rooms, so the caller must keep them
 * consistent.
 */
package com.app.sportydy.function.hotel.bean;

import java.util.List;

public class OrderCreateParams {

    /**
     * 入住日期
     */
    private String checkInDate;

    /**
     * 离店日期
     */
    private String checkOutDate;

    /**
     * 联系人信息
     */
    private Contact contact;

    /**
     * 客户备注
     */
    private String customerRequest;

    /**
     * 在住人信息
     */
    private List<GuestList> guestList;

    /**
     * 酒店id
     */
    private String hotelId;

    /**
     * 订房数量
     */
    private int numOfRooms;

    /**
     * 订单总价
     */
    private String orderPrice;

    /**
     * 酒店房间政策唯一标识
     */
    private String ratePlanID;

    /**
     * 房型id
     */
    private String roomTypeId;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public Contact getContact() {
        return contact;
    }

    public String getCustomerRequest() {
        return customerRequest;
    }

    /**
     * Returns the stored list itself, and null until setGuestList is called.
     */
    public List<GuestList> getGuestList() {
        return guestList;
    }

    public String getHotelId() {
        return hotelId;
    }

    /**
     * Is 0 until setNumOfRooms is called, since the int field has no initial value.
     */
    public int getNumOfRooms() {
        return numOfRooms;
    }

    /**
     * The total is text, so a string such as the one HotelRoomData.getTotalPrice returns fits it
     * without conversion.
     */
    public String getOrderPrice() {
        return orderPrice;
    }

    public String getRatePlanID() {
        return ratePlanID;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setCustomerRequest(String customerRequest) {
        this.customerRequest = customerRequest;
    }

    public void setGuestList(List<GuestList> guestList) {
        this.guestList = guestList;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    /**
     * Accepts any int, including zero or a negative number.
     */
    public void setNumOfRooms(int numOfRooms) {
        this.numOfRooms = numOfRooms;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setRatePlanID(String ratePlanID) {
        this.ratePlanID = ratePlanID;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    /**
     * Contact details are three independent strings with no format check.
     */
    public static class Contact {
        /**
         * 邮箱
         */
        private String email;

        /**
         * 名字
         */
        private String name;

        /**
         * 电话
         */
        private String phone;

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Describes one guest group. adultCount and childCount are separate ints from guestInfo, so
     * they are not derived from the list and can disagree with it.
     */
    public static class GuestList {
        /**
         * 成人数量
         */
        private int adultCount;

        /**
         * 儿童数量
         */
        private int childCount;

        /**
         * 房客信息
         */
        private List<GuestInfo> guestInfo;

        /**
         * 房间数量
         */
        private int roomNum;

        public int getAdultCount() {
            return adultCount;
        }

        public int getChildCount() {
            return childCount;
        }

        public List<GuestInfo> getGuestInfo() {
            return guestInfo;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public void setAdultCount(int adultCount) {
            this.adultCount = adultCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public void setGuestInfo(List<GuestInfo> guestInfo) {
            this.guestInfo = guestInfo;
        }

        public void setRoomNum(int roomNum) {
            this.roomNum = roomNum;
        }

        /**
         * Describes a single guest. isAdult defaults to false, so a guest reads as not adult
         * unless setIsAdult(true) is called.
         */
        public static class GuestInfo {
            /**
             * 名字
             */
            private String name;

            /**
             * 是否成人
             */
            private boolean isAdult;

            public String getName() {
                return name;
            }

            public boolean isIsAdult() {
                return isAdult;
            }

            public void setIsAdult(boolean isAdult) {
                this.isAdult = isAdult;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
