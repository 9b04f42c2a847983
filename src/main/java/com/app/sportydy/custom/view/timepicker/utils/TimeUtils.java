package com.app.sportydy.custom.view.timepicker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers used across the app. Times are epoch milliseconds, local time zone; weekdays are
 * Chinese ("周一".."周日").
 */
public final class TimeUtils {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private TimeUtils() {
    }

    /** millis formatted with pattern, e.g. (0, "yyyy-MM-dd"). */
    public static String dateFormat(Long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** text parsed with pattern; null when it does not parse. */
    public static Date stringToDate(String text, String pattern) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** text parsed with pattern to millis; 0 when it does not parse. */
    public static long dateStrToMillis(String text, String pattern) {
        Date date = stringToDate(text, pattern);
        return date == null ? 0L : date.getTime();
    }

    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Calendar days from start to end (negative when end is earlier). */
    public static int getGapDay(Long start, Long end) {
        long a = startOfDay(start).getTimeInMillis();
        long b = startOfDay(end).getTimeInMillis();
        return (int) Math.round((b - a) / (double) DAY_MS);
    }

    /** Whether two millis (given as text) fall on the same calendar day. */
    public static boolean isSameData(String millis1, String millis2) {
        try {
            return getGapDay(Long.parseLong(millis1), Long.parseLong(millis2)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The same time of day, days later (earlier when negative). */
    public static Date dateAddDay(Long millis, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** from, from + 1 day, ... up to and including the day of to; empty when to is earlier. */
    public static List<Long> getIntervalDays(Long from, Long to) {
        List<Long> days = new ArrayList<>();
        int gap = getGapDay(from, to);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(from);
        for (int i = 0; i <= gap; i++) {
            days.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Weekday of millis, e.g. "周一". */
    public static String getWeek(Long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Weekday of a day number 1 (Monday) .. 7 (Sunday); 0 is Sunday too. */
    public static String getWeek(Integer dayOfWeek) {
        return WEEK[((dayOfWeek % 7) + 7) % 7];
    }

    /** A duration in millis as hours and minutes, e.g. "2h30m"; under an hour "45m". */
    public static String formatDateTime(Long millis) {
        long minutes = Math.abs(millis) / 60000;
        long hours = minutes / 60;
        minutes %= 60;
        return hours > 0 ? hours + "h" + minutes + "m" : minutes + "m";
    }

    /** Full years since a birthday "yyyy-MM-dd"; 0 when it does not parse. */
    public static int getAgeFromBirthTime(String birthday) {
        Date birth = stringToDate(birthday, "yyyy-MM-dd");
        if (birth == null) return 0;
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }
}
