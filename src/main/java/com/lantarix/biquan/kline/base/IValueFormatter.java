package com.lantarix.biquan.kline.base;

/** Turns a chart value into its label. */
public interface IValueFormatter {
    /**
     * KChartView calls this for the max and min labels and for the legend values.
     */
    String format(float value);
}
