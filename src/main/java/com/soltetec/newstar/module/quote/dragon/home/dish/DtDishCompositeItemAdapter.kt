/*
 * Binds one DishCompositeItem row into three text cells, whose order depends on the tab index
 * passed at construction. Tabs 0 and 1 show name, net sum and stock count. Tabs 2 and 3 show name,
 * stock count in a fixed color and net sum. Any other tab index sets only the name cell.
 */
package com.soltetec.newstar.module.quote.dragon.home.dish

import androidx.core.content.ContextCompat
import app.ext.ColorUtils
import app.util.DisplayText.toDisplayString
import app.util.NumberFormatUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.DishCompositeItem
import evvitix.getQuoteColor

class DtDishCompositeItemAdapter(private val tabIndex: Int?) :
    BaseQuickAdapter<DishCompositeItem, BaseViewHolder>(R.layout.item_dt_dish_composite) {

    override fun convert(helper: BaseViewHolder, item: DishCompositeItem?) {
        helper.setText(R.id.tvName1, item?.plateName)
        // A null net sum shows "--"; otherwise the text comes from NumberFormatUtils.formatAmount,
        // and the color from getQuoteColor is applied in both branches.
        val value2Txt = if (item?.netSum == null) "--" else NumberFormatUtils.formatAmount(item.netSum)
        val color2 = getQuoteColor(item?.netSum)
        when(tabIndex) {
            // 行业 (Industry)
            2,
            // 概念 (Concept)
            3 -> {
                // The count is rendered through toDisplayString with the "只" unit appended.
                helper.setText(R.id.tvName2, "${item?.stockNum.toDisplayString()}只")
                // For tabs 2 and 3 the count always uses the fixed color_FE2F32 resource, whatever
                // its value.
                val color1 = ContextCompat.getColor(mContext, com.hyphenate.im.R.color.color_FE2F32)
                helper.setTextColor(R.id.tvName2, color1)
                helper.setText(R.id.tvName3, value2Txt)
                helper.setTextColor(R.id.tvName3, ColorUtils.resolveColor(mContext, color2))
            }

            0, 1 -> {
                helper.setText(R.id.tvName2, value2Txt)
                helper.setTextColor(R.id.tvName2, ColorUtils.resolveColor(mContext, color2))
                // In this branch the count cell's text color is not set here.
                helper.setText(R.id.tvName3, "${item?.stockNum.toDisplayString()}只")
            }
            else -> {
                // do nothing
            }
        }
    }
}
