/*
 * Gathers the home screen's requests: user data, the ticker list, the follow list and the follow
 * toggle. Unlike the other models it reads the API object once into a field and reuses it for
 * every call.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.HomeContract
import com.scrb.baselib.entity.*
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil.rxObservableSchedulerHelper
import io.reactivex.Observable

class HomeModel : HomeContract.Model {
    private val api = RetrofitUtil.getInstance().Api()

    override fun getUserData(userId: Int): Observable<BaseBean<List<User>>> =
        api.getUserData(userId).compose(rxObservableSchedulerHelper())

    /**
     * Ticker paging is chosen by the caller; HomePresenter passes page 0, size 8.
     */
    override fun getMarketData(pageNum: Int, pageSize: Int): Observable<List<MTickersBean>> =
        api.getMTickersData(pageNum, pageSize).compose(rxObservableSchedulerHelper())

    override fun getFollowList(userId: Int, type: Int, pageNumber: Int, pageSize: Int): Observable<BaseBean<DataBean<User>>> =
        api.getFollowList(userId, type, pageNumber, pageSize).compose(rxObservableSchedulerHelper())

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>> =
        api.followUser(userId, followId, isFollow).compose(rxObservableSchedulerHelper())
}
