/*
 * Supplies the profile-edit Observables: an image upload that yields a plain String and a user
 * update that takes the whole User object. Both compose the API call with the imported scheduler
 * helper.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.EditContract
import com.scrb.baselib.entity.*
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil.rxObservableSchedulerHelper
import io.reactivex.Observable
import okhttp3.MultipartBody

class EditModel : EditContract.Model {
    override fun uploadImg(part: MultipartBody.Part): Observable<String> =
        RetrofitUtil.getInstance().Api().uploadImg(part).compose(rxObservableSchedulerHelper())

    override fun updateUser(user: User): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().updateUser(user).compose(rxObservableSchedulerHelper())
}
