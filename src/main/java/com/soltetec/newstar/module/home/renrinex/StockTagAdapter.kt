/*
 * Binds each stock tag into a TextView whose text color and background follow the tag's pon value.
 * It also spaces the tags apart with a start margin on every item except the first.
 */
package com.soltetec.newstar.module.home.renrinex

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.ColorUtils
import app.util.DensityUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.home.StockTagBean

class StockTagAdapter : BaseQuickAdapter<StockTagBean, BaseViewHolder>(R.layout.item_stock_tag_view) {
    override fun convert(helper: BaseViewHolder, item: StockTagBean) {
        val itemTag = helper.getView<TextView>(R.id.tv_tag_name)
        itemTag.text = item.labelOne

        // -1 gets the down-quote color with a green background, 1 gets red and 0 gets gray; any
        // other value changes neither the color nor the background here.
        when (item.pon) {
            -1 -> {
                itemTag.setTextColor(ColorUtils.getColor(mContext, com.hyphenate.im.R.color.quote_down))
                itemTag.background = ColorUtils.getDrawable(mContext, R.drawable.bg_stock_pool_tag_green)
            }
            1 -> {
                itemTag.background = ColorUtils.getDrawable(mContext, R.drawable.bg_stock_pool_tag_red)
                itemTag.setTextColor(ColorUtils.getColor(mContext, com.hyphenate.im.R.color.color_F23737))
            }
            0 -> {
                itemTag.background = ColorUtils.getDrawable(mContext, R.drawable.bg_stock_pool_tag_gray)
                itemTag.setTextColor(ColorUtils.getColor(mContext, com.hyphenate.im.R.color.text_666))
            }
        }

        // Both branches set the margin because a recycled view keeps the margin from its previous
        // position. The cast only works when the tag TextView is the item's root view.
        if (helper.adapterPosition != 0) {
            val layoutParams = itemTag.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginStart = DensityUtils.dp(6.0f)
            itemTag.layoutParams = layoutParams
        } else {
            val layoutParams = itemTag.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginStart = 0
            itemTag.layoutParams = layoutParams
        }
    }
}
