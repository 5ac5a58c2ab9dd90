/*
 * Binds each FinanceCalendar entry into an item_calendar row with flag image, time, name, previous
 * and expected values, and a published badge. One check on the actual field decides the
 * published-value text and the badge's label, text colour and background.
 */
package com.lantarix.biquan.adapter

import android.widget.TextView

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.FinanceCalendar
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.GlideUtils

class CalendarAdapter : BaseQuickAdapter<FinanceCalendar, BaseViewHolder>(R.layout.item_calendar) {

    override fun convert(helper: BaseViewHolder, item: FinanceCalendar) {

        GlideUtils.intoNormal(mContext,item.countryFlag,helper.itemView.findViewById(R.id.iv_flag))
        // The time is formatted with the pattern HH:mm, so only the hour and minute of the entry
        // are shown.
        helper.itemView.findViewById<TextView>(R.id.tv_time).text = DateFormatUtils.long2Str(item.time, "HH:mm")
        helper.itemView.findViewById<TextView>(R.id.tv_content).text = item.name
        helper.itemView.findViewById<TextView>(R.id.tv_qian_num).text = "前值：${item.previous}"
        helper.itemView.findViewById<TextView>(R.id.tv_yu_num).text = "预期：${item.affect}"
        // An empty string counts as not yet published, just like null. Both branches set text,
        // colour and background, so a recycled row never keeps the other state's badge.
        if(item.actual.isNullOrEmpty()){
            helper.itemView.findViewById<TextView>(R.id.tv_gong_num).text = "公布：--"
            helper.itemView.findViewById<TextView>(R.id.tv_publish).text = "未公布"
            helper.itemView.findViewById<TextView>(R.id.tv_publish).setTextColor(mContext.resources.getColor(R.color.black_001))
            helper.itemView.findViewById<TextView>(R.id.tv_publish).setBackgroundResource(R.mipmap.ic_calendar_publish_false)
        }else{
            helper.itemView.findViewById<TextView>(R.id.tv_gong_num).text = "公布：${item.actual}"
            helper.itemView.findViewById<TextView>(R.id.tv_publish).text = "已公布"
            helper.itemView.findViewById<TextView>(R.id.tv_publish).setTextColor(mContext.resources.getColor(R.color.white))
            helper.itemView.findViewById<TextView>(R.id.tv_publish).setBackgroundResource(R.mipmap.ic_calendar_publish_true)
        }

    }
}
