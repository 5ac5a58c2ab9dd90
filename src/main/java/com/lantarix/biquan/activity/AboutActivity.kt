/*
 * Shows an about screen with the app version, a back button that closes it, a simulated update
 * check and a help row that opens FeedbackActivity. All the views and click handlers are wired up
 * in initView.
 */
package com.lantarix.biquan.activity

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseActivity
import com.scrb.baselib.util.MyUtil

class AboutActivity : BaseActivity() {
    override fun getLayoutID(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        setStatusBarColor(R.color.black_001)
        val tvVersion : TextView = findViewById(R.id.tv_version)
        // The version label is built from MyUtil.getVersionName(this), prefixed with "当前版本v".
        tvVersion.text = "当前版本v"+ MyUtil.getVersionName(this)
        val ivBack : ImageView = findViewById(R.id.iv_back_head)
        ivBack.setOnClickListener {
            finish()
        }

        val rlUpdate : RelativeLayout = findViewById(R.id.rl_update)
        // No real update check: show loading for a second, then report no update
        rlUpdate.setOnClickListener {
            showLoading("检查更新中")
            // The delayed task is posted to the main looper so hideLoading and showToast run on
            // the UI thread; every tap posts its own task, so rapid taps each end with their own
            // toast.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                hideLoading()
                showToast("暂无更新")
            },1000)
        }
        val rlHelp : RelativeLayout = findViewById(R.id.rl_help)
        rlHelp.setOnClickListener {
            gotoActivity(FeedbackActivity::class.java)
        }
    }
}
