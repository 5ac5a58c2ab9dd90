/*
 * Shows Talk posts in two layouts, picked by the view type each item reports: type 1 uses
 * a_item_talk_one and type 0 uses a_item_talk_two. The library inflates the layout registered for
 * that type, and convert then fills it through the matching branch, so each branch should touch
 * only views that exist in its layout. Both layouts show nickname, formatted publish time, content
 * and an optional picture. Only type 1 also binds the avatar and the like and comment counts.
 */
package com.lantarix.biquan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.util.MyUtil

//话题列表

class FindAdapter : BaseMultiItemQuickAdapter<Talk, BaseViewHolder>(null) {


    /**
     * The super constructor gets null, so the adapter starts with no data. The type-to-layout map
     * has to be filled here, before any row is created.
     */
    init {
        addItemType(1, R.layout.a_item_talk_one)
        addItemType(0, R.layout.a_item_talk_two)
    }

    override fun convert(helper: BaseViewHolder, item: Talk) {
        when (helper.itemViewType) {
            1 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_nick_name).text = item.user.nickName
                helper.itemView.findViewById<TextView>(R.id.tv_time).text =
                    DateFormatUtils.getFormatTime(item.publishTime)
                helper.itemView.findViewById<TextView>(R.id.tv_content).text = item.content
                GlideUtils.intoHead(mContext, item.user.head, helper.itemView.findViewById(R.id.iv_head))
                // The picture view is hidden when the URL is null, empty or fails MyUtil.checkUrl.
                // Visibility is set in both branches because holders are reused, and the Glide
                // load below runs either way.
                if (item.picture.isNullOrEmpty() || !MyUtil.checkUrl(item.picture)) {
                    helper.itemView.findViewById<ImageView>(R.id.iv_pic).visibility = View.GONE
                } else {
                    helper.itemView.findViewById<ImageView>(R.id.iv_pic).visibility = View.VISIBLE
                }
                GlideUtils.intoNoPlaceholder(mContext, item.picture, helper.itemView.findViewById(R.id.iv_pic))
                helper.itemView.findViewById<TextView>(R.id.tv_zan).text = item.zanCount.toString()
                helper.itemView.findViewById<TextView>(R.id.tv_comment).text = item.commentCount.toString()

            }
            else -> {
                helper.itemView.findViewById<TextView>(R.id.tv_nick_name).text = item.user.nickName
                helper.itemView.findViewById<TextView>(R.id.tv_time).text =
                    DateFormatUtils.getFormatTime(item.publishTime)
                helper.itemView.findViewById<TextView>(R.id.tv_content).text = item.content

                if (item.picture.isNullOrEmpty() || !MyUtil.checkUrl(item.picture)) {
                    helper.itemView.findViewById<ImageView>(R.id.iv_pic).visibility = View.GONE
                } else {
                    helper.itemView.findViewById<ImageView>(R.id.iv_pic).visibility = View.VISIBLE
                }
                GlideUtils.intoNormal(mContext, item.picture, helper.itemView.findViewById(R.id.iv_pic))
            }
        }
    }
}
