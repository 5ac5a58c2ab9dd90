/*
 * Shows the profile screen and routes its taps to account, social and info screens. The user
 * record stored through SpUtils is the shared state. updateView always draws from it, showing
 * either the cached profile or logged-out placeholders. Each onResume redraws at once from that
 * cache and, when logged in, asks the presenter for fresh data by the cached id. setUserInfo then
 * writes the answer back to SpUtils and redraws. The exit dialog clears the stored state, and the
 * switch dialog triggers a refresh.
 */
package com.lantarix.biquan.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.lantarix.biquan.R
import com.lantarix.biquan.activity.AboutActivity
import com.lantarix.biquan.activity.DynamicActivity
import com.lantarix.biquan.activity.EditActivity
import com.lantarix.biquan.activity.FeedbackActivity
import com.lantarix.biquan.activity.FindPasswordActivity
import com.lantarix.biquan.activity.FollowActivity
import com.lantarix.biquan.activity.LoginActivity
import com.lantarix.biquan.activity.PrivacyActivity
import com.lantarix.biquan.activity.SignActivity
import com.lantarix.biquan.base.BaseMvpFragment
import com.lantarix.biquan.mvp.contract.MineContract
import com.lantarix.biquan.mvp.presenter.MinePresenter
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import com.scrb.baselib.view.SwitchDialog
import kotlinx.android.synthetic.main.a_fragment_mine.*

class MineFragment : BaseMvpFragment<MinePresenter>(), MineContract.View {
    override fun getLayoutId(): Int {
        return R.layout.a_fragment_mine
    }

    // Nothing loads here; onResume does the fetching, so the profile is refreshed every time the
    // screen comes back.
    override fun initData() {
    }

    override fun initView() {
        // Exit and account switching need a login; when logged out, both show the login dialog
        // instead.
        iv_exit.setOnClickListener {
            if (isLogin()){
                showExitDialog()
            }else{
                showLoginDialog()
            }
        }
        // The user row opens profile editing when logged in, otherwise it goes straight to the
        // login screen.
        rl_user.setOnClickListener {
            if (isLogin()){
                gotoActivity(EditActivity::class.java)
            }else{
                gotoActivity(LoginActivity::class.java)
            }
        }
        ll_talk.setOnClickListener {
            val bundle = Bundle()
            // The stored User is passed as a Serializable under the key "user".
            bundle.putSerializable("user", SpUtils.getUserInfo(mActivity))
            gotoActivity(DynamicActivity::class.java,bundle,true)
        }
        ll_fans.setOnClickListener {
            val bundle = Bundle()
            // Fans and follows both open FollowActivity; only the "type" extra, 2 here and 1 for
            // ll_follow, tells the two lists apart.
            bundle.putInt("type",2)
            gotoActivity(FollowActivity::class.java,bundle,true)
        }
        ll_follow.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type",1)
            gotoActivity(FollowActivity::class.java,bundle,true)
        }
        iv_about.setOnClickListener {
            gotoActivity(AboutActivity::class.java)
        }
        iv_feedback.setOnClickListener {
            gotoActivity(FeedbackActivity::class.java,null,true)
        }
        iv_edit.setOnClickListener {
            gotoActivity(EditActivity::class.java,null,true)
        }
        iv_change_password.setOnClickListener {
            gotoActivity(FindPasswordActivity::class.java,null,false)
        }

        iv_switch_phone.setOnClickListener {
            if (isLogin()){
                showSwitchDialog()
            }else{
                showLoginDialog()
            }
        }
        iv_agreement.setOnClickListener{
            PrivacyActivity.startActivity(mActivity,PrivacyActivity.TYPE_AGREEMENT)
        }
        iv_privacy.setOnClickListener{
            PrivacyActivity.startActivity(mActivity,PrivacyActivity.TYPE_PRIVACY)
        }
        iv_sign.setOnClickListener{
            gotoActivity(SignActivity::class.java,null,true)
        }
    }

    override fun createPresenter() = MinePresenter()

    override fun onResume() {
        super.onResume()
        // The request and the redraw below run side by side. The screen shows cached data
        // immediately, and setUserInfo redraws again once the presenter answers.
        if (isLogin()){
            mPresenter.getUserInfo(SpUtils.getUserInfo(mActivity).id)
        }
        updateView()
    }

    private fun updateView() {
        // The user is read from SpUtils on every call, so the view reflects whatever was saved
        // last, including a logout or a fresh fetch.
        if(isLogin()){
            val user = SpUtils.getUserInfo(mActivity)
            GlideUtils.intoHead(mActivity,user.head,iv_head)
            tv_nick_name.text = user.nickName
            tv_signature.text = user.signature
            tv_follow_count.text = user.followCount.toString()
            tv_fans_count.text = user.fansCount.toString()
            tv_talk_count.text = user.talkCount.toString()
        }else{
            // Logged out, the avatar resets to the placeholder image and all three counters show
            // "0".
            iv_head.setImageResource(R.mipmap.ic_head_null)
            tv_nick_name.text = "点击登录"
            tv_signature.text = "登录/注册"
            tv_follow_count.text = "0"
            tv_fans_count.text = "0"
            tv_talk_count.text = "0"
        }
    }

    private fun showSwitchDialog(){
        val dialog = SwitchDialog(mActivity)
        dialog.addOnSwitchListener(object : SwitchDialog.OnSwitchChange{
            override fun onSwitch(user: User?) {
                // The refresh requests info for the id currently stored in SpUtils.
                mPresenter.getUserInfo(SpUtils.getUserInfo(mActivity).id)
                dialog.dismiss()
                showLoading("切换账号中")
                // The loading overlay and the success toast run on a fixed 1000 ms main-looper
                // delay, whether or not the presenter has answered by then.
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                    override fun run() {
                        hideLoading()
                        showToast("切换成功")
                    }
                },1000)
            }
            override fun onLogin() {
                gotoActivity(LoginActivity::class.java)
            }
        })
        dialog.show()
    }

    private fun showExitDialog(){
        // When logged out, the method returns before building the dialog.
        if (!isLogin())
            return
        val dialog = MyDialog(mActivity,"是否退出登录")
        dialog.setDialogListener(object : MyDialog.OnDialogListener{
            override fun onSure(s: String?) {
                // Confirming clears the login flag and the stored user, then redraws the
                // placeholder view.
                SpUtils.saveLoginState(false,mActivity)
                SpUtils.saveUserInfo(mActivity,null)
                showToast("退出成功")
                updateView()
            }
        })
        dialog.show()
    }

    // Errors change nothing, so the screen keeps showing the cached profile.
    override fun onError(e: ExceptBean) {

    }

    override fun setUserInfo(data: BaseBean<User>) {
        // Only a successful response overwrites the cache. The same User is saved both as user
        // info and as an account entry, then the view is redrawn from it.
        if (data.isSuccess){
            SpUtils.saveUserInfo(mActivity,data.data)
            SpUtils.saveAccount(mActivity,data.data)
            updateView()
        }
    }
}
