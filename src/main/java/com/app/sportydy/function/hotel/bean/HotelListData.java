/*
 * Holds one page of a hotel list response: the shared code, HTTP status, message and success
 * envelope around a Result that carries paging counters and a list of Items, one per hotel. Every
 * class is a plain mutable holder without validation. Paging numbers are only stored, never
 * computed or cross-checked, so pages, total and the size of items can disagree if the setters are
 * fed inconsistent values. None of the classes implements Serializable.
 */
package com.app.sportydy.function.hotel.bean;

import java.util.List;

/**
 * result is null and success is false until they are set.
 */
public class HotelListData {

    private String code;
    private int httpStatusCode;
    private String message;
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
     * Page wrapper: ints default to 0 and items to null, so an unset page looks like pageNo 0 with
     * no list at all.
     */
    public static class Result {

        /**
         * The accessors are getIsAdmin and setIsAdmin, so under JavaBeans naming the property is
         * isAdmin, not admin; renaming the field or either accessor changes that property name.
         */
        private boolean isAdmin;
        private int pageNo;
        private int pageSize;
        private int pages;
        /**
         * Stored as given; nothing checks it against pages or pageSize.
         */
        private int total;
        private List<Items> items;

        public boolean getIsAdmin() {
            return isAdmin;
        }

        /**
         * Returns the held list itself, so edits made through it change this Result.
         */
        public List<Items> getItems() {
            return items;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public void setIsAdmin(boolean isAdmin) {
            this.isAdmin = isAdmin;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One hotel row in the list. Prices, distance, star rating, collect and sold are all
         * Strings, so sorting or comparing them numerically needs parsing and a plan for null.
         */
        public static class Items {

            /**
             * address and addressCn are stored separately, with no fallback from one to the other.
             */
            private String address;
            private String addressCn;
            /**
             * Booleans default to false; advertising is read through isAdvertising, while anytime
             * and expired use get-prefixed accessors.
             */
            private boolean advertising;
            private boolean anytime;
            private String collect;
            private String distance;
            private boolean expired;
            /**
             * An int, unlike the String hotelId in HotelDetailQueryParams, so convert it with
             * String.valueOf before storing it there.
             */
            private int hotelId;
            private String hotelUrl;
            private String latitude;
            private String longitude;
            /**
             * lowestPrice and memberLowestPrice are independent Strings; nothing here requires one
             * to be lower than the other.
             */
            private String lowestPrice;
            private String memberLowestPrice;
            private String name;
            private String nameCn;
            private String sold;
            private String starRating;

            public String getAddress() {
                return address;
            }

            public String getAddressCn() {
                return addressCn;
            }

            /**
             * Returns the primitive, so an unset value and an explicit false look the same.
             */
            public boolean getAnytime() {
                return anytime;
            }

            public String getCollect() {
                return collect;
            }

            public String getDistance() {
                return distance;
            }

            public boolean getExpired() {
                return expired;
            }

            public int getHotelId() {
                return hotelId;
            }

            public String getHotelUrl() {
                return hotelUrl;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLowestPrice() {
                return lowestPrice;
            }

            public String getMemberLowestPrice() {
                return memberLowestPrice;
            }

            public String getName() {
                return name;
            }

            public String getNameCn() {
                return nameCn;
            }

            public String getSold() {
                return sold;
            }

            public String getStarRating() {
                return starRating;
            }

            public boolean isAdvertising() {
                return advertising;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddressCn(String addressCn) {
                this.addressCn = addressCn;
            }

            public void setAdvertising(boolean advertising) {
                this.advertising = advertising;
            }

            public void setAnytime(boolean anytime) {
                this.anytime = anytime;
            }

            public void setCollect(String collect) {
                this.collect = collect;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setExpired(boolean expired) {
                this.expired = expired;
            }

            public void setHotelId(int hotelId) {
                this.hotelId = hotelId;
            }

            public void setHotelUrl(String hotelUrl) {
                this.hotelUrl = hotelUrl;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setLowestPrice(String lowestPrice) {
                this.lowestPrice = lowestPrice;
            }

            public void setMemberLowestPrice(String memberLowestPrice) {
                this.memberLowestPrice = memberLowestPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNameCn(String nameCn) {
                this.nameCn = nameCn;
            }

            public void setSold(String sold) {
                this.sold = sold;
            }

            public void setStarRating(String starRating) {
                this.starRating = starRating;
            }
        }
    }
}
