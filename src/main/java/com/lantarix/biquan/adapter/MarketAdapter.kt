/*
 * Binds a ticker row for the market list: MyUtil derives both the displayed name and the type from
 * item.m, item.c is shown as plain text, and bigC supplies the change label.
 */
package com.lantarix.biquan.adapter

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.MTickersBean
import com.scrb.baselib.util.MyUtil.getMarketChange
import com.scrb.baselib.util.MyUtil.getMarketName
import com.scrb.baselib.util.MyUtil.getMarketType
import kotlinx.android.synthetic.main.item_market.view.*

class MarketAdapter: BaseQuickAdapter<MTickersBean, BaseViewHolder>(R.layout.item_market) {
    override fun convert(helper: BaseViewHolder, item: MTickersBean) {
        helper.itemView.tv_name.text = getMarketName(item.m)
        helper.itemView.tv_type.text = getMarketType(item.m)
        helper.itemView.tv_price.text = item.c.toString()
        helper.itemView.tv_change.text = getMarketChange(item.bigC)
        // Zero and negative bigC share the down image, e.g. a bigC of 0 shows ic_market_down.
        if (item.bigC>0){
            helper.itemView.tv_change.setBackgroundResource(R.mipmap.ic_market_up)
        }else{
            helper.itemView.tv_change.setBackgroundResource(R.mipmap.ic_market_down)
        }
    }
}
