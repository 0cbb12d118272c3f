/*
 * Binds each history-pool FormStockBean row: name, signal date, signal price, best price and
 * average price. The best and average prices are colored by comparing each one, parsed as a
 * double, against the row's signal price, so both colors share one reference value.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail.adapter

import app.ext.NumberUtils
import app.ext.orDashes
import app.listener.ItemEventListener
import app.util2.colorForComparison
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemFormHistoryBinding
import com.soltetec.newstar.support.adapter.LoadMoreBaseAdapter
import com.sina.ggt.httpprovider.data.aisignal.FormStockBean
import landalix.formatMonthDay
import landalix.formatPrice

/**
 * @desc： 历史表现池
 */
class FormHistoryAdapter constructor(status: ItemEventListener) :
    LoadMoreBaseAdapter<FormStockBean, BaseViewHolder>(R.layout.item_form_history, status) {

    public override fun convert(helper: BaseViewHolder, item: FormStockBean) {
        val binding = ItemFormHistoryBinding.bind(helper.itemView)
        binding.stockName.text = item.name.orDashes()
        // signalTime is treated as seconds; multiplying by 1000 gives formatMonthDay milliseconds,
        // e.g. 60 becomes 60000.
        val seconds = NumberUtils.toLongOrZero(item.signalTime)
        binding.signalTime.text = formatMonthDay(seconds * 1000)
        val price = item.price
        binding.signalPrice.text = formatPrice(price)
        binding.highPrice.text = formatPrice(item.bestPx)
        // The color depends on how bestPx compares with price, not on bestPx alone.
        binding.highPrice.setTextColor(
            colorForComparison(NumberUtils.toDoubleOrZero(item.bestPx), NumberUtils.toDoubleOrZero(price))
        )
        binding.averagePrice.text = formatPrice(item.avgPx)
        binding.averagePrice.setTextColor(
            colorForComparison(NumberUtils.toDoubleOrZero(item.avgPx), NumberUtils.toDoubleOrZero(price))
        )
    }
}
