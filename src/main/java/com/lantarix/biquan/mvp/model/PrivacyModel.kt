/*
 * Fetches the text at the given url as a raw String; parsing is left to PrivacyPresenter, which
 * maps it through Gson.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.PrivacyContract
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class PrivacyModel : PrivacyContract.Model {
    override fun getHtmlData(url: String): Observable<String> =
        RetrofitUtil.getInstance().Api().getHtmlData(url).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
