/*
 * Shows the main-capital net inflow at the highlighted point in the layout shared with the
 * northbound marker. At construction it hides llBottom and clMiddle and relabels value1. On each
 * update, the date comes from the data item at the x index. The value comes from the entry,
 * formatted by formatWithWan with 2 decimals and coloured by getChangeColor from that value.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.maker

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.data.Entry
import com.soltetec.newstar.databinding.LayoutNorthInFlowMarkerBinding
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.MainFlowInfo
import app.ext.orZeroDouble
import app.ext.orZeroLong
import app.ext.setGone
import app.util.NumberFormatUtils
import util.formatMonthDayTime
import app.stock.format.StockFormatter
import app.viewbinding.ViewGroupViewBindingDelegate
import org.jetbrains.anko.textColor

class MainInflowMarkerView(
        context: Context,
        attrs: AttributeSet? = null) : AbstractSummaryMarkerView<MainFlowInfo>(context, attrs) {

    private val mViewBind by ViewGroupViewBindingDelegate(LayoutNorthInFlowMarkerBinding::class.java)

    init {
        mViewBind.llBottom.setGone()
        mViewBind.value1.text = "主力净流入："
        mViewBind.clMiddle.setGone()
    }

    override fun updateSummary(index: Int, dataSetIndex: Int, entry: Entry?) {
        // A null data list or minTime falls back to 0 before formatting.
        mViewBind.date.text = data?.get(index)?.minTime.orZeroLong().formatMonthDayTime()

        // A missing entry is shown as 0.
        val value = entry?.y?.toDouble().orZeroDouble()

        val text = NumberFormatUtils.formatWithWan(value, 2)

        val chCol = StockFormatter.getChangeColor(context, value)

        // Only the first data set is displayed, and entries from any other set are ignored.
        when (dataSetIndex) {
            0 -> {
                mViewBind.ftNorth.textColor = chCol
                mViewBind.ftNorth.text = text
            }
        }
    }
}
