/*
 * Resets a password using a phone code. The presenter pulls the phone, password and code through
 * the getters, validates them with checkCode and checkForm, and reports problems through
 * showToastView. The screen itself only shows loading and reacts to senCode and resetPassword. A
 * successful send starts a countdown on a main-looper handler that blocks new code requests until
 * it ends, and onDestroy removes any pending tick.
 */
package com.lantarix.biquan.activity

import android.os.Handler
import android.os.Looper
import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.FindPasswordContract
import com.lantarix.biquan.mvp.presenter.FindPasswordPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.net.ExceptBean
import kotlinx.android.synthetic.main.activity_find_password.*

/** Password reset; the code countdown works as RegisterActivity's. */
class FindPasswordActivity : BaseMvpActivity<FindPasswordPresenter>(), FindPasswordContract.View {
    // Seconds left in the countdown; each successful send resets it to 60.
    private var second = 60
    private var isCanGetCode = true
    private val mHandler = Handler(Looper.getMainLooper())
    // Each tick decrements first. From 60, the first run shows 59 and reposts itself. The run that
    // reaches 0 restores the label, re-enables the button and stops reposting, about 60 seconds
    // after the send.
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            second--
            if (second > 0) {
                tv_get_code.text = "${second}s后重试"
                mHandler.postDelayed(this, 1000)
                isCanGetCode = false
            } else {
                tv_get_code.text = "获取验证码"
                isCanGetCode = true
            }
        }
    }

    override fun getLayoutID() = R.layout.activity_find_password

    override fun createPresenter() = FindPasswordPresenter()

    override fun initView() {
        setStatusBarColor(R.color.black_001)
        iv_back_head.setOnClickListener { finish() }
        tv_get_code.setOnClickListener {
            if (isCanGetCode && mPresenter.checkCode()) {
                showLoading("获取验证码中")
                mPresenter.sendCode()
            }
        }
        tv_submit.setOnClickListener {
            if (mPresenter.checkForm()) {
                showLoading("重置中")
                mPresenter.resetPassword()
            }
        }
    }

    override fun senCode(data: BaseBean<*>) {
        hideLoading()
        showToast(if (data.isSuccess) "验证码已发送至您的手机" else data.msg)
        if (data.isSuccess) {
            second = 60
            mHandler.postDelayed(mRunnable, 1000)
        }
    }

    override fun resetPassword(data: BaseBean<*>) {
        hideLoading()
        showToast(if (data.isSuccess) "重置成功" else data.msg)
        if (data.isSuccess) finish()
    }

    override fun getPhone() = et_phone.text.toString()

    override fun getPassword() = et_password.text.toString()

    override fun getCode() = et_code.text.toString()

    override fun showToastView(msg: String) = showToast(msg)

    override fun onDestroy() {
        // Removing the pending tick keeps it from writing to tv_get_code after the screen is gone.
        mHandler.removeCallbacks(mRunnable)
        super.onDestroy()
    }

    override fun onError(e: ExceptBean) = hideLoading()
}
