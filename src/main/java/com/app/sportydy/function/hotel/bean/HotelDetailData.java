/*
 * Carries one hotel detail response: an envelope with code, HTTP status, message and success flag,
 * wrapping a Result that holds the hotel's address, location, descriptions, images, attractions,
 * facilities, policies and rate plans. Every class here is a plain mutable holder. Getters hand
 * back the stored field, and setters store the argument as given, with no checks and no defensive
 * copies. The outer class and every nested class implement Serializable, so a whole response graph
 * can go through Java serialization as long as the list element types declared elsewhere are
 * serializable too.
 */
package com.app.sportydy.function.hotel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer response envelope: result stays null until setResult is called, and success defaults to
 * false, so a freshly built instance reports isSuccess() as false.
 */
public class HotelDetailData implements Serializable {

    /**
     * Status code kept as a String, separate from the numeric httpStatusCode below; nothing here
     * relates the two.
     */
    private String code;
    /**
     * Defaults to 0 when never set.
     */
    private int httpStatusCode;
    private String message;
    /**
     * Null until set, so check it before reading hotel fields; isSuccess() and getResult() are
     * independent, and nothing ties a true success to a non-null result.
     */
    private HotelDetailData.Result result;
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
     * Returns the same Result instance held here, so changes made through it show up in this
     * envelope.
     */
    public HotelDetailData.Result getResult() {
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

    public void setResult(HotelDetailData.Result result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * Hotel body. List fields default to null rather than empty, so iterate them only after a null
     * check, and expect unset Strings to be null.
     */
    public static class Result implements Serializable {
        /**
         * addressCn is the only address field here; unlike HotelListData.Result.Items there is no
         * plain address alongside it.
         */
        private String addressCn;
        private String airportCode;
        private String cityCode;
        private String cityNameCn;
        private String countryCode;
        private String countryNameCn;
        private String destinationId;
        private String destinationNameCn;
        /**
         * FacilityData, PolicyListData and HotelRoomData come from outside this file; Java
         * serialization of a Result throws NotSerializableException at runtime if any element in
         * these lists is not serializable.
         */
        private List<FacilityData> facilities;
        /**
         * The element types below are declared inside Result, so their full names run through
         * HotelDetailData.Result.
         */
        private List<Result.HotelAreaAttractions> hotelAreaAttractions;
        private List<Result.HotelDescription> hotelDescription;
        /**
         * Numeric here, while RoomImageList and HotelDetailQueryParams hold hotel ids as String,
         * so comparisons across them need a conversion.
         */
        private int hotelId;
        private List<Result.HotelImageList> hotelImageList;
        /**
         * Coordinates are Strings; parse them before any distance math, and expect null when
         * unset.
         */
        private String latitude;
        private String longitude;
        /**
         * nameCn is the only name field; there is no plain name as in the list items.
         */
        private String nameCn;
        private List<PolicyListData> policyList;
        private String propertyCategory;
        /**
         * Named ratePlanList but typed as HotelRoomData, so each entry is a HotelRoomData object.
         */
        private List<HotelRoomData> ratePlanList;
        private List<Result.RoomImageList> roomImageList;
        /**
         * Star rating stays a String; it is not parsed or range-checked here.
         */
        private String starRating;
        private String stateCode;
        private String telephone;
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        private String updateDate;
        private String zipCode;

        public String getAddressCn() {
            return addressCn;
        }

        public String getAirportCode() {
            return airportCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityNameCn() {
            return cityNameCn;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryNameCn() {
            return countryNameCn;
        }

        public String getDestinationId() {
            return destinationId;
        }

        public String getDestinationNameCn() {
            return destinationNameCn;
        }

        /**
         * Returns the live list, not a copy; adding or removing entries through it alters this
         * Result.
         */
        public List<FacilityData> getFacilities() {
            return facilities;
        }

        public List<Result.HotelAreaAttractions> getHotelAreaAttractions() {
            return hotelAreaAttractions;
        }

        public List<Result.HotelDescription> getHotelDescription() {
            return hotelDescription;
        }

        public int getHotelId() {
            return hotelId;
        }

        public List<Result.HotelImageList> getHotelImageList() {
            return hotelImageList;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getNameCn() {
            return nameCn;
        }

        public List<PolicyListData> getPolicyList() {
            return policyList;
        }

        public String getPropertyCategory() {
            return propertyCategory;
        }

        public List<HotelRoomData> getRatePlanList() {
            return ratePlanList;
        }

        public List<Result.RoomImageList> getRoomImageList() {
            return roomImageList;
        }

        public String getStarRating() {
            return starRating;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setAddressCn(String addressCn) {
            this.addressCn = addressCn;
        }

        public void setAirportCode(String airportCode) {
            this.airportCode = airportCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityNameCn(String cityNameCn) {
            this.cityNameCn = cityNameCn;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryNameCn(String countryNameCn) {
            this.countryNameCn = countryNameCn;
        }

        public void setDestinationId(String destinationId) {
            this.destinationId = destinationId;
        }

        public void setDestinationNameCn(String destinationNameCn) {
            this.destinationNameCn = destinationNameCn;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list are
         * visible here; null is accepted.
         */
        public void setFacilities(List<FacilityData> facilities) {
            this.facilities = facilities;
        }

        public void setHotelAreaAttractions(List<Result.HotelAreaAttractions> hotelAreaAttractions) {
            this.hotelAreaAttractions = hotelAreaAttractions;
        }

        public void setHotelDescription(List<Result.HotelDescription> hotelDescription) {
            this.hotelDescription = hotelDescription;
        }

        /**
         * No validation: zero or negative ids are stored as given.
         */
        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public void setHotelImageList(List<Result.HotelImageList> hotelImageList) {
            this.hotelImageList = hotelImageList;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public void setPolicyList(List<PolicyListData> policyList) {
            this.policyList = policyList;
        }

        public void setPropertyCategory(String propertyCategory) {
            this.propertyCategory = propertyCategory;
        }

        public void setRatePlanList(List<HotelRoomData> ratePlanList) {
            this.ratePlanList = ratePlanList;
        }

        public void setRoomImageList(List<Result.RoomImageList> roomImageList) {
            this.roomImageList = roomImageList;
        }

        public void setStarRating(String starRating) {
            this.starRating = starRating;
        }

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        /**
         * One nearby-attraction entry, carrying its own id, the owning hotelId, and a plain and a
         * Cn text variant.
         */
        public static class HotelAreaAttractions implements Serializable {
            private String areaAttractions;
            private String areaAttractionsCn;
            private int hotelId;
            /**
             * id and hotelId are both ints defaulting to 0, so an entry whose id was never set has
             * id 0.
             */
            private int id;

            public String getAreaAttractions() {
                return areaAttractions;
            }

            public String getAreaAttractionsCn() {
                return areaAttractionsCn;
            }

            public int getHotelId() {
                return hotelId;
            }

            public int getId() {
                return id;
            }

            public void setAreaAttractions(String areaAttractions) {
                this.areaAttractions = areaAttractions;
            }

            public void setAreaAttractionsCn(String areaAttractionsCn) {
                this.areaAttractionsCn = areaAttractionsCn;
            }

            public void setHotelId(int hotelId) {
                this.hotelId = hotelId;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * One description entry tied to a hotel by hotelId, with plain and Cn text.
         */
        public static class HotelDescription implements Serializable {
            private String hotelDescription;
            private String hotelDescriptionCn;
            private int hotelId;
            private int id;

            public String getHotelDescription() {
                return hotelDescription;
            }

            public String getHotelDescriptionCn() {
                return hotelDescriptionCn;
            }

            public int getHotelId() {
                return hotelId;
            }

            public int getId() {
                return id;
            }

            public void setHotelDescription(String hotelDescription) {
                this.hotelDescription = hotelDescription;
            }

            public void setHotelDescriptionCn(String hotelDescriptionCn) {
                this.hotelDescriptionCn = hotelDescriptionCn;
            }

            public void setHotelId(int hotelId) {
                this.hotelId = hotelId;
            }

            public void setId(int id) {
                this.id = id;
            }
        }


        /**
         * Room image entry in which every field, ids and defaultImage included, is a String,
         * unlike HotelImageList whose ids are ints.
         */
        public static class RoomImageList  implements Serializable {
            /**
             * defaultImage is a String, not a boolean, so whatever marks the default image has to
             * be compared as text.
             */
            private String defaultImage;
            private String hotelId;
            private String id;
            private String imageUrl;
            private String roomId;

            public String getDefaultImage() {
                return defaultImage;
            }

            public String getHotelId() {
                return hotelId;
            }

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * roomId is a String, and nothing here checks it against any entry in ratePlanList.
             */
            public String getRoomId() {
                return roomId;
            }

            public void setDefaultImage(String defaultImage) {
                this.defaultImage = defaultImage;
            }

            public void setHotelId(String hotelId) {
                this.hotelId = hotelId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }
        }


        /**
         * Hotel image entry; imageOrder is an int that defaults to 0 and is only stored, so any
         * ordering by it must be done by the caller.
         */
        public static class HotelImageList implements Serializable {
            private int hotelId;
            private int id;
            private String imageCaption;
            private int imageOrder;
            private String imageUrl;

            public int getHotelId() {
                return hotelId;
            }

            public int getId() {
                return id;
            }

            public String getImageCaption() {
                return imageCaption;
            }

            public int getImageOrder() {
                return imageOrder;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setHotelId(int hotelId) {
                this.hotelId = hotelId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImageCaption(String imageCaption) {
                this.imageCaption = imageCaption;
            }

            public void setImageOrder(int imageOrder) {
                this.imageOrder = imageOrder;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

    }


}
