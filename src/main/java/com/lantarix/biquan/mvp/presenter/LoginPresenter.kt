/*
 * Validates the login form and sends the login request through LoginModel with type 1 and a fixed
 * project name.
 */
package com.lantarix.biquan.mvp.presenter

import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.LoginContract
import com.lantarix.biquan.mvp.model.LoginModel
import com.scrb.baselib.util.VerificationUtils

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {
    private val mModel = LoginModel()

    override fun login() {
        val v = mView ?: return
        // !! makes a null phone, password or code throw; checkForm covers phone and password only.
        request(mModel.login(v.getPhone()!!, v.getPassWord()!!, 1, "CXXNews", v.getCode()!!)) { mView?.login(it) }
    }

    /** Toasts the first failure only: phone, its format, password, agreement; false without a view. */
    override fun checkForm(): Boolean {
        val v = mView ?: return false
        val phone = v.getPhone()
        v.showToastView(when {
            phone.isNullOrEmpty() -> "请输入手机号"
            // phone is non-null here, smart-cast after the first branch; a 10-digit number hits
            // the format prompt.
            phone.length != 11 || !VerificationUtils.matcherAccount(phone) -> "手机号格式不正确"
            v.getPassWord().isNullOrEmpty() -> "请输入密码"
            !v.getIsCheck() -> "请先阅读同意用户协议与隐私政策"
            else -> return true
        })
        return false
    }
}
