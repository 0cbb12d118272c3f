/*
 * Binds observe-pool rows: name, signal time of day, observed price, change rate and latest price.
 * The change rate and latest price share one color derived from pxChangeRate. convert writes both
 * cells on a full bind, and convertPayloads writes them again when the first payload equals
 * NOTIFY_OBSERVE, so the two paths must stay in step.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail.adapter

import app.ext.NumberUtils
import app.ext.orDashes
import app.listener.ItemEventListener
import app.util.DateFormatter
import app.util2.colorForChange
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemFormObservePoolBinding
import com.soltetec.newstar.support.adapter.LoadMoreBaseAdapter
import com.sina.ggt.httpprovider.data.aisignal.FormStockBean
import landalix.formatPercent
import landalix.formatPrice

/**
 * @desc： 观察池
 */
class FormObservePoolAdapter constructor(status: ItemEventListener) :
    LoadMoreBaseAdapter<FormStockBean, BaseViewHolder>(R.layout.item_form_observe_pool, status) {

    public override fun convertPayloads(
        helper: BaseViewHolder,
        item: FormStockBean,
        payloads: MutableList<Any?>
    ) {
        if (payloads[0] == NOTIFY_OBSERVE) {
            val binding = ItemFormObservePoolBinding.bind(helper.itemView)
            val changeRate = item.pxChangeRate
            // The color is computed once and reused for both cells, so they always match.
            val color = colorForChange(NumberUtils.toDoubleOrZero(changeRate))
            binding.changeRate.text = formatPercent(changeRate)
            binding.changeRate.setTextColor(color)
            binding.newPrice.text = formatPrice(item.lastPx)
            binding.newPrice.setTextColor(color)
        }
    }

    public override fun convert(helper: BaseViewHolder, item: FormStockBean) {
        val binding = ItemFormObservePoolBinding.bind(helper.itemView)
        binding.stockName.text = item.name.orDashes()
        // Unlike the other pools, this row shows only the time of day; signalTime is scaled from
        // seconds to milliseconds first.
        binding.signalTime.text = DateFormatter.formatTimeOnly(NumberUtils.toLongOrZero(item.signalTime) * 1000)
        binding.seePrice.text = formatPrice(item.price)

        val changeRate = item.pxChangeRate
        val color = colorForChange(NumberUtils.toDoubleOrZero(changeRate))
        binding.changeRate.text = formatPercent(changeRate)
        binding.changeRate.setTextColor(color)
        binding.newPrice.text = formatPrice(item.lastPx)
        binding.newPrice.setTextColor(color)
    }

    companion object {
        /**
         * Payload tag that triggers the partial refresh of the change rate and latest price.
         */
        const val NOTIFY_OBSERVE = "notify_observe"
    }
}
