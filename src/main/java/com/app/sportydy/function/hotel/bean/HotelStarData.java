/*
 * Pairs a star level shown as text with its int value. Both are set once in the constructor, and
 * the class has no setters.
 */
package com.app.sportydy.function.hotel.bean;

public class HotelStarData {
    private String starText;
    private int star;
    public HotelStarData(String starText,int star){
        this.starText =starText;
        this.star =star;
    }

    public int getStar() {
        return star;
    }

    public String getStarText() {
        return starText;
    }
}
