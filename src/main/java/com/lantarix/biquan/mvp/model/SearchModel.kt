/*
 * Requests a page of talks for the given project, pageNum and pageSize through the same API call
 * that TalkModel makes, with the scheduler helper composed on.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.SearchContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class SearchModel : SearchContract.Model {
    override fun getTalkData(project: String, pageNum: Int, pageSize: Int): Observable<BaseBean<DataBean<Talk>>> =
        RetrofitUtil.getInstance().Api().getTalkData(project, pageNum, pageSize).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
