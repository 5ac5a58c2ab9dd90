/*
 * Formats any float with two decimals in the default locale, e.g. 3.14159 becomes 3.14.
 */
package com.lantarix.biquan.kline.formatter;

import com.lantarix.biquan.kline.base.IValueFormatter;

/**
 * 保留两位小数的格式化类
 */
public class ValueFormatter implements IValueFormatter {
    @Override
    public String format(float value) {
        return String.format("%.2f", value);
    }
}
