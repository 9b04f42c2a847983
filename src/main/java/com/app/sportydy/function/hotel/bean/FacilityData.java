package com.app.sportydy.function.hotel.bean;

import java.io.Serializable;

/**
 * One facility of a hotel in the detail response; the detail screen joins the descriptions into
 * its facilities line.
 */
public class FacilityData implements Serializable {
    private String descriptionCn;

    public String getDescriptionCn() {
        return descriptionCn;
    }

    public void setDescriptionCn(String descriptionCn) {
        this.descriptionCn = descriptionCn;
    }
}
