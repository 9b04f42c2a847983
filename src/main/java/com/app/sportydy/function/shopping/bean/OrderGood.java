/*
 * Models an order line item that Android components can pass to each other as a Parcelable, with a
 * nested Parcelable SpecificationsBean holding specification name and value pairs. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in exactly that
 * order, using SpecificationsBean.CREATOR for the list. Any field that is added or reordered must
 * be changed in both places, or later reads pick up the wrong values.
 */
package com.app.sportydy.function.shopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderGood implements Parcelable {

    /**
     * This is the only declared constructor, so the compiler adds no no-argument one; instances
     * come from CREATOR, or from code in this package or in subclasses.
     */
    protected OrderGood(Parcel in) {
        number = in.readInt();
        picUrl = in.readString();
        price = in.readString();
        scheduledDate = in.readString();
        id = in.readInt();
        detailType = in.readInt();
        goodsName = in.readString();
        // Rebuilds the list with the nested type's CREATOR, matching writeTypedList in
        // writeToParcel.
        specifications = in.createTypedArrayList(SpecificationsBean.CREATOR);
    }

    /**
     * Framework entry point for unparcelling; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<OrderGood> CREATOR = new Creator<OrderGood>() {
        @Override
        public OrderGood createFromParcel(Parcel in) {
            return new OrderGood(in);
        }

        @Override
        public OrderGood[] newArray(int size) {
            return new OrderGood[size];
        }
    };

    public int getDetailType() {
        return detailType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    private int number;
    private String picUrl;
    /**
     * Here price is a String, while the goods bean in OrderPayInfoData holds it as a float.
     */
    private String price;
    private String scheduledDate;
    private int id;
    private int detailType;
    private String goodsName;
    private List<SpecificationsBean> specifications;

    /**
     * Zero means the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeString(picUrl);
        dest.writeString(price);
        dest.writeString(scheduledDate);
        dest.writeInt(id);
        dest.writeInt(detailType);
        dest.writeString(goodsName);
        // Written last, after the scalar fields, to match the read order in the constructor.
        dest.writeTypedList(specifications);
    }


    /**
     * Nested Parcelable for one specification pair; its constructor reads specification then
     * value, the same order in which writeToParcel writes them.
     */
    public static class SpecificationsBean implements Parcelable {

        protected SpecificationsBean(Parcel in) {
            specification = in.readString();
            value = in.readString();
        }

        public static final Creator<SpecificationsBean> CREATOR = new Creator<SpecificationsBean>() {
            @Override
            public SpecificationsBean createFromParcel(Parcel in) {
                return new SpecificationsBean(in);
            }

            @Override
            public SpecificationsBean[] newArray(int size) {
                return new SpecificationsBean[size];
            }
        };

        public String getSpecification() {
            return specification;
        }

        public String getValue() {
            return value;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setValue(String value) {
            this.value = value;
        }

        private String specification;
        private String value;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(specification);
            dest.writeString(value);
        }
    }
}
