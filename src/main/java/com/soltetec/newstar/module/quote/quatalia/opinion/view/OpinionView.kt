/*
 * Shows accumulated and current long and short counts next to a line chart of opinion history. By
 * default, the first list item fills the two OpinionItemView rows. While a chart point is
 * highlighted, the chart's FilterCallback refills the rows with that point's values, and
 * resetHighlight restores the first item. During a highlight the gesture listener stops the parent
 * from intercepting touches, and any touch on the parent clears the highlight.
 */
package com.soltetec.newstar.module.quote.quatalia.opinion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import callback.FilterCallback
import app.quote.opinion.bindOpinionData
import app.quote.opinion.configureChart
import com.soltetec.newstar.databinding.LayoutAiOpinionViewBinding
import com.sina.ggt.httpprovider.data.aisignal.OpinionModelItem
import com.sina.ggt.sensorsdata.clickLongOpinionEvent
import app.ext.orDashes
import app.ext.orZero
import app.ext.setGone
import app.ext.setVisible
import chart.gesture.ChartHighlightListener
import chart.gesture.KlineGestureListener

class OpinionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the listener is first built in setOpinionData, when it is handed to configureChart.
     */
    private val mGestureListener: KlineGestureListener by lazy {
        KlineGestureListener().apply {
            setHighlightListener(object : ChartHighlightListener {
                override fun onHighlightHide() {
                    // Releases the parent's touch interception and restores the first item's
                    // values; both steps are skipped when there is no parent.
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        onGestureEnd()
                    }
                }

                override fun onHighlightShow() {
                    clickLongOpinionEvent()
                    if (parent != null) {
                        // With interception disallowed, a scrolling parent does not take over the
                        // drag while the highlight moves.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            })
            configureAutoReset(false, 1500)
        }
    }

    private val mViewBinding: LayoutAiOpinionViewBinding by lazy {
        LayoutAiOpinionViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Public and mutable. setOpinionData replaces its contents, and resetHighlight and
     * updateLineStatus read it.
     */
    var opinionList: MutableList<OpinionModelItem> = mutableListOf()

    init {
        setupViews()
    }

    /**
     * 隐藏内容
     */
    fun hideContent() {
        mViewBinding.root.setGone()
    }

    fun updateLineStatus() {
        // lineStatus is shown only when opinionList is empty; otherwise its visibility stays as
        // setOpinionData left it.
        if (opinionList.isEmpty()) {
            mViewBinding.lineStatus.setVisible()
        }
    }

    /**
     * 更新数据
     * @param countLong 累计期权多
     * @param countShort 累计期权空
     * @param currentLong 当前期权多
     * @param currentShort 当前期权空
     * @param tradingDay 时间
     */
    private fun updateChartValues(
        countLong: Int?,
        countShort: Int?,
        currentLong: Int?,
        currentShort: Int?,
        tradingDay: String?
    ) {
        // Null counts become zero through orZero and the day goes through orDashes, so both rows
        // always receive values.
        mViewBinding.longItem.setItemData(
            countLong.orZero(),
            tradingDay.orDashes(), currentLong.orZero()
        )
        mViewBinding.shortItem.setItemData(
            countShort.orZero(),
            tradingDay.orDashes(), currentShort.orZero()
        )
    }

    /**
     * 设置insight数据
     */
    fun setOpinionData(list: List<OpinionModelItem>?) {
        // A null or empty list hides the content but leaves any earlier items in opinionList, so
        // resetHighlight would still restore them.
        if (list == null || list.isEmpty()) {
            mViewBinding.root.setGone()
            return
        }
        opinionList.clear()
        opinionList.addAll(list)

        mViewBinding.root.setVisible()
        mViewBinding.lineStatus.setGone()

        // The first item supplies the default row values, which are the same values resetHighlight
        // restores.
        with(list.first()) {
            updateChartValues(
                countLong,
                countShort,
                currentLong,
                currentShort,
                tradingDay
            )
        }
        // Missing trading days become empty strings, so the label list keeps one entry per item.
        configureChart(
            mViewBinding.lineChart,
            list.map { it.tradingDay ?: "" },
            mGestureListener
        )

        bindOpinionData(mViewBinding.lineChart, list)
    }

    fun resetHighlight() {
        mViewBinding.lineChart.hideHighlight()
        if (opinionList.isNotEmpty()) {
            with(opinionList.first()) {
                updateChartValues(
                    countLong,
                    countShort,
                    currentLong,
                    currentShort,
                    tradingDay
                )
            }
        }
    }

    private fun onGestureEnd() {
        resetHighlight()
    }

    private fun setupViews() {
        mViewBinding.title.setMoreText(context.getString(com.nortevio.silver.R.string.option_more_title))

        // When a chart point is highlighted, its values arrive here and are written into both
        // rows.
        mViewBinding.lineChart.setHighLineCallback(object : FilterCallback {
            override fun onValues(
                countLong: Int?,
                countShort: Int?,
                currentLong: Int?,
                currentShort: Int?,
                tradingDay: String?
            ) {
                updateChartValues(
                    countLong,
                    countShort,
                    currentLong,
                    currentShort,
                    tradingDay
                )
            }
        })

        // Deferred with post because parent is not yet set while init runs; the cast assumes the
        // parent is a View.
        post {
            (parent as View).setOnTouchListener { _, _ ->
                resetHighlight()
                // Returning false leaves the touch to the parent's normal handling after the
                // highlight is cleared.
                false
            }
        }
    }
}
