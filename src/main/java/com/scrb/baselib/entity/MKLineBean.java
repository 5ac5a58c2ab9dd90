package com.scrb.baselib.entity;

/**
 * One candle; time in milliseconds.
 */
public class MKLineBean {
    public long time;
    public double open;
    public double high;
    public double low;
    public double close;
    /**
     * Filled from Api.getMKData, whose startTime uses the same milliseconds.
     */
    public double volume;
}
