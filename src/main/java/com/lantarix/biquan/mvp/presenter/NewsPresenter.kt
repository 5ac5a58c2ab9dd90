/*
 * Always asks for page 1 with 20 news items, as Int values in the map, and passes the reply to the
 * view.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.NewsContract
import com.lantarix.biquan.mvp.model.NewsModel

class NewsPresenter : BasePresenter<NewsContract.View>(), NewsContract.Presenter {
    private val mModel = NewsModel()

    override fun getWindData() = request(mModel.getWindData(hashMapOf("pageNum" to 1, "pageSize" to 20))) { mView?.setWindData(it) }
}
