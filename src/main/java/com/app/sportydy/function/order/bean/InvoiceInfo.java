/*
 * Holds one invoice record and can be passed through an Android Parcel. The record covers
 * identifiers, amounts, title and tax details, contact details, integer status codes and timestamp
 * strings. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so the two must always change together. CREATOR is the hook the platform calls to rebuild
 * instances. The getters and setters read and write the fields directly, with no validation.
 */
package com.app.sportydy.function.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceInfo implements Parcelable {
    /**
     * Identifiers are plain ints and default to 0 when never set.
     */
    private int id;
    private String invoiceSn;
    private int userId;
    private int orderId;
    private String orderSn;
    private int brandId;
    private int invoiceSource;
    private int invoiceType;
    /**
     * Money is held as float, so a value such as 0.1 is stored approximately and is copied
     * unchanged through the Parcel.
     */
    private float invoiceMoney;
    private String title;
    private String taxNo;
    private String name;
    private String mobile;
    private String address;
    private String email;
    /**
     * The status codes here and in invoiceSource, invoiceType, payChannel and goodsType are raw
     * ints with no meaning defined in this class.
     */
    private int invoiceStatus;
    private float payAmount;
    private String payId;
    private int payChannel;
    /**
     * Timestamps are kept as unparsed Strings and may be null.
     */
    private String addTime;
    private String updateTime;
    private String payTime;
    private String finishTime;
    private String endTime;
    private boolean deleted;
    private String orderStatusText;
    private int goodsType;

    /**
     * This is the only constructor. A Parcel carries no field names, so each read must match the
     * type and position of the matching write. Inserting a String before invoiceMoney on one side
     * only would make readFloat consume that string's bytes and shift every later field.
     */
    protected InvoiceInfo(Parcel in) {
        id = in.readInt();
        // readString returns null when writeString was given null, so null String fields survive
        // the round trip.
        invoiceSn = in.readString();
        userId = in.readInt();
        orderId = in.readInt();
        orderSn = in.readString();
        brandId = in.readInt();
        invoiceSource = in.readInt();
        invoiceType = in.readInt();
        invoiceMoney = in.readFloat();
        title = in.readString();
        taxNo = in.readString();
        name = in.readString();
        mobile = in.readString();
        address = in.readString();
        email = in.readString();
        invoiceStatus = in.readInt();
        payAmount = in.readFloat();
        payId = in.readString();
        payChannel = in.readInt();
        addTime = in.readString();
        updateTime = in.readString();
        payTime = in.readString();
        finishTime = in.readString();
        endTime = in.readString();
        // A boolean travels as one byte. writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        deleted = in.readByte() != 0;
        orderStatusText = in.readString();
        goodsType = in.readInt();
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getEmail() {
        return email;
    }

    public Object getEndTime() {
        return endTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getId() {
        return id;
    }

    public float getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getInvoiceSn() {
        return invoiceSn;
    }

    public int getInvoiceSource() {
        return invoiceSource;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public Object getOrderStatusText() {
        return orderStatusText;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceMoney(float invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public void setInvoiceSn(String invoiceSn) {
        this.invoiceSn = invoiceSn;
    }

    public void setInvoiceSource(int invoiceSource) {
        this.invoiceSource = invoiceSource;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The platform uses createFromParcel to rebuild an object, which delegates to the Parcel
     * constructor. newArray returns an array of the given length with every slot null, for the
     * platform to fill.
     */
    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel in) {
            return new InvoiceInfo(in);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            return new InvoiceInfo[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 27 fields in the same fixed sequence the Parcel constructor reads them, and
     * ignores flags. A new field must be added at the same position in both methods. Otherwise
     * every field after it is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(invoiceSn);
        dest.writeInt(userId);
        dest.writeInt(orderId);
        dest.writeString(orderSn);
        dest.writeInt(brandId);
        dest.writeInt(invoiceSource);
        dest.writeInt(invoiceType);
        dest.writeFloat(invoiceMoney);
        dest.writeString(title);
        dest.writeString(taxNo);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(email);
        dest.writeInt(invoiceStatus);
        // payAmount is the second float in the sequence. A reader that skips or misorders it
        // shifts payId and everything after it.
        dest.writeFloat(payAmount);
        dest.writeString(payId);
        dest.writeInt(payChannel);
        dest.writeString(addTime);
        dest.writeString(updateTime);
        dest.writeString(payTime);
        dest.writeString(finishTime);
        dest.writeString(endTime);
        // The byte is 1 for true and 0 for false, matching the nonzero test used when reading.
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeString(orderStatusText);
        dest.writeInt(goodsType);
    }
}
