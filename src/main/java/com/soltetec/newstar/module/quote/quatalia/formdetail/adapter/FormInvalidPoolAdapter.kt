/*
 * Binds rows of the invalidated pool: name, signal and failure dates, signal price and latest
 * price. convert fills the whole row, while convertPayloads redraws only the latest price and its
 * color when the first payload equals NOTIFY_INVALID, so price updates need no full rebind.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail.adapter

import app.ext.NumberUtils
import app.ext.orDashes
import app.listener.ItemEventListener
import app.util2.colorForChange
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemFormInvalidPoolBinding
import com.soltetec.newstar.support.adapter.LoadMoreBaseAdapter
import com.sina.ggt.httpprovider.data.aisignal.FormStockBean
import landalix.formatMonthDay
import landalix.formatPrice

/**
 * @desc： 已失效池
 */
class FormInvalidPoolAdapter constructor(status: ItemEventListener) :
    LoadMoreBaseAdapter<FormStockBean, BaseViewHolder>(R.layout.item_form_invalid_pool, status) {

    public override fun convertPayloads(
        helper: BaseViewHolder,
        item: FormStockBean,
        payloads: MutableList<Any?>
    ) {
        // Only the first payload is compared; any other value leaves the row as it is.
        if (payloads[0] == NOTIFY_INVALID) {
            val binding = ItemFormInvalidPoolBinding.bind(helper.itemView)
            binding.newPrice.text = formatPrice(item.lastPx)
            binding.newPrice.setTextColor(colorForChange(NumberUtils.toDoubleOrZero(item.pxChangeRate)))
        }
    }

    public override fun convert(helper: BaseViewHolder, item: FormStockBean) {
        val binding = ItemFormInvalidPoolBinding.bind(helper.itemView)
        binding.stockName.text = item.name.orDashes()
        binding.signalTime.text = formatMonthDay(NumberUtils.toLongOrZero(item.signalTime) * 1000L)
        // failureTime, like signalTime, is taken as seconds and scaled to milliseconds with a Long
        // factor.
        binding.invalidTime.text = formatMonthDay(NumberUtils.toLongOrZero(item.failureTime) * 1000L)
        binding.signalPrice.text = formatPrice(item.price)
        binding.newPrice.text = formatPrice(item.lastPx)
        binding.newPrice.setTextColor(colorForChange(NumberUtils.toDoubleOrZero(item.pxChangeRate)))
    }

    companion object {
        /**
         * Payload tag a caller sends with an item change so that only the latest-price cell is
         * redrawn.
         */
        const val NOTIFY_INVALID = "notify_invalid"
    }
}
