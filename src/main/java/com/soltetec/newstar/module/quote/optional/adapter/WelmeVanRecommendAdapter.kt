/*
 * Shows recommended hot stocks with a checkbox per row. It tracks the checked ones in a map keyed
 * by marketCode, which callers read through getSelectedStocks. Each check change, bind of a
 * checked row or selectAll updates both the row's checked flag and that map. Then it calls the
 * check-all listener with true only when the map is empty. The listener is lateinit, so
 * setCheckAllListener must run before any row is bound or selectAll is called.
 */
package com.soltetec.newstar.module.quote.optional.adapter

import android.view.View
import android.widget.CheckBox
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.HotOptionalStock
import app.ext.isNotEmptyOrNullSequence
import app.ext.setVisibleWhen
import format.NumberFormatUtils
import quote.StockColorUtils
import app.util2.StockUtils
import stockutil.stockChangeColor

/**
 * 推荐热门个股adapter
 */
class WelmeVanRecommendAdapter : BaseQuickAdapter<HotOptionalStock, BaseViewHolder>(R.layout.item_hot_stock_recommend) {

    /**
     * Reading or invoking this before setCheckAllListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkAllListener: ((isUnCheckAll: Boolean) -> Unit)

    /**
     * Rows whose marketCode is empty are never added, so they do not count as selected.
     */
    private val selectedSet = HashMap<String, HotOptionalStock>()

    fun getCheckAllListener(): ((isUnCheckAll: Boolean) -> Unit) {
        return checkAllListener
    }

    fun setCheckAllListener(listener: ((isUnCheckAll: Boolean) -> Unit)) {
        checkAllListener = listener
    }

    /**
     * Returns the live map rather than a copy, so callers see later changes and can alter the
     * selection.
     */
    fun getSelectedStocks(): HashMap<String, HotOptionalStock> {
        return selectedSet
    }

    override fun convert(helper: BaseViewHolder, item: HotOptionalStock) {
        val itemDivider = helper.getView<View>(R.id.optional_news_and_notice_stock_item)
        // A non-empty type shows the labelled divider; an empty type shows the empty divider
        // instead.
        itemDivider.setVisibleWhen(item.type.isNotEmpty())
        val itemEmptyDivider = helper.getView<View>(R.id.optional_news_and_notice_stock_item_empty)
        itemEmptyDivider.setVisibleWhen(item.type.isEmpty())

        helper.setText(R.id.tv_desc, item.type)

        // A missing quote shows as a price of 0 with 2 decimals.
        helper.setText(
            R.id.tv_up_down_price,
            NumberFormatUtils.formatPrice(if (item.dynaQuotation == null) 0.0 else item.dynaQuotation.lastPrice, false, 2)
        )
        helper.setTextColor(R.id.tv_up_down_price, mContext.stockChangeColor(StockColorUtils.getChange(item)))
        helper.setText(R.id.tv_company_name, item.name)
        helper.setText(R.id.tv_up_down_percent, StockUtils.getPriceText(item, mContext))
        helper.setTextColor(R.id.tv_up_down_percent, mContext.stockChangeColor(StockColorUtils.getChange(item)))
        val checkBox = helper.getView<CheckBox>(R.id.check_box)
        // The listener is replaced before isChecked is set below. A recycled checkbox therefore
        // changes only this row's item, never the one it showed before.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.checked = isChecked
            // Unchecking removes the key without checking that it exists; checking adds only a
            // non-empty marketCode.
            if (!isChecked) selectedSet.remove(item.marketCode) else if (item.marketCode.isNotEmptyOrNullSequence()) selectedSet[item.marketCode] =
                item
            checkAllListener.invoke(selectedSet.size == 0)
        }

        checkBox.isChecked = item.checked
        // If the recycled checkbox was already checked, the listener does not fire. This adds a
        // checked row that is not in the map yet and reports that something is selected.
        if (item.checked && item.marketCode.isNotEmptyOrNullSequence() && !selectedSet.containsKey(item.marketCode)) {
            selectedSet[item.marketCode] = item
            checkAllListener.invoke(false)
        }

        helper.addOnClickListener(R.id.item_root_layout)


    }

    /**
     * 调用此方法设置列表内所有自选按钮为选中状态
     */
    fun selectAll() {
        if (data.isNullOrEmpty()) {
            return
        } else {
            var i = 0
            data.forEach {
                if (!it.checked) {
                    it.checked = true
                    // The row is added to selectedSet here, so rows that are not rebound count too.
                    if (it.marketCode.isNotEmptyOrNullSequence()) selectedSet[it.marketCode] = it
                    // The listener is called once per newly checked row and reports true only if
                    // that row's marketCode was empty and nothing else is selected.
                    checkAllListener.invoke(selectedSet.size == 0)
                    notifyItemChanged(i)
                }
                // i advances for every row, checked or not, so it stays equal to the row's index
                // in data.
                i++
            }
        }
    }

    /**
     * Every row whose marketCode matches, ignoring case, takes the new statistics and quotation
     * objects and is rebound.
     */
    fun updateStock(newStock: Stock) {
        data.forEachIndexed { index, stock ->
            if (newStock.marketCode.equals(stock.marketCode, true)) {
                stock.statistics = newStock.statistics
                stock.dynaQuotation = newStock.dynaQuotation
                notifyItemChanged(index)
            }
        }
    }


}
