package com.lantarix.biquan.mvp.presenter

import com.google.gson.Gson
import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.PrivacyContract
import com.lantarix.biquan.mvp.model.PrivacyModel
import com.scrb.baselib.entity.PrivacyBean

/**
 * The reply is plain text and is turned into a PrivacyBean here, not by the network layer.
 */
class PrivacyPresenter : BasePresenter<PrivacyContract.View>(), PrivacyContract.Presenter {
    private val mModel = PrivacyModel()

    /** Text that does not parse (or parses to null) fails the stream, so it reaches onError. */
    override fun getHtmlData(url: String) =
        request(mModel.getHtmlData(url).map { Gson().fromJson(it, PrivacyBean::class.java) }) { mView?.setHtmlData(it) }
}
