package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.TalkContract
import com.scrb.baselib.entity.*
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil.rxObservableSchedulerHelper
import io.reactivex.Observable

class TalkModel : TalkContract.Model {
    /**
     * project keys the talk list, and paging is left to the caller.
     */
    override fun getTalkData(project: String, pageNum: Int, pageSize: Int): Observable<BaseBean<DataBean<Talk>>> =
        RetrofitUtil.getInstance().Api().getTalkData(project, pageNum, pageSize).compose(rxObservableSchedulerHelper())
}
