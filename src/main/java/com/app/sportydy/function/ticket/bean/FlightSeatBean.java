/*
 * Holds one seat or fare option as plain fields with getters and setters, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel flattens all 31 fields in a fixed
 * sequence, and the protected Parcel constructor rebuilds them in that same sequence. CREATOR is
 * the entry point the platform uses to reach that constructor. The two methods depend on each
 * other only through order, and that order does not follow the declaration order, so a new field
 * must be added at the same position in both.
 */
package com.app.sportydy.function.ticket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightSeatBean implements Parcelable{

    /**
     * Prices, taxes and times are kept as Strings rather than numbers, so any arithmetic on them
     * needs parsing by the caller. The five int fields in this class default to 0 when never set,
     * so 0 cannot be told apart from an unset value.
     */
    private String seatCode;
    private String seatNum;
    private int cabinClass;
    private String seatMsg;
    private int seatType;
    private String discount;
    private String policyId;
    private String productType;
    private String workStartTime;
    private String workEndTime;
    private String vtWorkStartTime;
    private String vtWorkEndTime;
    private int applyPassenger;
    private String price;
    private String settlement;
    private String airportTax;
    private String fuelTax;
    private int isSwitchPnr;
    private String policyType;
    private String ticketSpeed;

    /**
     * The chd-prefixed fields repeat a subset of the fields above (codes, price, taxes, policy,
     * speed) as their own group. When parcelled, chdSeatCode and chdSeatNum are interleaved near
     * the start, and the rest follow ticketSpeed.
     */
    private String chdSeatCode;
    private String chdSeatNum;
    private String chdPrice;
    private String chdSettlement;
    private String chdAirportTax;
    private String chdFuelTax;
    private int chdIsSwitchPnr;
    private String chdPolicyType;
    private String chdTicketSpeed;

    /**
     * These two strings are written and read last, so a field appended after them disturbs nothing
     * earlier, provided the constructor also reads it last.
     */
    private String luggageInfo;
    private String refundInfo;

    public String getAirportTax() {
        return airportTax;
    }

    public int getApplyPassenger() {
        return applyPassenger;
    }

    public int getCabinClass() {
        return cabinClass;
    }

    public String getChdAirportTax() {
        return chdAirportTax;
    }

    public String getChdFuelTax() {
        return chdFuelTax;
    }

    public int getChdIsSwitchPnr() {
        return chdIsSwitchPnr;
    }

    public String getChdPolicyType() {
        return chdPolicyType;
    }

    public String getChdPrice() {
        return chdPrice;
    }

    public String getChdSeatCode() {
        return chdSeatCode;
    }

    public String getChdSeatNum() {
        return chdSeatNum;
    }

    public String getChdSettlement() {
        return chdSettlement;
    }

    public String getChdTicketSpeed() {
        return chdTicketSpeed;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFuelTax() {
        return fuelTax;
    }

    public int getIsSwitchPnr() {
        return isSwitchPnr;
    }

    public String getLuggageInfo() {
        return luggageInfo;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPolicyType() {
        return policyType;
    }

    public String getPrice() {
        return price;
    }

    public String getProductType() {
        return productType;
    }

    public String getRefundInfo() {
        return refundInfo;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public String getSeatMsg() {
        return seatMsg;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public int getSeatType() {
        return seatType;
    }

    public String getSettlement() {
        return settlement;
    }

    public String getTicketSpeed() {
        return ticketSpeed;
    }

    public String getVtWorkEndTime() {
        return vtWorkEndTime;
    }

    public String getVtWorkStartTime() {
        return vtWorkStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setAirportTax(String airportTax) {
        this.airportTax = airportTax;
    }

    public void setApplyPassenger(int applyPassenger) {
        this.applyPassenger = applyPassenger;
    }

    public void setCabinClass(int cabinClass) {
        this.cabinClass = cabinClass;
    }

    public void setChdAirportTax(String chdAirportTax) {
        this.chdAirportTax = chdAirportTax;
    }

    public void setChdFuelTax(String chdFuelTax) {
        this.chdFuelTax = chdFuelTax;
    }

    public void setChdIsSwitchPnr(int chdIsSwitchPnr) {
        this.chdIsSwitchPnr = chdIsSwitchPnr;
    }

    public void setChdPolicyType(String chdPolicyType) {
        this.chdPolicyType = chdPolicyType;
    }

    public void setChdPrice(String chdPrice) {
        this.chdPrice = chdPrice;
    }

    public void setChdSeatCode(String chdSeatCode) {
        this.chdSeatCode = chdSeatCode;
    }

    public void setChdSeatNum(String chdSeatNum) {
        this.chdSeatNum = chdSeatNum;
    }

    public void setChdSettlement(String chdSettlement) {
        this.chdSettlement = chdSettlement;
    }

    public void setChdTicketSpeed(String chdTicketSpeed) {
        this.chdTicketSpeed = chdTicketSpeed;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFuelTax(String fuelTax) {
        this.fuelTax = fuelTax;
    }

    public void setIsSwitchPnr(int isSwitchPnr) {
        this.isSwitchPnr = isSwitchPnr;
    }

    public void setLuggageInfo(String luggageInfo) {
        this.luggageInfo = luggageInfo;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRefundInfo(String refundInfo) {
        this.refundInfo = refundInfo;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public void setSeatMsg(String seatMsg) {
        this.seatMsg = seatMsg;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public void setTicketSpeed(String ticketSpeed) {
        this.ticketSpeed = ticketSpeed;
    }

    public void setVtWorkEndTime(String vtWorkEndTime) {
        this.vtWorkEndTime = vtWorkEndTime;
    }

    public void setVtWorkStartTime(String vtWorkStartTime) {
        this.vtWorkStartTime = vtWorkStartTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    /**
     * Leaves every String null and every int 0; this is the path used when the object is filled
     * through setters rather than from a Parcel.
     */
    public FlightSeatBean() {
    }


    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors, which matches
        // the writes below, since only strings and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 26 strings and 5 ints, and the constructor below must consume exactly the same
        // types in exactly the same order. Swapping two writeString calls would silently swap two
        // values, and moving a writeInt among the strings would make every later read return the
        // wrong data. writeString accepts null, and readString returns it as null.
        dest.writeString(this.seatCode);
        dest.writeString(this.chdSeatCode);
        dest.writeString(this.seatNum);
        dest.writeString(this.chdSeatNum);
        dest.writeInt(this.cabinClass);
        dest.writeString(this.seatMsg);
        dest.writeInt(this.seatType);
        dest.writeString(this.discount);
        dest.writeString(this.policyId);
        dest.writeString(this.productType);
        dest.writeString(this.workStartTime);
        dest.writeString(this.workEndTime);
        dest.writeString(this.vtWorkStartTime);
        dest.writeString(this.vtWorkEndTime);
        dest.writeInt(this.applyPassenger);
        dest.writeString(this.price);
        dest.writeString(this.settlement);
        dest.writeString(this.airportTax);
        dest.writeString(this.fuelTax);
        dest.writeInt(this.isSwitchPnr);
        dest.writeString(this.policyType);
        dest.writeString(this.ticketSpeed);
        dest.writeString(this.chdPrice);
        dest.writeString(this.chdSettlement);
        dest.writeString(this.chdAirportTax);
        dest.writeString(this.chdFuelTax);
        dest.writeInt(this.chdIsSwitchPnr);
        dest.writeString(this.chdPolicyType);
        dest.writeString(this.chdTicketSpeed);
        dest.writeString(this.luggageInfo);
        dest.writeString(this.refundInfo);
    }

    /**
     * Mirrors writeToParcel line for line. For example, seatCode is read first and chdSeatCode
     * second because that is the order they were written in, not their declaration order.
     */
    protected FlightSeatBean(Parcel in) {
        this.seatCode = in.readString();
        this.chdSeatCode = in.readString();
        this.seatNum = in.readString();
        this.chdSeatNum = in.readString();
        this.cabinClass = in.readInt();
        this.seatMsg = in.readString();
        this.seatType = in.readInt();
        this.discount = in.readString();
        this.policyId = in.readString();
        this.productType = in.readString();
        this.workStartTime = in.readString();
        this.workEndTime = in.readString();
        this.vtWorkStartTime = in.readString();
        this.vtWorkEndTime = in.readString();
        this.applyPassenger = in.readInt();
        this.price = in.readString();
        this.settlement = in.readString();
        this.airportTax = in.readString();
        this.fuelTax = in.readString();
        this.isSwitchPnr = in.readInt();
        this.policyType = in.readString();
        this.ticketSpeed = in.readString();
        this.chdPrice = in.readString();
        this.chdSettlement = in.readString();
        this.chdAirportTax = in.readString();
        this.chdFuelTax = in.readString();
        this.chdIsSwitchPnr = in.readInt();
        this.chdPolicyType = in.readString();
        this.chdTicketSpeed = in.readString();
        this.luggageInfo = in.readString();
        this.refundInfo = in.readString();
    }

    /**
     * Android looks up a public static field named exactly CREATOR when unparcelling, so renaming
     * or removing it breaks readParcelable and similar reads for this type.
     */
    public static final Creator<FlightSeatBean> CREATOR = new Creator<FlightSeatBean>() {
        @Override
        public FlightSeatBean createFromParcel(Parcel source) {
            return new FlightSeatBean(source);
        }

        @Override
        public FlightSeatBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until the platform fills them.
            return new FlightSeatBean[size];
        }
    };

}
