/*
 * Pairs an int image value with an attribute name. Both fields are public and are first set in the
 * constructor.
 */
package com.app.sportydy.function.hotel.bean;

public class RoomAttributeData {

    public int attributeImage;
    public String attributeName;

    public RoomAttributeData(int attributeImage, String attributeName){
        this.attributeImage = attributeImage;
        this.attributeName = attributeName;
    }

}
