/*
 * Binds each Gene1Data row into four text views and colors the second one by the row's pos, either
 * through StockFormatter.getCompareColor on key2Origin or with a fixed text color.
 */
package com.soltetec.newstar.module.quote.dragon.business

import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.im.R as ImR
import com.sina.ggt.httpprovider.data.dragon.Gene1Data
import app.stock.format.StockFormatter

class DtBusiDetailGeneAdapter1 : BaseQuickAdapter<Gene1Data, BaseViewHolder>(R.layout.item_dt_busi_detail_gene1) {
    override fun convert(helper: BaseViewHolder, data: Gene1Data?) {
        data ?: return
        helper.setText(R.id.tv1, data.key1)
                .setText(R.id.tv2, data.key2)
                .setText(R.id.tv3, data.key3?:"--")
                .setText(R.id.tv4, StringBuilder().apply {
                    append("/")
                    // tv4 reads "/" followed by key4, e.g. "/12", or "/--" when key4 is null.
                    append(data.key4 ?: "--")
                })
        // pos 3, 4 or 5 uses 0.5 as the reference, so key2Origin 0.62 is passed with 0.5; pos 2
        // uses 0.0; any other pos, null included, gets text_333. A null key2Origin is passed as
        // 0.0.
        if (data?.pos == 3 || data?.pos == 4 || data?.pos == 5) {
            helper.setTextColor(R.id.tv2, StockFormatter.getCompareColor(mContext, data?.key2Origin?:0.0,0.5))
        } else if (data?.pos == 2) {
            helper.setTextColor(R.id.tv2, StockFormatter.getCompareColor(mContext, data?.key2Origin?:0.0, 0.0))
        } else {
            helper.setTextColor(R.id.tv2, ContextCompat.getColor(mContext, ImR.color.text_333))
        }
    }
}
