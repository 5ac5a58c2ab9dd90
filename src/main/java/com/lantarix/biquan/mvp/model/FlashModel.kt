/*
 * Fetches one page of flash news as an Observable, sending the caller's query map on unchanged and
 * applying the scheduler helper.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.FlashContract
import com.scrb.baselib.entity.NewsFlash
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class FlashModel : FlashContract.Model {
    override fun getFlashData(params: HashMap<String, String>): Observable<NewsFlash> =
        RetrofitUtil.getInstance().Api().getFlashData(params).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
