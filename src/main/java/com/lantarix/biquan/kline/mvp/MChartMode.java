/*
 * Builds the chart screen's network requests from the shared Retrofit API and applies the
 * RxThreadUtil scheduler transformer to each before returning the Observable. K-line requests also
 * send a start time derived from the interval, asking for about 200 intervals of history.
 */
package com.lantarix.biquan.kline.mvp;

import com.scrb.baselib.entity.MKLineBean;
import com.scrb.baselib.entity.MTickersBean;
import com.scrb.baselib.retrofit.RetrofitUtil;
import com.scrb.baselib.retrofit.RxThreadUtil;

import io.reactivex.Observable;

import java.util.List;

public class MChartMode implements MChartConcart.mode {

    @Override
    public Observable<List<MTickersBean>> getMTickersData() {
        return RetrofitUtil.getInstance().Api()
                .getMTickersData(0,20)
                .compose(RxThreadUtil.rxObservableSchedulerHelper());
    }

    @Override
    public Observable<List<MKLineBean>> getMKData(String symbol, String interval) {
        return RetrofitUtil.getInstance().Api()
                .getMKData(symbol,interval, getStartTime(interval))
                .compose(RxThreadUtil.rxObservableSchedulerHelper());
    }

    private String getStartTime(String interval) {
        //获取开始时间
        long otherTime = 0;

        // An interval not listed here leaves the span at zero, so the start time is simply now.
        switch (interval) {
            case "1m":
                otherTime = 60 * 1000;
                break;
            case "5m":
                otherTime = 5 * 60 * 1000;
                break;
            case "15m":
                otherTime = 15 * 60 * 1000;
                break;
            case "30m":
                otherTime = 30 * 60 * 1000;
                break;
            case "1h":
                otherTime = 60 * 60 * 1000;
                break;
            case "6h":
                otherTime = 6 * 60 * 60 * 1000;
                break;
            case "1d":
                otherTime = 24 * 60 * 60 * 1000;
                break;
            case "7d":
                otherTime = 7 * 24 * 60 * 60 * 1000;
                break;

            default:
                break;
        }
        // Start is now minus 200 intervals in epoch milliseconds, e.g. "1h" gives 3,600,000 × 200
        // = 720,000,000 ms, 200 hours back. The long factor matters because "7d" times 200 exceeds
        // int range.
        return String.valueOf(System.currentTimeMillis() - (otherTime * 200L));
    }
}
