/*
 * Fetches a page of talks for a project through TalkModel and passes the reply to setTalkData,
 * skipped when mView is null.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.TalkContract
import com.lantarix.biquan.mvp.model.TalkModel

class TalkPresenter : BasePresenter<TalkContract.View>(), TalkContract.Presenter {
    private val mModel = TalkModel()

    override fun getTalkData(project: String, pageNum: Int, pageSize: Int) =
        request(mModel.getTalkData(project, pageNum, pageSize)) { mView?.setTalkData(it) }
}
