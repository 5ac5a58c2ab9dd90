/*
 * Binds one market ticker per home-screen row. MyUtil.getMarketName turns item.m into the
 * displayed name, item.c and item.h are shown as plain toString text, and bigC drives the change
 * label. bigC also picks the colour of both the trend icon and the change background. The coin
 * logo is chosen from the row's layout position rather than from the ticker, so logos follow list
 * order.
 */
package com.lantarix.biquan.adapter

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.MTickersBean
import com.scrb.baselib.util.MyUtil.getMarketChange
import com.scrb.baselib.util.MyUtil.getMarketName
import kotlinx.android.synthetic.main.a_item_market_two.view.*

class HomeMarketTwoAdapter: BaseQuickAdapter<MTickersBean, BaseViewHolder>(R.layout.a_item_market_two) {
    override fun convert(helper: BaseViewHolder, item: MTickersBean) {
        helper.itemView.tv_name.text = getMarketName(item.m)
        helper.itemView.tv_new_price.text = item.c.toString()
        helper.itemView.tv_top_price.text = item.h.toString()
        helper.itemView.tv_change.text = getMarketChange(item.bigC)
        // Only bigC strictly above zero takes the red branch; a bigC of exactly 0 falls into the
        // green branch along with negative values.
        if (item.bigC>0){
            helper.itemView.iv_pic.setImageResource(R.mipmap.a_icon_market_red)
            helper.itemView.tv_change.setBackgroundResource(R.mipmap.a_ic_red)
        }else{
            helper.itemView.iv_pic.setImageResource(R.mipmap.a_icon_market_green)
            helper.itemView.tv_change.setBackgroundResource(R.mipmap.a_ic_green)
        }
        // Only positions 0 to 7 set a logo here; any other position leaves iv_logo unchanged.
        when(helper.layoutPosition){
            0-> helper.itemView.iv_logo.setImageResource(R.mipmap.a_icon_btc)
            1-> helper.itemView.iv_logo.setImageResource(R.mipmap.ic_two)
            2-> helper.itemView.iv_logo.setImageResource(R.mipmap.ic_three)
            3-> helper.itemView.iv_logo.setImageResource(R.mipmap.ic_four)
            4-> helper.itemView.iv_logo.setImageResource(R.mipmap.ic_five)
            5-> helper.itemView.iv_logo.setImageResource(R.mipmap.ic_six)
            6-> helper.itemView.iv_logo.setImageResource(R.mipmap.ic_seven)
            7-> helper.itemView.iv_logo.setImageResource(R.mipmap.ic_nine)
        }
    }
}
