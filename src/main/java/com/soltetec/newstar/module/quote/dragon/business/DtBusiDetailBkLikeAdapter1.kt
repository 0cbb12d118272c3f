/*
 * Shows the top sectors as ranked rows, each with a coloured rank badge, a count and a signed net
 * amount, and opens a sector screen when a row is tapped. The adapter is its own item click
 * listener. It maps the sector's type code to a type number before starting DtICActivity, and a
 * tap on any other type code does nothing. The companion offers a rank count and a comparator that
 * orders sectors by net amount for callers that sort the list.
 */
package com.soltetec.newstar.module.quote.dragon.business

import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.dragon.detail.DtICActivity
import com.sina.ggt.httpprovider.data.dragon.DtBkSector
import ext.getColors
import app.stock.format.StockFormatter
import helper.formatAmount
import app.util.DrawableFactory

class DtBusiDetailBkLikeAdapter1 :
    BaseQuickAdapter<DtBkSector, BaseViewHolder>(R.layout.item_dt_busi_detail_bk_top3),
    BaseQuickAdapter.OnItemClickListener {

    init {
        onItemClickListener = this
    }

    override fun convert(helper: BaseViewHolder, item: DtBkSector?) {
        val sector = item ?: return

        // Rank badge colour depends on the position in the top list
        helper.getView<TextView>(R.id.tv_rank).background = DrawableFactory.createCodeAccountDrawable(
            mContext, colorRes = when (helper.adapterPosition) {
                0 -> mContext.getColors(com.hyphenate.im.R.color.color_FB5D43)
                1 -> mContext.getColors(com.hyphenate.im.R.color.color_FE7A15)
                else -> mContext.getColors(com.hyphenate.im.R.color.color_FFAB0D)
            }
        )

        helper
            .setText(R.id.tv1, sector.name)
            .setText(R.id.tv2, sector.count)
            .setText(R.id.tv_rank, (helper.adapterPosition + 1).toString())

            .setText(R.id.tv3, sector.netSum.formatAmount((sector.netSum ?: 0.0) < 0))
            .setTextColor(
                R.id.tv3, StockFormatter.getCompareColor(mContext, sector.netSum ?: 0.0, 0.0)
            )

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = data[position]
        // Only "XBHS.HY" (type 1) and "XBHS.GN" (type 2) open a screen.
        val type = when (item.typeCode) {
            "XBHS.HY" -> 1
            "XBHS.GN" -> 2
            else -> return
        }

        DtICActivity.start(mContext, type, item.name, item.symbol, "department_winners_list")
    }

    companion object {
        val rankCount = 3

        /** Sectors by net amount, largest first; a missing net amount sorts last. */
        fun sectorComparator(): Comparator<DtBkSector?> =
            compareByDescending<DtBkSector?> { it?.netSum ?: Double.NEGATIVE_INFINITY }
    }

}
