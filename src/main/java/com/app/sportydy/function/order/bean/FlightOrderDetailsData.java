/*
 * Holds a response envelope for a flight order's details, wrapping a ResultBean with route, times,
 * prices, taxes, contact data, change info, an invoice and the passenger list. Only ResultBean
 * implements Parcelable, so it alone can be placed in an Android Parcel, for example as an Intent
 * extra; the envelope cannot. writeToParcel writes the fields in one fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * two sequences must match field for field, or every later value is read from the wrong bytes.
 * Prices and taxes are Strings, so any arithmetic on them needs parsing first.
 */
package com.app.sportydy.function.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sportydy.function.ticket.bean.PassengerListBean;

import java.util.List;

public class FlightOrderDetailsData {

    private String code;
    private String message;
    private ResultBean result;
    private boolean success;

    /**
     * This is separate from code: an int that stays 0 unless it is set.
     */
    private int httpStatusCode;

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the nested record, or null if it was never set.
     */
    public ResultBean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Order detail record. Besides its getters and setters, it implements Parcelable by hand, so
     * any new field must be added to both writeToParcel and the Parcel constructor, in the same
     * position.
     */
    public static class ResultBean implements Parcelable {

        private String customerServiceTel;
        private String mergeOutOrderNo;
        private int orderStatus;
        private int refundStatus;
        private int payChannel;
        /**
         * Parcelled with writeLong and readLong so the full 64-bit value survives, as is
         * flightTime.
         */
        private long lastTime;
        private String depCity;
        private String arrCity;
        private String depDate;
        private String depTime;
        private String arrDate;
        private String arrTime;
        private long flightTime;
        private String depAirportName;
        private String arrAirportName;
        private String airsname;
        private String logo;
        private int cabinClass;
        private String planeCnName;
        private String planeSize;
        private int meal;
        /**
         * Adult and child passenger counts are ints. Nothing here checks them against the size of
         * passengerList.
         */
        private int adultNum;
        private int chdNum;
        /**
         * Amounts are Strings. The chd-prefixed fields form a second set beside price, airportTax
         * and fuelTax.
         */
        private String price;
        private String chdPrice;
        private String airportTax;
        private String fuelTax;
        private String chdAirportTax;
        private String chdFuelTax;
        /**
         * Starts as "0" rather than null, so a fresh instance reports a zero amount. The Parcel
         * constructor overwrites it with whatever was written, which is null if the sender had set
         * null.
         */
        private String insuranceAmount = "0";
        private String phone;
        private String payAmount;
        private String outOrderNo;
        private String createTime;
        private String flightNo;
        private String seatMsg;

        //发票信息
        private boolean isCreateInvoice;
        /**
         * Must be Parcelable, because writeToParcel passes it to writeParcelable. It may be null.
         */
        private InvoiceInfo invoice;

        /**
         * The order id is an int, and it is 0 when absent.
         */
        private int id;

        /**
         * Change details are kept beside the original flight fields rather than replacing them.
         */
        private String changeDepDate;
        private String changeFlightNo;
        private String changePayPrice;
        private int changeStatus;

        /**
         * Parcelled as a typed list through PassengerListBean.CREATOR, so that class must stay
         * Parcelable.
         */
        private List<PassengerListBean> passengerList;

        public String getCustomerServiceTel() {
            return customerServiceTel;
        }

        public void setCustomerServiceTel(String customerServiceTel) {
            this.customerServiceTel = customerServiceTel;
        }

        public String getMergeOutOrderNo() {
            return mergeOutOrderNo;
        }

