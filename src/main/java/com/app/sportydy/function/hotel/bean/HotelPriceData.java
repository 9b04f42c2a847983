/*
 * Holds a price filter range with a display label. The constructor turns both int bounds into
 * decimal strings, so 100 and 300 are stored as "100" and "300".
 */
package com.app.sportydy.function.hotel.bean;

public class HotelPriceData {
    private String beginPrice;
    private String endPrice;
    private String priceStr;

    public HotelPriceData(int beginPrice, int endPrice, String priceStr) {
        this.beginPrice = beginPrice+"";
        this.endPrice = endPrice+"";
        this.priceStr = priceStr;
    }

    public String getBeginPrice() {
        return beginPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public String getPriceStr() {
        return priceStr;
    }
}
