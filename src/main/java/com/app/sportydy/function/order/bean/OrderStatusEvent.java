/*
 * Holds an order status code and an optional order id. status stays -1 unless a constructor sets
 * it.
 */
package com.app.sportydy.function.order.bean;

public class OrderStatusEvent {
    public int status = -1;
    public String orderId;

    public OrderStatusEvent(int status) {
        this.status = status;
    }

    public OrderStatusEvent() {
    }

    public OrderStatusEvent(int status, String orderId) {
        this.status = status;
        this.orderId = orderId;
    }
}
