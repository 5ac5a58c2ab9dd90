/*
 * Passes the caller's page number and size to MarketModel and sends the ticker list to the view,
 * unlike HomePresenter, which fixes them.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.MarketContract
import com.lantarix.biquan.mvp.model.MarketModel

class MarketPresenter : BasePresenter<MarketContract.View>(), MarketContract.Presenter {
    private val mModel = MarketModel()

    override fun getMarketData(pageNum: Int, pageSize: Int) = request(mModel.getMarketData(pageNum, pageSize)) { mView?.setMarketData(it) }
}
