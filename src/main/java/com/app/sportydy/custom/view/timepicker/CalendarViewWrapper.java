/*
 * Stores calendar options in fields through setters that each return the wrapper, so calls chain
 * from wrap(). The CalendarView sees none of them until display(), which passes them all to the
 * view's own CalendarAdapter in one setup call and then sets the sticky title. The fields are read
 * only in display(), so setters called afterwards change nothing shown until display() runs again.
 */
package com.app.sportydy.custom.view.timepicker;

import com.app.sportydy.custom.view.timepicker.model.CalendarDay;
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay;

import java.util.Date;

/**
 * Sets a CalendarView up in a chain; display() applies the options and shows the months.
 */
public class CalendarViewWrapper {
    private final CalendarView calendarView;
    private Date minDate;
    private Date maxDate;
    private CalendarSelectDay<CalendarDay> calendarSelectDay;
    /**
     * RANGE is the mode when setSelectionMode is never called; the other unset fields stay null or
     * false and reach setup as they are.
     */
    private SelectionMode selectionMode = SelectionMode.RANGE;
    private OnCalendarSelectDayListener<CalendarDay> listener;
    private String firstSelectDayText;
    private String lastSelectDayText;
    private boolean selectSame;
    private boolean stick;
    private boolean showMonthTitleView;
    private MonthTitleViewCallBack monthTitleViewCallBack;

    /**
     * The constructor is private, so instances come only from wrap(), one wrapper around one given
     * view.
     */
    private CalendarViewWrapper(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    public static CalendarViewWrapper wrap(CalendarView calendarView) {
        return new CalendarViewWrapper(calendarView);
    }

    public CalendarViewWrapper setDateRange(Date min, Date max) {
        this.minDate = min;
        this.maxDate = max;
        return this;
    }

    public CalendarViewWrapper setCalendarSelectDay(CalendarSelectDay<CalendarDay> calendarSelectDay) {
        this.calendarSelectDay = calendarSelectDay;
        return this;
    }

    public CalendarViewWrapper setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public CalendarViewWrapper setOnCalendarSelectDayListener(OnCalendarSelectDayListener<CalendarDay> listener) {
        this.listener = listener;
        return this;
    }

    public CalendarViewWrapper setFirstSelectDayText(String text) {
        this.firstSelectDayText = text;
        return this;
    }

    public CalendarViewWrapper setLastSelectDayText(String text) {
        this.lastSelectDayText = text;
        return this;
    }

    public CalendarViewWrapper setSelectSame(boolean selectSame) {
        this.selectSame = selectSame;
        return this;
    }

    public CalendarViewWrapper setStick(boolean stick) {
        this.stick = stick;
        return this;
    }

    public CalendarViewWrapper setShowMonthTitleView(boolean show) {
        this.showMonthTitleView = show;
        return this;
    }

    public CalendarViewWrapper setMonthTitleViewCallBack(MonthTitleViewCallBack callBack) {
        this.monthTitleViewCallBack = callBack;
        return this;
    }

    public CalendarView display() {
        CalendarAdapter adapter = calendarView.getCalendarAdapter();
        // All options go to the adapter in a single call, so it gets the whole set at once and
        // never a partial one from a single setter.
        adapter.setup(minDate, maxDate, calendarSelectDay, selectionMode, listener,
                firstSelectDayText, lastSelectDayText, selectSame,
                showMonthTitleView ? monthTitleViewCallBack : null);
        // CalendarView.setStick removes its decoration before it may add it again, so calling
        // display() twice never draws the pinned title twice.
        calendarView.setStick(stick);
        return calendarView;
    }
}
