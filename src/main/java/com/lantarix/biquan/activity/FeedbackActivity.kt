/*
 * A feedback form whose submit checks only that the text is non-empty, then closes after a fixed
 * delay with a success toast.
 */
package com.lantarix.biquan.activity

import android.os.Handler
import android.os.Looper
import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseActivity
import kotlinx.android.synthetic.main.activity_feedback.*

/** Nothing is sent: a second of loading, then the thanks. */
class FeedbackActivity : BaseActivity() {
    override fun getLayoutID() = R.layout.activity_feedback

    override fun initView() {
        setStatusBarColor(R.color.black_001)
        iv_back_head.setOnClickListener { finish() }
        tv_submit.setOnClickListener {
            if (et_content.text.isEmpty()) {
                showToast("请输入您的反馈内容")
            } else {
                showLoading("提交中")
                // The handler runs on the main looper, so dismissing the dialog and finish run on
                // the UI thread 1000 ms after the tap.
                Handler(Looper.getMainLooper()).postDelayed({
                    hideLoading()
                    showToast("提交成功")
                    finish()
                }, 1000)
            }
        }
    }
}
