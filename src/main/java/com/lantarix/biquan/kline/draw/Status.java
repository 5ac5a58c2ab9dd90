package com.lantarix.biquan.kline.draw;

/**
 * MA指标状态 移动平均线
 */
public enum Status {
    /**
     * 平均线
     */
    MA,
    /**
     * 布林线
     */
    BOLL,
    /**
     * 不显示指标
     */
    NONE
}
