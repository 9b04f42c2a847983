/*
 * Models a reply for one room type's details: an outer envelope with a status code, message,
 * success flag and HTTP status, and a Result holding the hotel and room type ids, image URLs,
 * several facility groups, and a RoomTypeAttribute with the room's name, size, occupancy text and
 * wifi and window flags. The classes are plain holders with getters and setters and no logic. The
 * facility groups are typed Object, so their content has no fixed shape here, and callers must
 * check each one for null before use.
 */
package com.app.sportydy.function.hotel.bean;

import java.util.List;

/**
 * success and code are independent fields. Nothing here ties one to the other, so read both to
 * judge a reply.
 */
public class RoomInfoData {

    /**
     * code : SUCCESS
     * message : 操作成功
     * success : true
     * result : {"barrierFacilities":null,"bathroomSupplies":null,"conveniences":null,"foodAndDrink":null,"freePolicyList":null,"hotelId":"1006","mediaTechnology":null,"other":null,"outdoorLandscape":null,"roomTypeAttribute":{"nameCn":"大床房","hotelId":1006,"roomTypeId":93595,"size":0,"maxoccupancy":"3人","hasWifi":true,"hasWindow":true},"roomTypeId":"93595","showerRoom":null}
     * httpStatusCode : 200
     */

    private String code;
    private String message;
    private boolean success;
    /**
     * Null until setResult is called, so check it before chaining into getRoomTypeAttribute.
     */
    private Result result;
    /**
     * As an int, this reads 0 when never set.
     */
    private int httpStatusCode;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    /**
     * Defaults to false when never set, so a missing flag reads as failure.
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

    public void setResult(Result result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * hotelId and roomTypeId are Strings here, while RoomTypeAttribute keeps the same ids as ints,
     * so comparing across the two needs a conversion.
     */
    public static class Result {
        /**
         * barrierFacilities : null
         * bathroomSupplies : null
         * conveniences : null
         * foodAndDrink : null
         * freePolicyList : null
         * hotelId : 1006
         * mediaTechnology : null
         * other : null
         * outdoorLandscape : null
         * roomTypeAttribute : {"nameCn":"大床房","hotelId":1006,"roomTypeId":93595,"size":0,"maxoccupancy":"3人","hasWifi":true,"hasWindow":true}
         * roomTypeId : 93595
         * showerRoom : null
         */

        private Object barrierFacilities;
        private Object bathroomSupplies;
        private Object conveniences;
        private Object foodAndDrink;
        private Object freePolicyList;
        private String hotelId;
        private Object mediaTechnology;
        private Object other;
        private Object outdoorLandscape;
        /**
         * Null until set, so any getter called on it needs a null check first.
         */
        private RoomTypeAttribute roomTypeAttribute;
        private String roomTypeId;
        private Object showerRoom;
        /**
         * Holds a list of image URL strings. It does not appear in the sample above and stays null
         * unless set.
         */
        private List<String> roomImageUrl;

        public Object getBarrierFacilities() {
            return barrierFacilities;
        }

        public Object getBathroomSupplies() {
            return bathroomSupplies;
        }

        public Object getConveniences() {
            return conveniences;
        }

        public Object getFoodAndDrink() {
            return foodAndDrink;
        }

        public Object getFreePolicyList() {
            return freePolicyList;
        }

        public String getHotelId() {
            return hotelId;
        }

        public Object getMediaTechnology() {
            return mediaTechnology;
        }

        public Object getOther() {
            return other;
        }

        public Object getOutdoorLandscape() {
            return outdoorLandscape;
        }

        public List<String> getRoomImageUrl() {
            return roomImageUrl;
        }

        public RoomTypeAttribute getRoomTypeAttribute() {
            return roomTypeAttribute;
        }

        /**
         * Declared to return Object although the field is a String, so callers need a cast or
         * toString to use the value as text.
         */
        public Object getRoomTypeId() {
            return roomTypeId;
        }

        public Object getShowerRoom() {
            return showerRoom;
        }

        public void setBarrierFacilities(Object barrierFacilities) {
            this.barrierFacilities = barrierFacilities;
        }

        public void setBathroomSupplies(Object bathroomSupplies) {
            this.bathroomSupplies = bathroomSupplies;
        }

        public void setConveniences(Object conveniences) {
            this.conveniences = conveniences;
        }

        public void setFoodAndDrink(Object foodAndDrink) {
            this.foodAndDrink = foodAndDrink;
        }

        public void setFreePolicyList(Object freePolicyList) {
            this.freePolicyList = freePolicyList;
        }

        public void setHotelId(String hotelId) {
            this.hotelId = hotelId;
        }

        public void setMediaTechnology(Object mediaTechnology) {
            this.mediaTechnology = mediaTechnology;
        }

        public void setOther(Object other) {
            this.other = other;
        }

        public void setOutdoorLandscape(Object outdoorLandscape) {
            this.outdoorLandscape = outdoorLandscape;
        }

        public void setRoomImageUrl(List<String> roomImageUrl) {
            this.roomImageUrl = roomImageUrl;
        }

        public void setRoomTypeAttribute(RoomTypeAttribute roomTypeAttribute) {
            this.roomTypeAttribute = roomTypeAttribute;
        }

        public void setRoomTypeId(String roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public void setShowerRoom(Object showerRoom) {
            this.showerRoom = showerRoom;
        }

        /**
         * Holds the attributes of one room type. maxoccupancy is display text, as in the sample,
         * not a number, so it must be parsed before any arithmetic.
         */
        public static class RoomTypeAttribute {
            /**
             * nameCn : 大床房
             * hotelId : 1006
             * roomTypeId : 93595
             * size : 0
             * maxoccupancy : 3人
             * hasWifi : true
             * hasWindow : true
             */

            private String nameCn;
            private int hotelId;
            private int roomTypeId;
            private double size;
            private String maxoccupancy;
            private boolean hasWifi;
            private boolean hasWindow;

            public boolean getHasWifi() {
                return hasWifi;
            }

            public boolean getHasWindow() {
                return hasWindow;
            }

            public int getHotelId() {
                return hotelId;
            }

            public String getMaxoccupancy() {
                return maxoccupancy;
            }

            public String getNameCn() {
                return nameCn;
            }

            public int getRoomTypeId() {
                return roomTypeId;
            }

            /**
             * Returns 0.0 when the size was never set, the same value the sample shows, so a zero
             * cannot be told apart from an unset size.
             */
            public double getSize() {
                return size;
            }

            public void setHasWifi(boolean hasWifi) {
                this.hasWifi = hasWifi;
            }

            public void setHasWindow(boolean hasWindow) {
                this.hasWindow = hasWindow;
            }

            public void setHotelId(int hotelId) {
                this.hotelId = hotelId;
            }

            public void setMaxoccupancy(String maxoccupancy) {
                this.maxoccupancy = maxoccupancy;
            }

            public void setNameCn(String nameCn) {
                this.nameCn = nameCn;
            }

            public void setRoomTypeId(int roomTypeId) {
                this.roomTypeId = roomTypeId;
            }

            public void setSize(double size) {
                this.size = size;
            }
        }
    }
}
