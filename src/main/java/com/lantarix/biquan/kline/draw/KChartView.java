/*
 * Draws the newest candles that fit the width in three stacked regions: the main chart down to 60%
 * of the height, volume down to 78%, and the chosen sub-chart below. For each region, onDraw calls
 * legend, then scale, which sets the shared top, bottom, max and min. It then draws that region's
 * bars, lines and axis labels, which read those fields through y, so scale must come before the
 * drawing of its region. The setters only store a value and invalidate, and nothing is drawn
 * without data.
 */
package com.lantarix.biquan.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lantarix.biquan.kline.base.IValueFormatter;
import com.lantarix.biquan.kline.entity.IKLine;
import com.lantarix.biquan.kline.formatter.BigValueFormatter;
import com.lantarix.biquan.kline.formatter.ValueFormatter;

import java.util.List;

/** Candles with MA / BOLL, volume with its averages and one sub-chart (MACD, KDJ, RSI or WR). */
public class KChartView extends View {
    /**
     * Values for setChildType; any other value falls to the MACD branch in onDraw.
     */
    public static final int MACD = 0, KDJ = 1, RSI = 2, WR = 3;
    private static final int RISE = 0xFFE0434E, FALL = 0xFF26A69A, TEXT = 0xFFC8CCD8, GRID = 0xFF3A3F52;
    private static final int[] COLORS = {0xFFF0C05A, 0xFF5FB0F7, 0xFFD36BD8};

    /**
     * Reads one series from a candle, so a single loop can scale or draw any indicator.
     */
    private interface V { float get(IKLine k); }

