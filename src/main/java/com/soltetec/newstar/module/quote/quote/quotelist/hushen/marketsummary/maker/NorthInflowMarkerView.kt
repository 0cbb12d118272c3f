/*
 * Shows northbound inflow for up to three lines at the highlighted point. The base class calls
 * updateSummary once per data set, and each call writes the same date from the data item at the x
 * index. Each set's value is formatted with formatWithWan to 2 decimals and coloured by
 * getChangeColor. Set 0 fills ftNorth, set 1 ftSh and set 2 ftSz.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.maker

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.data.Entry
import com.soltetec.newstar.databinding.LayoutNorthInFlowMarkerBinding
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthFlowInfo
import app.ext.orZeroDouble
import app.ext.orZeroLong
import app.util.NumberFormatUtils
import util.formatMonthDayTime
import app.stock.format.StockFormatter
import app.viewbinding.ViewGroupViewBindingDelegate
import org.jetbrains.anko.textColor

class NorthInflowMarkerView(
        context: Context,
        attrs: AttributeSet? = null) : AbstractSummaryMarkerView<NorthFlowInfo>(context, attrs) {

    private val mViewBind by ViewGroupViewBindingDelegate(LayoutNorthInFlowMarkerBinding::class.java)

    override fun updateSummary(index: Int, dataSetIndex: Int, entry: Entry?) {
        mViewBind.date.text = data?.get(index)?.minTime.orZeroLong().formatMonthDayTime()

        // A set with no point at this x is shown as 0.
        val value = entry?.y?.toDouble().orZeroDouble()

        val text = NumberFormatUtils.formatWithWan(value, 2)

        val chCol = StockFormatter.getChangeColor(context, value)

        // Data sets beyond index 2 have no field and are skipped.
        when (dataSetIndex) {
            0 -> {
                mViewBind.ftNorth.textColor = chCol
                mViewBind.ftNorth.text = text
            }
            1 -> {
                mViewBind.ftSh.textColor = chCol
                mViewBind.ftSh.text = text
            }
            2 -> {
                mViewBind.ftSz.textColor = chCol
                mViewBind.ftSz.text = text
            }
        }
    }
}
