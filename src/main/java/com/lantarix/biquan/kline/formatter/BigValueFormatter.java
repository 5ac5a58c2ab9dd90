/*
 * Shortens large floats by dividing by the largest threshold they exceed, adding that unit, and
 * printing two decimals.
 */
package com.lantarix.biquan.kline.formatter;

import com.lantarix.biquan.kline.base.IValueFormatter;

import java.util.Locale;

/**
 * 大数值格式化类
 */
public class BigValueFormatter implements IValueFormatter {
    private int[] values = {
            10000,
            1000000,
            100000000
    };

    private String[] units = {
            "万",
            "百万",
            "亿"
    };

    @Override
    public String format(float value) {
        String unit = "";

        // Largest first and strictly greater: 2,500,000 gives 2.50百万, while exactly 10000 or any
        // negative value stays unscaled.
        for (int i = values.length - 1; i >= 0; i--) {
            if (value > values[i]) {
                //单位保留两位小数
                value = value / values[i];
                unit = units[i];
                break;
            }
        }

        return String.format(Locale.getDefault(), "%.2f", value) + unit;
    }
}
