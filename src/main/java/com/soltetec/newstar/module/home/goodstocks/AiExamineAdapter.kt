/*
 * Binds each StarStock to a ranked row showing its name, code, a score with zero decimals and a
 * rank badge chosen by row position.
 */
package com.soltetec.newstar.module.home.goodstocks

import chart.util2.DecimalUtils
import app.ext.NumberUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.select.StarStock

class AiExamineAdapter : BaseQuickAdapter<StarStock, BaseViewHolder>(R.layout.item_ai_examine_layout) {
    override fun convert(helper: BaseViewHolder, item: StarStock) {
        // Taps on the row and on its see button reach the adapter's item-child click listener,
        // where they are told apart by view id.
        helper.addOnClickListener(R.id.ai_examine_layout, R.id.tv_see)
        helper.setText(R.id.tv_stock_name,item.stock)
        helper.setText(R.id.tv_stock_code,item.symbol)
        helper.setText(R.id.tv_score,DecimalUtils.formatScale(NumberUtils.toDouble(item.score),0))
        // Row 1 gets the second badge, row 2 the third, and row 0 or any row past 2 the first.
        helper.setImageResource(R.id.iv_image, when(helper.adapterPosition) {
            2 ->  R.mipmap.ic_score_third
            1 ->  R.mipmap.ic_score_second
            else -> R.mipmap.ic_score_first
        })
    }
}
