/*
 * Callbacks the pattern presenter drives: show and error or empty methods per section,
 * network-state hooks, and row updates for live quotes.
 */
package app.pattern

import mvp.BaseView
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.patternselect.ClassicalPatternItem
import com.sina.ggt.httpprovider.data.patternselect.HistoryStockItem
import com.sina.ggt.httpprovider.data.patternselect.PatternIntroduceItem

/**
 * 形态选股
 */
interface PatternView : BaseView {

    /**
     * 展示形态介绍数据
     */
    fun showPatternIntroduce(data: List<PatternIntroduceItem>)

    /**形态介绍请求失败或无数据*/
    fun showIntroduceError()

    /**
     * 展示经典形态数据
     */
    fun showClassicalPattern(data: List<ClassicalPatternItem>)
    /**
     * indexList holds classical row positions, possibly several for one stock.
     */
    fun updateStockRows(indexList: MutableList<Int>, stock: Stock)
    /**
     * it is the history row position, below six.
     */
    fun updateStockAt(it: Int, stock: Stock)
    fun showClassicalError()

    /**
     * 展示历史选股数据
     */
    fun showHistoryStock(data: List<HistoryStockItem>)
    fun showHistoryEmpty()
    fun onNetworkUnavailable()


    fun onNetworkAvailable()
}
