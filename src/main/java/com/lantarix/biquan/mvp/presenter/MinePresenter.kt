/*
 * Loads a user's info by id through MineModel and hands the reply to the view's setUserInfo if a
 * view is attached.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.MineContract
import com.lantarix.biquan.mvp.model.MineModel

class MinePresenter : BasePresenter<MineContract.View>(), MineContract.Presenter {
    private val mModel = MineModel()

    override fun getUserInfo(userId: Int) = request(mModel.getUserInfo(userId)) { mView?.setUserInfo(it) }
}
