/*
 * Shows a bar chart of per-day signal counts under a header describing the highlighted or latest
 * day. setData picks long or short mode, puts the list into chart order, and fills data and the
 * chart. setNotifyData replaces the points but leaves the mode and visibility as they are. A
 * highlighted bar reaches setSignalText through the chart's callback, and hiding the highlight
 * restores the header to the last item in data.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import chart.gesture.ChartHighlightListener
import chart.gesture.KlineGestureListener
import com.soltetec.newstar.databinding.LayoutFormDetailSignalPreBinding
import com.sina.ggt.httpprovider.data.aisignal.FormSignalBean
import com.sina.ggt.httpprovider.data.aisignal.FormSignalItemBean
import landalix.getLabelBackground
import landalix.getLabelNowBackground
import landalix.getSignalTitle
import landalix.getWatchSignalTitle
import landalix.initChart
import landalix.setChartData
import landalix.formatMonthDay
import landalix.formatMonthDayTime
import java.util.Collections

/**
 * @desc： 图表控件
 */
class FormSignalPreviewView : ConstraintLayout {

    /**
     * Holds the items currently drawn, in chart order; resetHighlight reads its last element.
     */
    var data: MutableList<FormSignalItemBean> = ArrayList()
    /**
     * Starts true, so the labels built in init use long-mode titles; only setData changes it.
     */
    private var longMode = true

    private val viewBinding by lazy {
        LayoutFormDetailSignalPreBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val gestureListener by lazy {
        KlineGestureListener().apply {
            setHighlightListener(object : ChartHighlightListener {
                // While a bar is highlighted, the parent may not intercept touches, so a scrolling
                // container does not take a drag across the chart.
                public override fun onHighlightShow() {
                    val mParent = parent
                    mParent?.requestDisallowInterceptTouchEvent(true)
                }

                public override fun onHighlightHide() {
                    val mParent = parent
                    // Without a parent, neither the touch flag nor the header is reset.
                    if (mParent != null) {
                        mParent.requestDisallowInterceptTouchEvent(false)
                        resetHighlight()
                    }
                }
            })
            configureAutoReset(false, 1500L)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val mViewBinding = viewBinding
        mViewBinding.ivEmpty.setVisible()
        // The chart is made invisible rather than gone, so it keeps its layout space until data
        // arrives.
        mViewBinding.cvChart.setInvisible()
        initChart(mViewBinding.cvChart, gestureListener)
        mViewBinding.cvChart.setHighLineCallback { setSignalText(it) }
        setView(true)
    }

    /**
     * 设置提示文字
     */
    private fun setSignalText(item: FormSignalItemBean?) {
        val mViewBinding = viewBinding
        val time = formatMonthDay(NumberUtils.toLongOrZero(item?.tradeDay) * 1000)
        mViewBinding.longNumber.text = NumberUtils.toDisplayText(item?.inTheSignal)
        mViewBinding.shortNumber.text = NumberUtils.toDisplayText(item?.afterSignal)

        val end = getWatchSignalTitle(longMode)
        val shortStr = getSignalTitle(longMode)
        // The titles follow the stored longMode rather than a parameter, and the day prefix comes
        // from tradeDay read as seconds.
        mViewBinding.longNumberLabel.text = time + end + "(次)"
        mViewBinding.shortNumberLabel.text = time + shortStr + "(次)"
    }

    private fun setView(isLong: Boolean) {
        val mViewBinding = viewBinding
        val timestamp = System.currentTimeMillis()
        val time = formatMonthDay(timestamp)
        val end = getWatchSignalTitle(isLong)
        val shortStr = getSignalTitle(isLong)
        // Both the update stamp and the label day prefix come from the current clock;
        // setSignalText later replaces the label prefix with the item's trade day.
        mViewBinding.updateTime.text = formatMonthDayTime(timestamp) + " 更新"
        mViewBinding.longNumberLabel.text = time + end + "(次)"
        mViewBinding.shortNumberLabel.text = time + shortStr + "(次)"
        mViewBinding.longLabel.text = end
        mViewBinding.shortLabel.text = shortStr
        mViewBinding.longBar.setBackgroundResource(getLabelNowBackground(isLong))
        mViewBinding.shortBar.setBackgroundResource(getLabelBackground(isLong))
    }

    public val isLongMode: Boolean
        get() = longMode

    public fun setData(dataBean: FormSignalBean?) {
        val items = dataBean?.list
        if (dataBean != null) {
            longMode = dataBean.isLong()
        }
        data.clear()
        // data is already cleared at this point, so after an empty result resetHighlight only
        // hides the highlight; the empty case always uses long-mode labels.
        if (dataBean == null || items == null || items.isEmpty()) {
            setView(true)
            viewBinding.ivEmpty.setVisible()
            viewBinding.cvChart.setInvisible()
            return
        }
        setView(longMode)
        viewBinding.ivEmpty.setGone()
        viewBinding.cvChart.setVisible()
        // Reverses the bean's own list in place: [x, y, z] becomes [z, y, x], so the header shows
        // x, the original first item.
        Collections.reverse(items)
        data.addAll(items)
        setChartData(viewBinding.cvChart, items, longMode)
        setSignalText(items.lastOrNull())
    }

    public fun setNotifyData(items: MutableList<FormSignalItemBean>) {
        if (items.isEmpty()) {
            return
        }
        // The items keep the given order instead of being reversed as in setData, and a chart
        // hidden by an empty setData stays hidden.
        data.clear()
        data.addAll(items)
        setChartData(viewBinding.cvChart, items, longMode)
        setSignalText(items.lastOrNull())
    }

    public fun resetHighlight() {
        // When data is empty, only the highlight is hidden and the header keeps its current text.
        viewBinding.cvChart.hideHighlight()
        if (data.isNotEmpty()) {
            setSignalText(data.last())
        }
    }
}
