/*
 * Binds each Fund1Data row: key1, key2 and key3 fill three text views, and isBuy picks the color
 * of the second one.
 */
package com.soltetec.newstar.module.quote.dragon.business

import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.im.R as ImR
import com.sina.ggt.httpprovider.data.dragon.Fund1Data

class DtBusiDetailFundAdapter1 : BaseQuickAdapter<Fund1Data, BaseViewHolder>(R.layout.item_dt_busi_detail_fund1) {
    override fun convert(helper: BaseViewHolder, data: Fund1Data?) {
        // A null row returns before any setText, so the recycled views keep the text of their
        // previous item.
        data ?: return
        helper.setText(R.id.tv1, data.key1)
                .setText(R.id.tv2, data.key2)
                .setText(R.id.tv3, data.key3)
        // Both branches set a color, so a recycled row never keeps the color of its previous item.
        if (data.isBuy) {
            helper.setTextColor(R.id.tv2, ContextCompat.getColor(mContext, ImR.color.common_quote_red))
        } else {
            helper.setTextColor(R.id.tv2, ContextCompat.getColor(mContext, ImR.color.common_quote_green))
        }
    }
}
