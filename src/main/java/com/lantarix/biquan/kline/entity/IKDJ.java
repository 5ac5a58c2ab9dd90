/*
 * Read-only contract exposing a candle's K, D and J values.
 */
package com.lantarix.biquan.kline.entity;

/**
 * KDJ指标契约接口
 */
public interface IKDJ {
    float getK();

    float getD();
    /**
     * 就是J值 超买超卖指标
     */
    float getJ();
}
