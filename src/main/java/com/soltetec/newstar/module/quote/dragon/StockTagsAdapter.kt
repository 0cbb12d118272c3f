/*
 * Binds tag chips in a stock row: each chip shows the tag name, takes a text and background colour
 * pair chosen by tagType, and gets a 4dp start margin unless it is the first chip.
 */
package com.soltetec.newstar.module.quote.dragon

import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.widget.ShapeTextView
import com.sina.ggt.httpprovider.data.quote.TagBean
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.orDefault

class StockTagsAdapter : BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_stock_tags) {

    override fun convert(helper: BaseViewHolder, bean: TagBean?) {
        // Returns without binding when there is no context or the bean is null.
        val context = helper.itemView.context ?: return
        bean ?: return

        val view = helper.getView<ShapeTextView>(R.id.stvTag)
        view.setText(bean.tagName.orDefault { "--" })

        val textColor = getTagTextColor(bean)
        val backgroundColor = getTagBackgroundColor(bean)
        view.setTextColor(ColorUtils.getColor(context, textColor))
        view.setSolidColor(ColorUtils.getColor(context, backgroundColor))

        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // Position 0 gets no margin; for example, chips 1 and 2 each get 4dp, so the gaps sit only
        // between chips.
        layoutParams.marginStart = if (helper.layoutPosition > 0) DensityUtils.dp(4) else 0
        view.layoutParams = layoutParams
    }

    /**
     * Types 1, 2 and 4 have their own colours, and any other value uses the purple fallback; the
     * same cases appear in getTagBackgroundColor so text and background stay paired.
     */
    fun getTagTextColor(bean: TagBean): Int {
        return when(bean.tagType) {
            1 -> R.color.average_one
            2 -> R.color.color_FE7E14
            4 -> R.color.color_346AF1
            else -> R.color.color_9F46F5
        }
    }

    fun getTagBackgroundColor(bean: TagBean): Int {
        return when(bean.tagType) {
            1 -> R.color.color_BD4BDB_10
            2 -> R.color.color_FFF4E7
            4 -> R.color.color_346AF1_10
            else -> R.color.color_F4E8FF
        }
    }

}
