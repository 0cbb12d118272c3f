/*
 * Shows a list of ElroTo stocks with sticky headers. When `showDate` is false, all rows share
 * header id 1 and the header shows "当前精选". When it is true, rows are grouped by the day of their
 * `inTime`, and the header shows that date. Each row shows the stock's name, price and up-down
 * percent, colored by direction, and the add-optional icon is disabled when the stock is already
 * in a group. `updateQuote` copies a live Stock quote into matching rows and refreshes only those
 * rows.
 */
package com.soltetec.newstar.module.select.alphaselect

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DateFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import com.sina.ggt.httpprovider.data.ElroTo
import stickyheader.StickyHeaderAdapter
import org.joda.time.DateTime
import format.NumberFormatUtils
import format.NumberFormatUtil
import quote.StockColorUtils

class AlphaSelectDetailAdapter
    : BaseQuickAdapter<ElroTo, BaseViewHolder>(
    R.layout.item_alpha_select_stock_list
), StickyHeaderAdapter<AlphaSelectDetailAdapter.HeaderViewHolder> {

    @JvmField
    var showDate: Boolean = false

    // Adapter positions include header layouts, so they are shifted to data indices. With
    // `headerLayoutCount` 1, position 0 gives index -1, which returns -1 (no group).
    override fun getHeaderId(position: Int): Long {
        val index = position - headerLayoutCount
        if (index in data.indices) {
            return if (!showDate) {
                1L
            } else {
                getDateKey(index)
            }
        }
        return -1
    }

    override fun convert(helper: BaseViewHolder, stock: ElroTo) {
        helper.addOnClickListener(R.id.ll_content)
        helper.addOnClickListener(R.id.img_add_optional)
        // The icon is disabled when market plus `inst` is already in an optional group. Clicks on
        // it still go through the listener registered just above.
        helper.getView<ImageView>(R.id.img_add_optional).isEnabled =
            !OptionalManager.isCodeInGroups(stock.market + stock.inst)
        helper.setText(R.id.tv_stock_name, stock.name)
        helper.setText(R.id.tv_current_price, if (TextUtils.isEmpty(stock.price)) "--" else stock.price)
        helper.setText(R.id.tv_up_down_percent, stock.upDownVal)
        // The price and the percent share one color, picked from the sign of `upDownFloatVal`.
        helper.setTextColor(
            R.id.tv_current_price,
            StockColorUtils.getUpDownColor(mContext, stock.upDownFloatVal.toDouble())
        )
        helper.setTextColor(
            R.id.tv_up_down_percent,
            StockColorUtils.getUpDownColor(mContext, stock.upDownFloatVal.toDouble())
        )
        helper.getView<StockCodeWithTagView>(R.id.tv_stock_id).setElroTo(stock)
    }

    // Takes a data index, not an adapter position. The day, formatted as yyyyMMdd, becomes an
    // eight-digit number, so rows from the same day share one header id.
    fun getDateKey(position: Int): Long {
        @Suppress("DEPRECATION")
        val dateTime = DateTime(data[position].inTime)
        return dateTime.toString("yyyyMMdd").toLong()
    }

    // Uses the same shift for header layouts as `getHeaderId`. Positions outside the data leave
    // the header text as it was.
    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        if (position >= headerLayoutCount && position - headerLayoutCount < data.size) {
            if (showDate) {
                val stock = data[position - headerLayoutCount]
                holder.getDateView().text = DateFormatter.dateFormat.format(stock.inTime)
            } else {
                holder.getDateView().text = "当前精选"
            }
        }
    }


    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_real_time_header, parent, false)
        return HeaderViewHolder(view)
    }

    // The `!!` makes creation fail at once if the header layout has no `tv_head_date`.
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val dateView: TextView = itemView.findViewById<TextView>(R.id.tv_head_date)!!

        @Suppress("MemberVisibilityCanBePrivate")
        fun getDateView():TextView{
            return dateView
        }

    }

    // Rows match on `inst` against the stock's symbol, ignoring case, and the market is not
    // compared. Every matching row is updated, not just the first.
    fun updateQuote(stock: Stock) {
        data.forEachIndexed { idx, item ->
            if (item.inst.equals(stock.symbol, ignoreCase = true)) {
                val s = NumberFormatUtils.formatUpDropPercent(stock)
                item.upDownVal = s
                if (s != "--") {
                    // Drops the last character before parsing, so "1.23%" becomes 1.23f. A "--"
                    // result gives 0f, which picks the neutral color.
                    item.upDownFloatVal = s.substring(0, s.length - 1).toFloat()
                } else {
                    item.upDownFloatVal = 0f
                }
                stock.dynaQuotation?.let {
                    // The price is formatted to two decimals, and only when a `dynaQuotation` is
                    // present. Otherwise the old price stays.
                    item.price = NumberFormatUtil.format(it.lastPrice, false, 2)
                }
                notifyItemChanged(idx)
            }
        }
    }


    /**
     * 显示日期
     */
    fun setShowDate(value: Boolean) {
        // Only sets the flag. Header ids and texts change on the next bind, so the caller must
        // trigger a refresh.
        this.showDate = value
    }
}
