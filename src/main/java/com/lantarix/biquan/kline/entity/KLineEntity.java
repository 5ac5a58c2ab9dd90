package com.lantarix.biquan.kline.entity;

import com.scrb.baselib.entity.MKLineBean;

import java.util.ArrayList;
import java.util.List;

/** One candle with every indicator value; fill them with {@link #calculate(List)}. */
public class KLineEntity implements IKLine {
    private final float open, high, low, close, volume;
    /**
     * Every value stays 0 until calculate runs.
     */
    private float ma5, ma10, ma20, ma30, ma60, mb, up, dn, ma5Volume, ma10Volume, dif, dea, macd, k, d, j, rsi, r;

    public KLineEntity(float open, float high, float low, float close, float volume) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
    }

    /** Entities of the beans, in order, with their indicators calculated. */
    public static List<KLineEntity> from(List<MKLineBean> beans) {
        List<KLineEntity> list = new ArrayList<>();
        for (MKLineBean b : beans)
            list.add(new KLineEntity((float) b.open, (float) b.high, (float) b.low, (float) b.close, (float) b.volume));
        calculate(list);
        return list;
    }

    /**
     * Fills every indicator. Windows shorter than n at the start use the values available.
     * MA5/10/20/30/60 of close; BOLL(20, 2) with the population std dev; volume MA5/10;
     * MACD(12, 26, 9) EMAs seeded with the first close and first dif, macd = (dif - dea) * 2;
     * KDJ(9, 3, 3) seeds 50, RSV = 0 when highest = lowest; RSI(14) simple average (Cutler):
     * 100 * gains / (gains + losses) over the last 14 changes, 0 with no change;
     * WR(14) = (highest - close) / (highest - lowest) * 100, 0 when highest = lowest.
     */
    public static void calculate(List<KLineEntity> list) {
        // These values carry from one candle to the next, so the list must run oldest first.
        float ema12 = 0, ema26 = 0, dea = 0, k = 50, d = 50;
        for (int i = 0; i < list.size(); i++) {
            KLineEntity e = list.get(i);
            e.ma5 = ma(list, i, 5, false);
            e.ma10 = ma(list, i, 10, false);
            e.ma20 = ma(list, i, 20, false);
            e.ma30 = ma(list, i, 30, false);
            e.ma60 = ma(list, i, 60, false);
            e.ma5Volume = ma(list, i, 5, true);
            e.ma10Volume = ma(list, i, 10, true);
            double sq = 0;
            // Example: closes 1, 2, 3 give ma20 = 2, sq = 2, md = √(2/3) ≈ 0.816, so up ≈ 3.63 and
            // dn ≈ 0.37.
            for (int m = Math.max(0, i - 19); m <= i; m++) sq += Math.pow(list.get(m).close - e.ma20, 2);
            float md = (float) Math.sqrt(sq / Math.min(i + 1, 20));
            e.mb = e.ma20;
            e.up = e.mb + 2 * md;
            e.dn = e.mb - 2 * md;

            // Smoothing is 2 / (n + 1): 2/13 for 12, 2/27 for 26, and 2/10 for the 9 of DEA.
            ema12 = i == 0 ? e.close : ema12 * 11 / 13 + e.close * 2 / 13;
            ema26 = i == 0 ? e.close : ema26 * 25 / 27 + e.close * 2 / 27;
            e.dif = ema12 - ema26;
            dea = i == 0 ? e.dif : dea * 8 / 10 + e.dif * 2 / 10;
            e.dea = dea;
            e.macd = (e.dif - dea) * 2;

            float[] hl = highLow(list, i, 9);
            float rsv = hl[0] == hl[1] ? 0 : (e.close - hl[1]) / (hl[0] - hl[1]) * 100;
            // Example: on the first candle, an RSV of 100 gives k = 66.67, d = 55.56 and j =
            // 88.89.
            k = k * 2 / 3 + rsv / 3;
            d = d * 2 / 3 + k / 3;
            e.k = k;
            e.d = d;
            e.j = 3 * k - 2 * d;

            float up = 0, down = 0;
            // Starts at 1 because the first candle has no change, so its RSI is 0.
            for (int m = Math.max(1, i - 13); m <= i; m++) {
                float ch = list.get(m).close - list.get(m - 1).close;
                if (ch > 0) up += ch; else down -= ch;
            }
            // Example: gains 6 and losses 2 give 6 / 8 × 100 = 75.
            e.rsi = up + down == 0 ? 0 : up / (up + down) * 100;

            hl = highLow(list, i, 14);
            e.r = hl[0] == hl[1] ? 0 : (hl[0] - e.close) / (hl[0] - hl[1]) * 100;
        }
    }

    private static float ma(List<KLineEntity> list, int i, int n, boolean volume) {
        float sum = 0;
        for (int m = Math.max(0, i - n + 1); m <= i; m++) sum += volume ? list.get(m).volume : list.get(m).close;
        // Divides by the count actually summed. Example: i = 2 and n = 5 divide by 3.
        return sum / Math.min(i + 1, n);
    }

    /** Highest high and lowest low of the last n candles up to i. */
    private static float[] highLow(List<KLineEntity> list, int i, int n) {
        // The extreme seeds are replaced by the first candle.
        float[] hl = {-Float.MAX_VALUE, Float.MAX_VALUE};
        for (int m = Math.max(0, i - n + 1); m <= i; m++) {
            hl[0] = Math.max(hl[0], list.get(m).high);
            hl[1] = Math.min(hl[1], list.get(m).low);
        }
        return hl;
    }

    @Override public float getOpenPrice() { return open; }
    @Override public float getClosePrice() { return close; }
    @Override public float getHighPrice() { return high; }
    @Override public float getLowPrice() { return low; }
    @Override public float getMA5Price() { return ma5; }
    @Override public float getMA10Price() { return ma10; }
    @Override public float getMA20Price() { return ma20; }
    @Override public float getMA30Price() { return ma30; }
    @Override public float getMA60Price() { return ma60; }
    @Override public float getMb() { return mb; }
    @Override public float getUp() { return up; }
    @Override public float getDn() { return dn; }
    /**
     * getVol and getVolume both return the same volume.
     */
    @Override public float getVol() { return volume; }
    @Override public float getVolume() { return volume; }
    @Override public float getMA5Volume() { return ma5Volume; }
    @Override public float getMA10Volume() { return ma10Volume; }
    @Override public float getDif() { return dif; }
    @Override public float getDea() { return dea; }
    @Override public float getMacd() { return macd; }
    @Override public float getK() { return k; }
    @Override public float getD() { return d; }
    @Override public float getJ() { return j; }
    @Override public float getRsi() { return rsi; }
    @Override public float getR() { return r; }
}
