/*
 * Carries the summary of a booked room order between Android components as a Parcelable: dates,
 * room and hotel names and images, counts, total price and order number. A caller builds it with
 * the empty constructor and setters. writeToParcel flattens the twelve fields, and the Parcel
 * constructor, reached through CREATOR, reads them back. The two methods must keep the same field
 * order and types, because a Parcel holds no field names and a mismatch shifts every later value.
 */
package com.app.sportydy.function.hotel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayRoomData implements Parcelable {

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<PayRoomData> CREATOR = new Creator<PayRoomData>() {
        @Override
        public PayRoomData createFromParcel(Parcel in) {
            return new PayRoomData(in);
        }

        @Override
        public PayRoomData[] newArray(int size) {
            return new PayRoomData[size];
        }
    };

    /**
     * 住店日期
     */
    private String checkInDate;

    /**
     * 离店日期
     */
    private String checkOutDate;

    /**
     * 套数
     */
    private int numOfRooms;

    /**
     * 总价
     */
    private float orderPrice;

    /**
     * 在住总人数
     */
    private int numOfPerson;

    /**
     * 房屋名字
     */
    private String roomName;

    /**
     * 房型照片
     */
    private String roomImageUrl;

    /**
     * 早餐类型
     */
    private int roomBreakfastType;

    /**
     * 酒店名字
     */
    private String hotelName;

    /**
     * 酒店图片
     */
    private String hotelImageUrl;

    /**
     * 免费取消时间
     */
    private String freeCancelTime;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * Reads in exactly the order writeToParcel writes: two strings, then int, float, int, two
     * strings, int, and four strings. Swapping numOfRooms and orderPrice here would turn both into
     * wrong numbers without raising any error.
     */
    protected PayRoomData(Parcel in) {
        checkInDate = in.readString();
        checkOutDate = in.readString();
        numOfRooms = in.readInt();
        orderPrice = in.readFloat();
        numOfPerson = in.readInt();
        roomName = in.readString();
        roomImageUrl = in.readString();
        roomBreakfastType = in.readInt();
        hotelName = in.readString();
        hotelImageUrl = in.readString();
        freeCancelTime = in.readString();
        orderNo = in.readString();
    }

    /**
     * Leaves every string null and every number at zero until the setters are called.
     */
    public PayRoomData() {

    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getFreeCancelTime() {
        return freeCancelTime;
    }

    public String getHotelImageUrl() {
        return hotelImageUrl;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getNumOfPerson() {
        return numOfPerson;
    }

    public int getNumOfRooms() {
        return numOfRooms;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The total is a float, so a price such as 0.1 is held only approximately. It travels through
     * the Parcel as that same float value.
     */
    public float getOrderPrice() {
        return orderPrice;
    }

    public int getRoomBreakfastType() {
        return roomBreakfastType;
    }

    public String getRoomImageUrl() {
        return roomImageUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setFreeCancelTime(String freeCancelTime) {
        this.freeCancelTime = freeCancelTime;
    }

    public void setHotelImageUrl(String hotelImageUrl) {
        this.hotelImageUrl = hotelImageUrl;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setNumOfPerson(int numOfPerson) {
        this.numOfPerson = numOfPerson;
    }

    public void setNumOfRooms(int numOfRooms) {
        this.numOfRooms = numOfRooms;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setRoomBreakfastType(int roomBreakfastType) {
        this.roomBreakfastType = roomBreakfastType;
    }

    public void setRoomImageUrl(String roomImageUrl) {
        this.roomImageUrl = roomImageUrl;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * The write order here defines the Parcel layout. A new field must be added at the same
     * position in both this method and the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(checkInDate);
        parcel.writeString(checkOutDate);
        parcel.writeInt(numOfRooms);
        parcel.writeFloat(orderPrice);
        parcel.writeInt(numOfPerson);
        parcel.writeString(roomName);
        parcel.writeString(roomImageUrl);
        parcel.writeInt(roomBreakfastType);
        parcel.writeString(hotelName);
        parcel.writeString(hotelImageUrl);
        parcel.writeString(freeCancelTime);
        parcel.writeString(orderNo);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
