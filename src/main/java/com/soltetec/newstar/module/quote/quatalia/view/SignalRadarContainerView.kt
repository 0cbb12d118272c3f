/*
 * A LinearLayout that inflates a radar panel with two selectable tabs and fills in counters for
 * two kinds of signals. A tab click reports an analytics event, flips which tab is selected and
 * then runs the caller's action. Counters come from setCounts, from pushed SignalRadarInfo in
 * updateRadarInfo, and from a last-report snapshot that setLastSignalCounts must store before
 * setObserveStatus or refreshLastValues read it. setObserveStatus sets the status label and its
 * background, and chooses whether the last-signal row or the update tip is shown.
 */
package com.soltetec.newstar.module.quote.quatalia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.SignalRadarContainerBinding
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.ext.ColorUtils
import app.ext.setGone
import app.ext.setVisible
import app.util.DateFormatter

class SignalRadarContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * The binding is inflated on first access and attached to this view; init reaches it through
     * selectDefaultTab, so inflation happens during construction.
     */
    private val bindLazy = lazy { SignalRadarContainerBinding.inflate(LayoutInflater.from(this.context), this, true) }
    private val bind
        get() = bindLazy.value

    init {
        selectDefaultTab()
    }

    fun selectDefaultTab() {
        bind.observePoolLayout.isSelected = true
    }

    /**
     * The event carries the source tag and "gcc" or "xhc"; exactly one of the two tabs ends up
     * selected.
     */
    fun switchRadar(source: String, isGcc: Boolean) {
        SensorsBaseEvent.onEvent("switch_leida","source", source, "type", if (isGcc) "gcc" else "xhc")

        bind.observePoolLayout.isSelected = isGcc
        bind.observerStatusContainer.isSelected = !isGcc
    }

    /**
     * The tab is switched before action runs, so action already sees the new selection; calling
     * this again replaces the earlier listener.
     */
    fun bindGccClick(source: String, action: () -> Unit) {
        bind.observePoolLayout.setOnClickListener {
            switchRadar(source, true)
            action()
        }
    }

    fun bindXhcClick(source: String, action: () -> Unit) {
        bind.observerStatusContainer.setOnClickListener {
            switchRadar(source, false)
            action()
        }
    }

    /**
     * A zero count shows "--" in the neutral color; for example, concernCount 3 and waitCount 0
     * show a red "3" and a neutral "--".
     */
    fun setCounts(concernCount: Int, waitCount: Int) {
        bind.tvConcernNum.text = if (concernCount == 0) "--" else concernCount.toString()
        bind.tvWaitNum.text = if (waitCount == 0) "--" else waitCount.toString()
        bind.tvConcernNum.setTextColor(
            if (concernCount == 0)
                ColorUtils.getColor(context, R.color.common_text_deep_black)
            else
                ColorUtils.getColor(context, R.color.common_quote_red)
        )
        bind.tvWaitNum.setTextColor(
            if (waitCount == 0)
                ColorUtils.getColor(context, R.color.common_text_deep_black)
            else
                ColorUtils.getColor(context, R.color.common_quote_green)
        )
    }

    /**
     * updateTime is treated as seconds and multiplied by 1000 before formatting; these three
     * values are read only by refreshLastValues and the "closed" status.
     */
    private var updateTime: Long = 0
    private var duoNum: Int = 0
    private var kongNum: Int = 0
    fun setLastSignalCounts(reportTimestamp: Long, duoNum: Int, kongNum: Int) {
        this.updateTime = reportTimestamp
        this.duoNum = duoNum
        this.kongNum = kongNum
    }
    fun updateRadarInfo(data: SignalRadarInfo) {
        if ("observe" == data.signalType) {//观察信号：更新关注和等待数
            bind.tvConcernNum.setTextColor(ColorUtils.getColor(context, R.color.common_quote_red))
            bind.tvWaitNum.setTextColor(ColorUtils.getColor(context, R.color.common_quote_green))
            // Only one counter changes per message: isUp writes the long observe count to the
            // concern field, otherwise the short count goes to the wait field, yet both colors are
            // set.
            if (data.isUp) {
                bind.tvConcernNum.text = data.countObserveLong.toString()
            } else {
                bind.tvWaitNum.text = data.countObserveShort.toString()
            }
        } else {//其他信号：显示多空信号数
            bind.llLastLayout.setVisible()
            bind.tvUpdateTips.setGone()
            bind.tvLastDuoNum.text = data.countSignalLong.toString()
            bind.tvLastKongNum.text = data.countSignalShort.toString()
        }
    }
    /**
     * Current counts reset to a neutral "--", and the stored last counts appear in the last row,
     * where a zero also shows as neutral "--".
     */
    fun refreshLastValues() {
        bind.llLastLayout.setVisible()
        bind.tvUpdateTips.setGone()
        bind.tvDuoNum.setTextColor(ColorUtils.getColor(context, R.color.common_text_deep_black))
        bind.tvKongNum.setTextColor(ColorUtils.getColor(context, R.color.common_text_deep_black))
        bind.tvDuoNum.text = "--"
        bind.tvKongNum.text = "--"
        bind.tvLastDuoNum.text = if (duoNum == 0) {
            "--"
        } else {
            duoNum.toString()
        }
        bind.tvLastKongNum.text = if (kongNum == 0) {
            "--"
        } else {
            kongNum.toString()
        }
        bind.tvLastDuoNum.setTextColor(if (duoNum == 0) {
            ColorUtils.getColor(context, R.color.common_text_deep_black)
        } else {
            ColorUtils.getColor(context, R.color.common_quote_red)
        })
        bind.tvLastKongNum.setTextColor(if (kongNum == 0) {
            ColorUtils.getColor(context, R.color.common_text_deep_black)
        } else {
            ColorUtils.getColor(context, R.color.common_quote_green)
        })
    }
    fun setObserveStatus(status: String) {
        val statusTxt = when (status) {
            "preparing" -> {
                bind.tvConcernNum.setTextColor(ColorUtils.getColor(context, R.color.common_text_deep_black))
                bind.tvWaitNum.setTextColor(ColorUtils.getColor(context, R.color.common_text_deep_black))
                // Preparing shows literal zeros, not "--", for the concern and wait counts.
                bind.tvConcernNum.text = "0"
                bind.tvWaitNum.text = "0"
                refreshLastValues()
                "准备中"
            }
            "checking" -> {
                refreshLastValues()
                "监测中"
            }
            "pause" -> {
                refreshLastValues()
                "休市"
            }
            "closed" -> {
                // When closed, the stored counts move to the current fields and a zero prints as
                // "0", not "--" as in refreshLastValues.
                bind.llLastLayout.setGone()
                bind.tvUpdateTips.setVisible()
                bind.tvDuoNum.setTextColor(ColorUtils.getColor(context, R.color.common_quote_red))
                bind.tvKongNum.setTextColor(ColorUtils.getColor(context, R.color.common_quote_green))
                bind.tvDuoNum.text = duoNum.toString()
                bind.tvKongNum.text = kongNum.toString()
                bind.tvUpdateTips.text = "${DateFormatter.formatMonthDayOrDash((updateTime * 1000L))}数据已更新"
                "已收盘，停止监测"
            }
            else -> ""
        }
        // An unknown status yields an empty label and leaves every counter untouched.
        bind.statusText.text = statusTxt
        // The choice compares the label text, so only "checking" gets the enabled background;
        // every other status, including the empty label, gets the round one.
        bind.statusText.setBackgroundResource(if ("监测中" == bind.statusText.text.toString()) R.drawable.bg_send_btn_enable else com.nortevio.silver.R.drawable.bg_drawable_observe_round)
    }
}
