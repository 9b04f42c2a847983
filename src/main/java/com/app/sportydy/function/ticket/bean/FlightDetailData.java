/*
 * Holds the seat reply for one flight: status fields on the outer object and a ResultBean with
 * separate economy and business lists of FlightSeatBean. The extra singular getter returns the
 * same business list as the plural one, so a list set through setBusinessClassFlightSeats is read
 * back under both names.
 */
package com.app.sportydy.function.ticket.bean;

import java.util.List;

/** Seats of a flight by cabin: envelope A. */
public class FlightDetailData {
    private String code;
    private String message;
    private boolean success;
    private int httpStatusCode;
    /**
     * Stays null until set, so check it before reaching either seat list.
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

    public static class ResultBean {
        /**
         * Both lists start as null, and nothing here replaces null with an empty list, so readers
         * must handle null as well as an empty cabin.
         */
        private List<FlightSeatBean> economyClassFlightSeats;
        private List<FlightSeatBean> businessClassFlightSeats;

        public List<FlightSeatBean> getEconomyClassFlightSeats() { return economyClassFlightSeats; }
        public void setEconomyClassFlightSeats(List<FlightSeatBean> economyClassFlightSeats) { this.economyClassFlightSeats = economyClassFlightSeats; }
        public List<FlightSeatBean> getBusinessClassFlightSeats() { return businessClassFlightSeats; }
        public void setBusinessClassFlightSeats(List<FlightSeatBean> businessClassFlightSeats) { this.businessClassFlightSeats = businessClassFlightSeats; }
        /** The seat screen reads the business list under this name. */
        public List<FlightSeatBean> getBusinessClassFlightSeat() { return businessClassFlightSeats; }
    }
}
