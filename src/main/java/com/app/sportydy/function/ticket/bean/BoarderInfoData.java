/*
 * Holds the user's traveller list from a reply and lets one traveller pass between screens as a
 * Parcelable. ResultBean parcels itself by turning the whole object into one JSON string with Gson
 * and reading it back the same way. For that reason writeToParcel and createFromParcel must stay
 * paired: one string is written and one string is read.
 */
package com.app.sportydy.function.ticket.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.List;

/** Travellers of the user: envelope A. */
public class BoarderInfoData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    private List<ResultBean> result;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(int httpStatusCode) { this.httpStatusCode = httpStatusCode; }
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean implements Parcelable {
        private int passengerId;
        private String name;
        private String birthday;
        private int identityType;
        private String identityNo;
        private String phoneNum;
        /**
         * A plain field, so Gson writes it into the parcel string as well, and a chosen traveller
         * keeps its selection after crossing screens.
         */
        private boolean isSelect;

        public int getPassengerId() { return passengerId; }
        public void setPassengerId(int passengerId) { this.passengerId = passengerId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getBirthday() { return birthday; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        public int getIdentityType() { return identityType; }
        public void setIdentityType(int identityType) { this.identityType = identityType; }
        public String getIdentityNo() { return identityNo; }
        public void setIdentityNo(String identityNo) { this.identityNo = identityNo; }
        public String getPhoneNum() { return phoneNum; }
        public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
        public boolean isSelect() { return isSelect; }
        public void setSelect(boolean isSelect) { this.isSelect = isSelect; }
        /**
         * Returns 0 because nothing written holds a file descriptor.
         */
        @Override public int describeContents() { return 0; }
        /**
         * Gson skips static fields by default, so CREATOR never ends up in the JSON. A new field
         * added to the class is parceled with no change here.
         */
        @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override public ResultBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), ResultBean.class); }
            // Returns an array of nulls for the framework to fill.
            @Override public ResultBean[] newArray(int size) { return new ResultBean[size]; }
        };
    }
}
