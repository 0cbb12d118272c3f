/*
 * Binds one stock row per SecurityStock, marking it as net buying or net selling from the sign of
 * netSum and showing the absolute amount beside the tag.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.widget.TextView
import drawable.GradientDrawableBuilder
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.util.NumberFormatUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.SecurityStock
import evvitix.getQuoteColor
import kotlin.math.abs

/**
 * 机构列表
 */
internal class InstitutionAdapter :
    BaseQuickAdapter<SecurityStock, BaseViewHolder>(R.layout.item_institution_view) {

    override fun convert(helper: BaseViewHolder, item: SecurityStock) {
        helper.setText(R.id.tv_stock_name, item.name)
        val stockTagView = helper.getView<TextView>(R.id.tv_tag)
        val moneyView = helper.getView<TextView>(com.hyphenate.im.R.id.tv_price)

        // A fresh stroked drawable is built on every bind, so recycled rows never reuse another
        // row's border.
        val drawableBuilder = GradientDrawableBuilder(mContext)
        // Only a positive netSum counts as buying: zero falls to the selling stroke and the 净卖
        // label.
        val colorRes = if (NumberUtils.safeDouble(item.netSum) > 0.0) {
            R.color.common_brand_1a
        } else {
            R.color.color_1A00A622
        }
        drawableBuilder.setStrokeColor(ColorUtils.getColor(mContext, colorRes))
        drawableBuilder.setStrokeWidth(2)
        stockTagView.background = drawableBuilder.build()
        // The tag and the amount text share one colour from getQuoteColor, which is given the raw
        // netSum.
        val textColor = getQuoteColor(item.netSum)
        stockTagView.text =
            if (NumberUtils.safeDouble(item.netSum) > 0.0) "净买" else "净卖"
        stockTagView.setTextColor(ColorUtils.getColor(mContext, textColor))
        moneyView.setTextColor(ColorUtils.getColor(mContext, textColor))
        // The sign is dropped here because the tag carries it: netSum -1200 shows 净卖 with the
        // amount formatted from 1200.
        moneyView.text = NumberFormatUtils.formatSignedCount(abs(NumberUtils.safeDouble(item.netSum)))
    }

}
