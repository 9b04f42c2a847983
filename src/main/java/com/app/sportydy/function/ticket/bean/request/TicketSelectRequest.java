/*
 * Carries a flight search query made of departure and arrival city codes, flight time, cabin class
 * and passenger type, stored as set with no checks. The same five fields reappear on each
 * TicketSelectResponse.ResultBean.
 */
package com.app.sportydy.function.ticket.bean.request;

public class TicketSelectRequest {

    private String arrCityCode;
    /**
     * Both int fields read 0 when unset, which cannot be told apart from an explicit 0.
     */
    private int cabinClass;
    private String depCityCode;
    private String flightTime;
    private int passengerType;

    public String getArrCityCode() {
        return arrCityCode;
    }

    public int getCabinClass() {
        return cabinClass;
    }

    public String getDepCityCode() {
        return depCityCode;
    }

    public String getFlightTime() {
        return flightTime;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public void setArrCityCode(String arrCityCode) {
        this.arrCityCode = arrCityCode;
    }

    public void setCabinClass(int cabinClass) {
        this.cabinClass = cabinClass;
    }

    public void setDepCityCode(String depCityCode) {
        this.depCityCode = depCityCode;
    }

    public void setFlightTime(String flightTime) {
        this.flightTime = flightTime;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }
}
