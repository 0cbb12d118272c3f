/*
 * Turns chart marks into label text and radar bubbles, and maps radar items to color and icon
 * resources. The top-level `lastMarkTime` is shared state between these functions.
 * `updateMarkLabel` sets it to the time of the label under the mark. `showRadarBubble` reads it to
 * reopen the bubble for that day. `dismissBubble` clears it. `showRadarBubble` does nothing until
 * `updateMarkLabel` has stored a time. Index label rows are built as spannable text, with each
 * label colored separately and three spaces between labels.
 */
@file:JvmName("MarkLabelHelper")

package chart.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortevio.stock.chart.R
import com.nortevio.stock.chart.model.IndexLabel
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.widget.bubble.MarkBubble
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import org.joda.time.DateTime
import radar.RadarItem

/**
 * Exposed to Java as a plain static field. It stays null until `updateMarkLabel` finds a first
 * label that has a time.
 */
@JvmField
var lastMarkTime: DateTime? = null

/**
 * Returns a color resource id, not a resolved color. An invalid item always gets the invalidation
 * color, whatever its direction.
 */
fun getRadarColor(label: RadarItem): Int =
    if (label.isValid()) {
        when {
            label.isLong() -> R.color.ai_radar_long
            label.isShort() -> R.color.ai_radar_short
            else -> R.color.ai_radar_white
        }
    } else {
        R.color.ai_radar_invalidation
    }

/**
 * The valid and invalid branches each choose between up and down icons by `isDown`. An item that
 * is neither long nor short leaves `resId` at 0, so no decode is tried and the result is null.
 */
fun getRadarIcon(context: Context, label: RadarItem, isDown: Boolean): Bitmap? {
    val resId = if (label.isValid()) {
        when {
            label.isLong() -> if (isDown) R.mipmap.ic_long_down else R.mipmap.ic_long_up
            label.isShort() -> if (isDown) R.mipmap.ic_short_down else R.mipmap.ic_short_up
            else -> 0
        }
    } else {
        when {
            label.isLong() -> if (isDown) R.mipmap.ic_long_down_unenable else R.mipmap.ic_long_up_unenable
            label.isShort() -> if (isDown) R.mipmap.ic_short_down_unebale else R.mipmap.ic_short_up_unenable
            else -> 0
        }
    }
    return if (resId != 0) NBSBitmapFactoryInstrumentation.decodeResource(context.resources, resId) else null
}

/**
 * Callable on a null receiver. `lastMarkTime` is cleared only when the bubble is showing, so a
 * later `showRadarBubble` cannot reopen it.
 */
fun MarkBubble?.dismissBubble() {
    if (this == null) return
    if (isShowing) {
        lastMarkTime = null
        dismiss()
    }
}

/**
 * 获取无信号的提示。
 * - 所有信号都不满足近30天的判断时，返回“近30个交易日无信号”；
 * - 否则：返回空串。
 */
fun getNoSignalHint(list: List<RadarItem>): String {
    // An empty list never enters the loop, so it gets the hint. The first item that passes the
    // 30-day check returns the empty string at once.
    val nowTm = System.currentTimeMillis()
    list.forEach { item ->
        val isInRange = DateUtils2.isBeforeAddedDays(item.timestamp, nowTm, -30)
        if (isInRange) return ""
    }
    return "近30个交易日无信号"
}

fun showRadarBubble(mK1dRadarList: MutableList<RadarItem>, markLabelValue: TextView, bubble: MarkBubble?) {
    // Items are matched to the stored mark time by calendar day. The bubble opens only when at
    // least two items share that day.
    val lastTime = lastMarkTime ?: return
    val sameRadarList = arrayListOf<RadarItem>()
    mK1dRadarList.forEach {
        if (DateUtils2.isSameDay(lastTime, it.getTime())) {
            sameRadarList.add(it)
        }
    }
    val showRadar = sameRadarList.isNotEmpty() && sameRadarList.size > 1
    if (!showRadar) return
    bubble?.attachTo(markLabelValue)
    bubble?.setData(sameRadarList)
    bubble?.show()
}

