/*
 * Opens the TimePicker date picker in RANGE mode over a 20-day window and checks its selection
 * rule by clicking day cells. After show() the main looper is idled so the dialog fragment tagged
 * "TimePicker" is added, and the CalendarView is taken from its view. The listener records each
 * finished range, while the adapter's selectDay shows a range still being chosen. All dates come
 * from day(), so the test does not depend on today's date.
 */
package com.app.sportydy.custom

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.CalendarView
import com.app.sportydy.custom.view.timepicker.OnCalendarSelectDayListener
import com.app.sportydy.custom.view.timepicker.SelectionMode
import com.app.sportydy.custom.view.timepicker.TimePicker
import com.app.sportydy.custom.view.timepicker.TimePickerDialogFragment
import com.app.sportydy.custom.view.timepicker.model.CalendarDay
import com.app.sportydy.custom.view.timepicker.model.CalendarSelectDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The range rule of the date picker: first day, then a later last day; earlier restarts, same day needs selectSame. */
@RunWith(RobolectricTestRunner::class)
class CalendarRangeTest {

    /**
     * Days are counted from 10 March 2030, and Calendar.add crosses month ends, so day(0) is 10
     * March, day(-1) is 9 March and day(20) is 30 March.
     */
    private fun day(offset: Int): CalendarDay {
        val c = Calendar.getInstance()
        c.set(2030, Calendar.MARCH, 10)
        c.add(Calendar.DAY_OF_MONTH, offset)
        return CalendarDay.from(c)
    }

    @Test
    fun rangeTakesFirstThenLaterDay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = ArrayList<CalendarSelectDay<CalendarDay>>()
        TimePicker.from(activity)
            .setDateRange(day(0).toDate(), day(20).toDate())
            .setSelectionMode(SelectionMode.RANGE)
            .isStick(true)
            .setCalendarSelectDayListener(OnCalendarSelectDayListener { picked.add(it) })
            .show()
        // Runs the pending fragment transaction so the dialog's view exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("TimePicker") as TimePickerDialogFragment
        val calendar = fragment.requireView().findViewById<CalendarView>(R.id.calendarView)
        assertEquals(1, calendar.itemDecorationCount)   // isStick: the month title stays pinned
        // Each cell is tagged with its CalendarDay, and findViewWithTag compares tags by equals,
        // so a freshly built day finds its cell.
        fun cell(d: CalendarDay): View = calendar.findViewWithTag(d)
        fun click(d: CalendarDay) {
            cell(d).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        click(day(5))
        click(day(3))          // earlier: restarts the range at day 3
        click(day(3))          // same day without selectSame: ignored
        // Neither the restart nor the repeated day completes a range, so the listener has not been
        // called.
        assertEquals(0, picked.size)
        click(day(7))
        // Day 7 is after day 3, which closes the range and calls the listener once with 3 to 7.
        assertEquals(1, picked.size)
        assertEquals(day(3), picked[0].firstSelectDay)
        assertEquals(day(7), picked[0].lastSelectDay)

        click(day(9))          // after a complete range a new one starts
        assertEquals(day(9), calendar.calendarAdapter.selectDay.firstSelectDay)
        // The new range holds only its first day until a later day is clicked.
        assertNull(calendar.calendarAdapter.selectDay.lastSelectDay)
        // Day -1 is before the start given to setDateRange, so its cell is disabled.
        assertFalse(cell(day(-1)).isEnabled)   // before the range: not selectable
    }
}
