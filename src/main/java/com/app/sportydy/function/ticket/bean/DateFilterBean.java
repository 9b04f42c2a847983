package com.app.sportydy.function.ticket.bean;

/**
 * One day of a date strip: its time in ms and whether it is the chosen day.
 */
public class DateFilterBean {
    private long dateTime;
    private boolean selected;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
