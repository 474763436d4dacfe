package com.cyvolor.distributionsystem.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and time texts as the screens show and send them: days as yyyy-MM-dd, months as yyyy-MM,
 * times as yyyy-MM-dd HH:mm or yyyy-MM-dd HH:mm:ss, all in local time.
 * <p>
 * Server times are read leniently: a 'T' or '/' separator, fractions of a second, a zone suffix
 * and one-digit fields are accepted, and an all-digit text is an epoch time (10 digits seconds,
 * 13 digits milliseconds). Steps that move a text (next day, previous hour, …) answer in the same
 * shape as the text they were given.
 */
public class TimeUtils {
    private static final String DAY = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    /** Output pattern for a text read with 2 (month) … 6 (second) fields. */
    private static final String[] SHAPES = {null, null, MONTH, DAY, "yyyy-MM-dd HH", MINUTE, SECOND};
    private static final Pattern DATE_TIME = Pattern.compile(
            "^(\\d{4})[-/](\\d{1,2})(?:[-/](\\d{1,2})(?:[ T](\\d{1,2})(?::(\\d{1,2})(?::(\\d{1,2}))?)?)?)?");
    private static final Pattern EPOCH = Pattern.compile("^\\d{10}(\\d{3})?$");
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    // ---------------------------------------------------------------- reading and writing

    /**
     * A text read leniently, with the number of fields it had (2 = month … 6 = seconds).
     */
    private static final class Parsed {
        final Calendar calendar;
        final int fields;

        Parsed(Calendar calendar, int fields) {
            this.calendar = calendar;
            this.fields = fields;
        }

        String shape() {
            return SHAPES[fields];
        }
    }

    private static Parsed parse(String text) {
        if (TextUtils.isEmpty(text)) return null;
        String s = text.trim();
        Calendar c = Calendar.getInstance();
        if (EPOCH.matcher(s).matches()) {
            long value = Long.parseLong(s);
            c.setTimeInMillis(s.length() == 10 ? value * 1000 : value);
            return new Parsed(c, 6);
        }
        Matcher m = DATE_TIME.matcher(s);
        if (!m.find()) return null;
        int fields = 0;
        int[] values = new int[6];
        for (int i = 0; i < 6 && m.group(i + 1) != null; i++) {
            values[i] = Integer.parseInt(m.group(i + 1));
            fields++;
        }
        c.clear();
        c.set(values[0], values[1] - 1, fields > 2 ? values[2] : 1, values[3], values[4], values[5]);
        return new Parsed(c, fields);
    }

