/*
 * Shows either the privacy policy or the user agreement as rendered HTML, chosen by a type string
 * passed in the launching Intent. startActivity puts the type in the extras, and initView reads it
 * back, sets it as the header title, picks the matching address and asks the presenter for the
 * page while a loading dialog shows. The presenter answers through setHtmlData or onError. Each of
 * these dismisses the dialog and switches between the content text and the empty view.
 */
package com.lantarix.biquan.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseMvpActivity
import com.lantarix.biquan.mvp.contract.PrivacyContract
import com.lantarix.biquan.mvp.presenter.PrivacyPresenter
import com.scrb.baselib.entity.PrivacyBean
import com.scrb.baselib.net.ExceptBean

class PrivacyActivity : BaseMvpActivity<PrivacyPresenter>(), PrivacyContract.View {

    private lateinit var type: String

    override fun createPresenter(): PrivacyPresenter {
        return PrivacyPresenter()
    }

    companion object {

        private const val KEY_TYPE = "type"
        /**
         * Both constants serve as the header title text and as the value that initView compares to
         * choose which page to load.
         */
        const val TYPE_PRIVACY = "隐私政策"
        const val TYPE_AGREEMENT = "用户协议"

        fun startActivity(context: Context, type:String) {
            val mIntent = Intent(context, PrivacyActivity::class.java)
            mIntent.putExtra(KEY_TYPE, type)
            context.startActivity(mIntent)
        }
    }

    override fun initView() {
        setStatusBarColor(R.color.black_001)

        intent.extras?.apply {
            type = getString(KEY_TYPE).toString()
            findViewById<TextView>(R.id.tv_title_head).text = type
        }

        // Only an exact match with TYPE_PRIVACY selects the privacy address; any other type string
        // loads the agreement.
        var url = if (type == TYPE_PRIVACY){
            "https://docs.example/privacy" //隐私政策
        }else{
            "https://docs.example/agreement" //用户协议
        }
        showLoading("加载中")
        mPresenter.getHtmlData(url)

        findViewById<ImageView>(R.id.iv_back_head) .setOnClickListener{
            finish()
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_privacy
    }

    override fun setHtmlData(data: PrivacyBean) {
        hideLoading()
        findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
        findViewById<View>(R.id.tv_null).visibility = View.GONE
        // Html.fromHtml turns the markup in data.context into styled text, so tags are rendered
        // rather than shown literally.
        findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(data.context)
    }

    override fun onError(e: ExceptBean) {
        hideLoading()
        findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        findViewById<View>(R.id.tv_null).visibility = View.VISIBLE
    }
}
