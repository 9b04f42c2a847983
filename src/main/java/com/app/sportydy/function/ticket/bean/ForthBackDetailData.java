/*
 * Models a response carrying paired seat offers. The outer class holds a result object plus code,
 * message, success and an HTTP status, and the result holds two lists split into business and
 * economy. Each list element pairs one FlightSeatBean for the from leg with one for the back leg,
 * plus prices for the pair. Only that innermost pair type is Parcelable, so a single pair can be
 * handed between components, but the outer wrapper and the result object cannot be parcelled as
 * written.
 */
package com.app.sportydy.function.ticket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ForthBackDetailData {

    private ResultBean result;
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * Either list stays null if it was never set, so callers must check before iterating.
     */
    public static class ResultBean {
        private List<FlightSeatsBean> businessClassFlightSeats;
        private List<FlightSeatsBean> economyClassFlightSeats;

        public List<FlightSeatsBean> getBusinessClassFlightSeats() {
            return businessClassFlightSeats;
        }

        public void setBusinessClassFlightSeats(List<FlightSeatsBean> businessClassFlightSeats) {
            this.businessClassFlightSeats = businessClassFlightSeats;
        }

        public List<FlightSeatsBean> getEconomyClassFlightSeats() {
            return economyClassFlightSeats;
        }

        public void setEconomyClassFlightSeats(List<FlightSeatsBean> economyClassFlightSeats) {
            this.economyClassFlightSeats = economyClassFlightSeats;
        }

        /**
         * One selectable option made of two FlightSeatBean legs, plus a price and chdPrice held at
         * the pair level, separate from the prices stored inside each leg.
         */
        public static class FlightSeatsBean implements Parcelable {

            private FlightSeatBean fromFlightSeatVo;
            private FlightSeatBean backFlightSeatVo;
            private String price;
            private String chdPrice;

            public FlightSeatsBean() {
            }

            public FlightSeatBean getBackFlightSeatVo() {
                return backFlightSeatVo;
            }

            public String getChdPrice() {
                return chdPrice;
            }

            public FlightSeatBean getFromFlightSeatVo() {
                return fromFlightSeatVo;
            }

            public String getPrice() {
                return price;
            }

            public void setBackFlightSeatVo(FlightSeatBean backFlightSeatVo) {
                this.backFlightSeatVo = backFlightSeatVo;
            }

            public void setChdPrice(String chdPrice) {
                this.chdPrice = chdPrice;
            }

            public void setFromFlightSeatVo(FlightSeatBean fromFlightSeatVo) {
                this.fromFlightSeatVo = fromFlightSeatVo;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The two Strings go first and the two nested beans after. writeParcelable records
                // each nested object's class along with its contents and also accepts null, so a
                // pair with a missing leg still round-trips as null.
                dest.writeString(this.price);
                dest.writeString(this.chdPrice);
                dest.writeParcelable(this.fromFlightSeatVo, flags);
                dest.writeParcelable(this.backFlightSeatVo, flags);
            }

            protected FlightSeatsBean(Parcel in) {
                this.price = in.readString();
                this.chdPrice = in.readString();
                // The class loader of FlightSeatBean is passed so readParcelable can resolve that
                // class by name when recreating each leg. The reads follow the write order: price,
                // chdPrice, from, then back.
                this.fromFlightSeatVo = in.readParcelable(FlightSeatBean.class.getClassLoader());
                this.backFlightSeatVo = in.readParcelable(FlightSeatBean.class.getClassLoader());
            }

            public static final Creator<FlightSeatsBean> CREATOR = new Creator<FlightSeatsBean>() {
                @Override
                public FlightSeatsBean createFromParcel(Parcel source) {
                    return new FlightSeatsBean(source);
                }

                @Override
                public FlightSeatsBean[] newArray(int size) {
                    return new FlightSeatsBean[size];
                }
            };
        }
    }
}
