/*
 * Loads a page of market tickers for the market list, with page number and size chosen by the
 * caller and the scheduler helper applied.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.MarketContract
import com.scrb.baselib.entity.MTickersBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class MarketModel : MarketContract.Model {
    override fun getMarketData(pageNum: Int, pageSize: Int): Observable<List<MTickersBean>> =
        RetrofitUtil.getInstance().Api().getMTickersData(pageNum, pageSize).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
