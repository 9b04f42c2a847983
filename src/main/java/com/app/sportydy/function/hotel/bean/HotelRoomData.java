/*
 * Describes one bookable room offer under a rate plan: the room's identity, bed and breakfast
 * codes, availability status, stock and currency, plus one price entry per night and a list of
 * cancellation rules. Apart from plain accessors, the only logic is getTotalPrice, which sums the
 * nightly HotelPrice entries into a decimal string. Values are set field by field with no checks,
 * so the status and type codes hold whatever the caller stores.
 */
package com.app.sportydy.function.hotel.bean;

import java.math.BigDecimal;
import java.util.List;

public class HotelRoomData {

    /**
     * 房间信息id
     */
    private String roomTypeID;

    /**
     * 房间信息名称
     */
    private String roomNameCn;

    /**
     * 标准入住人数
     */
    private int standardOccupancy;

    /**
     * 最大入住人数
     */
    private int maxOccupancy;

    /**
     * 床型id
     */
    private int bedType;

    /**
     * 床型名称
     */
    private String bedTypeName;

    /**
     * 早餐类型 0无早1单早2双早4三早
     */
    private int breakfastType;

    /**
     * 房间图片
     */
    private String roomImageUrl;

    /**
     * 房间状态： 0为可预订，1为满房，2为维修关闭，3为已过期，4为其他，5为支付失败
     */
    private int roomStatus;

    /**
     * 房型：（面积，楼层，无烟等）
     */
    private String starRating;

    /**
     * 房型单位得币种 比如 中国RMB
     */
    private String currency;

    /**
     * Rate Plan ID orderP里面的rateplanId
     */
    private String ratePlanID;

    /**
     * Rate Plan 名称
     */
    private String ratePlanName = "";

    /**
     * 剩余库存
     */
    private int inventoryCount;

    /**
     * 价格 可能有如果是连住的话 有多个
     */
    private List<HotelPrice> priceList;

    /**
     * 取消政策列表
     */
    private List<RatePlanCancellationPolicyList> ratePlanCancellationPolicyList;

    public int getBedType() {
        return bedType;
    }

    public String getBedTypeName() {
        return bedTypeName;
    }

    public int getBreakfastType() {
        return breakfastType;
    }

    public String getCurrency() {
        return currency;
    }

    public int getInventoryCount() {
        return inventoryCount;
    }

    public int getMaxOccupancy() {
        return maxOccupancy;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change what
     * getTotalPrice sums.
     */
    public List<HotelPrice> getPriceList() {
        return priceList;
    }

    public List<RatePlanCancellationPolicyList> getRatePlanCancellationPolicyList() {
        return ratePlanCancellationPolicyList;
    }

    public String getRatePlanID() {
        return ratePlanID;
    }

    /**
     * Returns "" rather than null until setRatePlanName is called, because the field starts empty.
     * A null passed to the setter is returned unchanged.
     */
    public String getRatePlanName() {
        return ratePlanName;
    }

    public String getRoomImageUrl() {
        return roomImageUrl;
    }

    public String getRoomNameCn() {
        return roomNameCn;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public String getRoomTypeID() {
        return roomTypeID;
    }

    public int getStandardOccupancy() {
        return standardOccupancy;
    }

    public String getStarRating() {
        return starRating;
    }

    /**
     * Total of all nightly prices as a plain-number string, with no decimals when the total is
     * whole. A null list gives "0", and an empty
     * list also gives "0".
     */
    public String getTotalPrice() {
        if (priceList == null) {
            return "0";
        }
        // The sum is kept in BigDecimal so float rounding does not build up over several nights.
        // At the end, stripTrailingZeros then toPlainString turn a sum such as 400.0 into "400"
        // rather than "400.0" or "4E+2".
        BigDecimal totalPrice = BigDecimal.ZERO;
        // String.valueOf gives the float's shortest decimal text, so 199.9f is added as exactly
        // 199.9. new BigDecimal(float) would instead hold the float's longer binary value.
        for (HotelPrice hotelPrice : priceList) {
            // Each price is added by its decimal text, keeping any fraction. For example, 199.5
            // then 200.5 gives 199.5, then 400. A null element throws NullPointerException.
            totalPrice = totalPrice.add(new BigDecimal(String.valueOf(hotelPrice.getPrice())));
        }
        // No currency is added. Read getCurrency separately.
        return totalPrice.stripTrailingZeros().toPlainString();
    }

    public void setBedType(int bedType) {
        this.bedType = bedType;
    }

    public void setBedTypeName(String bedTypeName) {
        this.bedTypeName = bedTypeName;
    }

    public void setBreakfastType(int breakfastType) {
        this.breakfastType = breakfastType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public void setMaxOccupancy(int maxOccupancy) {
        this.maxOccupancy = maxOccupancy;
    }

    public void setPriceList(List<HotelPrice> priceList) {
        this.priceList = priceList;
    }

    public void setRatePlanCancellationPolicyList(List<RatePlanCancellationPolicyList> ratePlanCancellationPolicyList) {
        this.ratePlanCancellationPolicyList = ratePlanCancellationPolicyList;
    }

    public void setRatePlanID(String ratePlanID) {
        this.ratePlanID = ratePlanID;
    }

    public void setRatePlanName(String ratePlanName) {
        this.ratePlanName = ratePlanName;
    }

    public void setRoomImageUrl(String roomImageUrl) {
        this.roomImageUrl = roomImageUrl;
    }

    public void setRoomNameCn(String roomNameCn) {
        this.roomNameCn = roomNameCn;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setRoomTypeID(String roomTypeID) {
        this.roomTypeID = roomTypeID;
    }

    public void setStandardOccupancy(int standardOccupancy) {
        this.standardOccupancy = standardOccupancy;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    /**
     * Holds a single cancellation rule, one amount from one date, despite the List in its name.
     * HotelRoomData keeps a list of these.
     */
    public static class RatePlanCancellationPolicyList {
        /**
         * 取消金额
         */
        private int amount;

        /**
         * 取消时间
         */
        private String fromDate;

        /**
         * The amount is an int, so only whole units can be held, and it is 0 when never set.
         */
        public int getAmount() {
            return amount;
        }

        public String getFromDate() {
            return fromDate;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }
    }
}
