/*
 * Renders news-flash entries with one of two row layouts per item type; both are filled the same
 * way, putting content into the title and body views and showing the creation time.
 */
package com.lantarix.biquan.adapter

import com.lantarix.biquan.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scrb.baselib.entity.NewsFlash
import com.scrb.baselib.util.DateFormatUtils
import kotlinx.android.synthetic.main.item_flash_one.view.*

class NewsFlashAdapter : BaseMultiItemQuickAdapter<NewsFlash.ListBean.LivesBean, BaseViewHolder> {

    // Starts with no data; the view type comes from each item's type, with 1 mapped to
    // item_flash_one and 0 to item_flash_two.
    constructor() : super(null) {
        addItemType(1, R.layout.item_flash_one)
        addItemType(0, R.layout.item_flash_two)
    }


    override fun convert(helper: BaseViewHolder, item: NewsFlash.ListBean.LivesBean) {
        // View ids come from item_flash_one's synthetic import, so item_flash_two must use the
        // same tv_content, tv_title and tv_time ids.
        when (helper.itemViewType) {
            1 -> {
                helper.itemView.tv_content.text = item.content
                helper.itemView.tv_title.text = item.content
                // created_at is scaled by 1000 before formatting, e.g. 90 becomes 90000, then
                // shown with the HH:mm pattern.
                helper.itemView.tv_time.text = DateFormatUtils.long2Str(item.created_at * 1000, "HH:mm")
            }
            else -> {
                helper.itemView.tv_content.text = item.content
                helper.itemView.tv_title.text = item.content
                helper.itemView.tv_time.text = DateFormatUtils.long2Str(item.created_at * 1000, "HH:mm")
            }
        }
    }
}
