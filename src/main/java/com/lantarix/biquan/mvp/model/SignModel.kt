/*
 * Serves three Sign-related calls for one user: the list of Sign records, the getSignNow action
 * and the getIsSign check. Each takes only the user id and composes the scheduler helper; the last
 * two leave the reply body type open.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.SignContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.Sign
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class SignModel : SignContract.Model {
    override fun getSignList(userId: Int): Observable<BaseBean<List<Sign>>> =
        RetrofitUtil.getInstance().Api().getSignList(userId).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun getSignNow(userId: Int): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().getSignNow(userId).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun getIsSign(userId: Int): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().getIsSign(userId).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
