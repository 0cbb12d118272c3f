/*
 * Binds one row per SpUnit: its name, then net, buy and sell sums formatted as signed counts, with
 * null sums shown as zero. Rows flagged nameInner are drawn as sub-entries of a seat, greyer and
 * further indented than top-level rows.
 */
package com.soltetec.newstar.module.quote.dragon.individual.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.SpUnit
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.NumberUtils
import app.util.NumberFormatUtils
import text.stringOrDefault
import evvitix.getQuoteColor

/**
 * 重点席位
 * */
class IndividualSpAdapter : BaseQuickAdapter<SpUnit, BaseViewHolder>(R.layout.layout_individual_dragon_sp) {

    override fun convert(helper: BaseViewHolder, item: SpUnit?) {
        val tvDes = helper.getView<TextView>(R.id.tvDes)
        tvDes.text = stringOrDefault(item?.name)
        //是否是席位中的标签
        val innerColor = if (item?.nameInner == true) {
            com.hyphenate.im.R.color.color_666666
        } else {
            com.hyphenate.im.R.color.text_333
        }
        tvDes.setTextColor(ColorUtils.getColor(mContext, innerColor))
        val layoutParams = tvDes.layoutParams as ConstraintLayout.LayoutParams
        // Inner rows start 28 dp in and others 15 dp; the margin is set on every bind because
        // recycled views switch between both kinds.
        layoutParams.setMarginStart(DensityUtils.dp2px(if (item?.nameInner == true) 28 else 15))
        tvDes.layoutParams = layoutParams

        val tvNetBuy = helper.getView<TextView>(R.id.tvNetBuy)
        tvNetBuy.text = NumberFormatUtils.formatSignedCount(NumberUtils.orZero(item?.netSum))
        // The colour comes from getQuoteColor applied to the raw netSum, which may be null here.
        tvNetBuy.setTextColor(ColorUtils.getColor(mContext, getQuoteColor(item?.netSum)))

        helper.getView<TextView>(R.id.tvBuy).text = NumberFormatUtils.formatSignedCount(NumberUtils.orZero(item?.buySum))
        helper.getView<TextView>(R.id.tvSell).text = NumberFormatUtils.formatSignedCount(NumberUtils.orZero(item?.saleSum))
    }
}
