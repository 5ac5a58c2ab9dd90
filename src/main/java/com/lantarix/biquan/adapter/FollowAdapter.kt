/*
 * Lists User rows in item_follow with avatar, nickname and signature. The type passed to the
 * constructor decides, for the whole list, whether the follow button is shown.
 */
package com.lantarix.biquan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.User
import com.scrb.baselib.util.GlideUtils

class FollowAdapter(val type: Int) : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_follow) {

    override fun convert(holder: BaseViewHolder, item: User) {

        GlideUtils.intoHead(mContext, item.head, holder.itemView.findViewById(R.id.iv_head))

        holder.itemView.findViewById<TextView>(R.id.tv_nick_name).text = item.nickName
        holder.itemView.findViewById<TextView>(R.id.tv_signature).text = item.signature
        // Only type 1 shows the button and any other value hides it. Both branches run so that
        // reused rows get reset.
        if (type==1){
            holder.itemView.findViewById<ImageView>(R.id.iv_follow).visibility=View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.iv_follow).visibility=View.GONE

        }

        // Registers the follow button for child clicks, so taps on it go to the adapter's
        // child-click listener.
        holder.addOnClickListener(R.id.iv_follow)

    }
}
