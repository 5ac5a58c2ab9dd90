/*
 * Fetches a user's info by id as an Observable, composed with the shared scheduler helper, with
 * the User wrapped in a BaseBean reply.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.MineContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class MineModel : MineContract.Model {
    override fun getUserInfo(userId: Int): Observable<BaseBean<User>> =
        RetrofitUtil.getInstance().Api().getUserInfo(userId).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
