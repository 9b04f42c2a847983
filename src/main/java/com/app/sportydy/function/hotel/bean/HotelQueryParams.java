/*
 * Collects the search and filter inputs for a hotel list query in one mutable object. Callers fill
 * it through setters and read it back through getters, and no method checks or combines values.
 * Every value is text except the paging pair, which are boxed Integers that start at page 1 with
 * 15 rows. The class implements Serializable, so the whole object can be written with Java
 * serialization, and every field must stay serializable for that to keep working.
 */
package com.app.sportydy.function.hotel.bean;

import java.io.Serializable;

final public class HotelQueryParams implements Serializable {

    /**
     * Starts as "0" rather than null, so getCityCode returns "0" until setCityCode is called. A
     * later null passed to the setter replaces it.
     */
    private String cityCode = "0";

    /**
     * 当前所在位置name
     */
    private String currentLocation;

    /**
     * 入住时间 时间格式：yyyy-MM-dd
     */
    private String checkInDate;

    /**
     * 离开时间 时间格式：yyyy-MM-dd
     */
    private String checkOutDate;

    /**
     * 来源（H5、PC、APP、微信公众号、小程序） 0-H5，1-pc，2-app，3-微信公众号，4-小程序
     */
    private String title;

    /**
     * 搜索关键字
     */
    private String location;

    /**
     * 搜索关键字id
     */
    private String keyword;

    /**
     * 搜索的 某个酒店的 名称 查询关键字（模糊查询）
     */
    private String hotelName;

    /**
     * 搜索的 纬度
     */
    private String latitude;

    /**
     * 当前页的页码 默认 1
     */
    private Integer pageNo = 1;

    /**
     * 页面显示的行数默认 15行
     */
    private Integer pageSize = 15;

    /**
     * 纬度 经度 (只在周边查询时才使用）
     */
    private String longitude;

    // 单酒店 有用

    /**
     * 筛选的最低价格
     */
    private String startPrice;

    /**
     * 筛选的最高价格
     */
    private String finishPrice;

    /**
     * 选择的星级
     */
    private String starRating;

    /**
     * 选择的床型
     */
    private String bedTypeID;

    /**
     * 选择的早餐
     */
    private String breakfastTypeID;

    public final String getBedTypeID() {
        return bedTypeID;
    }

    public final String getBreakfastTypeID() {
        return breakfastTypeID;
    }

    public final String getCheckInDate() {
        return checkInDate;
    }

    public final String getCheckOutDate() {
        return checkOutDate;
    }

    public final String getCityCode() {
        return cityCode;
    }

    public final String getCurrentLocation() {
        return currentLocation;
    }

    public final String getFinishPrice() {
        return finishPrice;
    }

    public final String getHotelName() {
        return hotelName;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLocation() {
        return location;
    }

    public final String getLongitude() {
        return longitude;
    }

    /**
     * Returns a boxed Integer. It is 1 unless setPageNo changed it, and it is null if null was
     * set, so unboxing it into an int would then throw NullPointerException.
     */
    public final Integer getPageNo() {
        return pageNo;
    }

    public final Integer getPageSize() {
        return pageSize;
    }

    public final String getStarRating() {
        return starRating;
    }

    public final String getStartPrice() {
        return startPrice;
    }

    public final String getTitle() {
        return title;
    }

    public final void setBedTypeID(String bedTypeID) {
        this.bedTypeID = bedTypeID;
    }

    public final void setBreakfastTypeID(String breakfastTypeID) {
        this.breakfastTypeID = breakfastTypeID;
    }

    /**
     * Stored exactly as given. The yyyy-MM-dd format noted on the field is not checked here, and
     * nothing checks that the date falls before checkOutDate.
     */
    public final void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public final void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * Both price bounds are kept as text, not numbers, so an empty or non-numeric string is
     * accepted unchanged.
     */
    public final void setFinishPrice(String finishPrice) {
        this.finishPrice = finishPrice;
    }

    public final void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Replaces the default of 1 with any Integer, including null or zero. No range check is done.
     */
    public final void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Replaces the default of 15. As with setPageNo, there is no range or null check.
     */
    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    public final void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
