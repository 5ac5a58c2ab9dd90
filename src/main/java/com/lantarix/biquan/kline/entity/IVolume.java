package com.lantarix.biquan.kline.entity;

/**
 * 成交量契约接口
 */
public interface IVolume {
    /**
     * 获取当前交易量
     */
    float getVolume();

    /**
     * 获取当前MA5交易量
     */
    float getMA5Volume();

    /**
     * 获取当前MA10交易量
     */
    float getMA10Volume();

    /**
     * 获得开盘价
     */
    float getOpenPrice();

    /**
     * 获得收盘价
     */
    float getClosePrice();
}
