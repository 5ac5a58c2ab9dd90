/*
 * Wraps the two password-recovery calls, sending a verification code and resetting the password,
 * as Observables composed with the scheduler helper.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.FindPasswordContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil.rxObservableSchedulerHelper
import io.reactivex.Observable

class FindPasswordModel : FindPasswordContract.Model {
    override fun sendCode(phone: String, project: String, name: String, type: Int): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().sendCode(phone, project, name, type).compose(rxObservableSchedulerHelper())

    /**
     * password and confirmPassword are separate arguments here; the presenter decides what fills
     * each, and nothing is compared in this class.
     */
    override fun resetPassword(phone: String, password: String, confirmPassword: String, code: String, project: String): Observable<BaseBean<*>> =
        RetrofitUtil.getInstance().Api().resetPassword(phone, password, confirmPassword, code, project).compose(rxObservableSchedulerHelper())
}
