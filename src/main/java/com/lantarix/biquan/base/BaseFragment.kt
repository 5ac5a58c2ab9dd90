/*
 * A fragment base that mirrors BaseActivity: it inflates getLayoutId, registers with EventBus for
 * each created view when subscribers exist, then runs initView and initData. Toasts, loading and
 * navigation go through the host held in mActivity. Login checks read SpUtils and offer a dialog
 * that leads to LoginActivity.
 */
package com.lantarix.biquan.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantarix.biquan.activity.LoginActivity
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {
    /**
     * Set in onAttach by a cast, so the host must be a BaseActivity or attaching throws
     * ClassCastException.
     */
    lateinit var mActivity: BaseActivity

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as BaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering per view pairs with the unregister in onDestroyView, so a view rebuilt from
        // the back stack registers again exactly once.
        if (hasSubscriber(this)) EventBus.getDefault().register(this)
        initView()
        initData()
    }

    /** Events stop with the view, since the subscribers read it. */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun isLogin(): Boolean = SpUtils.getLoginState(mActivity)

    fun showLoginDialog() {
        val dialog = MyDialog(mActivity, "您还未登录，是否去登录", DialogType.NORMAL_DIALOG)
        dialog.setDialogListener { mActivity.gotoActivity(LoginActivity::class.java) }
        dialog.show()
    }

    fun showToast(msg: String?) = mActivity.showToast(msg)

    fun showLoading(text: String) = mActivity.showLoading(text)

    fun hideLoading() = mActivity.hideLoading()

    /** With needLogin and no login the login dialog shows instead. */
    fun gotoActivity(cls: Class<*>, bundle: Bundle? = null, needLogin: Boolean = false) {
        if (needLogin && !isLogin()) showLoginDialog() else mActivity.gotoActivity(cls, bundle)
    }
}
