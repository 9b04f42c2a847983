/*
 * Describes one passenger record (ids, name, birthday, identity type and number, crew type, phone
 * and a deleted value) and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must stay in step. Both handle the nine values in the
 * same order, which starts with passengerId and then userId, the reverse of the declaration order.
 */
package com.app.sportydy.function.ticket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerListBean implements Parcelable{

    /**
     * The int fields default to 0 when not set, so 0 cannot be told apart from a missing value.
     */
    private int userId;
    private int passengerId;
    private String name;
    private String birthday;
    private int identityType;
    private String identityNo;
    private int crewType;
    private String phoneNum;
    private int deleted;

    /**
     * Used when the object is built through setters; all Strings start null.
     */
    public PassengerListBean() {
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCrewType() {
        return crewType;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getName() {
        return name;
    }

    public int getPassengerId() {
        return passengerId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCrewType(int crewType) {
        this.crewType = crewType;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassengerId(int passengerId) {
        this.passengerId = passengerId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is passengerId, userId, name, birthday, identityType, identityNo, crewType,
        // phoneNum, deleted. Adding a field means inserting its write and its read at the same
        // spot in both methods.
        dest.writeInt(this.passengerId);
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.birthday);
        dest.writeInt(this.identityType);
        dest.writeString(this.identityNo);
        dest.writeInt(this.crewType);
        dest.writeString(this.phoneNum);
        dest.writeInt(this.deleted);
    }

    protected PassengerListBean(Parcel in) {
        // Reads must match the write order and types exactly. Reading userId first would swap the
        // two ids without any error, since both are ints.
        this.passengerId = in.readInt();
        this.userId = in.readInt();
        this.name = in.readString();
        this.birthday = in.readString();
        this.identityType = in.readInt();
        this.identityNo = in.readString();
        this.crewType = in.readInt();
        this.phoneNum = in.readString();
        this.deleted = in.readInt();

    }

    /**
     * The platform finds this field by the exact name CREATOR when recreating the object from a
     * Parcel.
     */
    public static final Creator<PassengerListBean> CREATOR = new Creator<PassengerListBean>() {
        @Override
        public PassengerListBean createFromParcel(Parcel source) {
            return new PassengerListBean(source);
        }

        @Override
        public PassengerListBean[] newArray(int size) {
            return new PassengerListBean[size];
        }
    };
}
