/*
 * Holds an immutable year, month and day that serves as the calendar's day value. It converts from
 * a Calendar or Date in the default time zone, and back to a local Date. Ordering, equality and
 * hashing use only those three fields, so two instances for the same day are equal and sort by
 * date.
 */
package com.app.sportydy.custom.view.timepicker.model;

import java.util.Calendar;
import java.util.Date;

/**
 * One calendar day; month is 0-based as in java.util.Calendar.
 */
public class CalendarDay implements Comparable<CalendarDay> {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        // Calendar.getInstance uses the default time zone, so a Date near midnight can map to a
        // different day on a device set to another zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Midnight of this day, local time. */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops every field, including the current time that getInstance filled in, before
        // only year, month and day are set.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Date toDate() {
        return toCalendar().getTime();
    }

    @Override
    public int compareTo(CalendarDay o) {
        // Year decides first, then month, then day. For example, (2023, 11, 31) sorts before
        // (2024, 0, 1) on the year alone.
        if (year != o.year) return Integer.compare(year, o.year);
        if (month != o.month) return Integer.compare(month, o.month);
        return Integer.compare(day, o.day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Days with month 0..11 and day 1..31 get distinct hashes. For example, (2024, 0, 5) gives
        // (24288 * 12... no: (2024 * 12 + 0) * 32 + 5 = 777221.
        return (year * 12 + month) * 32 + day;
    }

    @Override
    public String toString() {
        // Adds 1 to the 0-based month, so (2024, 0, 5) prints as "2024-01-05". Locale.ROOT keeps
        // the digits ASCII in any device locale.
        return String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
    }
}
