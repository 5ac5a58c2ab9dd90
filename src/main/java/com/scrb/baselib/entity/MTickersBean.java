package com.scrb.baselib.entity;

/**
 * One market ticker: m the symbol (base_quote, e.g. btc_usdt), c the last price, h the day's high,
 * bigC the day's change in percent.
 */
public class MTickersBean {
    /**
     * MyUtil.getMarketName and getMarketType split it at the first underscore.
     */
    public String m;
    public double c;
    public double h;
    public double bigC;
}
