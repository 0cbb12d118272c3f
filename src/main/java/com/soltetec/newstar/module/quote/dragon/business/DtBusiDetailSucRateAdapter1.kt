/*
 * Binds each Sucrate1Data row: key1's name, its countDays followed by "天", and key1's date. isup
 * selects the red or green quote color for the day count.
 */
package com.soltetec.newstar.module.quote.dragon.business

import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.im.R as ImR
import com.sina.ggt.httpprovider.data.dragon.Sucrate1Data
import app.util2.DateFormats

class DtBusiDetailSucRateAdapter1 : BaseQuickAdapter<Sucrate1Data, BaseViewHolder>(R.layout.item_dt_busi_detail_sucrate) {
    override fun convert(helper: BaseViewHolder, data: Sucrate1Data?) {
        data ?: return
        helper.setText(R.id.tv1, data.key1?.name)
                .setText(R.id.tv2, StringBuilder().apply {
                    // StringBuilder writes null as text, so a null key1 or countDays is
                    // appended as "--".
                    append(data.key1?.countDays ?: "--")
                    append("天")
                })
                .setTextColor(R.id.tv2, if (data.isup) ContextCompat.getColor(mContext, ImR.color.common_quote_red) else ContextCompat.getColor(mContext, ImR.color.common_quote_green))
                .setText(R.id.tv3, DateFormats.formatDate((data.key1?.date?:0L)/1000))
    }
}
