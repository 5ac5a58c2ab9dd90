/*
 * Declares the registration contract. Presenter methods take no arguments and read the phone,
 * code, password and agreement flag from the View getters. They validate these with checkCode or
 * checkForm, call the Model, and report through senCode, register or showToastView.
 */
package com.lantarix.biquan.mvp.contract

import com.lantarix.biquan.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import io.reactivex.Observable

interface RegisterContract{
    /**
     * The phone, code and password getters may return null, and getIsCheck reports agreement.
     */
    interface View: IBaseView {

        /**弹土
         * @param msg        [String]  提示信息
         */
        fun showToastView(msg: String)

        /**注册返回*/
        fun register(data: BaseBean<*>)

        /**验证码返回*/
        fun senCode(data: BaseBean<*>)

        /**获取手机*/
        fun getPhone(): String?

        /**获取验证码*/
        fun getCode(): String?

        /**获取密码*/
        fun getPassword(): String?

        /**获取同意*/
        fun getIsCheck(): Boolean
    }

    /**
     * register takes password and confirmPassword separately, plus a type and a project string
     * that the View does not supply.
     */
    interface Model {
        /**发验证码*/
        fun sendCode(phone: String, project: String, name: String,type : Int): Observable<BaseBean<*>>

        /**注册*/
        fun register(phone: String, password: String, confirmPassword: String, code: String ,type : Int,project: String) : Observable<BaseBean<*>>
    }

    /**
     * checkCode and checkForm return whether the input passes, which lets the presenter stop
     * before calling the Model.
     */
    interface Presenter {
        /**发验证码*/
        fun sendCode()

        /**注册*/
        fun register()

        /**校验codek*/
        fun checkCode() : Boolean

        /**校验表单*/
        fun checkForm() : Boolean
    }
}
