package com.app.sportydy.custom.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

    /** With stick on, the title of the month at the top stays pinned until the next month's title pushes it up. */
    public void setStick(boolean stick) {
        removeItemDecoration(stickyTitle);
        if (stick) addItemDecoration(stickyTitle);
    }

    private final ItemDecoration stickyTitle = new ItemDecoration() {
        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            if (getChildCount() == 0 || getChildAt(0).getTop() >= 0) return;
            View title = ((ViewGroup) getChildAt(0)).getChildAt(0);
            int y = getChildCount() > 1 ? Math.min(0, getChildAt(1).getTop() - title.getHeight()) : 0;
            c.save();
            c.translate(0, y);
            c.clipRect(0, 0, getWidth(), title.getHeight());
            c.drawColor(Color.WHITE);
            title.draw(c);
            c.restore();
        }
    };

    /** Position of the month holding day, or -1 when it is outside the shown months. */
    public int covertToPosition(CalendarDay day) {
        return calendarAdapter.positionOf(day);
    }
}
