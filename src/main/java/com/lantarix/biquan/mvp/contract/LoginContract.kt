/*
 * Declares the login contract. The Presenter's login reads the phone, code, password and login
 * mode from the View getters, checks them with checkForm, calls the Model, and returns the result
 * through the View's login or messages through showToastView.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface LoginContract {
    /**
     * The phone, code and password getters may return null, and getIsCheck reports the login mode.
     */
    interface View: IBaseView {

        /**弹土
         * @param msg        [String]  提示信息
         */
        fun showToastView(msg: String)

        /**登录返回*/
        fun login(data: BaseBean<User>)

        /**获取手机*/
        fun getPhone(): String?

        /**获取验证码*/
        fun getCode(): String?

        /**获取密码*/
        fun getPassWord(): String?

        /**获取登陆方式*/
        fun getIsCheck(): Boolean
    }

    /**
     * Takes a type Int and a project string that the View does not supply.
     */
    interface Model {
        /**登录*/
        fun login(phone: String, password: String, type: Int, project: String, code: String): Observable<BaseBean<User>>

    }

    /**
     * login has no parameters because its input comes from the View.
     */
    interface Presenter {
        /**登录*/
        fun login()

        /**校验表单*/
        fun checkForm(): Boolean
    }
}
