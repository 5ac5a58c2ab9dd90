/*
 * Read-only contract exposing the R value computed for one candle.
 */
package com.lantarix.biquan.kline.entity;

/**
 * 威廉指标契约接口
 */
public interface IWR {
    float getR();
}
