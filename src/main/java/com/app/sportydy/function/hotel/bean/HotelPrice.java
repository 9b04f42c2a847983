/*
 * Holds the rate for one stay night, a date string and a float price, and passes it between
 * Android components as a Parcelable. CREATOR rebuilds instances through the protected Parcel
 * constructor.
 */
package com.app.sportydy.function.hotel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelPrice implements Parcelable {

    /**
     * 'stayDate': 入住日期 不包含退房日
     */
    private String stayDate;
    /**
     * 'price': 房价
     */
    private float price;

    protected HotelPrice(Parcel in) {
        stayDate = in.readString();
        price = in.readFloat();
    }

    public static final Creator<HotelPrice> CREATOR = new Creator<HotelPrice>() {
        @Override
        public HotelPrice createFromParcel(Parcel in) {
            return new HotelPrice(in);
        }

        @Override
        public HotelPrice[] newArray(int size) {
            return new HotelPrice[size];
        }
    };

    public float getPrice() {
        return price;
    }

    public String getStayDate() {
        return stayDate;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setStayDate(String stayDate) {
        this.stayDate = stayDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes stayDate then price. The Parcel constructor reads them back in this same order,
        // so a new field must go in the same position in both methods.
        dest.writeString(stayDate);
        dest.writeFloat(price);
    }
}
