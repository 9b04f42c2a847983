package com.app.sportydy.function.hotel.bean;

/** A hotel facility, as the hotel detail lists them. */
public class FacilityData {
    private String descriptionCn;

    public String getDescriptionCn() { return descriptionCn; }
    public void setDescriptionCn(String descriptionCn) { this.descriptionCn = descriptionCn; }
}
