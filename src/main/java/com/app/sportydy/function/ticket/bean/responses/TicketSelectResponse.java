/*
 * Models a flight search response. The usual envelope of code, message, HTTP status and success
 * holds a list of ResultBean entries. Each entry echoes one route's query fields with city names
 * and lists its FlightsBean options. Only FlightsBean is Parcelable, so single flights can be
 * written to an Android Parcel and rebuilt from it, while the envelope and ResultBean cannot.
 * Parceling depends on writeToParcel and the Parcel constructor handling the same fields in the
 * same order.
 */
package com.app.sportydy.function.ticket.bean.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TicketSelectResponse {

    /**
     * The code and message fields stay null when unset, while the primitive httpStatusCode and
     * success fields read 0 and false.
     */
    private String code;
    private String message;
    private int httpStatusCode;
    private boolean success;
    /**
     * This field stays null until setResult is called, and callers must handle an empty list and a
     * null list separately. setResult stores the given list object itself, so later changes to
     * that list show through getResult.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One route entry holding city codes and names, flight time, cabin class and passenger type,
     * plus the flights found for the route. It is not Parcelable, so only its FlightsBean elements
     * can go into a Parcel.
     */
    public static class ResultBean {

        private String arrCityCode;
        private String arrCityName;
        /**
         * cabinClass and passengerType are ints, like the matching fields of TicketSelectRequest,
         * and read 0 when unset.
         */
        private int cabinClass;
        private String depCityCode;
        private String depCityName;
        private String flightTime;
        private int passengerType;
        /**
         * The list may be null or empty. setFlights keeps the given list object itself, as
         * setResult does for the outer list.
         */
        private List<FlightsBean> flights;


        public String getArrCityCode() {
            return arrCityCode;
        }

        public String getArrCityName() {
            return arrCityName;
        }

        public int getCabinClass() {
            return cabinClass;
        }

        public String getDepCityCode() {
            return depCityCode;
        }

        public String getDepCityName() {
            return depCityName;
        }

        public String getFlightTime() {
            return flightTime;
        }

        public List<FlightsBean> getFlights() {
            return flights;
        }

        public void setArrCityCode(String arrCityCode) {
            this.arrCityCode = arrCityCode;
        }

        public void setArrCityName(String arrCityName) {
            this.arrCityName = arrCityName;
        }

        public void setCabinClass(int cabinClass) {
            this.cabinClass = cabinClass;
        }

        public void setDepCityCode(String depCityCode) {
            this.depCityCode = depCityCode;
        }

        public void setDepCityName(String depCityName) {
            this.depCityName = depCityName;
        }

        public void setFlightTime(String flightTime) {
            this.flightTime = flightTime;
        }

        public void setFlights(List<FlightsBean> flights) {
            this.flights = flights;
        }

        public int getPassengerType() {
            return passengerType;
        }

        public void setPassengerType(int passengerType) {
            this.passengerType = passengerType;
        }

        /**
         * One flight offer. It implements Parcelable with its own write and read pair, so a single
         * flight can be flattened into a Parcel and rebuilt from it.
         */
        public static class FlightsBean implements Parcelable {

            private String airlineLogo;
            private String airlineName;
            private String arrAirportCode;
            private String arrAirportName;
            private String arrCityCode;
            private String arrCityName;
            private String arrTime;
            /**
             * The economy and business prices and seat counts, including the chd-prefixed ones,
             * are all Strings. Nothing here parses them, so any arithmetic or comparison needs the
             * caller to parse them and cope with null or non-numeric text.
             */
            private String businessClassPrice;
            private String businessClassSeatNum;
            private String chdBusinessClassPrice;
            private String chdBusinessClassSeatNum;
            private String chdEconomyClassPrice;
            private String chdEconomyClassSeatNum;
            private String depAirportCode;
            private String depAirportName;
            private String depCityCode;
            private String depCityName;
            private String depTime;
            private String economyClassPrice;
            private String economyClassSeatNum;
            private String flightDayOfWeek;
            private String flightNo;
            private String flightTime;
            /**
             * The discount-seat flags are Strings, not booleans, and are passed through as
             * received.
             */
            private String hasBusinessClassDiscountSeat;
            private String hasEconomyClassDiscountSeat;
            /**
             * meal is the only int field. It defaults to 0 and is parceled with writeInt.
             */
            private int meal;
            private String planeCnName;
            private String planeSize;
            /**
             * itemIsSelect is false for a new bean. It is included in the Parcel, so its value
             * survives a write-and-read round trip.
             */
            private boolean itemIsSelect;

            /**
             * This constructor is needed because declaring the Parcel constructor removes Java's
             * implicit no-argument constructor. It leaves every String null, meal at 0 and
             * itemIsSelect false.
             */
            public FlightsBean() {
            }

            public String getAirlineLogo() {
                return airlineLogo;
            }

            public String getAirlineName() {
                return airlineName;
            }

            public String getArrAirportCode() {
                return arrAirportCode;
            }

            public String getArrAirportName() {
                return arrAirportName;
            }

            public String getArrCityCode() {
                return arrCityCode;
            }

            public String getArrCityName() {
                return arrCityName;
            }

            public String getArrTime() {
                return arrTime;
            }

            public String getBusinessClassPrice() {
                return businessClassPrice;
            }

            public String getBusinessClassSeatNum() {
                return businessClassSeatNum;
            }

            public String getChdBusinessClassPrice() {
                return chdBusinessClassPrice;
            }

            public String getChdBusinessClassSeatNum() {
                return chdBusinessClassSeatNum;
            }

            public String getChdEconomyClassPrice() {
                return chdEconomyClassPrice;
            }

            public String getChdEconomyClassSeatNum() {
                return chdEconomyClassSeatNum;
            }

            public String getDepAirportCode() {
                return depAirportCode;
            }

            public String getDepAirportName() {
                return depAirportName;
            }

            public String getDepCityCode() {
                return depCityCode;
            }

            public String getDepCityName() {
                return depCityName;
            }

            public String getDepTime() {
                return depTime;
            }

            public String getEconomyClassPrice() {
                return economyClassPrice;
            }

            public String getEconomyClassSeatNum() {
                return economyClassSeatNum;
            }

            public String getFlightDayOfWeek() {
                return flightDayOfWeek;
            }

            public String getFlightNo() {
                return flightNo;
            }

            public String getFlightTime() {
                return flightTime;
            }

            public String getHasBusinessClassDiscountSeat() {
                return hasBusinessClassDiscountSeat;
            }

            public String getHasEconomyClassDiscountSeat() {
                return hasEconomyClassDiscountSeat;
            }

            public int getMeal() {
                return meal;
            }

            public String getPlaneCnName() {
                return planeCnName;
            }

            public String getPlaneSize() {
                return planeSize;
            }

            public void setAirlineLogo(String airlineLogo) {
                this.airlineLogo = airlineLogo;
            }

            public void setAirlineName(String airlineName) {
                this.airlineName = airlineName;
            }

            public void setArrAirportCode(String arrAirportCode) {
                this.arrAirportCode = arrAirportCode;
            }

            public void setArrAirportName(String arrAirportName) {
                this.arrAirportName = arrAirportName;
            }

            public void setArrCityCode(String arrCityCode) {
                this.arrCityCode = arrCityCode;
            }

            public void setArrCityName(String arrCityName) {
                this.arrCityName = arrCityName;
            }

            public void setArrTime(String arrTime) {
                this.arrTime = arrTime;
            }

            public void setBusinessClassPrice(String businessClassPrice) {
                this.businessClassPrice = businessClassPrice;
            }

            public void setBusinessClassSeatNum(String businessClassSeatNum) {
                this.businessClassSeatNum = businessClassSeatNum;
            }

            public void setChdBusinessClassPrice(String chdBusinessClassPrice) {
                this.chdBusinessClassPrice = chdBusinessClassPrice;
            }

            public void setChdBusinessClassSeatNum(String chdBusinessClassSeatNum) {
                this.chdBusinessClassSeatNum = chdBusinessClassSeatNum;
            }

            public void setChdEconomyClassPrice(String chdEconomyClassPrice) {
                this.chdEconomyClassPrice = chdEconomyClassPrice;
            }

            public void setChdEconomyClassSeatNum(String chdEconomyClassSeatNum) {
                this.chdEconomyClassSeatNum = chdEconomyClassSeatNum;
            }

            public void setDepAirportCode(String depAirportCode) {
                this.depAirportCode = depAirportCode;
            }

            public void setDepAirportName(String depAirportName) {
                this.depAirportName = depAirportName;
            }

            public void setDepCityCode(String depCityCode) {
                this.depCityCode = depCityCode;
            }

            public void setDepCityName(String depCityName) {
                this.depCityName = depCityName;
            }

            public void setDepTime(String depTime) {
                this.depTime = depTime;
            }

            public void setEconomyClassPrice(String economyClassPrice) {
                this.economyClassPrice = economyClassPrice;
            }

            public void setEconomyClassSeatNum(String economyClassSeatNum) {
                this.economyClassSeatNum = economyClassSeatNum;
            }

            public void setFlightDayOfWeek(String flightDayOfWeek) {
                this.flightDayOfWeek = flightDayOfWeek;
            }

            public void setFlightNo(String flightNo) {
                this.flightNo = flightNo;
            }

            public void setFlightTime(String flightTime) {
                this.flightTime = flightTime;
            }

            public void setHasBusinessClassDiscountSeat(String hasBusinessClassDiscountSeat) {
                this.hasBusinessClassDiscountSeat = hasBusinessClassDiscountSeat;
            }

            public void setHasEconomyClassDiscountSeat(String hasEconomyClassDiscountSeat) {
                this.hasEconomyClassDiscountSeat = hasEconomyClassDiscountSeat;
            }

            public void setMeal(int meal) {
                this.meal = meal;
            }

            public void setPlaneCnName(String planeCnName) {
                this.planeCnName = planeCnName;
            }

            public void setPlaneSize(String planeSize) {
                this.planeSize = planeSize;
            }

            public boolean isItemIsSelect() {
                return itemIsSelect;
            }

            public void setItemIsSelect(boolean itemIsSelect) {
                this.itemIsSelect = itemIsSelect;
            }

            /**
             * Returns 0 to declare that the parceled form holds no file descriptors or other
             * special objects; only Strings, one int and one byte are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 27 String fields, then meal, then itemIsSelect, in an order that differs
             * from the field declarations. A Parcel is read in sequence without field names, so
             * the Parcel constructor must read in exactly this order. To add a field, put its
             * write and its read at the same position in both methods; otherwise every later value
             * shifts into the wrong field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null and readString returns it as null, so unset String
                // fields survive the round trip as null.
                dest.writeString(this.airlineLogo);
                dest.writeString(this.flightNo);
                dest.writeString(this.flightTime);
                dest.writeString(this.flightDayOfWeek);
                dest.writeString(this.depCityCode);
                dest.writeString(this.depCityName);
                dest.writeString(this.arrCityCode);
                dest.writeString(this.arrCityName);
                dest.writeString(this.depAirportCode);
                dest.writeString(this.depAirportName);
                dest.writeString(this.arrAirportCode);
                dest.writeString(this.arrAirportName);
                dest.writeString(this.airlineName);
                dest.writeString(this.planeCnName);
                dest.writeString(this.planeSize);
                dest.writeString(this.depTime);
                dest.writeString(this.arrTime);
                // The economy group is written before the business group, and the constructor
                // reads them in the same grouping.
                dest.writeString(this.economyClassPrice);
                dest.writeString(this.economyClassSeatNum);
                dest.writeString(this.hasEconomyClassDiscountSeat);
                dest.writeString(this.chdEconomyClassPrice);
                dest.writeString(this.chdEconomyClassSeatNum);
                dest.writeString(this.businessClassPrice);
                dest.writeString(this.businessClassSeatNum);
                dest.writeString(this.hasBusinessClassDiscountSeat);
                dest.writeString(this.chdBusinessClassPrice);
                dest.writeString(this.chdBusinessClassSeatNum);
                dest.writeInt(this.meal);
                // The flag is encoded as one byte: true writes 1 and false writes 0.
                dest.writeByte(this.itemIsSelect ? (byte) 1 : (byte) 0);
            }

            /**
             * Rebuilds a FlightsBean by reading values back in the order writeToParcel wrote them.
             * For example, the first readString returns airlineLogo and the second returns
             * flightNo, matching the first two writes.
             */
            protected FlightsBean(Parcel in) {
                this.airlineLogo = in.readString();
                this.flightNo = in.readString();
                this.flightTime = in.readString();
                this.flightDayOfWeek = in.readString();
                this.depCityCode = in.readString();
                this.depCityName = in.readString();
                this.arrCityCode = in.readString();
                this.arrCityName = in.readString();
                this.depAirportCode = in.readString();
                this.depAirportName = in.readString();
                this.arrAirportCode = in.readString();
                this.arrAirportName = in.readString();
                this.airlineName = in.readString();
                this.planeCnName = in.readString();
                this.planeSize = in.readString();
                this.depTime = in.readString();
                this.arrTime = in.readString();
                this.economyClassPrice = in.readString();
                this.economyClassSeatNum = in.readString();
                this.hasEconomyClassDiscountSeat = in.readString();
                this.chdEconomyClassPrice = in.readString();
                this.chdEconomyClassSeatNum = in.readString();
                this.businessClassPrice = in.readString();
                this.businessClassSeatNum = in.readString();
                this.hasBusinessClassDiscountSeat = in.readString();
                this.chdBusinessClassPrice = in.readString();
                this.chdBusinessClassSeatNum = in.readString();
                // meal is read with readInt right after the last String, mirroring writeInt.
                // Reading it at any other point would take a String's bytes as the int.
                this.meal = in.readInt();
                // Any non-zero byte decodes as true, so 1 gives true and 0 gives false, matching
                // the encoding above.
                this.itemIsSelect = in.readByte() != 0;
            }

            /**
             * Android uses this field to build FlightsBean objects from a Parcel, so it must stay
             * public, static and named CREATOR. createFromParcel delegates to the protected Parcel
             * constructor.
             */
            public static final Creator<FlightsBean> CREATOR = new Creator<FlightsBean>() {
                @Override
                public FlightsBean createFromParcel(Parcel source) {
                    return new FlightsBean(source);
                }

                // newArray only allocates an array of the requested size filled with nulls; for a
                // size of 3 it returns three null slots for the caller to fill.
                @Override
                public FlightsBean[] newArray(int size) {
                    return new FlightsBean[size];
                }
            };
        }
    }
}
