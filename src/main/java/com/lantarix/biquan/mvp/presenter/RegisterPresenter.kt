/*
 * Validates the registration form held by the view and sends the sign-up and verification-code
 * requests through RegisterModel, handing each raw response or error back to the view. Every
 * public method first checks isViewAttached, so a detached view gets no request and no toast, and
 * the two check methods return false. Requests are bound to the view through bindAutoDispose, and
 * results go through the nullable mView because the view may be gone when a response arrives.
 */
package com.lantarix.biquan.mvp.presenter

import android.text.TextUtils
import com.lantarix.biquan.base.BasePresenter
import com.lantarix.biquan.mvp.contract.RegisterContract
import com.lantarix.biquan.mvp.model.RegisterModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.util.VerificationUtils

class RegisterPresenter : BasePresenter<RegisterContract.View>() ,RegisterContract.Presenter{
    private val mModel = RegisterModel()
    /**
     * Does no validation of its own. The !! reads throw if the view returns null for phone,
     * password or code, and empty strings are sent as they are, so those cases are only rejected
     * by checkForm.
     */
    override fun register() {
        if (isViewAttached){
            mModel.register(mView!!.getPhone()!!,mView!!.getPassword()!!,mView!!.getPassword()!!,mView!!.getCode()!!,1,"CXXNews")
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<BaseBean<*>>() {
                        override fun onRequestSuccess(response: BaseBean<*>) {
                            mView?.register(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }
                    })
        }


    }

    override fun sendCode() {
        if (isViewAttached){
            mModel.sendCode(mView!!.getPhone()!!,"CXX","bqt",1)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<BaseBean<*>>() {
                        override fun onRequestSuccess(response: BaseBean<*>) {
                            mView?.senCode(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }
                    })
        }

    }

    override fun checkForm(): Boolean {
        if (isViewAttached) {
            val mCurrentAccount = mView?.getPhone()
            val mCurrentPsd = mView?.getPassword()
            val code = mView?.getCode()

            // Checks run in a fixed order and stop at the first failure with a single toast: empty
            // phone, an 11-character length test, the account pattern, empty password, empty code,
            // then the agreement checkbox. For example, a 10-digit phone falls to the else branch
            // and shows the format message, while a valid 11-digit phone with an empty password
            // shows only the password prompt.
            return when {
                TextUtils.isEmpty(mCurrentAccount) -> {
                    mView?.showToastView("请输入手机号")
                    false
                }
                mCurrentAccount != null && mCurrentAccount.length == 11 -> {
                    if (!VerificationUtils.matcherAccount(mCurrentAccount)) {
                        mView?.showToastView("手机号格式不正确")
                        false
                    } else if (TextUtils.isEmpty(mCurrentPsd)) {
                        mView?.showToastView("请输入密码")
                        false
                    } else if (TextUtils.isEmpty(code)){
                        mView?.showToastView("请输入验证码")
                        false
                    }else if(!mView!!.getIsCheck()){
                        mView?.showToastView("请先阅读同意用户协议与隐私政策")
                        false
                    } else
                        true
                }
                else -> {
                    mView?.showToastView("手机号格式不正确")
                    false
                }
            }
        }
        return false
    }

    /**
     * Applies only the phone checks from checkForm (empty, 11 characters, account pattern), so it
     * passes even while the password, code and agreement are still missing.
     */
    override fun checkCode(): Boolean {
        if (isViewAttached) {
            val mCurrentAccount = mView?.getPhone()
            return when {
                TextUtils.isEmpty(mCurrentAccount) -> {
                    mView?.showToastView("请输入手机号")
                    false
                }
                mCurrentAccount != null && mCurrentAccount.length == 11 -> {
                    if (!VerificationUtils.matcherAccount(mCurrentAccount)) {
                        mView?.showToastView("手机号格式不正确")
                        false
                    } else true
                }
                else -> {
                    mView?.showToastView("手机号格式不正确")
                    false
                }
            }
        }
        return false
    }


}
