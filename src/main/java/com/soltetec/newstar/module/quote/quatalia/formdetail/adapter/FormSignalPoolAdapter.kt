/*
 * Binds signal-pool rows: name, signal date, gain since the signal, best gain and latest price.
 * Each rate cell is colored by the sign of its own value, while the latest price is colored by
 * pxChangeRate rather than by the price itself. A payload equal to NOTIFY_SIGNAL refreshes just
 * the latest price, leaving both rate cells as the last full bind set them.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail.adapter

import app.ext.NumberUtils
import app.ext.orDashes
import app.listener.ItemEventListener
import app.util2.colorForChange
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemFormSignalPoolBinding
import com.soltetec.newstar.support.adapter.LoadMoreBaseAdapter
import com.sina.ggt.httpprovider.data.aisignal.FormStockBean
import landalix.formatMonthDay
import landalix.formatPercent
import landalix.formatPrice

/**
 * @desc： 信号池
 */
class FormSignalPoolAdapter constructor(status: ItemEventListener) :
    LoadMoreBaseAdapter<FormStockBean, BaseViewHolder>(R.layout.item_form_signal_pool, status) {

    public override fun convertPayloads(
        helper: BaseViewHolder,
        item: FormStockBean,
        payloads: MutableList<Any?>
    ) {
        if (payloads[0] == NOTIFY_SIGNAL) {
            val binding = ItemFormSignalPoolBinding.bind(helper.itemView)
            binding.newPrice.text = formatPrice(item.lastPx)
            binding.newPrice.setTextColor(colorForChange(NumberUtils.toDoubleOrZero(item.pxChangeRate)))
        }
    }

    public override fun convert(helper: BaseViewHolder, item: FormStockBean) {
        val binding = ItemFormSignalPoolBinding.bind(helper.itemView)
        binding.stockName.text = item.name.orDashes()
        binding.signalTime.text = formatMonthDay(NumberUtils.toLongOrZero(item.signalTime) * 1000)

        val nowRate = item.toNowIncrease
        // toNowIncrease and bestRate are each parsed to a double only for coloring; the text is
        // formatted from the raw value.
        binding.nowRate.setTextColor(colorForChange(NumberUtils.toDoubleOrZero(nowRate)))
        binding.nowRate.text = formatPercent(nowRate)

        val highRate = item.bestRate
        binding.highRate.setTextColor(colorForChange(NumberUtils.toDoubleOrZero(highRate)))
        binding.highRate.text = formatPercent(highRate)

        binding.newPrice.text = formatPrice(item.lastPx)
        binding.newPrice.setTextColor(colorForChange(NumberUtils.toDoubleOrZero(item.pxChangeRate)))
    }

    companion object {
        /**
         * Payload tag a caller sends to redraw only the latest-price cell.
         */
        const val NOTIFY_SIGNAL = "notify_signal"
    }
}
