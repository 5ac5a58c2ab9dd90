/*
 * Shows the WindStormBean passed under the "wind" extra, filling its title, content and picture,
 * and swaps tv_null for ll_content.
 */
package com.lantarix.biquan.activity

import android.view.View

import com.lantarix.biquan.R
import com.lantarix.biquan.base.BaseActivity
import com.scrb.baselib.entity.WindStormBean
import com.scrb.baselib.util.GlideUtils

import kotlinx.android.synthetic.main.activity_wind_detail.*

class WindDetailActivity : BaseActivity() {
    override fun initView() {
        setStatusBarColor(R.color.black_001)
        // The non-null cast needs the "wind" extra to hold a WindStormBean, and this is the only
        // place the field is written.
        windStormBean = intent.extras?.getSerializable("wind") as WindStormBean
        tv_title_head.text = "详情"
        if (windStormBean != null) {
            ll_content.visibility = View.VISIBLE
            tv_null.visibility = View.GONE
            tv_content.text = windStormBean?.content
            tv_title.text = windStormBean?.title
            GlideUtils.intoNoPlaceholder(this, windStormBean?.picture, iv_pic)
        }
        iv_back_head.setOnClickListener { finish() }
    }

    private var windStormBean: WindStormBean? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_wind_detail
    }
}