    /**
     * Reads the text with the given pattern, falling back to the lenient reading. Null if neither
     * works.
     */
    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) return null;
        if (!TextUtils.isEmpty(pattern)) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (ParseException ignored) {
                // try the lenient reading
            }
        }
        Parsed parsed = parse(text);
        return parsed == null ? null : parsed.calendar.getTime();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String format(Calendar calendar, String pattern) {
        return format(calendar.getTime(), pattern);
    }

    /**
     * Reformats a server time; an empty or unreadable text gives "".
     */
    private static String reformat(String text, String pattern) {
        Parsed parsed = parse(text);
        return parsed == null ? "" : format(parsed.calendar, pattern);
    }

    /**
     * Moves the text by the amount of the calendar field and answers in the text's own shape.
     * An unreadable text is returned unchanged.
     */
    private static String shift(String text, int field, int amount) {
        Parsed parsed = parse(text);
        if (parsed == null) return text;
        parsed.calendar.add(field, amount);
        return format(parsed.calendar, parsed.shape());
    }

    /**
     * Moves the text by one unit of its own precision: a month for yyyy-MM, a day for a date.
     */
    private static String step(String text, int amount) {
        Parsed parsed = parse(text);
        if (parsed == null) return text;
        return shift(text, parsed.fields == 2 ? Calendar.MONTH : Calendar.DATE, amount);
    }

    /** Midnight at the start of today plus the given number of days. */
    private static Calendar dayStart(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, days);
        return c;
    }

    /** The last second (23:59:59) of today plus the given number of days. */
    private static Calendar dayEnd(int days) {
        Calendar c = dayStart(days + 1);
        c.add(Calendar.SECOND, -1);
        return c;
    }

    private static String now(String pattern) {
        return format(new Date(), pattern);
    }

    // ---------------------------------------------------------------- now and today

    public static String getTodayDate() {
        return now(DAY);
    }

    public static String getNowDate() {
        return now(DAY);
    }

    /** This month, yyyy-MM. */
    public static String getNowDates() {
        return now(MONTH);
    }

    public static String getNowDateTime() {
        return now(MINUTE);
    }

    public static String getNowDateTimes() {
        return now(SECOND);
    }

    public static String getNowDateTimess() {
        return now(SECOND);
    }

    /** The time of day, HH:mm. */
    public static String getNowHour() {
        return now("HH:mm");
    }

    public static String getTodayBeginTime() {
        return format(dayStart(0), SECOND);
    }

    public static String getTodayBeginTimes() {
        return format(dayStart(0), MINUTE);
    }

    public static String getCurMonthFirstDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c, DAY);
    }

    public static String getCurMonthLastDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(c, DAY);
    }

    public static String getFirstDayInCurrentMonth() {
        return getCurMonthFirstDate();
    }

    // ---------------------------------------------------------------- formatting

    /** A server time as yyyy-MM-dd HH:mm. */
    public static String getShortDateTime(String time) {
        return reformat(time, MINUTE);
    }

    /** A server time as yyyy-MM-dd HH:mm:ss. */
    public static String getDateTime(String time) {
        return reformat(time, SECOND);
    }

    /** The day of a server time, yyyy-MM-dd. */
    public static String getShortDay(String time) {
        return reformat(time, DAY);
    }

    /** A server time without the year and seconds, MM-dd HH:mm. */
    public static String getDateSubString(String time) {
        return reformat(time, "MM-dd HH:mm");
    }

    public static String getTime(long millis) {
        return format(new Date(millis), SECOND);
    }

    public static String getFormatTime(String pattern, long millis) {
        return format(new Date(millis), pattern);
    }

    /** The calendar's day with the given separator, e.g. "-" gives yyyy-MM-dd. */
    public static String getDateFromCalendar(Calendar calendar, String separator) {
        return String.format(Locale.US, "%04d%s%02d%s%02d", calendar.get(Calendar.YEAR), separator,
                calendar.get(Calendar.MONTH) + 1, separator, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String timeStamp2Date(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * A duration in words, minutes rounded up: 4500 s gives "1小时15分钟", 3600 s "1小时", 20 s
     * "1分钟".
     */
    public static String getTimeStrFromSeconds(int seconds) {
        int minutes = (Math.max(0, seconds) + 59) / 60;
        int hours = minutes / 60;
        minutes %= 60;
        if (hours == 0) return minutes + "分钟";
        return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分钟";
    }

    /**
     * The date of a yyyy-MM-dd (or yyyy-MM, or longer) text, for seeding a date picker.
     */
    public static Date getDate_not_yy_mm_dd(String time) throws ParseException {
        Parsed parsed = parse(time);
        if (parsed == null) throw new ParseException("Unparseable date: " + time, 0);
        return parsed.calendar.getTime();
    }

    /**
     * The date of a time text such as yyyy-MM-dd HH:mm; now if the text cannot be read.
     */
    public static Date getDate(String time) {
        Parsed parsed = parse(time);
        return parsed == null ? new Date() : parsed.calendar.getTime();
    }

    // ---------------------------------------------------------------- comparing and stepping

    /**
     * True when a is not later than b. When either text cannot be read there is nothing to
     * contradict, so the answer is true.
     */
    public static boolean compareTime(String a, String b, String pattern) {
        Date first = parse(a, pattern);
        Date second = parse(b, pattern);
        return first == null || second == null || !first.after(second);
    }

    /**
     * The start time moved on by a number of seconds, in the same pattern; "" if either cannot be
     * read.
     */
    public static String getDiffTime(String start, String seconds, String pattern) {
        Date date = parse(start, pattern);
        if (date == null || TextUtils.isEmpty(seconds)) return "";
        try {
            return format(new Date(date.getTime() + Long.parseLong(seconds.trim()) * 1000), pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Hours between the two times, whichever comes first, with fractions: 08:00 to 10:30 gives
     * 2.5. Null when either time cannot be read.
     */
    public static Double getDiffHours(String start, String end, String pattern) {
        Date from = parse(start, pattern);
        Date to = parse(end, pattern);
        if (from == null || to == null) return null;
        return Math.abs(to.getTime() - from.getTime()) / (double) HOUR_MILLIS;
    }

    /**
     * Milliseconds from the given time (epoch milliseconds or a date-time text) to now; "" if it
     * cannot be read.
     */
    public static String getDiffTimeMillisFormCurrent(String time) {
        if (TextUtils.isEmpty(time)) return "";
        long then;
        if (time.trim().matches("\\d+")) {
            then = Long.parseLong(time.trim());
        } else {
            Parsed parsed = parse(time);
            if (parsed == null) return "";
            then = parsed.calendar.getTimeInMillis();
        }
        return String.valueOf(System.currentTimeMillis() - then);
    }

    /** The next day of a date, or the next month of a yyyy-MM text. */
    public static String getNextDay(String time) {
        return step(time, 1);
    }

    public static String getNextDays(String time) {
        return step(time, 1);
    }

    /** The previous day of a date, or the previous month of a yyyy-MM text. */
    public static String getPreDay(String time) {
        return step(time, -1);
    }

    public static String getPreDays(String time) {
        return step(time, -1);
    }

    public static String getPreOneHour(String time) {
        return shift(time, Calendar.HOUR_OF_DAY, -1);
    }

    public static String getSpecifiedDayAfter(String time) {
        return shift(time, Calendar.DATE, 1);
    }

    public static String getSpecifiedDayBefore(String time) {
        return shift(time, Calendar.DATE, -1);
    }

    /** The month before a yyyy-MM text. */
    public static String getYMonth(String month) {
        return shift(month, Calendar.MONTH, -1);
    }

    /** The month after a yyyy-MM text. */
    public static String getXMonth(String month) {
        return shift(month, Calendar.MONTH, 1);
    }

    /**
     * The half-hour slot (0–47) of the day that the time falls in: 08:45 gives 17. A text
     * without a time gives 0.
     */
    public static int getHalfIndex(String time) {
        Parsed parsed = parse(time);
        if (parsed == null) return 0;
        return parsed.calendar.get(Calendar.HOUR_OF_DAY) * 2 + parsed.calendar.get(Calendar.MINUTE) / 30;
    }

    // ---------------------------------------------------------------- day ranges for tracks

    public static String getTimeTodayZero() {
        return format(dayStart(0), SECOND);
    }

    public static String getTimeTodayMidnight() {
        return format(dayEnd(0), SECOND);
    }

    public static long getTimesTodayZeroMillis() {
        return dayStart(0).getTimeInMillis();
    }

    public static long getTimesTodayMidnightMillis() {
        return dayEnd(0).getTimeInMillis();
    }

    public static String getTimesYesterdayZero() {
        return getTimesYesterdayZero(SECOND);
    }

    public static String getTimesYesterdayZero(String pattern) {
        return format(dayStart(-1), pattern);
    }

    public static String getTimesYesterdayMidnight() {
        return getTimesYesterdayMidnight(SECOND);
    }

    public static String getTimesYesterdayMidnight(String pattern) {
        return format(dayEnd(-1), pattern);
    }

    public static long getTimesYesterdayZeroMillis() {
        return dayStart(-1).getTimeInMillis();
    }

    public static long getTimesYesterdayMidnightMillis() {
        return dayEnd(-1).getTimeInMillis();
    }

    public static String getTimesBeforeYesterdayZero() {
        return getTimesBeforeYesterdayZero(SECOND);
    }

    public static String getTimesBeforeYesterdayZero(String pattern) {
        return format(dayStart(-2), pattern);
    }

    public static String getTimesBeforeYesterdayMidnight() {
        return getTimesBeforeYesterdayMidnight(SECOND);
    }

    public static String getTimesBeforeYesterdayMidnight(String pattern) {
        return format(dayEnd(-2), pattern);
    }

    public static long getTimesBeforeYesterdayZeroMillis() {
        return dayStart(-2).getTimeInMillis();
    }

    public static long getTimesBeforeYesterdayMidnightMillis() {
        return dayEnd(-2).getTimeInMillis();
    }

    /** Yesterday as a day, yyyy-MM-dd, for the speeding list. */
    public static String getTimesYesterdayZeroSpeed() {
        return format(dayStart(-1), DAY);
    }
}
