package com.lantarix.biquan.kline.entity;

/**
 * K线契约接口
 */
public interface ICandle {
    /**
     * 获得开盘价
     */
    float getOpenPrice();

    /**
     * 获得收盘价
     */
    float getClosePrice();

    /**
     * 获得最高价
     */
    float getHighPrice();

    /**
     * 获得最低价
     */
    float getLowPrice();

    /**
     * 获得当前5日均线价
     */
    float getMA5Price();

    /**
     * 获得当前10日均线价
     */
    float getMA10Price();

    /**
     * 获得当前20日均线价
     */
    float getMA20Price();

    /**
     * 获得当前30日均线价
     */
    float getMA30Price();

    /**
     * 获得当前60日均线价
     */
    float getMA60Price();

    /*--------布林带标准-------*/

    /**
     * 标准布林中轨道
     */
    float getMb();

    /**
     * 上
     */
    float getUp();

    /**
     * 下
     */
    float getDn();

    /*---------成交量----------*/

    float getVol();
}
