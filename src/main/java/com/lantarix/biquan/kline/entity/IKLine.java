package com.lantarix.biquan.kline.entity;

/**
 * K线line契约接口
 */
public interface IKLine extends ICandle, IMACD, IKDJ, IRSI, IVolume, IWR {
}