fun setRadarLabelText(item: RadarItem, markLabelValue: TextView) {
    // The `yyyy-MM-dd` date is always 10 characters long. The color span therefore starts at index
    // 11, past the separating space, so only the name, the description and any invalid suffix are
    // colored.
    val timeString = item.getTime().toString("yyyy-MM-dd")
    val hint = "${item.name}-${item.getDescription()}" + if (!item.isValid()) "（失效）" else ""
    val content = "$timeString $hint"
    markLabelValue.text = SpannableStringBuilder(content).apply {
        val colorSpanned = ForegroundColorSpan(ContextCompat.getColor(markLabelValue.context, item.getColorRes()))
        setSpan(colorSpanned, timeString.length + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun updateMarkLabel(
    labels: MutableList<IndexLabel>,
    markLabelValue: TextView,
    radarList: MutableList<RadarItem>,
    showDefault: String,
    isHalfScreen: Boolean,
    markBubble: MarkBubble?,
    markLabelIcon: ImageView?
) {
    // In half-screen mode a non-empty default text always takes priority over radar data.
    if (isHalfScreen && showDefault.isNotEmpty()) {
        markLabelValue.text = showDefault
        markBubble.dismissBubble()
        return
    }
    if (labels.isEmpty() || radarList.isEmpty()) {
        markLabelValue.text = showDefault
        markBubble.dismissBubble()
        return
    }
    // A null time on the first label returns early and leaves the previous text and bubble
    // unchanged.
    val time = labels[0].time ?: return
    // The old bubble is closed only when the mark has moved to a different instant. This check
    // must run before `lastMarkTime` is overwritten.
    if (lastMarkTime?.millis != time.millis && markBubble != null && markBubble.isShowing) {
        markBubble.dismiss()
    }
    lastMarkTime = time
    val sameRadarList = arrayListOf<RadarItem>()
    radarList.forEach {
        if (DateUtils2.isSameDay(time, it.getTime())) {
            sameRadarList.add(it)
        }
    }
    // The icon signals that more items exist than the label can show. Like the bubble, it needs at
    // least two items on the same day.
    markLabelIcon?.visibility = if (sameRadarList.isNotEmpty() && sameRadarList.size > 1) View.VISIBLE else View.GONE
    when {
        sameRadarList.isEmpty() -> {
            markLabelValue.text = time.toString("yyyy-MM-dd") + " 暂无信号"
            markLabelValue.setTextColor(
                ContextCompat.getColor(
                    markLabelValue.context,
                    R.color.stock_chart_common_text_grey
                )
            )
            return
        }
        sameRadarList.size == 1 -> {
            setRadarLabelText(sameRadarList[0], markLabelValue)
        }
        else -> {
            // `sorted()` relies on the natural ordering of `RadarItem`. The label shows the first
            // valid item in that order and falls back to the first item when none is valid. The
            // bubble still receives the unsorted list.
            val sortedList = sameRadarList.sorted()
            // 优先展示第一个有效信号
            val indexOfFirst = sortedList.indexOfFirst { it.isValid() }
            if (indexOfFirst != -1) {
                setRadarLabelText(sortedList[indexOfFirst], markLabelValue)
            } else {
                setRadarLabelText(sortedList[0], markLabelValue)
            }

            if (isHalfScreen) {
                markBubble.dismissBubble()
            } else {
                markBubble?.attachTo(markLabelValue)
                markBubble?.setData(sameRadarList)
                markBubble?.show()
            }
        }
    }
}

fun setIndexLabelText(currentLineType: LineType, labels: List<IndexLabel>, labelView: TextView) {
    val builder = SpannableStringBuilder()
    var color = 0

    if (labels.isNotEmpty()) {
        // `size` holds the last index, so the separator goes between labels but not after the last
        // one. An empty list leaves the view's text untouched.
        val size = labels.size - 1
        for (i in labels.indices) {
            val spanString = SpannableString(labels[i].text)
            color = labels[i].color
            spanString.setSpan(ForegroundColorSpan(color), 0, labels[i].text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spanString)
            if (i < size) {
                builder.append("   ")
            }
        }
        labelView.text = builder
    }
}

fun showIndexMarkLabels(viewStub: View, labels: List<IndexLabel>, isHalfScreen: Boolean) {
    val view = viewStub.findViewById<TextView>(R.id.index_mark_label)
    val stringBuilder = SpannableStringBuilder()
    if (labels.isEmpty()) {
        return
    }
    for (i in labels.indices) {
        // `replace` removes every occurrence of `VOL:`, but only when the text starts with it. In
        // half-screen mode all labels share one fixed color.
        val labelText = if (labels[i].text.startsWith("VOL:")) labels[i].text.replace("VOL:", "") else labels[i].text
        val colorSpan = if (isHalfScreen) {
            ForegroundColorSpan(Color.parseColor("#FF346AF1"))
        } else {
            ForegroundColorSpan(labels[i].color)
        }
        val spannable = SpannableString(labelText).apply {
            setSpan(colorSpan, 0, labelText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        stringBuilder.append(spannable)
        // Unlike `setIndexLabelText`, a separator is appended after every label, including the
        // last. If the view lookup returns null, nothing is shown.
        stringBuilder.append("   ")
    }
    view?.text = stringBuilder
}
