/*
 * Fills the marker shown over the northbound net-flow time chart for the touched point.
 * `updateSummary` reads the time from the base class's `data` list at `index`. It then formats the
 * entry's y value and writes it to one text field chosen by `type`. For `type` 3 it instead looks
 * up the close and previous close of the index named by `visibleLine`. `setVisibleLine` must
 * therefore be called first, or that row shows "--".
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import android.util.AttributeSet
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setVisibleWhen
import app.format.NumberFormatUtil
import app.stock.format.StockFormatter
import app.util.DateUtil
import app.util.NumberFormatUtils
import app.viewbinding.ViewGroupViewBindingDelegate
import com.github.mikephil.charting.data.Entry
import com.soltetec.newstar.databinding.LayoutNorthNetFlowMarkerBinding
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.maker.AbstractSummaryMarkerView
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthNetFlowInfo
import org.jetbrains.anko.textColor

/**
 * 分时图marker
 */
class NorthNetFlowMarkerView(context: Context, attrs: AttributeSet? = null) :
    AbstractSummaryMarkerView<NorthNetFlowInfo>(context, attrs) {
    private val viewBindDelegate = ViewGroupViewBindingDelegate(LayoutNorthNetFlowMarkerBinding::class.java)

    private val mViewBind by viewBindDelegate

    /**
     * Label of the index line currently chosen. It starts empty, which hides `indexLayout` and
     * leaves `type` 3 without a matching index.
     */
    private var visibleLine = ""

    /**
     * Only `type` values 0 to 3 change any text. Any other value updates just the date and the
     * visibility of `indexLayout`.
     */
    override fun updateSummary(index: Int, type: Int, entry: Entry?) {
        mViewBind.run {
            date.text = DateUtil.formatHourMinute(NumberUtils.safeLong(data?.get(index)?.minTime))

            // A null entry falls back to `NumberUtils.safeDouble`'s default. The same number
            // drives both the text and its color.
            val dataValue = NumberUtils.safeDouble(entry?.y?.toDouble())

            val value = NumberFormatUtils.formatWithWan(dataValue, 2)

            val lineColor = StockFormatter.getChangeColor(context, dataValue)
            // An empty label hides the index row. Otherwise the row is toggled by whether the
            // label is the literal "选择指数".
            if (visibleLine.isEmpty()) {
                indexLayout.setGone()
            } else {
                indexLayout.setVisibleWhen(visibleLine != "选择指数")
            }
            when (type) {
                0 -> {
                    north.textColor = lineColor
                    north.text = value
                }
                1 -> {
                    sh.textColor = lineColor
                    sh.text = value
                }
                2 -> {
                    sz.textColor = lineColor
                    sz.text = value
                }
                3 -> {
                    var select: Double? = null
                    var selectPreClose: Double? = null

                    // If the label matches none of the four `NorthwardIndexType` labels, both
                    // values stay null. The index text then shows "--".
                    if (visibleLine.isNotEmpty()) {
                        when (visibleLine) {
                            NorthwardIndexType.HS300.label -> {
                                select = data?.get(index)?.hs300Close
                                selectPreClose = data?.get(index)?.hs300PreClose
                            }
                            NorthwardIndexType.SHZS.label -> {
                                select = data?.get(index)?.shzsClose
                                selectPreClose = data?.get(index)?.shzsPreClose
                            }
                            NorthwardIndexType.SZZS.label -> {
                                select = data?.get(index)?.szzsClose
                                selectPreClose = data?.get(index)?.szzsPreClose
                            }
                            NorthwardIndexType.CYBZ.label -> {
                                select = data?.get(index)?.cybzClose
                                selectPreClose = data?.get(index)?.cybzPreClose
                            }
                        }
                    }

                    value4.text = "$visibleLine："
                    // `this.index` is needed because the `index` parameter shadows the binding's
                    // view of the same name.
                    this.index.text = select?.let { StockFormatter.formatPlain(it) } ?: "--"
                    percent.text = NumberFormatUtil.formatChangePercent(
                        NumberUtils.safeFloat(select?.toFloat()),
                        NumberUtils.safeFloat(selectPreClose?.toFloat()),
                        2
                    )
                    //这里的combined 涨跌额和百分比都标绿或者标红
                    val combined = NumberUtils.safeDouble(select) - NumberUtils.safeDouble(selectPreClose)
                    this.index.setTextColor(StockFormatter.getChangeColor(context, combined))
                    percent.setTextColor(StockFormatter.getChangeColor(context, combined))
                }
            }
        }
    }

    /**
     * Sets the label that the next `updateSummary` call matches against `NorthwardIndexType`
     * labels.
     */
    fun setVisibleLine(indexName: String) {
        this.visibleLine = indexName
    }
}
