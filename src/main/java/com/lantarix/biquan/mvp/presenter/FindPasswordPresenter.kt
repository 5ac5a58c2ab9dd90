/*
 * Runs password recovery: validates the view's inputs, asks for a code, then resets the password.
 * The request methods read inputs from the view and use !!, so they need an attached view with
 * non-null values.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.FindPasswordContract
import com.lantarix.biquan.mvp.model.FindPasswordModel
import com.scrb.baselib.util.VerificationUtils

class FindPasswordPresenter : BasePresenter<FindPasswordContract.View>(), FindPasswordContract.Presenter {
    private val mModel = FindPasswordModel()

    /** Type 2: a code for a reset. */
    override fun sendCode() = request(mModel.sendCode(mView!!.getPhone(), "CXX", "bqt", 2)) { mView?.senCode(it) }

    override fun resetPassword() {
        val v = mView!!
        // The one password field fills both the password and its confirmation.
        request(mModel.resetPassword(v.getPhone(), v.getPassword()!!, v.getPassword()!!, v.getCode()!!, "CXXNews")) { mView?.resetPassword(it) }
    }

    override fun checkCode() = check(false)

    override fun checkForm() = check(true)

    /** Phone, then (form) password and code: one toast for the first failure. */
    private fun check(form: Boolean): Boolean {
        val v = mView ?: return false
        val phone = v.getPhone()
        v.showToastView(when {
            // Example: an empty phone shows the enter-phone prompt and check returns false.
            phone.isEmpty() -> "请输入手机号"
            phone.length != 11 || !VerificationUtils.matcherAccount(phone) -> "手机号格式不正确"
            // This return leaves check itself with true before any toast, so a code request needs
            // only a valid phone.
            !form -> return true
            v.getPassword().isNullOrEmpty() -> "请输入密码"
            v.getCode().isNullOrEmpty() -> "请输入验证码"
            else -> return true
        })
        return false
    }
}
