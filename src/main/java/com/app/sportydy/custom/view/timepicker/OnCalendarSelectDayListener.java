/*
 * Callback that hands back the day or range the user picked in the calendar.
 */
package com.app.sportydy.custom.view.timepicker;

import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay;

public interface OnCalendarSelectDayListener<K> {
    /**
     * 返回选择后的日期
     * @param calendarSelectDay
     */
    void onCalendarSelectDay(CalendarSelectDay<K> calendarSelectDay);
}
