package com.app.sportydy.function.order.bean;

/**
 * Posted when a flight order changes (1 cancel/delete, 2 change, 3 refund, 4 delete from detail).
 * Subscribers reload on any value.
 */
public class FlightStatusEvent {
    public int status;

    public FlightStatusEvent(int status) {
        this.status = status;
    }
}
