/*
 * Provides two launch-time lookups, a BaseUrlBean and a WebURLCXX, each fetched with the url
 * argument passed straight to the API and the scheduler helper composed on.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.SplashContract
import com.scrb.baselib.entity.BaseUrlBean
import com.scrb.baselib.entity.WebURLCXX
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class SplashModel : SplashContract.Model {
    override fun getBaseURL(url: String): Observable<BaseUrlBean> =
        RetrofitUtil.getInstance().Api().getBaseURL(url).compose(RxThreadUtil.rxObservableSchedulerHelper())

    /** url: the channel. */
    override fun getWebURL(url: String): Observable<WebURLCXX> =
        RetrofitUtil.getInstance().Api().getWebURL(url).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
