/*
 * Launch screen that decides where the app goes first. After asking for camera and storage
 * permissions, it waits 1250 ms on the main thread. It then either shows the first-run agreement
 * dialog or checks for a stored web address. A stored address opens AgentWebActivity directly.
 * Without one, the presenter fetches it and replies through setWebURL or onWebError; these open
 * the web screen or MainActivity and then close the splash. Declining the agreement shows an
 * explanatory dialog whose button leads back to the agreement.
 */
package com.lantarix.biquan.activity

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.SplashContract
import com.lantarix.biquan.mvp.presenter.SplashPresenter
import com.scrb.baselib.entity.BaseUrlBean
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.entity.WebURLCXX
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.FirstDialog
import com.scrb.baselib.view.MyDialog
import com.tbruyelle.rxpermissions2.RxPermissions

class SplashActivity : BaseMvpActivity<SplashPresenter>(), SplashContract.View {

  /**
   * Bound to the main looper so the delayed branch in runApp runs on the UI thread, where it shows
   * dialogs and starts activities.
   */
  private val mHandler = Handler(Looper.getMainLooper())

  override fun createPresenter(): SplashPresenter {
    return SplashPresenter()
  }

  override fun getLayoutID(): Int {
    return R.layout.activity_splash
  }

  override fun initView() {
    setTransparencyBar()

    initPermission()
  }

  private fun initPermission() {
    RxPermissions(this)
        .request(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe {
          // RxPermissions emits true only when all three permissions are granted. Both outcomes
          // continue to runApp; a denial only adds a toast.
          if (it) {
            runApp()
          } else {
            showToast("您没有授权应用必要的权限，请在设置中打开授权")
            runApp()
          }
        }
  }

  private fun runApp() {
    mHandler.postDelayed(Runnable {
      if (SpUtils.getFirst(this@SplashActivity)) {
        showFirstDialog()
      } else {
        checkWebURL()
      }
    }, 1250)
  }

  private fun showFirstDialog() {
    val dialog = FirstDialog(this)
    dialog.setOnDialogListener(object : FirstDialog.OnDialogListener {
      override fun onNotAgree() {
        showDialog()
      }

      override fun onAgree() {
        // The first-run flag is cleared only on agreement, so a user who has not agreed sees the
        // dialog again on the next launch.
        SpUtils.saveIsFirst(false, this@SplashActivity)
        checkWebURL()
      }

      override fun onUserAgreement() {
        PrivacyActivity.startActivity(this@SplashActivity, PrivacyActivity.TYPE_AGREEMENT)
      }

      override fun onPrivacy() {
        PrivacyActivity.startActivity(this@SplashActivity, PrivacyActivity.TYPE_PRIVACY)
      }

    })
    dialog.show()
  }

  private fun showDialog() {
    // Its only button reopens the agreement dialog.
    val dialog = MyDialog(this, "您需要同意${resources.getString(R.string.app_name)}《用户协议》与《隐私政策》，才可以使用相关服务", DialogType.ONLY_BTN_DIALOG)
    dialog.setDialogListener(object : MyDialog.OnDialogListener {
      override fun onSure(msg: String) {
        showFirstDialog()
      }

    })
    dialog.show()
  }

  private fun checkWebURL() {
    // A stored address skips the network request. setWebURL saves it on an earlier run.
    if (TextUtils.isEmpty(SpUtils.getURL(this))) {
      mPresenter.getWebURL()
    } else {
      val bundle = Bundle()
      bundle.putString("url", SpUtils.getURL(this))
      gotoActivity(AgentWebActivity::class.java, bundle)
      finish()
    }
  }

  override fun setBaseURL(data: BaseUrlBean) {

  }

  /**
   * Only code 200 with status 1 stores the address and opens the web screen. Any other code or
   * status goes to MainActivity. Every branch ends by finishing the splash.
   */
  override fun setWebURL(data: WebURLCXX) {
    if (data.code == 200) {
      if (data.data!!.status == 1) {
        SpUtils.saveURL(this, data.data!!.url)
        val bundle = Bundle()
        bundle.putString("url", data.data!!.url)
        gotoActivity(AgentWebActivity::class.java, bundle)
      } else {
        gotoActivity(MainActivity::class.java)
      }
    } else {
      gotoActivity(MainActivity::class.java)
    }
    finish()
  }

  override fun onWebError(e: ExceptBean) {
    gotoActivity(MainActivity::class.java)
    finish()
    Log.e("Splash", "web error")
  }

  override fun onError(e: ExceptBean) {

  }

  override fun onDestroy() {
    // Removing the pending branch stops it from showing a dialog or opening screens from a
    // destroyed splash.
    mHandler.removeCallbacksAndMessages(null)
    super.onDestroy()
  }
}
