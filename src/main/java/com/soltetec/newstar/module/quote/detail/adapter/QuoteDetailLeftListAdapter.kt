/*
 * Lists stocks in the left column of the quote detail screen, highlighting the checked one and
 * keeping price figures current. A full bind goes through convert, which sets the name, the code
 * and colors from Stock.checked. Price ticks go through notifyPriceChanged, whose payload makes
 * convertPayloads redraw only the change and percent views. setCheckedPosition moves the highlight
 * by rewriting checked on every Stock and then rebinding all rows.
 */
package com.soltetec.newstar.module.quote.detail.adapter

import android.os.Parcelable
import app.ext.ColorUtils
import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView

class QuoteDetailLeftListAdapter: BaseQuickAdapter<Parcelable, BaseViewHolder>(R.layout.item_quote_detail_left_list, ArrayList<Parcelable>()){

    companion object {
        /**
         * Marker sent by notifyPriceChanged and matched in convertPayloads to choose the
         * price-only rebind.
         */
        private const val CHANGE_PAYLOAD = 1
    }

    fun setCheckedPosition(index: Int) {
        // With zero or one item there is nothing to switch between, so the checked flags are left
        // untouched.
        if (data.size <= 1 ) {
            return
        }
        // Only Stock items carry a checked flag; any other Parcelable is skipped.
        data.forEachIndexed { i, stock ->
            if (index == i) {
                if (stock is Stock) {
                    stock.checked = true
                }
            } else {
                if (stock is Stock) {
                    stock.checked = false
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Parcelable) {
        holder.getView<StockCodeWithTagView>(R.id.stock_id).setIconVisible(false)
        bindStockItem(holder, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: Parcelable, payloads: MutableList<Any>) {
        when {
            payloads.isNotEmpty() -> {
                // Any payload other than CHANGE_PAYLOAD leaves the row as it is; an empty payload
                // list is handed to the base adapter instead.
                if (payloads[0] == CHANGE_PAYLOAD) {
                    item?.let {
                        if (item is Stock) {
                            updatePriceViews(helper, item)
                        }
                    }
                }
            }
            else -> {
                super.convertPayloads(helper, item, payloads)
            }
        }
    }

    /**
     * 个股行情变动时，调用该方法更新界面
     */
    fun notifyPriceChanged(index: Int) {
        notifyItemChanged(index, CHANGE_PAYLOAD)
    }

    private fun updatePriceViews(holder: BaseViewHolder, stock: Stock) {
        //加减值
        holder.setText(R.id.tv_price, StockFormatter.getUpDropStr2(stock))
        //百分比
        holder.setText(R.id.tv_percent, StockFormatter.getUpDropPercent2(stock))
        // One color drives both the change and the percent views, so the two always match.
        val priceColor = StockFormatter.getStockChangeColor(mContext, stock)
        //价格
        holder.setTextColor(R.id.tv_price, priceColor)
        //百分比
        holder.setTextColor(R.id.tv_percent, priceColor)
    }

    private fun bindStockItem(holder: BaseViewHolder, item: Parcelable) {
        val stockId = holder.getView<StockCodeWithTagView>(R.id.stock_id)
        if (item is Stock) {
            val stock = item
            stockId.setStockFullCode(stock)
            holder.setText(R.id.tv_name, stock.name)
            val checked = stock.checked
            // 选中的颜色
            val nameColorId = if (!checked) R.color.common_text_deep_black else R.color.common_blue
            // code的颜色
            val titleColorId = if (checked) R.color.common_blue else R.color.common_text_light_black
            stockId.setCodeTextColor(titleColorId)
            holder.setTextColor(R.id.tv_name, ColorUtils.getColor(mContext, nameColorId))
            updatePriceViews(holder, stock)
        }
    }
}
