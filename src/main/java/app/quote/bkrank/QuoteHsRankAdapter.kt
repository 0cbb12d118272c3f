/*
 * Binds each ranking row: the code view, name, price and a percent column whose color and text
 * format depend on request.allAEi, with row clicks forwarded to clickListener.
 */
package app.quote.bkrank

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import com.sina.ggt.httpprovider.data.HSRankQuote
import com.sina.ggt.httpprovider.data.HSRankQuoteRequest
import ext.getCompatColor
import java.util.ArrayList
import app.stock.format.StockFormatter
import app.ext.NumberUtils
import com.hyphenate.im.R as ImR

class QuoteHsRankAdapter(request: HSRankQuoteRequest) : BaseQuickAdapter<HSRankQuote, BaseViewHolder>(
        R.layout.item_quote_list_hs_rank, ArrayList()
) {

    /**
     * Read on every bind, so rows bound after it is replaced follow the new value.
     */
    var request: HSRankQuoteRequest = request

    /**
     * Must be assigned before any row is clicked; the click handler calls it without a check, and
     * an unset lateinit throws.
     */
    lateinit var clickListener: (HSRankQuote) -> Unit

    override fun convert(helper: BaseViewHolder, selectItem: HSRankQuote) {
        (helper.getView<StockCodeWithTagView>(R.id.stock_id)).setRankQuote(selectItem)

        helper.itemView.setOnClickListener {
            this.clickListener.invoke(selectItem)
        }

        helper.setText(R.id.tv_name, selectItem.securityName)
        helper.setText(ImR.id.tv_price, StockFormatter.formatByExchange(selectItem.exchange, NumberUtils.toDouble(selectItem.lsPri)))
        val colorChange = StockFormatter.getChangeColor(this.mContext, selectItem.rate)
        // For 1101 both price and percent take the rate color. Otherwise the price is colored from
        // lsPri minus preClPri, and the percent column uses the rate color only for 1000006 and
        // color_666666 for every other value.
        if (request.allAEi == 1101) {
            helper.setTextColor(ImR.id.tv_price, colorChange)
            helper.setTextColor(R.id.tv_percent, colorChange)
        } else {
            helper.setTextColor(ImR.id.tv_price, StockFormatter.getChangeColor(mContext, NumberUtils.toDouble(selectItem.lsPri) - NumberUtils.toDouble(selectItem.preClPri)))
            if (request.allAEi == 1000006) {
                helper.setTextColor(R.id.tv_percent, colorChange)
            } else {
                helper.setTextColor(R.id.tv_percent, mContext.getCompatColor(ImR.color.color_666666))
            }
        }
        // 1000004 shows the rate through formatPlain, 1101 and 1000006 use formatSignedPercent, and all
        // other values use formatNumber with two places.
        when (request.allAEi) {
            1000004 -> helper.setText(R.id.tv_percent, StockFormatter.formatPlain(selectItem.rate))
            1101 -> helper.setText(R.id.tv_percent, StockFormatter.formatSignedPercent(selectItem.formatRate))
            1000006 -> helper.setText(R.id.tv_percent, StockFormatter.formatSignedPercent(selectItem.formatRate))
            else -> helper.setText(R.id.tv_percent, StockFormatter.formatNumber(selectItem.formatRate, 2, "%%"))
        }
    }
}