        public void setMergeOutOrderNo(String mergeOutOrderNo) {
            this.mergeOutOrderNo = mergeOutOrderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public int getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(int payChannel) {
            this.payChannel = payChannel;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        public String getDepCity() {
            return depCity;
        }

        public void setDepCity(String depCity) {
            this.depCity = depCity;
        }

        public String getArrCity() {
            return arrCity;
        }

        public void setArrCity(String arrCity) {
            this.arrCity = arrCity;
        }

        public String getDepDate() {
            return depDate;
        }

        public void setDepDate(String depDate) {
            this.depDate = depDate;
        }

        public String getDepTime() {
            return depTime;
        }

        public void setDepTime(String depTime) {
            this.depTime = depTime;
        }

        public String getArrDate() {
            return arrDate;
        }

        public void setArrDate(String arrDate) {
            this.arrDate = arrDate;
        }

        public String getArrTime() {
            return arrTime;
        }

        public void setArrTime(String arrTime) {
            this.arrTime = arrTime;
        }

        public long getFlightTime() {
            return flightTime;
        }

        public void setFlightTime(long flightTime) {
            this.flightTime = flightTime;
        }

        public String getDepAirportName() {
            return depAirportName;
        }

        public void setDepAirportName(String depAirportName) {
            this.depAirportName = depAirportName;
        }

        public String getArrAirportName() {
            return arrAirportName;
        }

        public void setArrAirportName(String arrAirportName) {
            this.arrAirportName = arrAirportName;
        }

        public String getAirsname() {
            return airsname;
        }

        public void setAirsname(String airsname) {
            this.airsname = airsname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getCabinClass() {
            return cabinClass;
        }

        public void setCabinClass(int cabinClass) {
            this.cabinClass = cabinClass;
        }

        public String getPlaneCnName() {
            return planeCnName;
        }

        public void setPlaneCnName(String planeCnName) {
            this.planeCnName = planeCnName;
        }

        public String getPlaneSize() {
            return planeSize;
        }

        public void setPlaneSize(String planeSize) {
            this.planeSize = planeSize;
        }

        public int getMeal() {
            return meal;
        }

        public void setMeal(int meal) {
            this.meal = meal;
        }

        public int getAdultNum() {
            return adultNum;
        }

        public void setAdultNum(int adultNum) {
            this.adultNum = adultNum;
        }

        public int getChdNum() {
            return chdNum;
        }

        public void setChdNum(int chdNum) {
            this.chdNum = chdNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getChdPrice() {
            return chdPrice;
        }

        public void setChdPrice(String chdPrice) {
            this.chdPrice = chdPrice;
        }

        public String getAirportTax() {
            return airportTax;
        }

        public void setAirportTax(String airportTax) {
            this.airportTax = airportTax;
        }

        public String getFuelTax() {
            return fuelTax;
        }

        public void setFuelTax(String fuelTax) {
            this.fuelTax = fuelTax;
        }

        public String getChdAirportTax() {
            return chdAirportTax;
        }

        public void setChdAirportTax(String chdAirportTax) {
            this.chdAirportTax = chdAirportTax;
        }

        public String getChdFuelTax() {
            return chdFuelTax;
        }

        public void setChdFuelTax(String chdFuelTax) {
            this.chdFuelTax = chdFuelTax;
        }

        public String getInsuranceAmount() {
            return insuranceAmount;
        }

        public void setInsuranceAmount(String insuranceAmount) {
            this.insuranceAmount = insuranceAmount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getOutOrderNo() {
            return outOrderNo;
        }

        public void setOutOrderNo(String outOrderNo) {
            this.outOrderNo = outOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public String getSeatMsg() {
            return seatMsg;
        }

        public void setSeatMsg(String seatMsg) {
            this.seatMsg = seatMsg;
        }

        /**
         * The field itself is named isCreateInvoice, so the getter shares that name and the setter
         * drops the prefix.
         */
        public boolean isCreateInvoice() {
            return isCreateInvoice;
        }

        public void setCreateInvoice(boolean createInvoice) {
            isCreateInvoice = createInvoice;
        }

        public InvoiceInfo getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceInfo invoice) {
            this.invoice = invoice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChangeDepDate() {
            return changeDepDate;
        }

        public void setChangeDepDate(String changeDepDate) {
            this.changeDepDate = changeDepDate;
        }

        public String getChangeFlightNo() {
            return changeFlightNo;
        }

        public void setChangeFlightNo(String changeFlightNo) {
            this.changeFlightNo = changeFlightNo;
        }

        public String getChangePayPrice() {
            return changePayPrice;
        }

        public void setChangePayPrice(String changePayPrice) {
            this.changePayPrice = changePayPrice;
        }

        public int getChangeStatus() {
            return changeStatus;
        }

        public void setChangeStatus(int changeStatus) {
            this.changeStatus = changeStatus;
        }

        /**
         * Returns the stored list reference, not a copy. A ResultBean rebuilt from a Parcel holds
         * a new list.
         */
        public List<PassengerListBean> getPassengerList() {
            return passengerList;
        }

        public void setPassengerList(List<PassengerListBean> passengerList) {
            this.passengerList = passengerList;
        }

        /**
         * This public no-arg constructor leaves all fields at their defaults, with insuranceAmount
         * at "0". It is separate from the Parcel constructor.
         */
        public ResultBean() {
        }

        /**
         * Returns 0 because no field holds a file descriptor that needs special handling.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fields in declaration order. This exact sequence is the format that
         * ResultBean(Parcel) reads back, so inserting or reordering a write here without the
         * matching read shifts every value that follows.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.customerServiceTel);
            dest.writeString(this.mergeOutOrderNo);
            // Ints, longs and Strings each use their own write call. Pairing a String write with
            // an int read would misalign everything after it.
            dest.writeInt(this.orderStatus);
            dest.writeInt(this.refundStatus);
            dest.writeInt(this.payChannel);
            dest.writeLong(this.lastTime);
            dest.writeString(this.depCity);
            dest.writeString(this.arrCity);
            dest.writeString(this.depDate);
            dest.writeString(this.depTime);
            dest.writeString(this.arrDate);
            dest.writeString(this.arrTime);
            dest.writeLong(this.flightTime);
            dest.writeString(this.depAirportName);
            dest.writeString(this.arrAirportName);
            dest.writeString(this.airsname);
            dest.writeString(this.logo);
            dest.writeInt(this.cabinClass);
            dest.writeString(this.planeCnName);
            dest.writeString(this.planeSize);
            dest.writeInt(this.meal);
            dest.writeInt(this.adultNum);
            dest.writeInt(this.chdNum);
            dest.writeString(this.price);
            dest.writeString(this.chdPrice);
            dest.writeString(this.airportTax);
            dest.writeString(this.fuelTax);
            dest.writeString(this.chdAirportTax);
            dest.writeString(this.chdFuelTax);
            dest.writeString(this.insuranceAmount);
            dest.writeString(this.phone);
            dest.writeString(this.payAmount);
            dest.writeString(this.outOrderNo);
            dest.writeString(this.createTime);
            dest.writeString(this.flightNo);
            dest.writeString(this.seatMsg);
            // The flag is written as one byte: true becomes 1 and false becomes 0.
            dest.writeByte(this.isCreateInvoice ? (byte) 1 : (byte) 0);
            // Writes the nested Parcelable with its class name. A null invoice is written as null
            // and read back as null.
            dest.writeParcelable(this.invoice, flags);
            dest.writeInt(this.id);
            dest.writeString(this.changeDepDate);
            dest.writeString(this.changeFlightNo);
            dest.writeString(this.changePayPrice);
            dest.writeInt(this.changeStatus);
            // Writes the size and then each element, or -1 for a null list. createTypedArrayList
            // later turns -1 back into null and otherwise rebuilds an ArrayList.
            dest.writeTypedList(this.passengerList);
        }

        /**
         * Rebuilds a record by reading in exactly the order writeToParcel wrote. It is reached
         * through CREATOR.createFromParcel.
         */
        protected ResultBean(Parcel in) {
            this.customerServiceTel = in.readString();
            this.mergeOutOrderNo = in.readString();
            this.orderStatus = in.readInt();
            this.refundStatus = in.readInt();
            this.payChannel = in.readInt();
            this.lastTime = in.readLong();
            this.depCity = in.readString();
            this.arrCity = in.readString();
            this.depDate = in.readString();
            this.depTime = in.readString();
            this.arrDate = in.readString();
            this.arrTime = in.readString();
            this.flightTime = in.readLong();
            this.depAirportName = in.readString();
            this.arrAirportName = in.readString();
            this.airsname = in.readString();
            this.logo = in.readString();
            this.cabinClass = in.readInt();
            this.planeCnName = in.readString();
            this.planeSize = in.readString();
            this.meal = in.readInt();
            this.adultNum = in.readInt();
            this.chdNum = in.readInt();
            this.price = in.readString();
            this.chdPrice = in.readString();
            this.airportTax = in.readString();
            this.fuelTax = in.readString();
            this.chdAirportTax = in.readString();
            this.chdFuelTax = in.readString();
            this.insuranceAmount = in.readString();
            this.phone = in.readString();
            this.payAmount = in.readString();
            this.outOrderNo = in.readString();
            this.createTime = in.readString();
            this.flightNo = in.readString();
            this.seatMsg = in.readString();
            // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
            this.isCreateInvoice = in.readByte() != 0;
            // Uses InvoiceInfo's class loader so the nested object's class can be found when it is
            // unmarshalled.
            this.invoice = in.readParcelable(InvoiceInfo.class.getClassLoader());
            this.id = in.readInt();
            this.changeDepDate = in.readString();
            this.changeFlightNo = in.readString();
            this.changePayPrice = in.readString();
            this.changeStatus = in.readInt();
            // Elements are rebuilt with PassengerListBean.CREATOR, the counterpart of
            // writeTypedList in writeToParcel.
            this.passengerList = in.createTypedArrayList(PassengerListBean.CREATOR);
        }

        /**
         * Parcelable requires this public static field. Android finds it by the name CREATOR to
         * rebuild ResultBean objects and arrays.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            // Delegates to the protected Parcel constructor, which reads the fields in write
            // order.
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