    /**
     * Used two ways: as a range source it forces 0 into a region's scale, and lines skips it by
     * identity.
     */
    private static final V ZERO = k -> 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final IValueFormatter formatter = new ValueFormatter(), bigFormatter = new BigValueFormatter();
    private List<? extends IKLine> data;
    private Status mainStatus = Status.MA;
    private int childType = MACD;
    private int start;
    /**
     * The window and scale of the region being drawn; onDraw and scale set them, and y, lines and
     * axis read them.
     */
    private float step, max, min, top, bottom;

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setStrokeWidth(dp);
        setBackgroundColor(0xFF1F2333);
    }

    public void setData(List<? extends IKLine> data) {
        this.data = data;
        invalidate();
    }

    public void setMainStatus(Status status) {
        mainStatus = status;
        invalidate();
    }

    /** One of MACD, KDJ, RSI, WR. */
    public void setChildType(int type) {
        childType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas c) {
        if (data == null || data.isEmpty()) return;
        float w = getWidth(), h = getHeight(), th = paint.getTextSize() * 1.4f;
        // About 7 dp per candle, at least one and at most the data size. For example, a width of
        // 1080 px at density 3 gives 1080 / 21 = 51 candles, each 1080 / 51 ≈ 21.2 px wide.
        int n = Math.min(data.size(), Math.max(1, (int) (w / (7 * dp))));
        start = data.size() - n;
        step = w / n;
        float mainB = h * 0.6f, volB = h * 0.78f;
        paint.setColor(GRID);
        c.drawLine(0, mainB, w, mainB, paint);
        c.drawLine(0, volB, w, volB, paint);

        // A status other than MA or BOLL gives no lines, and legend then draws no names because it
        // loops over vs.
        V[] mv = mainStatus == Status.MA ? new V[]{IKLine::getMA5Price, IKLine::getMA10Price, IKLine::getMA20Price}
                : mainStatus == Status.BOLL ? new V[]{IKLine::getUp, IKLine::getMb, IKLine::getDn} : new V[0];
        String[] mn = mainStatus == Status.MA ? new String[]{"MA5", "MA10", "MA20"} : new String[]{"UP", "MB", "DN"};
        legend(c, th * 0.8f, null, mv, mn, formatter);
        scale(th, mainB - dp * 2, mv, IKLine::getHighPrice, IKLine::getLowPrice);
        for (int i = start; i < data.size(); i++) {
            IKLine k = data.get(i);
            float x = (i - start + 0.5f) * step, o = y(k.getOpenPrice()), cl = y(k.getClosePrice());
            paint.setColor(k.getClosePrice() >= k.getOpenPrice() ? RISE : FALL);
            c.drawLine(x, y(k.getHighPrice()), x, y(k.getLowPrice()), paint);
            // The body is at least 1 dp tall, so a candle whose open equals its close stays
            // visible; it spans 70% of the step.
            c.drawRect(x - step * 0.35f, Math.min(o, cl), x + step * 0.35f, Math.max(Math.max(o, cl), Math.min(o, cl) + dp), paint);
        }
        lines(c, mv, mv.length);
        axis(c, formatter);

        V[] vv = {IKLine::getVolume, IKLine::getMA5Volume, IKLine::getMA10Volume};
        legend(c, mainB + th * 0.8f, null, vv, new String[]{"VOL", "MA5", "MA10"}, bigFormatter);
        // With ZERO in the range and volumes not negative, min is 0, so each bar from y(volume) to
        // bottom is in proportion to its volume.
        scale(mainB + th, volB - dp, vv, ZERO);
        for (int i = start; i < data.size(); i++) {
            IKLine k = data.get(i);
            paint.setColor(k.getClosePrice() >= k.getOpenPrice() ? RISE : FALL);
            c.drawRect((i - start + 0.15f) * step, y(k.getVolume()), (i - start + 0.85f) * step, bottom, paint);
        }
        // ZERO in slot 0 skips the volume line, while MA5 and MA10 keep colours 1 and 2 to match
        // their legend entries.
        lines(c, new V[]{ZERO, vv[1], vv[2]}, 3);
        axis(c, bigFormatter);

        V[] cv;
        String[] cn;
        String head;
        if (childType == KDJ) {
            cv = new V[]{IKLine::getK, IKLine::getD, IKLine::getJ};
            cn = new String[]{"K", "D", "J"};
            head = "KDJ(9,3,3)";
        } else if (childType == RSI) {
            cv = new V[]{IKLine::getRsi};
            cn = new String[]{"RSI"};
            head = "RSI(14)";
        } else if (childType == WR) {
            cv = new V[]{IKLine::getR};
            cn = new String[]{"WR"};
            head = "WR(14)";
        } else {
            cv = new V[]{IKLine::getDif, IKLine::getDea, IKLine::getMacd};
            cn = new String[]{"DIF", "DEA", "MACD"};
            head = "MACD(12,26,9)";
        }
        legend(c, volB + th * 0.8f, head, cv, cn, formatter);
        scale(volB + th, h - dp * 2, cv, ZERO);
        if (childType == MACD) {
            for (int i = start; i < data.size(); i++) {
                float m = data.get(i).getMacd();
                paint.setColor(m >= 0 ? RISE : FALL);
                // MACD bars grow up or down from the y of 0, which ZERO keeps inside the range.
                c.drawRect((i - start + 0.2f) * step, Math.min(y(m), y(0)), (i - start + 0.8f) * step, Math.max(y(m), y(0)), paint);
            }
        }
        // For MACD only DIF and DEA get lines; the MACD series is drawn as the bars above.
        lines(c, cv, childType == MACD ? 2 : cv.length);
        axis(c, formatter);
    }

    /** Sets the region and its range over the shown candles. */
    private void scale(float top, float bottom, V[] vs, V... more) {
        this.top = top;
        this.bottom = bottom;
        max = -Float.MAX_VALUE;
        min = Float.MAX_VALUE;
        for (int i = start; i < data.size(); i++) {
            // Only the shown window counts, so the scale follows the visible candles rather than
            // the whole series.
            for (V v : vs) range(v.get(data.get(i)));
            for (V v : more) range(v.get(data.get(i)));
        }
    }

    private void range(float v) {
        max = Math.max(max, v);
        min = Math.min(min, v);
    }

    private float y(float v) {
        // A flat range draws at mid-height instead of dividing by zero. Otherwise, with max 110,
        // min 100, top 20 and bottom 220, y(105) = 20 + 0.5 × 200 = 120.
        return max == min ? (top + bottom) / 2 : top + (max - v) / (max - min) * (bottom - top);
    }

    /** Lines of vs[0..count-1] in their colours, ZERO skipped. */
    private void lines(Canvas c, V[] vs, int count) {
        // Every caller passes at most three series, matching the three entries of COLORS.
        for (int j = 0; j < count; j++) {
            if (vs[j] == ZERO) continue;
            paint.setColor(COLORS[j]);
            // Each segment joins the previous candle's centre to this one's, so a single shown
            // candle draws no line.
            for (int i = start + 1; i < data.size(); i++)
                c.drawLine((i - start - 0.5f) * step, y(vs[j].get(data.get(i - 1))), (i - start + 0.5f) * step, y(vs[j].get(data.get(i))), paint);
        }
    }

    /** The max and min labels at the region's right. */
    private void axis(Canvas c, IValueFormatter f) {
        paint.setColor(TEXT);
        paint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(f.format(max), getWidth() - dp * 2, top + paint.getTextSize(), paint);
        c.drawText(f.format(min), getWidth() - dp * 2, bottom - dp * 2, paint);
        // Resets the alignment because legend draws left-aligned text with the same paint.
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** The latest values, e.g. "MA5:123.45 MA10:...". */
    private void legend(Canvas c, float y, String head, V[] vs, String[] names, IValueFormatter f) {
        float x = dp * 4;
        paint.setColor(TEXT);
        if (head != null) {
            c.drawText(head, x, y, paint);
            x += paint.measureText(head) + dp * 8;
        }
        // The last candle of the data is also the rightmost shown one, so the legend matches the
        // right edge.
        IKLine last = data.get(data.size() - 1);
        for (int j = 0; j < vs.length; j++) {
            String s = names[j] + ":" + f.format(vs[j].get(last));
            paint.setColor(COLORS[j]);
            c.drawText(s, x, y, paint);
            x += paint.measureText(s) + dp * 8;
        }
    }
}
