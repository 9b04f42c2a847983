/*
 * Collects the inputs for a hotel detail query (stay dates, city, location, price range, star
 * rating, hotel id and person count), each held as a plain field with no validation.
 */
package com.app.sportydy.function.hotel.bean;

public class HotelDetailQueryParams {

    /**
     * Dates are plain Strings; nothing here checks their format or that check-out falls after
     * check-in.
     */
    private String checkInDate;
    private String checkOutDate;
    private String cityCode;
    private String currentLocation;
    /**
     * Price bounds are Strings, and finishPrice is never compared with startPrice here; any
     * numeric range check belongs to the caller.
     */
    private String finishPrice;
    /**
     * String here, while HotelDetailData.Result.getHotelId() returns an int, so convert with
     * String.valueOf or parse as needed.
     */
    private String hotelId;
    private String latitude;
    private String longitude;
    /**
     * The only numeric field; it defaults to 0 when never set.
     */
    private int personCount;
    private String starRating;
    private String startPrice;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public String getFinishPrice() {
        return finishPrice;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getPersonCount() {
        return personCount;
    }

    public String getStarRating() {
        return starRating;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setFinishPrice(String finishPrice) {
        this.finishPrice = finishPrice;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }
}
