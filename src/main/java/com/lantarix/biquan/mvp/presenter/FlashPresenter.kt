package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.FlashContract
import com.lantarix.biquan.mvp.model.FlashModel

class FlashPresenter : BasePresenter<FlashContract.View>(), FlashContract.Presenter {
    private val mModel = FlashModel()

    /**
     * lastId 35 becomes the query {bottom_id=35, limit=20}, both values sent as strings.
     */
    override fun getFlashData(lastId: Int) =
        request(mModel.getFlashData(hashMapOf("bottom_id" to lastId.toString(), "limit" to "20"))) { mView?.setFlashData(it) }
}
