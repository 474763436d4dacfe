package com.cyvolor.distributionsystem.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Week and month ranges as yyyy-MM-dd days. Weeks run Monday to Sunday; an end day stands for
 * the whole of that day.
 */
public class DataTimeUtils {

    private static String day(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** Monday of the week the given number of weeks from this one, plus extra days. */
    private static String weekDay(int weeks, int days) {
        Calendar c = Calendar.getInstance();
        int sinceMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DATE, -sinceMonday + weeks * 7 + days);
        return day(c);
    }

    /** The first (last = false) or last day of the month the given number of months from this one. */
    private static String monthDay(int months, boolean last) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        if (last) {
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return day(c);
    }

    public static String getWeekStart() {
        return weekDay(0, 0);
    }

    public static String getWeekBegin() {
        return weekDay(0, 0);
    }

    public static String getWeekEnds() {
        return weekDay(0, 6);
    }

    public static String getBeginDayOfLastWeek() {
        return weekDay(-1, 0);
    }

    public static String getEndDayOfLastWeek() {
        return weekDay(-1, 6);
    }

    public static String getMonthStart() {
        return monthDay(0, false);
    }

    public static String getMonthEnd() {
        return monthDay(0, true);
    }

    /** First day of last month. */
    public static String getMonthStarts() {
        return monthDay(-1, false);
    }

    /** Last day of last month. */
    public static String getMonthEnds() {
        return monthDay(-1, true);
    }
}
