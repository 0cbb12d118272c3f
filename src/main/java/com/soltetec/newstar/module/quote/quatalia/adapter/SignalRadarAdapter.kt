/*
 * Fills each signal-radar row from a SignalRadarInfo and keeps the row's add-to-optional button in
 * step with OptionalManager. A full bind first sets detail-style text and colors. When showDetail
 * is false, it then overwrites the status and shows the invalid time. notifyItemChangedBySymbol
 * sends the "notify_optional" payload, and convertPayloads answers it by redoing only the button
 * state.
 */
package com.soltetec.newstar.module.quote.quatalia.adapter

import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo

import java.util.Locale

import ai.radar.getPriceText
import ai.radar.getSignalText
import ai.radar.isQuataLiaEnabled
import app.util.DateFormatter
import app.ext.ColorUtils
import app.ext.NumberUtils
import ext.dp
import app.ext.orDashes
import ext.visibleWhen

import org.jetbrains.anko.textColor

// 构造参数不会写入 showDetail，需通过 setShowDetail 设置
class SignalRadarAdapter @JvmOverloads constructor(
    showDetail: Boolean = false
) : BaseQuickAdapter<SignalRadarInfo, BaseViewHolder>(R.layout.item_signal_radar_layout) {

    /**
     * Read on every bind to choose time units, signal and price text and whether the list-mode
     * overrides run; setting it does not rebind existing rows.
     */
    private var showDetail: Boolean = false

    fun setShowDetail(showDetail: Boolean) {
        this.showDetail = showDetail
    }

    override fun convert(helper: BaseViewHolder, item: SignalRadarInfo) {
        helper.addOnClickListener(R.id.iv_add_optional, R.id.signal_radar_layout, R.id.cl_stock_info_container, R.id.cl_status_container)

        val tvSignalStatus: TextView = helper.getView<MediumBoldTextView>(R.id.tv_signal_status)
        val tvSignalName: TextView = helper.getView<AppCompatTextView>(R.id.tv_signal_name)
        val tvInvalidTime: TextView = helper.getView<AppCompatTextView>(R.id.tv_invalid_time)
        // If the feature check fails, a fixed masked label replaces the real stock name; a missing
        // name shows dashes.
        helper.setText(R.id.tv_stock_name, if (!isQuataLiaEnabled(helper.itemView.context)) "**股份" else item.stockName.orDashes())
        val signalText = getSignalText(showDetail, item.orderSide)
        tvSignalStatus.text = signalText
        tvSignalStatus.textColor =
            if (item.isUp) {
                ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_red)
            } else {
                ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_green)
            }
        tvSignalName.text = item.shapeName
        // In detail mode signalTime is taken as seconds and scaled to milliseconds (e.g. "120"
        // becomes 120000); otherwise the parsed value is passed unchanged.
        helper.setText(R.id.tv_signal_time, DateFormatter.formatTimeOrDashes(if (showDetail) NumberUtils.parseLongOrZero(item.signalTime) * 1000 else NumberUtils.parseLongOrZero(item.signalTime)))
        helper.setText(R.id.tv_see_price, if (item.isObservablePoolData()) "观察价" else "收盘价")
        helper.setText(com.hyphenate.im.R.id.tv_price, getPriceText(showDetail, item))
        // An isUpOrDown of 1 gives green, 0 gives red and any other value deep black.
        helper.setTextColor(
            com.hyphenate.im.R.id.tv_price,
            when (item.isUpOrDown()) {
                1 -> ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_green)
                0 -> ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_red)
                else -> ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_text_deep_black)
            }
        )

        // setGone shows the divider when the condition is true, so it is hidden only on the row at
        // the last adapter position.
        helper.setGone(
            R.id.iv_ai_divider,
            helper.adapterPosition != itemCount - 1
        )

        // List mode replaces the values set above. A null status blanks the text, and an invalid
        // signal reads "信号失效" in mid black. A valid signal keeps the signal text, red when up and
        // green otherwise.
        if (!showDetail) {
            tvSignalStatus.text = when {
                item.status == null -> ""
                !item.isValid() -> "信号失效"
                else -> signalText
            }

            tvSignalStatus.textColor =
                if (!item.isValid()) {
                    ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_text_mid_black)
                } else {
                    if (item.isUp) {
                        ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_red)
                    } else {
                        ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_green)
                    }
                }

            // The original time is in seconds and is scaled to milliseconds before formatting;
            // without one the label is blank, and it is visible only for invalid signals.
            tvInvalidTime.text = if (item.originalSignalTime != null) {
                DateFormatter.formatMonthDayOrDash(
                    NumberUtils.parseLongOrZero(
                        item.originalSignalTime
                    ) * 1000
                )
            } else {
                ""
            }
            tvInvalidTime.visibleWhen(!item.isValid())
        }

        updateOptionalState(helper, item)
    }

    /**
     * Only the first payload is read; any value other than "notify_optional" leaves the row
     * unchanged.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: SignalRadarInfo, payloads: MutableList<Any>) {
        val payload = payloads[0]

        when {
            payload == "notify_optional" -> {
                updateOptionalState(helper, item)
            }
        }
    }

    fun updateOptionalState(holder: BaseViewHolder, info: SignalRadarInfo) {
        val imageView = holder.getView<AppCompatImageView>(R.id.iv_add_optional)
        // Membership is looked up by the lowercased market followed by the symbol, e.g. market
        // "SH" and symbol "600000" give "sh600000".
        val stockCode = "${info.market?.lowercase(Locale.ROOT)}${info.symbol}"
        val inOptional = OptionalManager.isCodeInGroups(stockCode)
        // The button is disabled once the code is found in the optional groups.
        imageView.isEnabled = !inOptional
    }

    fun notifyItemChangedBySymbol(symbol: String?) {
        // Only the first item with an equal symbol is refreshed, and the payload makes
        // convertPayloads redraw just its button; a null or empty symbol does nothing.
        if (symbol.isNullOrEmpty()) return
        val index = data.withIndex().find { symbol == it.value.symbol }
        if (index != null) {
            notifyItemChanged(index.index, "notify_optional")
        }
    }

    companion object {
        private val DIVIDER_HEIGHT = 8.dp
    }
}
