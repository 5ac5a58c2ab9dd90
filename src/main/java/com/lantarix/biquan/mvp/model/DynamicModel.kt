/*
 * Builds the Observables behind a user's profile page: the user's info, their talk list, whether
 * one user follows another, and a follow toggle. Each method forwards its arguments unchanged to
 * the matching API call and composes the result with the shared scheduler helper; nothing is
 * cached between calls.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.DynamicContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class DynamicModel : DynamicContract.Model {
    override fun getUserInfo(userId: Int): Observable<BaseBean<User>> =
        RetrofitUtil.getInstance().Api().getUserInfo(userId).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun getTalkData(userId: Int): Observable<BaseBean<DataBean<Talk>>> =
        RetrofitUtil.getInstance().Api().getTalkByUser(userId).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun getIsFollow(userId: Int, followId: Int): Observable<BaseBean<Boolean>> =
        RetrofitUtil.getInstance().Api().getIsFollow(userId, followId).compose(RxThreadUtil.rxObservableSchedulerHelper())

    /**
     * isFollow goes through as given; the reply body type is left open.
     */
    override fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().followUser(userId, followId, isFollow).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
