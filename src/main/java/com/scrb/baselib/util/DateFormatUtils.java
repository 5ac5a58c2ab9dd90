/*
 * Each method builds a fresh SimpleDateFormat or Calendar per call, so no formatter state is
 * shared between threads.
 */
package com.scrb.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date labels from Dates and millisecond times, in the default time zone. */
public class DateFormatUtils {
    public static String date2String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** Day of month. */
    public static int long2Day(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static String getFormatTime(long ms) {
        return long2Str(ms, "yyyy-MM-dd HH:mm");
    }

    public static String long2Str(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    public static String long2Str(long ms, boolean showTime) {
        // true adds seconds ("yyyy-MM-dd HH:mm:ss") and false gives only the date. getFormatTime
        // sits between the two and shows minutes.
        return long2Str(ms, showTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
    }
}
