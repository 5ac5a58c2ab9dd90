/*
 * Shows a chart screen for the symbol passed in the launch intent. initView builds three rows of
 * radio tabs: main indicator, sub indicator and candle interval, the last asking the presenter for
 * candles. initData asks for the ticker list. Both replies come back through onSuccess, which
 * tells them apart by the first element's type: tickers fill the price header for the matching
 * symbol, anything else becomes chart entries.
 */
package com.lantarix.biquan.kline.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lantarix.biquan.R;
import com.lantarix.biquan.base.BaseMvpActivity;
import com.lantarix.biquan.kline.draw.KChartView;
import com.lantarix.biquan.kline.draw.Status;
import com.lantarix.biquan.kline.entity.KLineEntity;
import com.lantarix.biquan.kline.mvp.MChartConcart;
import com.lantarix.biquan.kline.mvp.MChartPersenter;
import com.scrb.baselib.entity.MKLineBean;
import com.scrb.baselib.entity.MTickersBean;
import com.scrb.baselib.net.ExceptBean;
import com.scrb.baselib.util.MyUtil;

import java.util.List;
import java.util.function.IntConsumer;

/** K-line chart of one symbol: its ticker, candles of the chosen interval and indicators. */
public class KChartDetailsActivity extends BaseMvpActivity<MChartPersenter> implements MChartConcart.view {
    /**
     * The tab position is the index into this array; index 4, "1h", is checked first.
     */
    private static final String[] INTERVALS = {"1m", "5m", "15m", "30m", "1h", "6h", "1d", "7d"};
    private String symbol;
    private KChartView chart;

    public static void startActivity(Context context, String symbol) {
        context.startActivity(new Intent(context, KChartDetailsActivity.class).putExtra("symbol", symbol));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_kchart_details;
    }

    @Override
    public MChartPersenter createPresenter() {
        return new MChartPersenter();
    }

    @Override
    public void initView() {
        symbol = getIntent().getStringExtra("symbol");
        findViewById(R.id.iv_back_head).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_head)).setText(MyUtil.getMarketName(symbol));
        chart = findViewById(R.id.kchart_view);
        // The tab position indexes Status.values(), so these names must stay in the enum's
        // declared order.
        tabs(R.id.rg_main, new String[]{"MA", "BOLL", "NONE"}, 0, i -> chart.setMainStatus(Status.values()[i]));
        tabs(R.id.rg_child, new String[]{"MACD", "KDJ", "RSI", "WR"}, 0, i -> chart.setChildType(i));
        // Checking tab 4 inside tabs fires this listener, so the first candle request, for "1h",
        // goes out during initView.
        tabs(R.id.rg_interval, INTERVALS, 4, i -> getMPresenter().getMKData(symbol, INTERVALS[i]));
    }

    @Override
    public void initData() {
        getMPresenter().getMTickersData();
    }

    /** Fills the group with one tab per name, calls pick with the chosen index, and checks the given one. */
    private void tabs(int id, String[] names, int checked, IntConsumer pick) {
        RadioGroup group = findViewById(id);
        for (String name : names) {
            RadioButton b = new RadioButton(this);
            b.setText(name);
            b.setButtonDrawable(null);
            b.setGravity(Gravity.CENTER);
            // ColorStateList takes the first matching state set: checked buttons get the gold
            // colour, and the empty set, listed last, matches every other state and gives white.
            b.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{0xFFF0C05A, Color.WHITE}));
            // Width 0 with weight 1 splits the row evenly among the buttons.
            group.addView(b, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The listener is set before the initial check below so that the check reaches pick; the
        // checked id is mapped back to the button's position in the group.
        group.setOnCheckedChangeListener((g, cid) -> pick.accept(g.indexOfChild(g.findViewById(cid))));
        ((RadioButton) group.getChildAt(checked)).setChecked(true);
    }

    /** Tickers (the symbol's one is shown) or candles, told apart by the element type. */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(List list) {
        // Only the first element decides the type; an empty list takes the else branch and reaches
        // the chart as empty candles.
        if (!list.isEmpty() && list.get(0) instanceof MTickersBean) {
            for (MTickersBean t : (List<MTickersBean>) list) {
                // Every ticker whose m equals the symbol rewrites the header, so with duplicates
                // the last one wins.
                if (!t.m.equals(symbol)) continue;
                ((TextView) findViewById(R.id.tv_price)).setText(String.valueOf(t.c));
                TextView change = findViewById(R.id.tv_change);
                change.setText(MyUtil.getMarketChange(t.bigC));
                // A change of exactly zero is not positive and shows green.
                change.setTextColor(getColor(t.bigC > 0 ? R.color.red_001 : R.color.green));
                ((TextView) findViewById(R.id.tv_high)).setText("最高 " + t.h);
            }
        } else {
            chart.setData(KLineEntity.from((List<MKLineBean>) list));
        }
    }

    @Override
    public void onError(ExceptBean e) {
        showToast(e.msg);
    }
}
