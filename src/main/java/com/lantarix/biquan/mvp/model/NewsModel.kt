/*
 * Requests one page of news items with whatever parameter map the caller builds; values are typed
 * Any, so numbers pass without conversion to String, unlike the flash query.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.NewsContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.WindStormBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class NewsModel : NewsContract.Model {
    override fun getWindData(params: HashMap<String, Any>): Observable<BaseBean<DataBean<WindStormBean>>> =
        RetrofitUtil.getInstance().Api().getWindData(params).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
