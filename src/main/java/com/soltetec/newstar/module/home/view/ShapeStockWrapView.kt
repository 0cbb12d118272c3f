/*
 * Hosts a home-screen card that inflates its own layout and passes stock data, stock events and
 * quote calls to the inner item view. updateShapeStockData hides the whole card when there is no
 * quant model, hands the data to the item view, and sets a formatted update time on the dismiss
 * layout. Every method reaches its views through the nullable binding and does nothing when it is
 * null.
 */
package com.soltetec.newstar.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import app.ext.orZero
import app.ext.setVisibleWhen
import ext.visible
import app.news2.StockEvent
import app.util.DateFormatter
import com.soltetec.newstar.databinding.LayoutShapeStockBinding
import com.soltetec.newstar.module.select.quantstock.patternselect.PatternSelectStockActivity
import com.sina.ggt.httpprovider.data.home.HomeUpdateDataWrapper
import com.sina.ggt.httpprovider.data.home.ShapeStockData

class ShapeStockWrapView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
        LinearLayoutCompat(context, attributeSet) {

    /**
     * Exposed to Java as a plain field and assigned once in init.
     */
    @JvmField
    var binding: LayoutShapeStockBinding? = null

    init {
        // attachToRoot is true, so the inflated views become children of this LinearLayoutCompat.
        val bind = LayoutShapeStockBinding.inflate(LayoutInflater.from(context), this, true)
        binding = bind
        // 点击更多打开图形选股页面
        bind.titleView.setMoreAction {
            PatternSelectStockActivity.start(context, "main_information")
        }
    }

    /**
     * The dismiss layout is made visible first, then given the binding root, the label and the
     * close callback.
     */
    fun showFunctionCard(activity: FragmentActivity, label: String, onFunCloseEvent: () -> Unit) {
        binding?.let {
            it.funCardDismissLayout.visible()
            it.root.let { rootView ->
                it.funCardDismissLayout.showFunCard(activity, rootView, label, onFunCloseEvent)
            }
        }
    }

    fun pauseRefresh() {
        binding?.let {
            it.shapeStockItemView?.subscribeQuotes()
        }
    }

    fun resumeRefresh() {
        binding?.let {
            it.shapeStockItemView?.unsubscribeQuotes()
        }
    }

    fun handleStockEvent(stockEvent: StockEvent) {
        binding?.let {
            it.shapeStockItemView?.onStockEvent(stockEvent)
        }
    }

    fun updateShapeStockData(shapeStockData: HomeUpdateDataWrapper<ShapeStockData>) {
        // isGone is true when data is null or its quantDataModel1 is null, and then the root is
        // hidden.
        val isGone = shapeStockData.data?.quantDataModel1 == null && shapeStockData.data?.quantDataModel1 == null
        binding?.run {
            root?.setVisibleWhen(!isGone)
        }
        binding?.run {
            shapeStockItemView?.setData(shapeStockData.data)
        }
        val lastTime = (shapeStockData.data?.quantDataModel1?.updateTime).orZero()
                .coerceAtLeast((shapeStockData.data?.quantDataModel1?.updateTime).orZero())
        // 10 位时间戳按秒计，转换为毫秒
        val updateTime = if (lastTime.toString().length == 10) {
            // Example: 1700000000 has 10 digits and becomes 1700000000000; values with any other
            // number of digits, including 0, are used as they are.
            lastTime * 1000
        } else {
            lastTime
        }
        val time = DateFormatter.formatMonthDayHourMinute(updateTime)
        binding?.run {
            funCardDismissLayout?.setUpdateTime(time)
        }
    }
}
