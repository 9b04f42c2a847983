/*
 * Holds a response envelope wrapping a ResultBean that describes a flight change. The record holds
 * departure and arrival cities by code and name, a cabin class, a change fee as BigDecimal, a time
 * string, a passenger type and a list of flights whose element type is reused from
 * TicketSelectResponse. All members are plain fields with getters and setters, and nothing is
 * computed or checked.
 */
package com.app.sportydy.function.order.bean;

import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse;

import java.math.BigDecimal;
import java.util.List;

public class ChangeFlightData {

    private String code;
    private String message;
    private ResultBean result;
    private boolean success;
    /**
     * Defaults to 0 until set.
     */
    private int httpStatusCode;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * Flight-change payload. Unset object fields stay null and unset ints stay 0.
     */
    public static class ResultBean {

        private String arrCityCode;
        private String arrCityName;
        private int cabinClass;
        private String changeFile;
        /**
         * BigDecimal keeps the amount exact. Compare it with compareTo, because equals also
         * compares scale, so 2.0 and 2.00 are not equal.
         */
        private BigDecimal changeMoney;
        private String depCityCode;
        private String depCityName;
        private String flightTime;
        /**
         * Elements use the flight type nested in TicketSelectResponse.ResultBean, so a change to
         * that class changes what this list holds.
         */
        private List<TicketSelectResponse.ResultBean.FlightsBean> flights;
        private int passengerType;

        public String getArrCityCode() {
            return arrCityCode;
        }

        public String getArrCityName() {
            return arrCityName;
        }

        public int getCabinClass() {
            return cabinClass;
        }

        public String getChangeFile() {
            return changeFile;
        }

        /**
         * May return null if never set, so check it before doing arithmetic.
         */
        public BigDecimal getChangeMoney() {
            return changeMoney;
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

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * object. Returns null if never set.
         */
        public List<TicketSelectResponse.ResultBean.FlightsBean> getFlights() {
            return flights;
        }

        public int getPassengerType() {
            return passengerType;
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

        public void setChangeFile(String changeFile) {
            this.changeFile = changeFile;
        }

        public void setChangeMoney(BigDecimal changeMoney) {
            this.changeMoney = changeMoney;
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

        /**
         * Keeps the caller's list reference rather than copying it.
         */
        public void setFlights(List<TicketSelectResponse.ResultBean.FlightsBean> flights) {
            this.flights = flights;
        }

        public void setPassengerType(int passengerType) {
            this.passengerType = passengerType;
        }

    }
}
