/*
 * Read-only contract exposing a candle's DIF, DEA and MACD values.
 */
package com.lantarix.biquan.kline.entity;

/**
 * MACD指标契约接口
 */
public interface IMACD {
    float getDif();
    float getDea();
    float getMacd();
}
