/*
 * Builds the body for creating a ticket order. Top-level data covers passengers, amount,
 * insurance, contact phone and route type, and two SeatBean legs, fromSeat and backSeat, each name
 * one flight and seat. The class only stores what callers set and validates nothing. Any
 * consistency between routeType and which legs are filled is left to the caller.
 */
package com.app.sportydy.function.ticket.bean.request;

public class CreateTicketRequest {

    /**
     * Uses the same SeatBean type as fromSeat and stays null unless setBackSeat is called.
     */
    private SeatBean backSeat;
    private SeatBean fromSeat;
    /**
     * Both int fields default to 0 when never set, so 0 cannot be told apart from an omitted
     * insuranceId or passengerType.
     */
    private int insuranceId;
    /**
     * The amount and the passenger ids are Strings and are passed along as given; nothing here
     * parses, splits or sums them.
     */
    private String orderAmount;
    private String passengerIds;
    private int passengerType;
    private String phone;
    private String routeType;

    public SeatBean getBackSeat() {
        return backSeat;
    }

    public SeatBean getFromSeat() {
        return fromSeat;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPassengerIds() {
        return passengerIds;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public String getPhone() {
        return phone;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setBackSeat(SeatBean backSeat) {
        this.backSeat = backSeat;
    }

    public void setFromSeat(SeatBean fromSeat) {
        this.fromSeat = fromSeat;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPassengerIds(String passengerIds) {
        this.passengerIds = passengerIds;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    /**
     * Holds one leg's choice: cities, flight number, flight time and seat code. All are Strings
     * copied in and out with no format check.
     */
    public static class SeatBean {

        private String arrCityCode;
        private String depCityCode;
        private String flightNo;
        private String flightTime;
        private String seatCode;

        public String getArrCityCode() {
            return arrCityCode;
        }

        public String getDepCityCode() {
            return depCityCode;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public String getFlightTime() {
            return flightTime;
        }

        public String getSeatCode() {
            return seatCode;
        }

        public void setArrCityCode(String arrCityCode) {
            this.arrCityCode = arrCityCode;
        }

        public void setDepCityCode(String depCityCode) {
            this.depCityCode = depCityCode;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public void setFlightTime(String flightTime) {
            this.flightTime = flightTime;
        }

        public void setSeatCode(String seatCode) {
            this.seatCode = seatCode;
        }
    }
}
