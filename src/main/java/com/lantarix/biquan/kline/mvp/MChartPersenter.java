/*
 * Forwards the chart screen's requests to MChartMode and hands the results back to the attached
 * view. Each method does nothing when no view is attached, ties the subscription to the view's
 * auto-dispose binding, and routes success to onSuccess and failures to onError. Tickers and
 * K-line data both arrive through the same onSuccess, so the view has to tell the two list types
 * apart.
 */
package com.lantarix.biquan.kline.mvp;

import com.lantarix.biquan.base.BasePresenter;
import com.scrb.baselib.entity.MKLineBean;
import com.scrb.baselib.entity.MTickersBean;
import com.scrb.baselib.net.ExceptBean;
import com.scrb.baselib.retrofit.RequestSubscribe;

import java.util.List;

public class MChartPersenter extends BasePresenter<MChartConcart.view> implements MChartConcart.persenter {
    public MChartMode mode = new MChartMode();

    @Override
    public void getMTickersData() {
        // Checked first because getMView() is used below to bind the Observable.
        if (!isViewAttached())
            return;
        mode.getMTickersData()
                .as(getMView().bindAutoDispose())
                .subscribe(new RequestSubscribe<List<MTickersBean>>() {
                    @Override
                    protected void onRequestSuccess(List<MTickersBean> mTickersBeans) {
                        getMView().onSuccess(mTickersBeans);
                    }

                    @Override
                    protected void onRequestError(ExceptBean except) {
                        getMView().onError(except);
                    }
                });
    }

    @Override
    public void getMKData(String symbol, String interval) {
        if (!isViewAttached())
            return;

        // Same flow as the ticker request above.
        mode.getMKData(symbol,interval)
                .as(getMView().bindAutoDispose())
                .subscribe(new RequestSubscribe<List<MKLineBean>>() {
                    @Override
                    protected void onRequestSuccess(List<MKLineBean> mkLineBeans) {
                        getMView().onSuccess(mkLineBeans);
                    }

                    @Override
                    protected void onRequestError(ExceptBean except) {
                        getMView().onError(except);
                    }
                });
    }
}
