/*
 * Binds each WindStormBean to an item_wind row: title and content as text, and the picture loaded
 * through GlideUtils.
 */
package com.lantarix.biquan.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lantarix.biquan.R
import com.scrb.baselib.entity.WindStormBean
import com.scrb.baselib.util.GlideUtils
import kotlinx.android.synthetic.main.item_wind.view.*

class WindAdapter : BaseQuickAdapter<WindStormBean, BaseViewHolder>(R.layout.item_wind) {
    // BaseQuickAdapter calls this for every bound row; the row's views are reached through its
    // itemView.
    override fun convert(helper: BaseViewHolder, item: WindStormBean) {
        helper.itemView.tv_title.text = item.title
        GlideUtils.intoNormal(mContext, item.picture, helper.itemView.iv_pic)
        helper.itemView.tv_content.text = item.content
    }
}
