/*
 * Binds each RecommendSimpleItem to one header row, showing the indented title, formatted time,
 * read count and read state. A tap on the row is passed to itemClickListener, which the owning
 * view sets; while it is null, taps do nothing.
 */
package com.soltetec.newstar.module.headline.specialtopic

import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ext.setDebouncedClick
import recommend.item.RecommendSimpleItem
import app.util2.TextFormats
import util.formatTime
import util.formatVolume

class ColumnDetailHeaderAdapter :
    BaseQuickAdapter<RecommendSimpleItem, BaseViewHolder>(R.layout.column_detail__header_view_item) {
    var itemClickListener: ((position: Int, RecommendSimpleItem) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: RecommendSimpleItem) {
        val recommendInfo = item.recommendInfo
        helper.setText(R.id.tv_title, TextFormats.indent(recommendInfo.title))
        helper.setText(R.id.tv_time, recommendInfo.showTime.formatTime(false))
        // The read-count label shows only when hitCount is non-zero: setGone keeps the view
        // visible when its second argument is true and hides it when false.
        helper.setGone(R.id.tv_read, recommendInfo.hitCount != 0.toLong())
        helper.setText(R.id.tv_read, "${recommendInfo.hitCount.formatVolume()}阅")
        // The title's selected state follows hasRead, so state-dependent styling can mark titles
        // already read.
        helper.getView<TextView>(R.id.tv_title).isSelected = recommendInfo.hasRead
        helper.getView<View>(R.id.sl_root).setDebouncedClick {
            // The position is read when the click happens, not at bind time, so it stays correct
            // after rows move.
            itemClickListener?.invoke(helper.layoutPosition, item)
        }
    }
}
