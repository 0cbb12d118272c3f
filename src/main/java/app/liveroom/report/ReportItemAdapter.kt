/*
 * Shows report reasons as toggleable rows in a list. createBinding gives each new row the
 * unselected look, onBindViewHolder restyles it from item.choice and installs a click handler, and
 * that handler restyles the row, flips item.choice and passes the item to callBack. giftStyle only
 * picks between two colour sets for each state, so the selection itself lives in the ArticleText
 * items rather than in the adapter.
 */
package app.liveroom.report

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.binding.BaseBindingAdapter
import app.ext.ColorUtils
import app.ui.viewholder.BindingViewHolder
import app.util.DrawableFactory
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.databinding.LiveRecyclerItemReportBinding
import com.sina.ggt.httpprovider.data.ArticleText

/**
 * giftStyle is read each time a row is created, bound or clicked, so changing it restyles only rows
 * bound or clicked later.
 */
class ReportItemAdapter(var giftStyle: Boolean, val callBack: (ArticleText) -> Unit) : BaseBindingAdapter<ArticleText, LiveRecyclerItemReportBinding>() {

    /**
     * Selected rows get a bordered drawable with a brand-coloured stroke and brand text, and
     * unselected rows get a flat fill and grey text. A new click listener is set on every bind and
     * replaces the one from the row's previous item, so a recycled row never toggles a stale item.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<LiveRecyclerItemReportBinding>, item: ArticleText) {
        holder.binding.apply {
            textView.text = item.content
            if (item.choice) {
                root.background = DrawableFactory.createBorderedDrawable(root.context, 23, if (giftStyle) R.color.color_4d3d7dff else R.color.color_f3f6fe, 1f, R.color.common_brand)
                textView.setTextColor(ColorUtils.getColor(root.context, R.color.common_brand))
            } else {
                root.background = DrawableFactory.createCodeAccountDrawable(root.context, 23, if (giftStyle) ColorUtils.getColor(root.context, R.color.color_gift_choose_item_bg) else ColorUtils.getColor(root.context, R.color.divider_F5F5F5))
                textView.setTextColor(if (giftStyle) ColorUtils.getColor(root.context, R.color.text_999) else ColorUtils.getColor(root.context, R.color.text_333))
            }
            root.setOnClickListener {
                // This branch tests choice before it is flipped, so a selected row is given the
                // unselected look and an unselected row the selected look.
                if (item.choice) {
                    root.background = DrawableFactory.createCodeAccountDrawable(root.context, 23, if (giftStyle) ColorUtils.getColor(root.context, R.color.color_gift_choose_item_bg) else ColorUtils.getColor(root.context, R.color.divider_F5F5F5))
                    textView.setTextColor(if (giftStyle) ColorUtils.getColor(root.context, R.color.text_999) else ColorUtils.getColor(root.context, R.color.text_333))
                } else {
                    textView.background = DrawableFactory
                        .createBorderedDrawable(
                            root.context,
                            23,
                            if (giftStyle) R.color.color_4d3d7dff else R.color.color_f3f6fe,
                            1f,
                            R.color.common_brand
                        )
                    textView.setTextColor(ColorUtils.getColor(root.context, R.color.common_brand))
                }
                // The flip comes after restyling and before callBack, so the callback sees the new
                // value: a row with choice false ends with choice true, and callBack receives that
                // item.
                item.choice = !item.choice
                callBack(item)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LiveRecyclerItemReportBinding {
        return LiveRecyclerItemReportBinding.inflate(inflater, parent, false).apply {
            // New rows start with the same unselected look the click handler restores. The look
            // changes here, on click, and from item.choice on each bind.
            root.background = DrawableFactory.createCodeAccountDrawable(parent.context, 23, if (giftStyle) ColorUtils.getColor(parent.context, R.color.color_gift_choose_item_bg) else ColorUtils.getColor(parent.context, R.color.divider_F5F5F5))
            textView.setTextColor(if (giftStyle) ColorUtils.getColor(parent.context, R.color.text_999) else ColorUtils.getColor(parent.context, R.color.text_333))
        }
    }

}
