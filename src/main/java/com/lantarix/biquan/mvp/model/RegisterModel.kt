/*
 * Wraps sign-up: sending a verification code and registering with phone, password, confirmation,
 * code, type and project. Both forward every argument to the API unchanged and compose the shared
 * scheduler helper; no argument is checked here.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.RegisterContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class RegisterModel : RegisterContract.Model {
    override fun sendCode(phone: String, project: String, name: String, type: Int): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().sendCode(phone, project, name, type).compose(RxThreadUtil.rxObservableSchedulerHelper())

    override fun register(phone: String, password: String, confirmPassword: String, code: String, type: Int, project: String): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().register(phone, password, confirmPassword, code, type, project).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
