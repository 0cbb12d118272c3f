/*
 * Binds VIP news items to list rows. Each row shows the first column's icon, name and follow
 * state, plus the title, time, introduction and comment count. Clicks on five child views are
 * registered with the adapter, and bindVipNews finishes the binding.
 */
package com.soltetec.newstar.module.headline.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.ColumnInfo
import com.sina.ggt.httpprovider.data.VipNewsInfo

import app.headline.list.bindVipNews
import app.util.DateUtil
import util.NumberFormatter as NumberUtil
import image.glide.loadImageWithOptions

class VipNewsAdapter protected constructor() :
    BaseQuickAdapter<VipNewsInfo, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, info: VipNewsInfo?) {
        // Binding is skipped while the adapter has no context or the item is null.
        mContext ?: return
        if (info == null) return
        info.trackTitle = info.title
        // Only the first column is used. A null or empty list gives null, which leaves the name
        // empty and marks the focus view selected.
        val columnInfo: ColumnInfo? = info.columnBeans?.firstOrNull()
        helper.getView<ImageView>(R.id.iv_icon).loadImageWithOptions(columnInfo?.image)
        helper.setVisible(R.id.iv_top_flag, info.isTop)
        helper.getView<TextView>(R.id.tv_title).text =
            if (info.isTop) "         " + info.title else info.title
        helper.getView<TextView>(R.id.tv_name).text = columnInfo?.name ?: ""
        helper.getView<TextView>(R.id.tv_time_title).text =
            DateUtil.formatRelativeTime(info.showTime)

        val introductionView = helper.getView<TextView>(R.id.tv_description)
        introductionView?.run {
            // With no introduction the view is GONE, so it takes no space in the row.
            visibility = if (info.introduction.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = info.introduction
        }
        // When there is no column, the focus view defaults to selected.
        helper.getView<ImageView>(R.id.cb_focus).isSelected = columnInfo?.isFocus ?: true
        helper.getView<TextView>(R.id.tv_comment)?.run {
            // A count of exactly 0 shows a fixed label, and any other count goes through
            // formatCount.
            text = if (info.reviewCount == 0L) "评论" else NumberUtil.formatCount(info.reviewCount)
        }
        // These views report clicks through the adapter's child-click callback, not through the
        // whole row.
        helper.addOnClickListener(
            R.id.iv_icon,
            R.id.tv_name,
            R.id.cb_focus,
            R.id.tv_comment,
            R.id.thumpUpView,
        )
        // This runs last, after the fields above are set.
        bindVipNews(helper, info)
    }
}
