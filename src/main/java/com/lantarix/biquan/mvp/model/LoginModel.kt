/*
 * Exposes the login request as an Observable; every credential and flag comes from the caller, and
 * the reply carries the User inside a BaseBean.
 */
package com.lantarix.biquan.mvp.model

import com.lantarix.biquan.mvp.contract.LoginContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import io.reactivex.Observable

class LoginModel : LoginContract.Model {
    override fun login(phone: String, password: String, type: Int, project: String, code: String): Observable<BaseBean<User>> =
        RetrofitUtil.getInstance().Api().login(phone, password, type, project, code).compose(RxThreadUtil.rxObservableSchedulerHelper())
}
