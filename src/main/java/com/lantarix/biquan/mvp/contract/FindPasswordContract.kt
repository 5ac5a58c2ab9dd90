/*
 * Declares the password-reset contract. Presenter methods take no arguments and read the phone,
 * password and code from the View getters. They validate these with checkCode or checkForm, call
 * the Model, and report through senCode or resetPassword, or through showToastView for messages.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import io.reactivex.Observable

interface FindPasswordContract{
    /**
     * getPhone is non-null, while getPassword and getCode may return null, which the presenter
     * must handle.
     */
    interface View: IBaseView {

        /**发送验证码*/
        fun senCode(data: BaseBean<*>)

        /**重置密码*/
        fun resetPassword(data: BaseBean<*>)

        /**获取手机号*/
        fun getPhone(): String

        /**获取密码*/
        fun getPassword(): String?

        /**获取验证码*/
        fun getCode(): String?

        /**弹土
         * @param msg        [String]  提示信息
         */
        fun showToastView(msg: String)
    }

    /**
     * resetPassword takes password and confirmPassword separately, although the View exposes a
     * single password.
     */
    interface Model {
        /**发送验证码*/
        fun sendCode(phone: String, project: String, name: String, type: Int): Observable<BaseBean<*>>

        /**重置密码*/
        fun resetPassword(phone: String, password: String, confirmPassword: String, code: String, project: String): Observable<BaseBean<*>>
    }

    /**
     * checkCode and checkForm return whether the input passes, which lets the presenter stop
     * before calling the Model.
     */
    interface Presenter {
        /**发送验证码*/
        fun sendCode()

        /**重置密码*/
        fun resetPassword()

        /**校验codek*/
        fun checkCode() : Boolean

        /**校验表单*/
        fun checkForm() : Boolean

    }
}
