/*
 * Groups the chart screen's contracts: the presenter starts ticker or K-line requests, the mode
 * returns them as Observables, and the view receives the resulting list.
 */
package com.lantarix.biquan.kline.mvp;

import com.lantarix.biquan.base.IBaseView;
import com.scrb.baselib.entity.MKLineBean;
import com.scrb.baselib.entity.MTickersBean;

import io.reactivex.Observable;

import java.util.List;

public interface MChartConcart {

    interface view<T> extends IBaseView{
        void onSuccess(List<T> tList);
    }

    interface mode{
        Observable<List<MTickersBean>> getMTickersData();

        Observable<List<MKLineBean>> getMKData(String symbol, String interval);
    }

    interface persenter{
        void getMTickersData();

        void getMKData(String symbol, String interval);
    }

}
