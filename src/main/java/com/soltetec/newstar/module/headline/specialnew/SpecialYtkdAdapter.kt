/*
 * Binds RecommendInfo rows showing a title and a formatted sortTimestamp. convert simply delegates
 * to bindItem, which other code can also call with any holder. The first item after the headers
 * loses its top padding, and every other item keeps the default.
 */
package com.soltetec.newstar.module.headline.specialnew

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils
import app.util.DisplayFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.RecommendInfo
import org.jetbrains.anko.topPadding

class SpecialYtkdAdapter : BaseQuickAdapter<RecommendInfo, BaseViewHolder>(
    R.layout.item_news_special_topic,
    mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: RecommendInfo) {
        bindItem(helper, item)
    }

    fun bindItem(holder: BaseViewHolder, info: RecommendInfo) {

        holder.getView<ConstraintLayout>(R.id.special_topic_layout).apply {
            // The default padding is applied on every bind, so a recycled holder that once held
            // the first row does not keep zero padding.
            topPadding = DensityUtils.topPadding()
            // The item whose adapter position equals headerLayoutCount gets no top padding. With
            // no header, that is position 0.
            if (holder.adapterPosition == headerLayoutCount) {
                topPadding = 0
            }
        }
        holder.getView<TextView>(R.id.title).run {
            text = info.title
        }
        // The timestamp is formatted by DisplayFormatter.formatTime with the flags false, true.
        info.sortTimestamp.run {
            holder.getView<TextView>(R.id.tv_time).text =
                String.format("%s", DisplayFormatter.formatTime(this, false, true))
        }
    }
}
