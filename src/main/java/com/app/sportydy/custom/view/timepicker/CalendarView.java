package com.app.sportydy.custom.view.timepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sportydy.custom.view.timepicker.model.CalendarDay;

/**
 * A vertical list of months (CalendarAdapter); CalendarViewWrapper sets it up.
 */
public class CalendarView extends RecyclerView {
    private final CalendarAdapter calendarAdapter;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        calendarAdapter = new CalendarAdapter();
        setAdapter(calendarAdapter);
    }

    public CalendarAdapter getCalendarAdapter() {
        return calendarAdapter;
    }

    /** Position of the month holding day, or -1 when it is outside the shown months. */
    public int covertToPosition(CalendarDay day) {
        return calendarAdapter.positionOf(day);
    }
}
