/*
 * Binds HotSellFundInfo items into hot-sale rows, with styling decided by the rank text xlpm.
 * Ranks "1", "2" and "3" get filled badges with white text, a smaller normal font, a narrower box
 * and a wider gap before the name. Every other rank gets a white badge with bold, larger coloured
 * text. The name, the code and the formatted hb1n are then filled in, with hb1n coloured by its
 * sign.
 */
package com.soltetec.newstar.module.fund.search

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.stock.format.StockFormatter
import app.util.DrawableFactory
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.fund.HotSellFundInfo
import app.ext.ColorUtils
import ext.dp2px
import ext.sign
import org.jetbrains.anko.textColor

class FundHotSaleAdapter : BaseQuickAdapter<HotSellFundInfo, BaseViewHolder>(R.layout.item_fund_hot_sale_view) {

    override fun convert(helper: BaseViewHolder, item: HotSellFundInfo) {
        // A child listener set on this adapter receives taps on the whole row container.
        helper.addOnClickListener(R.id.cl_main_layout)
        val tvRankView = helper.getView<TextView>(R.id.tv_rank)
        val tvFundNameView = helper.getView<TextView>(R.id.tv_fund_name)
        tvRankView.text = item.xlpm
        val backgroundColor: Int
        var textColor = R.color.white
        // Ranks are compared as strings. "01" or "10" fall to the else branch, which gives a white
        // badge with color_FE7A15 text.
        when (item.xlpm) {
            "1" -> backgroundColor = R.color.color_FB5D43
            "2" -> backgroundColor = R.color.color_FE7A15
            "3" -> backgroundColor = R.color.color_FFAB0D
            else -> {
                textColor = R.color.color_FE7A15
                backgroundColor = R.color.white
            }
        }
        val fontSize: Float
        val width: Int
        val textStyle: Int
        val marginStart: Int
        // Every branch assigns all four values, so a recycled row never keeps another rank's size,
        // style or margins.
        when (item.xlpm) {
            "1", "2", "3" -> {
                fontSize = 12f
                textStyle = Typeface.NORMAL
                width = 16f.dp2px()
                marginStart = 8f.dp2px()
            }
            else -> {
                fontSize = 14f
                width = 20f.dp2px()
                textStyle = Typeface.BOLD
                marginStart = 4f.dp2px()
            }
        }
        // These sizes are in dp rather than sp, so the rank text does not follow the system font
        // scale.
        tvRankView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
        val rankParams = tvRankView.layoutParams as ConstraintLayout.LayoutParams
        rankParams.width = width
        // The params are reassigned rather than only mutated, because setLayoutParams requests a
        // new layout and the new width then takes effect.
        tvRankView.layoutParams = rankParams
        tvRankView.typeface = Typeface.defaultFromStyle(textStyle)
        val layoutParams = tvFundNameView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = marginStart
        tvFundNameView.layoutParams = layoutParams

        tvRankView.textColor = ColorUtils.getColor(mContext, textColor)
        tvRankView.background = DrawableFactory.createRoundedDrawable(mContext, 2, backgroundColor)
        helper.setText(R.id.tv_fund_name, item.jjjc)
        helper.setText(R.id.tv_fund_code, item.jjdm)
        helper.setText(R.id.tv_fund_profit, StockFormatter.formatScaled(item.hb1n, 1.0))
        // The colour depends on hb1n.sign() rather than on the size of hb1n, so any two values
        // with the same sign share a colour.
        helper.setTextColor(R.id.tv_fund_profit, StockFormatter.getChangeColor(mContext, item.hb1n.sign()))
    }
}
