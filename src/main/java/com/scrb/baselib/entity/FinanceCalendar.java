package com.scrb.baselib.entity;

/**
 * One economic calendar entry; time in milliseconds.
 */
public class FinanceCalendar {
    public String name;
    public String country;
    public String countryFlag;
    /**
     * Already milliseconds, so it goes to DateFormatUtils without scaling.
     */
    public long time;
    public String previous;
    public String affect;
    public String actual;
}
