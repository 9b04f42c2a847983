/*
 * Pairs a reason text with a selection flag that starts out false.
 */
package com.app.sportydy.function.order.bean;

public class ReasonData {
    public boolean isChoose = false;
    public String reason;

    public ReasonData(String reason) {
        this.reason = reason;
    }
}
