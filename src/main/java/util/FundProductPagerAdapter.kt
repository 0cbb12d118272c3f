package util

import android.content.Context
import com.soltetec.newstar.support.widget.ExpandableTextView2
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Counts and text of news / view-point / video rows: read, like and comment counts (plain below
 * 10,000, then in 万 and 亿 with one decimal, e.g. 123456 -> "12.3万"), and the collapsible
 * content text.
 */
object FundProductPagerAdapter {

    @JvmStatic
    fun formatCount(count: Number?): String {
        val value = count?.toLong() ?: 0L
        return when {
            Math.abs(value) >= 100_000_000L -> oneDecimal(value / 100_000_000.0) + "亿"
            Math.abs(value) >= 10_000L -> oneDecimal(value / 10_000.0) + "万"
            else -> value.toString()
        }
    }

    @JvmStatic
    fun getReadNum(count: Number?): String = formatCount(count)

    @JvmStatic
    fun getLikeNum(count: Number?): String = formatCount(count)

    @JvmStatic
    fun formatReviewCount(count: Number?): String = formatCount(count)

    /**
     * Shows [content] followed by [suffix]; when [expandable] the view folds it to its collapsed
     * lines with an expand link, else it shows all of it.
     */
    @JvmStatic
    fun setExpandableText(
        context: Context?,
        expandable: Boolean,
        view: ExpandableTextView2?,
        content: String?,
        suffix: String?
    ) {
        view ?: return
        view.setEnableExpand(expandable)
        view.text = content.orEmpty() + suffix.orEmpty()
    }

    private fun oneDecimal(value: Double): String =
        BigDecimal.valueOf(value).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
