/*
 * Binds a talk post row: the author's nickname and avatar from item.user, the publish time through
 * DateFormatUtils.getFormatTime, the content, and zanCount and commentCount as text. The picture
 * view is shown only when item.picture is non-empty and passes MyUtil.checkUrl.
 */
package com.lantarix.biquan.adapter

import android.text.TextUtils
import android.view.View

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.util.MyUtil
import kotlinx.android.synthetic.main.a_item_talk_one.view.*

class TalkAdapter : BaseQuickAdapter<Talk, BaseViewHolder>(R.layout.a_item_talk_one) {

    override fun convert(helper: BaseViewHolder, item: Talk) {
        helper.itemView.tv_nick_name.text = item.user.nickName
        helper.itemView.tv_time.text = DateFormatUtils.getFormatTime(item.publishTime)
        helper.itemView.tv_content.text = item.content
        GlideUtils.intoHead(mContext, item.user.head, helper.itemView.iv_head)
        // Either an empty string or a value rejected by checkUrl hides the picture; GONE also
        // removes its space from the row layout.
        if (TextUtils.isEmpty(item.picture)|| !MyUtil.checkUrl(item.picture)){
            helper.itemView.iv_pic.visibility = View.GONE
        } else {
            // recycled rows may have been hidden before
            helper.itemView.iv_pic.visibility = View.VISIBLE
        }
        // Runs whatever the visibility, so a Glide load is started for hidden pictures too.
        GlideUtils.intoNoPlaceholder(mContext, item.picture, helper.itemView.iv_pic)
        helper.itemView.tv_zan.text = item.zanCount.toString()
        helper.itemView.tv_comment.text = item.commentCount.toString()
    }
}
