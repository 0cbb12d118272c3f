/*
 * Builds one marquee item view per BulletinInfo by inflating the item layout and composing a
 * single sentence from update time, stock name, signal time, shape name and price change. The
 * stock name, shape name and percent each get a DIN typeface span, and the shape name and percent
 * are also colored red when isUp is true and green otherwise. Span positions come from searching
 * the composed text, so each highlighted piece must appear in it.
 */
package app.widget

import ai.radar.isQuataLiaEnabled
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.util.DateFormatter
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo
import com.sina.ggt.httpprovider.utils.BigDecimalUtil
import com.nortevio.marquee.MarqueeFactory
import text.span.CustomTypefaceSpan

// 快讯 item：股票名称、形态名称和涨跌幅高亮显示
class BulletinItemView(context: Context) : MarqueeFactory<ConstraintLayout, BulletinInfo>(context) {
    val mContext = context
    override fun createView(data: BulletinInfo): ConstraintLayout {
        val inflater = LayoutInflater.from(mContext)
        val layout = inflater.inflate(R.layout.item_bulletin_layout, null, false) as ConstraintLayout
        val tvContent = layout.findViewById<TextView>(R.id.tv_content)
        // The real name is shown only when isQuataLiaEnabled returns true, and a null name becomes
        // an empty string; otherwise a masked placeholder is used.
        val name = if (isQuataLiaEnabled(mContext)) {
            data.name ?: ""
        } else {
            "**股份"
        }
        // The rate is a fraction, scaled by 100 and formatted with a scale of 2; for example,
        // 0.0345 gives 3.45.
        val percent = BigDecimalUtil.format(NumberUtils.doubleOrZero(data.priceChangeRate) * 100, 2)
        val gainTips = if (data.isUp()) "至今涨幅" else "至今回避损失"
        // Only rising items get an explicit plus sign; a falling value keeps the sign of its own
        // formatted number.
        val showPercent = if (data.isUp()) "+$percent" else "" + percent
        // If signalTime is null, the layout is returned with no text set. Both timestamps are
        // seconds turned into milliseconds, and a null updateTime counts as 0.
        val time =
            (data.signalTime?.toLong())?.let { DateFormatter.formatTimeOrMonthDay(NumberUtils.longOrZero(data.updateTime) * 1000) + "报：" + name + DateFormatter.formatMonthDayHourMinute(it * 1000) + "发出" + data.shapeName + "信号后，" + gainTips + showPercent + "%" } ?: return layout
        // indexOf returns the first match; an empty name matches at 0 and gives a zero-length
        // span.
        val stockStartIndex = time.indexOf(name)
        val content = SpannableStringBuilder(time)
        content.setSpan(
            createDinTypefaceSpan(),
            stockStartIndex,
            stockStartIndex + name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val textColor =
            ColorUtils.getColor(mContext, if (data.isUp()) R.color.common_quote_red else R.color.common_quote_green)
        val shapeNameColorSpan = ForegroundColorSpan(textColor)
        val percentColorSpan = ForegroundColorSpan(textColor)
        //获取形态名称、涨跌幅在文本中的开始坐标
        val shapeNameStartIndex = time.indexOf(data.shapeName ?: "")
        // The trailing percent sign is part of the search, so the match lands on the change value.
        val percentStartIndex = time.indexOf("$showPercent%")
        //给形态名称、涨跌幅设置DIN字体
        content.setSpan(
            createDinTypefaceSpan(),
            shapeNameStartIndex,
            shapeNameStartIndex + NumberUtils.intOrZero(data.shapeName?.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        content.setSpan(
            createDinTypefaceSpan(),
            percentStartIndex,
            percentStartIndex + "$showPercent%".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置形态名称、涨跌幅变文本的颜色
        content.setSpan(
            shapeNameColorSpan,
            shapeNameStartIndex,
            shapeNameStartIndex + NumberUtils.intOrZero(data.shapeName?.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        content.setSpan(
            percentColorSpan,
            percentStartIndex,
            percentStartIndex + "$showPercent%".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The inflated layout must contain tv_content, or the non-null assertion throws.
        tvContent!!.setText(
                content
        )
        return layout
    }

    /**
     * Each call loads the font asset again and wraps it in a new span; createView calls this three
     * times per item.
     */
    fun createDinTypefaceSpan(): CustomTypefaceSpan {
        val typeface = Typeface.createFromAsset(mContext.assets, "DIN-Medium.otf")
        return CustomTypefaceSpan(typeface)
    }
}
