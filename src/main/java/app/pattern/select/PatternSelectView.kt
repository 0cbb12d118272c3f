/*
 * Declares what the pattern stock-picking screen must implement: showing loading, error, empty and
 * no-more states, ending a refresh, showing the one-year expression result and messages, and
 * applying select-info changes, including item additions, removals and a stock update from a start
 * index.
 */
package app.pattern.select

import mvp.BaseView
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.patternselect.NewSelectInfoItem
import com.sina.ggt.httpprovider.data.patternselect.OneYearExpression

/**
 * @title: PatternSelectView
 * @des: 形态找股 View接口
 */
interface PatternSelectView: BaseView {

    fun showRefreshComplete()

    fun hideLoading()

    fun showNoMore()

    fun showLoading()

    fun showError()

    fun onRetry()

    fun showEmpty()

    fun showOneYearExpression(oneYearExpression: OneYearExpression)

    fun showMessage(msg: String)

    fun updateSelectInfo(newSelectInfo: NewSelectInfoItem, update: Boolean)

    fun onItemRemoved(item: NewSelectInfoItem)

    fun onItemAdded(item: NewSelectInfoItem)

    //更新股票item
    fun updateStockItem(startIndex: Int, stock: Stock)

}
