/*
 * Runs the registration screen: phone, password and code fields, an agreement checkbox, and a
 * button that requests a code with a 60-second cooldown. Taps reach the presenter's sendCode or
 * register only after its checkCode or checkForm returns true. The presenter reports back through
 * senCode and register, and the getters expose the current form values. The cooldown is a
 * self-reposting Runnable on the main-thread Handler that shares second and isCanGetCode with the
 * code button, and onDestroy removes it.
 */
package com.lantarix.biquan.activity

import android.os.Handler
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.RegisterContract
import com.lantarix.biquan.mvp.presenter.RegisterPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.net.ExceptBean

class RegisterActivity : BaseMvpActivity<RegisterPresenter>(), RegisterContract.View {

    private var second = 60
    private var isCanGetCode: Boolean = true
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Each tick lowers second and reposts itself one second later while second stays positive.
     * Starting from 60, the label first reads 59s, and the 60th tick, about a minute after
     * sending, restores the label and re-enables the button.
     */
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            second--
            if (second > 0) {
                findViewById<TextView>(R.id.tv_get_code).text = "${second}s后重试"
                mHandler.postDelayed(this, 1000)
                isCanGetCode = false
            } else {
                findViewById<TextView>(R.id.tv_get_code).setText("获取验证码")
                isCanGetCode = true
            }
        }
    }

    override fun initView() {
        setTransparencyBar()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            finish()
        }
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener{
            // isCanGetCode blocks new requests for the whole cooldown, so a second tap cannot
            // start a second countdown.
            if (isCanGetCode && mPresenter.checkCode()) {
                showLoading("获取验证码中")
                mPresenter.sendCode()
            }
        }
        findViewById<TextView>(R.id.tv_register).setOnClickListener{
            if (mPresenter.checkForm()) {
                showLoading("注册中")
                mPresenter.register()
            }
        }
        findViewById<TextView>(R.id.tv_go_reset).setOnClickListener{
            gotoActivity(FindPasswordActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_go_login).setOnClickListener{
            gotoActivity(LoginActivity::class.java)
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener{
            PrivacyActivity.startActivity(this, PrivacyActivity.TYPE_AGREEMENT)
        }
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener{
            PrivacyActivity.startActivity(this, PrivacyActivity.TYPE_PRIVACY)
        }
    }

    override fun createPresenter(): RegisterPresenter {
        return RegisterPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_register
    }

    /**
     * A failed registration keeps the screen open and shows the server's message.
     */
    override fun register(data: BaseBean<*>) {
        hideLoading()
        if (data.isSuccess) {
            showToast("注册成功")
            finish()
        } else {
            showToast(data.msg)
        }
    }

    override fun senCode(data: BaseBean<*>) {
        hideLoading()
        if (data.isSuccess) {
            showToast("验证码已发送至您的手机")
            // The counter resets and requests are blocked at once, before the first tick runs a
            // second later.
            second = 60
            isCanGetCode = false
            mHandler.postDelayed(mRunnable, 1000)
        } else {
            showToast(data.msg)
        }
    }

    override fun getPassword(): String {
        return findViewById<EditText>(R.id.et_password).text.toString()
    }

    override fun getPhone(): String {
        return findViewById<EditText>(R.id.et_phone).text.toString()
    }

    override fun getCode(): String {
        return findViewById<EditText>(R.id.et_code).text.toString()
    }

    override fun showToastView(msg: String) {
        showToast(msg)
    }

    override fun getIsCheck(): Boolean {
        return findViewById<CheckBox>(R.id.cb_agree).isChecked
    }

    override fun onDestroy() {
        // Removing pending ticks stops the Runnable from reposting and updating views of a
        // destroyed activity.
        mHandler.removeCallbacks(mRunnable)
        super.onDestroy()
    }

    override fun onError(e: ExceptBean) {
        // The loading dialog is dismissed and the failure told; the countdown is untouched.
        hideLoading()
        showToast("网络出错，请稍后再试")
    }
}
