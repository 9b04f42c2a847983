package com.app.sportydy.function.order.bean;

/**
 * Posted when a hotel order changes. Subscribers reload on any value.
 */
public class HotelStatusEvent {
    public int status = -1;

    public HotelStatusEvent() {
    }

    public HotelStatusEvent(int status) {
        this.status = status;
    }
}
