// Stand-in for CalendarView's Calendar: one day, with the mark (scheme) shown on it.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme;
    /**
     * Nothing here reads these marks back, unlike the library's Calendar, which returns them
     * through getSchemes; this stub's CalendarView shows only scheme and schemeColor.
     */
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    /** 1 to 12. */
    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public String getScheme() { return scheme; }

    public void setScheme(String scheme) { this.scheme = scheme; }

    public int getSchemeColor() { return schemeColor; }

    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int color, String text) {
        Scheme s = new Scheme();
        s.color = color;
        s.text = text;
        schemes.add(s);
    }

    /** Local midnight starting this day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** The day's key, e.g. 20261213. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%d%02d%02d", year, month, day);
    }

    /** One extra mark on a day. */
    public static class Scheme {
        int color;
        String text;
    }
}
