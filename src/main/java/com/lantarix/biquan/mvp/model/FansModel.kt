/*
 * Provides the paged follow-list query and the follow toggle for the fans screen, each forwarding
 * its arguments to the API and composing the scheduler helper.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.FansContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class FansModel : FansContract.Model {
    /**
     * type, pageNumber and pageSize pass through untouched; this class picks no defaults.
     */
    override fun getFollowList(userId: Int, type: Int, pageNumber: Int, pageSize: Int): Observable<BaseBean<DataBean<User>>> =
        RetrofitUtil.getInstance().Api().getFollowList(userId, type, pageNumber, pageSize).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().followUser(userId, followId, isFollow).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
