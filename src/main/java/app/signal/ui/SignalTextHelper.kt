/*
 * Renders RadarItem signals into a pair of TextViews, one for the name and status, one for the
 * time. bindSignalList and bindRadarSignal choose an item and route it, by validity and then by
 * time of day, to the valid, suggestion or expired style. The no-signal and key-point binders show
 * fixed text with a blue highlighted part and a click callback.
 */
package app.signal.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ext.ColorUtils
import radar.RadarItem
import app.util.DateFormatter
import app.util.MmkvUtils
import com.hyphenate.im.R

/**
 * 绑定信号，信号时间大于今日 15:00 时使用有效信号样式，否则使用建议信号样式
 */
fun bindSignalByTime(context: Context, radarModel: RadarItem, formTime: TextView, textView: TextView) {

    //设置时间大于15:00的样式
    val time = DateFormatter.todayAtTime(15, 0)
    // Strictly after today's 15:00 selects the valid style; a signal at exactly 15:00 or earlier
    // gets the suggestion style.
    if (radarModel.timestamp > time) {
        bindValidSignal(context, radarModel, formTime, textView)
    } else {
        bindSignalWithSuggestion(context, radarModel, formTime, textView)
    }

}

/**
 * 绑定有效信号样式  名称-信号状态
 * 表现为大于 15：00的信号样式
 */
fun bindValidSignal(context: Context, radarModel: RadarItem, formTime: TextView, textView: TextView) {
    val color = ColorUtils.getColor(context, radarModel.signalColor)
    val show = radarModel.name + "-" + radarModel.signalStatus
    textView.text = show
    textView.setTextColor(color)
    formTime.text = DateFormatter.formatHourMinuteOrDash(radarModel.timestamp)
    formTime.setTextColor(color)
}

/**
 * 绑定建议信号
 * 表现为小于15:00的信号样式
 */
fun bindSignalWithSuggestion(context: Context, radarModel: RadarItem, formTime: TextView, textView: TextView
) {
    var appearTxt = ""
    var suggestTxt = ""
    // With a suggestion, name ABC and status 买点 give "出现ABC-建议买点"; without one, "ABC-买点".
    if (radarModel.hasSuggestion()) {
        appearTxt = "出现"
        suggestTxt = "建议"
    }
    val show = appearTxt + radarModel.name + "-" + suggestTxt + radarModel.signalStatus
    val mSpannableBuilder = SpannableStringBuilder(show)
    val colorStock = ColorUtils.getColor(context, radarModel.signalColor)
    // Colours only the name, offset past the prefix: indices 2 to 5 in "出现ABC-建议买点".
    mSpannableBuilder.setSpan(ForegroundColorSpan(colorStock),
        appearTxt.length, appearTxt.length + radarModel.name.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // The status always occurs in show because it ends the string, but indexOf takes its first
    // occurrence.
    val start = show.indexOf(radarModel.signalStatus)
    mSpannableBuilder.setSpan(ForegroundColorSpan(colorStock),
        start,
        start + radarModel.signalStatus.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    textView.text = mSpannableBuilder
    // Only the time's text is set here; its colour stays as previously set.
    formTime.text = DateFormatter.formatHourMinuteOrDash(radarModel.timestamp)
}

/**
 * 绑定无信号样式
 */
fun bindNoSignalText(context: Context, textView: TextView, showKeyPointText: String, onClick: (() -> Unit)? = null) {
    val fullText = "今日无信号，$showKeyPointText"
    val mSpannableBuilder = SpannableStringBuilder(fullText)
    // Blue starts after the fixed prefix and runs to the end, covering exactly showKeyPointText.
    mSpannableBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_brand_blue)),
        "今日无信号，".length,
        fullText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The listener is set even when onClick is null, in which case a tap does nothing.
    textView.setOnClickListener {
        onClick?.invoke()
    }
    textView.text = mSpannableBuilder
}

/**
 * 绑定无信号要点样式
 */
fun bindKeyPointText(context: Context, textView: TextView, showText: String, onClick: (() -> Unit)?) {
    val mSpannableBuilder = SpannableStringBuilder(showText + "最新要点")
    val color = ContextCompat.getColor(context, R.color.common_brand_blue)
    val start = 0
    val end = showText.length
    // Blue covers showText; the appended 最新要点 keeps the default colour.
    mSpannableBuilder.setSpan(ForegroundColorSpan(color),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.setOnClickListener {
        onClick?.invoke()
    }
    textView.text = mSpannableBuilder
}

/**
 * 绑定信号集合
 */
fun bindSignalList(context: Context, list: List<RadarItem>, textView: TextView, formTime: TextView) {
    if (list.isEmpty()) {
        val showKeyPointText = MmkvUtils.getString3(
            "mmkv_ai_key_point_file_name",
            "mmkv_key_point_no_signal")
        bindNoSignalText(context, textView, showKeyPointText)

    } else {
        // sorted() returns a new list ordered by RadarItem's own comparison; the input list is
        // left as is.
        val radarItems = list.sorted()

        //最后一个有效数据的下标
        var marketSignalIndex = -1
        //表示已经过期的数据
        var expiredMarketSignalIndex = -1
        // return@forEachIndexed only ends the current lambda call, so the scan visits every item:
        // for validity [false, true, false] marketSignalIndex ends at 1 and
        // expiredMarketSignalIndex at 2.
        radarItems.forEachIndexed { index, radarModel ->
            if (radarModel.isValid) {
                marketSignalIndex = index
                return@forEachIndexed
            } else {
                expiredMarketSignalIndex = index
            }
        }

        // A valid item wins over an expired one; as the list is non-empty, one of the two indices
        // is always set.
        if (marketSignalIndex != -1) {
            bindSignalByTime(context, radarItems[marketSignalIndex], formTime, textView)
        } else if (expiredMarketSignalIndex != -1) {
            bindExpiredSignal(context, radarItems[expiredMarketSignalIndex], formTime, textView)
        }
    }
}

fun isSpecialMarket(market: String?): Boolean {
    // Case-insensitive match, so "radar" is special; a null market returns false.
    return when {
        "MA".equals(market, true) -> true
        "RADAR".equals(market, true) -> true
        "TJX".equals(market, true) -> true
        "TJQ".equals(market, true) -> true
        "DK".equals(market, true) -> true
        else -> {
            false
        }
    }
}


/**
 * 绑定之前的信号  华为-买点
 */
fun bindExpiredSignal(context: Context, radarModel: RadarItem, formTime: TextView, textView: TextView
) {
    // Expired signals use a fixed theme colour rather than signalColor and append （失效） to the
    // text.
    val color = ColorUtils.getColor(context, R.color.common_text_light_black)
    val show = radarModel.name + "-" + radarModel.signalStatus + "（失效）"
    textView.text = show
    textView.setTextColor(color)
    formTime.text = DateFormatter.formatHourMinuteOrDash(radarModel.timestamp)
    formTime.setTextColor(color)
}

/**
 * 根据信号是否有效绑定对应样式
 */
fun bindRadarSignal(context: Context, radarModel: RadarItem, formTime: TextView, textView: TextView) {
    if (radarModel.isValid) {
        bindSignalByTime(context, radarModel, formTime, textView)
    } else {
        bindExpiredSignal(context, radarModel, formTime, textView)
    }
}
