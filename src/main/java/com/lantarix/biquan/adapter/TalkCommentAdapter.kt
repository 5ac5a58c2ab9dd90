/*
 * Binds a comment row: the commenter's avatar and nickname from item.user, the content text, and
 * publishTime formatted through the DateFormatUtils.long2Str overload that takes a boolean flag,
 * here false.
 */
package com.lantarix.biquan.adapter

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.CommentBean
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.GlideUtils
import kotlinx.android.synthetic.main.item_talk_comment.view.*

class TalkCommentAdapter: BaseQuickAdapter<CommentBean,BaseViewHolder>(R.layout.item_talk_comment) {
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        GlideUtils.intoHead(mContext,item.user.head,holder.itemView.iv_head)
        holder.itemView.tv_nick_name.text = item.user.nickName
        holder.itemView.tv_time.text = DateFormatUtils.long2Str(item.publishTime,false)
        holder.itemView.tv_content.text = item.content
    }
}
