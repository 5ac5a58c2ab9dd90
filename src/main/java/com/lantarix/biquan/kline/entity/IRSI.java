/*
 * Read-only contract exposing the RSI value computed for one candle.
 */
package com.lantarix.biquan.kline.entity;

/**
 * RSI指标契约接口
 */
public interface IRSI {
    float getRsi();
}
