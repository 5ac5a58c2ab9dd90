/*
 * Base for the app's screens. onCreate sets the layout, registers with EventBus only when
 * hasSubscriber finds handlers, then calls initView before initData so the views exist when data
 * starts loading. At most one loading dialog is held between showLoading and hideLoading.
 * onDestroy dismisses it and unregisters.
 */
package com.lantarix.biquan.base

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.Toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** True when the screen has @Subscribe methods, so it takes EventBus events. */
fun hasSubscriber(screen: Any) = screen.javaClass.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }

abstract class BaseActivity : FragmentActivity() {
    private var loading: ProgressDialog? = null

    abstract fun getLayoutID(): Int

    abstract fun initView()

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutID())
        // declaredMethods excludes inherited methods, so only handlers declared on the concrete
        // screen class cause registration.
        if (hasSubscriber(this)) EventBus.getDefault().register(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        hideLoading()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Content runs under a transparent status bar. */
    fun setTransparencyBar() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setBarTextColorIsDark(isDark: Boolean) {
        setTransparencyBar()
        if (isDark) {
            // OR keeps the fullscreen layout flags just set by setTransparencyBar; assigning the
            // light flag alone would drop them.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun setStatusBarColor(colorRes: Int) {
        window.statusBarColor = resources.getColor(colorRes)
    }

    fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLoading(text: String) {
        // Any open dialog is dismissed first, so a second call replaces the dialog rather than
        // stacking another.
        hideLoading()
        loading = ProgressDialog.show(this, null, text)
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    fun gotoActivity(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }
}
