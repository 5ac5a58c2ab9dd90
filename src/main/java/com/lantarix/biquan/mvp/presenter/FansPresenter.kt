/*
 * Drives the fans list: paged follow-list loads and follow toggles through FansModel, with replies
 * sent to the view.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.FansContract
import com.lantarix.biquan.mvp.model.FansModel
import com.scrb.baselib.entity.User

class FansPresenter : BasePresenter<FansContract.View>(), FansContract.Presenter {
    private val mModel = FansModel()

    override fun getFollowList(userId: Int, type: Int, pageNumber: Int, pageSize: Int) =
        request(mModel.getFollowList(userId, type, pageNumber, pageSize)) { mView?.setFollowList(it) }

    /** item and pos come back with the reply. */
    override fun followUser(userId: Int, followId: Int, isFollow: Boolean, item: User, pos: Int) =
        request(mModel.followUser(userId, followId, isFollow)) { mView?.followUser(it, item, pos) }
}
