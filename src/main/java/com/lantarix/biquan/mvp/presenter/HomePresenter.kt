/*
 * Feeds the home screen from HomeModel: user data, market tickers, the follow list and follow
 * toggles, each reply going to the view's matching method when a view is attached.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.HomeContract
import com.lantarix.biquan.mvp.model.HomeModel
import com.scrb.baselib.entity.User

class HomePresenter : BasePresenter<HomeContract.View>(), HomeContract.Presenter {
    private val mModel = HomeModel()

    override fun getUserData(userId: Int) = request(mModel.getUserData(userId)) { mView?.setUserData(it) }

    /**
     * Always the first page of 8 tickers, page index 0.
     */
    override fun getMarketData() = request(mModel.getMarketData(0, 8)) { mView?.setMarketData(it) }

    override fun getFollowList(userId: Int, type: Int, pageNumber: Int, pageSize: Int) =
        request(mModel.getFollowList(userId, type, pageNumber, pageSize)) { mView?.setFollowList(it) }

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean, item: User, pos: Int) =
        request(mModel.followUser(userId, followId, isFollow)) { mView?.followUser(it, item, pos) }
}
