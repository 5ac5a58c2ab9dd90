/*
 * Declares the contract for paged market ticker data.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.MTickersBean
import io.reactivex.Observable

interface MarketContract{
    /**
     * Receives a bare list of tickers, not a BaseBean.
     */
    interface View: IBaseView {
        /**获取市场*/
        fun setMarketData(data: List<MTickersBean>)
    }

    /**
     * Paged by pageNum and pageSize.
     */
    interface Model {
        /**获取市场*/
        fun getMarketData(pageNum: Int,pageSize: Int): Observable<List<MTickersBean>>
    }

    /**
     * The caller chooses the page, unlike HomeContract.
     */
    interface Presenter {
        /**获取市场*/
        fun getMarketData(pageNum: Int,pageSize: Int)
    }
}
