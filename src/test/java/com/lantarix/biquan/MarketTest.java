/*
 * Checks the market tab's list with paging and refresh, the K-line detail screen, the value
 * formatters and the indicator arithmetic of KLineEntity.calculate. The list and chart tests run
 * against the stub server with HomeTest's helpers, while formatters and indicators call the
 * classes directly with hand-worked numbers. Chart state is read from the private fields data,
 * mainStatus and childType by reflection, so renaming those fields in KChartView breaks these
 * tests.
 */
package com.lantarix.biquan;

import static com.lantarix.biquan.HomeTest.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.lantarix.biquan.activity.MainActivity;
import com.lantarix.biquan.kline.draw.*;
import com.lantarix.biquan.kline.entity.*;
import com.lantarix.biquan.kline.formatter.*;
import com.lantarix.biquan.kline.ui.KChartDetailsActivity;
import com.scrb.baselib.retrofit.RetrofitUtil;

import org.junit.Test;

import java.util.*;

import static org.robolectric.util.ReflectionHelpers.getField;

public class MarketTest extends AppTest {

    @Test
    public void market() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rb_market).performClick();
        await(() -> main.findViewById(R.id.recycler) != null);
        View list = main.findViewById(R.id.recycler), refresh = (View) list.getParent();
        // The first page has 12 rows; a successful load-more brings it to 16, and a pull-down
        // refresh brings it back to 12.
        await(() -> count(list) == 12);
        // a failed load-more: the next one asks for the same page
        offline(true);
        drag(refresh, -200);
        // The port is restored only once settled shows the failed load has closed both indicators,
        // so the next drag starts a new load.
        await(() -> settled(refresh));
        offline(false);
        drag(refresh, -200);
        await(() -> count(list) == 16);
        assertEquals("AVAX", text(row(list, 15), R.id.tv_name));
        drag(refresh, 200);
        await(() -> count(list) == 12);

        // Without a login a row click raises the prompt and starts nothing; after login(1) the
        // same row opens the chart with the symbol eth_usdt.
        row(list, 1).performClick();
        assertTrue(loginAsked());
        assertNull(next());
        login(1);
        row(list, 1).performClick();
        assertEquals("eth_usdt", opened(KChartDetailsActivity.class).getStringExtra("symbol"));
    }

    @Test
    public void kChart() {
        Bundle extras = new Bundle();
        extras.putString("symbol", "eth_usdt");
        KChartDetailsActivity a = start(KChartDetailsActivity.class, extras);
        // The price text reaching 3521.42 shows that the ticker reply has been bound.
        await(() -> text(a.getWindow().getDecorView(), R.id.tv_price).equals("3521.42"));

        KChartView chart = a.findViewById(R.id.kchart_view);
        RadioGroup intervals = a.findViewById(R.id.rg_interval), main = a.findViewById(R.id.rg_main), child = a.findViewById(R.id.rg_child);
        String[] names = {"1m", "5m", "15m", "30m", "1h", "6h", "1d", "7d"};
        // For each of the eight intervals the test fetches the same candles itself, with start 0,
        // and waits until the chart's first candle opens at that price; so each click must reload
        // the chart's data list.
        for (int i = 0; i < 8; i++) {
            intervals.getChildAt(i).performClick();
            // the server's candles (values independent of the start time)
            float open = (float) RetrofitUtil.getInstance().Api().getMKData("eth_usdt", names[i], "0").blockingFirst().get(0).open;
            await(() -> {
                List<IKLine> data = getField(chart, "data");
                return data != null && data.get(0).getOpenPrice() == open;
            });
        }
        // i runs from 1 to 4, so i % 3 clicks main buttons 1, 2, 0, 1 and i % 4 clicks child
        // buttons 1, 2, 3, 0; each button index must set the Status value and child type of the
        // same number.
        for (int i = 1; i <= 4; i++) {
            main.getChildAt(i % 3).performClick();
            child.getChildAt(i % 4).performClick();
            assertEquals(Status.values()[i % 3], getField(chart, "mainStatus"));
            assertEquals(i % 4, (int) getField(chart, "childType"));
        }
    }

    @Test
    public void formatters() {
        // Rounds to two decimals: 3.14159 becomes 3.14.
        assertEquals("3.14", new ValueFormatter().format(3.14159f));
        // Pairs of input and expected text: 10000 stays plain with two decimals, 10001 becomes
        // "1.00万", 2.5 million becomes "2.50百万", 100 million still uses "百万" units, 300 million
        // switches to "亿", and a negative value is not scaled.
        String[] cases = {"10000", "10000.00", "10001", "1.00万", "2500000", "2.50百万", "100000000", "100.00百万",
                "300000000", "3.00亿", "-2500000", "-2500000.00"};
        for (int i = 0; i < cases.length; i += 2)
            assertEquals(cases[i + 1], new BigValueFormatter().format(Float.parseFloat(cases[i])));
    }

    /** Six candles worked by hand, the last one's values (short windows use what there is). */
    @Test
    public void indicators() {
        // Each row is open, high, low, close and volume; the closes are 10, 12, 11, 13, 14, 12 and
        // the volumes total 1800.
        float[][] c = {{10, 11, 9, 10, 100}, {10, 13, 10, 12, 300}, {12, 12, 10, 11, 200},
                {11, 14, 11, 13, 400}, {13, 15, 12, 14, 500}, {14, 14, 11, 12, 300}};
        List<KLineEntity> list = new ArrayList<>();
        for (float[] k : c) list.add(new KLineEntity(k[0], k[1], k[2], k[3], k[4]));
        KLineEntity.calculate(list);
        KLineEntity e = list.get(5);
        float[] got = {e.getMA5Price(), e.getMA10Price(), e.getUp(), e.getDn(), e.getMA5Volume(),
                e.getMA10Volume(), e.getDif(), e.getDea(), e.getMacd(), e.getK(), e.getD(), e.getJ(), e.getRsi(), e.getR()};
        // MA5 is (12 + 11 + 13 + 14 + 12) / 5 = 12.4, and MA10 averages all six closes to 12,
        // which is also the middle of the bands, so they are 12 ± 2 × 1.290994. The volume
        // averages are 1700 / 5 = 340 and 1800 / 6 = 300.
        float[] want = {12.4f, 12,
                // sd = sqrt(10 / 6)
                14.581989f, 9.418011f, 340, 300,
                // EMA12 / EMA26 from 10 by 2/13 and 2/27, DEA by 2/10, MACD = 2 (DIF - DEA)
                0.629075f, 0.309213f, 0.639724f,
                // RSV 50 75 50 80 83.33 50; K, D from 50 by 1/3; J = 3K - 2D
                63.497942f, 62.126200f, 66.241427f,
                // gains 5, losses 3; WR (15 - 12) / (15 - 9)
                62.5f, 50};
        // Each value must match within 1e-4, and a failure message names its index in got.
        for (int i = 0; i < got.length; i++) assertEquals("value " + i, want[i], got[i], 1e-4);
    }
}
