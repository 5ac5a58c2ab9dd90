/*
 * Relays the profile page's four requests from DynamicModel to the view. Each method passes the
 * model's Observable to request with a callback calling the matching view method; the safe call on
 * mView drops a reply that arrives when no view is attached.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.DynamicContract
import com.lantarix.biquan.mvp.model.DynamicModel

class DynamicPresenter : BasePresenter<DynamicContract.View>(), DynamicContract.Presenter {
    private val mModel = DynamicModel()

    override fun getUserInfo(userId: Int) = request(mModel.getUserInfo(userId)) { mView?.setUserInfo(it) }

    override fun getTalkData(userId: Int) = request(mModel.getTalkData(userId)) { mView?.setTalkData(it) }

    override fun getIsFollow(userId: Int, followId: Int) = request(mModel.getIsFollow(userId, followId)) { mView?.setIsFollow(it) }

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean) =
        request(mModel.followUser(userId, followId, isFollow)) { mView?.followUser(it) }
}
