/*
 * Models a created flight order that is waiting for payment. The status fields wrap a ResultBean
 * with the route, segments, passenger counts, prices and taxes, a passenger list and the pay
 * amount. ResultBean, its nested SegmentBean and the top-level PassengerBean are each Parcelable,
 * and each parcels itself as a single Gson JSON string. When a ResultBean is parceled, its
 * segments and passengers travel inside that one string, so their own CREATORs are used only when
 * they are parceled on their own.
 */
package com.app.sportydy.function.ticket.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.List;

/** A flight order ready to pay: envelope A. */
public class CreateOrderData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    /**
     * A single order object, null until setResult runs.
     */
    private ResultBean result;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(int httpStatusCode) { this.httpStatusCode = httpStatusCode; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean implements Parcelable {
        /**
         * routeType is text, and three SegmentBean fields sit side by side: fromSegment,
         * backSegment and segment. Nothing here ties which of them is filled to routeType, so
         * readers must null-check each one.
         */
        private String routeType;
        private SegmentBean fromSegment;
        private SegmentBean backSegment;
        private String mergeOutOrderNo;
        /**
         * adultNum and chdNum are ints that read 0 when never set.
         */
        private int adultNum;
        private int chdNum;
        /**
         * All amounts and taxes are kept as strings exactly as received. No total is computed
         * here, and payAmount is stored independently of its parts.
         */
        private String price;
        private String airportTax;
        private String fuelTax;
        private String chdPrice;
        private String chdAirportTax;
        private String chdFuelTax;
        private String tempAmount;
        /**
         * Returned unchanged; no countdown or unit conversion happens in this class.
         */
        private long lastTime;
        /**
         * Null until set. Its PassengerBean entries are written inside the ResultBean's JSON, not
         * through PassengerBean.CREATOR.
         */
        private List<PassengerBean> passengerList;
        private String payAmount;
        private SegmentBean segment;

        public String getRouteType() { return routeType; }
        public void setRouteType(String routeType) { this.routeType = routeType; }
        public SegmentBean getFromSegment() { return fromSegment; }
        public void setFromSegment(SegmentBean fromSegment) { this.fromSegment = fromSegment; }
        public SegmentBean getBackSegment() { return backSegment; }
        public void setBackSegment(SegmentBean backSegment) { this.backSegment = backSegment; }
        public String getMergeOutOrderNo() { return mergeOutOrderNo; }
        public void setMergeOutOrderNo(String mergeOutOrderNo) { this.mergeOutOrderNo = mergeOutOrderNo; }
        public int getAdultNum() { return adultNum; }
        public void setAdultNum(int adultNum) { this.adultNum = adultNum; }
        public int getChdNum() { return chdNum; }
        public void setChdNum(int chdNum) { this.chdNum = chdNum; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getAirportTax() { return airportTax; }
        public void setAirportTax(String airportTax) { this.airportTax = airportTax; }
        public String getFuelTax() { return fuelTax; }
        public void setFuelTax(String fuelTax) { this.fuelTax = fuelTax; }
        public String getChdPrice() { return chdPrice; }
        public void setChdPrice(String chdPrice) { this.chdPrice = chdPrice; }
        public String getChdAirportTax() { return chdAirportTax; }
        public void setChdAirportTax(String chdAirportTax) { this.chdAirportTax = chdAirportTax; }
        public String getChdFuelTax() { return chdFuelTax; }
        public void setChdFuelTax(String chdFuelTax) { this.chdFuelTax = chdFuelTax; }
        public String getTempAmount() { return tempAmount; }
        public void setTempAmount(String tempAmount) { this.tempAmount = tempAmount; }
        public long getLastTime() { return lastTime; }
        public void setLastTime(long lastTime) { this.lastTime = lastTime; }
        public List<PassengerBean> getPassengerList() { return passengerList; }
        public void setPassengerList(List<PassengerBean> passengerList) { this.passengerList = passengerList; }
        public String getPayAmount() { return payAmount; }
        public void setPayAmount(String payAmount) { this.payAmount = payAmount; }
        public SegmentBean getSegment() { return segment; }
        public void setSegment(SegmentBean segment) { this.segment = segment; }
        @Override public int describeContents() { return 0; }
        /**
         * The whole result, including nested segments and passengers, becomes one string. By
         * Gson's default a null field is left out of the JSON and comes back as null.
         */
        @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            // Reads back the single string that writeToParcel wrote, so any change to what is
            // written must be matched here.
            @Override public ResultBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), ResultBean.class); }
            @Override public ResultBean[] newArray(int size) { return new ResultBean[size]; }
        };

    /** A leg of the order; the pay screen names it CreateOrderData.ResultBean.SegmentBean. */
    public static class SegmentBean implements Parcelable {
        /**
         * Each leg keeps its own outOrderNo, separate from the result's mergeOutOrderNo.
         */
        private String outOrderNo;
        private String depAirportName;
        private String arrAirportName;
        private String flightTime;
        private String week;
        private String depTime;
        private String arrTime;
        private String flightNo;
        private String depDate;

        public String getOutOrderNo() { return outOrderNo; }
        public void setOutOrderNo(String outOrderNo) { this.outOrderNo = outOrderNo; }
        public String getDepAirportName() { return depAirportName; }
        public void setDepAirportName(String depAirportName) { this.depAirportName = depAirportName; }
        public String getArrAirportName() { return arrAirportName; }
        public void setArrAirportName(String arrAirportName) { this.arrAirportName = arrAirportName; }
        public String getFlightTime() { return flightTime; }
        public void setFlightTime(String flightTime) { this.flightTime = flightTime; }
        public String getWeek() { return week; }
        public void setWeek(String week) { this.week = week; }
        public String getDepTime() { return depTime; }
        public void setDepTime(String depTime) { this.depTime = depTime; }
        public String getArrTime() { return arrTime; }
        public void setArrTime(String arrTime) { this.arrTime = arrTime; }
        public String getFlightNo() { return flightNo; }
        public void setFlightNo(String flightNo) { this.flightNo = flightNo; }
        public String getDepDate() { return depDate; }
        public void setDepDate(String depDate) { this.depDate = depDate; }
        @Override public int describeContents() { return 0; }
        /**
         * Used only when a SegmentBean is parceled by itself; inside a parceled ResultBean the leg
         * is part of the parent's JSON.
         */
        @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }
        public static final Creator<SegmentBean> CREATOR = new Creator<SegmentBean>() {
            @Override public SegmentBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), SegmentBean.class); }
            @Override public SegmentBean[] newArray(int size) { return new SegmentBean[size]; }
        };
    }
    }

    /**
     * A member of CreateOrderData itself rather than of ResultBean, so its name is
     * CreateOrderData.PassengerBean. It carries only the name and the identity number.
     */
    public static class PassengerBean implements Parcelable {
        private String name;
        private String identityNo;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIdentityNo() { return identityNo; }
        public void setIdentityNo(String identityNo) { this.identityNo = identityNo; }
        @Override public int describeContents() { return 0; }
        /**
         * Uses the same single-string scheme as the other beans: Gson skips the static CREATOR,
         * and the reader parses the one string back.
         */
        @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }
        public static final Creator<PassengerBean> CREATOR = new Creator<PassengerBean>() {
            @Override public PassengerBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), PassengerBean.class); }
            @Override public PassengerBean[] newArray(int size) { return new PassengerBean[size]; }
        };
    }
}
