/*
 * Binds rows of risk-list entries, each showing a title, content, company name, price, change
 * percentage and risk count. convert does the full bind of a row. Live quotes arrive through
 * onStockUpdate, which finds the row by stock code, writes the new price, change rate and name
 * into that item, and notifies the row with the update_stock payload. convertPayloads then redraws
 * only the price and rate views through bindPriceInfo.
 */
package com.soltetec.newstar.module.select.selecthome

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.StackTraceFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.nordebex.BlacklistData
import com.sina.ggt.sensorsdata.crashEvent
import app.ext.ColorUtils
import ext.dp
import app.ext.orDashes
import format.NumberFormatUtil
import app.stock.format.StockFormatter

class NordeBexAdapter :
    BaseQuickAdapter<BlacklistData, BaseViewHolder>(R.layout.item_select_nordebex_news) {

    /**
     * Payload marker sent by onStockUpdate; convertPayloads compares it with the first payload to
     * choose a price-only rebind.
     */
    private var updateStockPayload: String = "update_stock"

    override fun convert(helper: BaseViewHolder, item: BlacklistData) {
        var companyText =
            mContext.resources.getString(R.string.nordebex_risk_compony, item.stock?.name.orDashes(), item.stock?.code.orEmpty())
        if (companyText.isNotBlank()) {
            // Keeps only the text before the first '(', so a formatted value such as ABC(600000)
            // shows as ABC; text without a '(' is kept whole.
            val startIndex = companyText.indexOfFirst { it == '(' }
            val subString = companyText.substring(0, if (startIndex == -1) companyText.length else startIndex)
            companyText = subString
        }
        helper.setText(R.id.tv_type, item.listTitle.orDashes())
        helper.setText(R.id.tv_content, item.content.orDashes())
        helper.setText(R.id.tv_company, companyText)
        bindPriceInfo(helper, item)
        val count = item.stock?.riskCount
        // A null, zero or negative risk count shows the no-risk text in text_333; any positive
        // count shows the count text in color_FB5D43.
        val text = if(count == null || count <=0 ) {
            mContext.getString(R.string.risk_view_no)
        }else {
            mContext.getString(R.string.risk_view_count , count)
        }
        val textColor = if(count == null || count <=0 ) {
            ColorUtils.getColor(mContext, R.color.text_333)
        }else {
            ColorUtils.getColor(mContext, R.color.color_FB5D43)
        }
        helper.setTextColor(R.id.risk_view , textColor)
        helper.setText(R.id.risk_view , text)

        // Clicks on these four views go to the adapter's child click listener rather than the item
        // click.
        helper.addOnClickListener(R.id.tv_type, R.id.tv_content, R.id.ll_company_container ,R.id.risk_view)
        try {
            val layout = helper.getView<LinearLayout>(R.id.ll_main_layout)
            val lp = layout.layoutParams as RecyclerView.LayoutParams
            // Margins are reset first because holders are reused; then the first row gets 15dp on
            // the left and the last row gets 8dp on the right. With a single row only the left
            // margin is set, because the else-if branch is skipped.
            lp.leftMargin = 0
            lp.rightMargin = 0
            if (helper.adapterPosition == 0) {
                lp.leftMargin = 15.dp
            } else if (helper.adapterPosition == data.size - 1) {
                lp.rightMargin = 8.dp
            }
            layout.layoutParams = lp
        } catch (e: Exception) {
            crashEvent("NordeBexDelegate", StackTraceFormatter.formatStackTrace(e))
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: BlacklistData, payloads: MutableList<Any>) {
        // An empty payload list means a full bind; a non-empty list whose first entry is not
        // updateStockPayload leaves the row unchanged.
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else {
            // 更新
            if (updateStockPayload == payloads[0]) {
                bindPriceInfo(helper, item)
            }
        }
    }


    /**
     * Missing statistics or quotation data count as 0.0.
     */
    private fun getPreClosePrice(item: com.lorneza.data.Stock): Double = item.statistics?.preClosePrice ?: 0.0

    private fun getLastPrice(item: com.lorneza.data.Stock): Double = item.dynaQuotation?.lastPrice ?: 0.0


    fun onStockUpdate(stock: com.lorneza.data.Stock) {
        // findPosition is a linear scan and runs up to three times per update; a quote with no
        // matching row is ignored.
        if (data.isNotEmpty() && findPosition(stock) >= 0) {
            val info = data[findPosition(stock)]
            val lastPrice = getLastPrice(stock)
            val profit = NumberFormatUtil.calculateChangeRate(lastPrice.toFloat(), getPreClosePrice(stock).toFloat())
            // Values are written into the item's stock object, so nothing is stored when it is
            // null. The name is updated here, but the payload rebind redraws only price and rate.
            info.stock?.price = lastPrice
            info.stock?.profit = profit
            info. stock?.name = stock.astatic?.name ?: "--"
            notifyItemChanged(findPosition(stock), updateStockPayload)
        }
    }

    /**
     * Compares each row's stock code with the quote's symbol and returns the index of the first
     * match, or -1 if none matches.
     */
    private fun findPosition(stock: com.lorneza.data.Stock): Int {
        data.forEach {
            if (it?.stock?.code == stock.symbol) {
                return data.indexOf(it)
            }
        }
        return -1
    }

    private fun bindPriceInfo(holder: BaseViewHolder, data: BlacklistData) {
        // Dashes are shown only when both price and profit are null; if only one of them is
        // present, the other falls back to 0.0.
        if ((data.stock?.price == null) && (data.stock?.profit == null)) {
            holder.setText(R.id.tv_price, "--")
            holder.setText(R.id.tv_rate, "--")
        } else {
            val exchange: String = data.stock?.exchange ?: ""
            holder.setText(
                R.id.tv_price, StockFormatter.formatByExchange(
                exchange, data.stock?.price ?: 0.0
            )
            )
            // The stored profit is a fraction scaled to a percent, so 0.0123 becomes 1.23. It is
            // forced to 0.0 when the stock is missing or its price is exactly 0.0, and the same
            // value picks the color for both price and rate.
            val profit =
                if (data.stock == null || data.stock?.price == 0.0) 0.0 else data.stock?.profit?.times(
                    100
                ) ?: 0.0
            holder.setText(R.id.tv_rate, StockFormatter.formatSignedPercent(profit))
            holder.setTextColor(R.id.tv_price, StockFormatter.getChangeColor(mContext, profit))
            holder.setTextColor(R.id.tv_rate, StockFormatter.getChangeColor(mContext, profit))
        }
    }

}
