/*
 * Binds MTickersBean entries into a_item_market_one rows. Each row shows a name derived from m,
 * the c value as text and a change string built from bigC, and the row is coloured by the sign of
 * bigC.
 */
package com.lantarix.biquan.adapter

import android.widget.TextView

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.MTickersBean
import com.scrb.baselib.util.MyUtil

class HomeMarketOneAdapter : BaseQuickAdapter<MTickersBean, BaseViewHolder>(R.layout.a_item_market_one){

    override fun convert(helper: BaseViewHolder, item: MTickersBean) {

    helper.itemView.findViewById<TextView>(R.id.tv_name).text = MyUtil.getMarketName(item.m)

    helper.itemView.findViewById<TextView>(R.id.tv_price).text = item.c.toString()

    helper.itemView.findViewById<TextView>(R.id.tv_change).text = MyUtil.getMarketChange(item.bigC)

        // A bigC above zero gives a red background and red price, while zero or a negative value
        // (for example bigC = 0) gives green. Both branches set both views, so recycled rows lose
        // their old colours.
        if (item.bigC > 0) {
        helper.itemView.findViewById<TextView>(R.id.tv_change).setBackgroundResource(R.mipmap.a_ic_red)
        helper.itemView.findViewById<TextView>(R.id.tv_price).setTextColor(mContext.resources.getColor(R.color.red_001))
    } else {
        helper.itemView.findViewById<TextView>(R.id.tv_change).setBackgroundResource(R.mipmap.a_ic_green)
        helper.itemView.findViewById<TextView>(R.id.tv_price).setTextColor(mContext.resources.getColor(R.color.green))
    }

    }
}
