/*
 * Binds a user card: nickname and signature text, the same head image loaded twice through
 * GlideUtils (blurred as the background picture, and as the avatar), and a follow button whose
 * label and background both follow isCheck.
 */
package com.lantarix.biquan.adapter

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.User
import com.scrb.baselib.util.GlideUtils
import kotlinx.android.synthetic.main.a_item_user.view.*

class HomeUserAdapter: BaseQuickAdapter<User, BaseViewHolder>(R.layout.a_item_user) {
    override fun convert(helper: BaseViewHolder, item: User) {
        helper.itemView.tv_nick_name.text = item.nickName
        helper.itemView.tv_signature.text = item.signature
        GlideUtils.intoBlurry(mContext,item.head,helper.itemView.iv_pic)
        GlideUtils.intoHead(mContext,item.head,helper.itemView.iv_head)
        if (item.isCheck){
            helper.itemView.tv_follow.text = "已关注"
            helper.itemView.tv_follow.setBackgroundResource(R.drawable.sp_bg_user_true)
        }else{
            helper.itemView.tv_follow.text = "+关注"
            helper.itemView.tv_follow.setBackgroundResource(R.drawable.sp_bg_user_false)
        }
        // Routes taps on tv_follow to the host's item-child click listener instead of the row
        // click listener.
        helper.addOnClickListener(R.id.tv_follow)
    }
}
