/*
 * Login screen that acts as the view for LoginPresenter. The presenter pulls the phone, password,
 * code and agreement checkbox state through the getters here, and it reports back through login,
 * showToastView and onError. On success the returned user is persisted through SpUtils and the app
 * moves to MainActivity. Other links open registration, password reset and the two PrivacyActivity
 * texts.
 */
package com.lantarix.biquan.activity

import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.LoginContract
import com.lantarix.biquan.mvp.presenter.LoginPresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.SpUtils
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseMvpActivity<LoginPresenter>(),
    LoginContract.View {
    override fun initView() {
        setTransparencyBar()
        tv_login.setOnClickListener {
            // The loading dialog is shown only after checkForm passes, and login and onError each
            // hide it again.
            if (mPresenter.checkForm()) {
                showLoading("登录中")
                mPresenter.login()
            }
        }
        iv_back.setOnClickListener {
            finish()

        }
        tv_go_register.setOnClickListener {
            gotoActivity(RegisterActivity::class.java)
        }
        tv_go_reset.setOnClickListener {
            gotoActivity(FindPasswordActivity::class.java)
        }
        tv_agree.setOnClickListener {
            PrivacyActivity.startActivity(this@LoginActivity, PrivacyActivity.TYPE_AGREEMENT)
        }
        tv_privacy.setOnClickListener {
            PrivacyActivity.startActivity(this@LoginActivity, PrivacyActivity.TYPE_PRIVACY)
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_login
    }

    override fun login(data: BaseBean<User>) {
        hideLoading()
        if (data.isSuccess) {
            // User info, the login flag and the account are all saved before navigating to
            // MainActivity; on failure the response's msg is shown instead.
            SpUtils.saveUserInfo(this, data.data)
            SpUtils.saveLoginState(true, this)
            SpUtils.saveAccount(this, data.data)
            showToast("登录成功")
            gotoActivity(MainActivity::class.java)
        } else {
            showToast(data.msg)
        }
    }

    override fun getPassWord(): String {
        return et_password.text.toString()
    }

    override fun getPhone(): String {
        return et_phone.text.toString()
    }

    override fun showToastView(msg: String) {
        showToast(msg)
    }

    override fun getCode(): String {
        // Returns a constant rather than reading any input field.
        return "000000"
    }

    override fun getIsCheck(): Boolean {
        return cb_agree.isChecked
    }

    override fun onError(e: ExceptBean) {
        hideLoading()
    }
}
