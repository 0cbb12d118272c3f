/*
 * Builds one ConstraintLayout marquee row per FormPriraLiaItemBean by inflating
 * ItemPriraLiaBinding and filling in name, code, signal date, best-rate percentage and caption.
 * setFormData stores the rise/fall direction and form name before handing the list to setList.
 * Rows created afterwards read those two fields for their colour and text. createView reads only
 * the shared fields and the given bean.
 */
package app.priralia.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.marquee.MarqueeFactory
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.stock.format.StockFormatter
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.ItemPriraLiaBinding
import com.sina.ggt.httpprovider.data.aisignal.FormPriraLiaItemBean
import landalix.formatMonthDay

/**
 * 案例台个股行适配器
 */
class PriraLiaItemAdapter(val context: Context) :
    MarqueeFactory<ConstraintLayout, FormPriraLiaItemBean>(context) {
    /**
     * true selects the red quote colour and the rise caption; false selects green and the fall
     * caption.
     */
    private var isRise: Boolean = true
    private var formName = ""
    override fun createView(data: FormPriraLiaItemBean): ConstraintLayout {
        val bi = ItemPriraLiaBinding.inflate(LayoutInflater.from(context), null, false)
        // 股票名称
        bi.tvName.text = data.name
        // 股票代码
        bi.tvQuoteCode.text = data.symbol
        // signalTime is converted to a Long and multiplied by 1000 before formatMonthDay, so it is
        // treated as seconds; the form name is appended after the date.
        bi.tvQuoteFormState.text = formatMonthDay(NumberUtils.toLongOrZero(data.signalTime) * 1000) + " 识别${formName}"
        val bestRate = data.bestRate
        // A null bestRate shows "- -"; otherwise the fraction is scaled by 100, so 0.1234 is
        // passed to formatSignedPercent as 12.34.
        bi.tvAmplitude.text = if (bestRate == null) {
            "- -"
        } else {
            StockFormatter.formatSignedPercent(NumberUtils.toDoubleOrZero(bestRate) * 100)
        }
        bi.tvAmplitude.setTextColor(
            ColorUtils.resolveColor(
                context,
                if (isRise) {
                    R.color.common_quote_red
                } else {
                    R.color.common_quote_green
                }
            )
        )
        bi.tvAmplitudeText.text = "识别后最大${if (isRise) "涨幅" else "跌幅"}"
        return bi.root
    }

    /**
     * The fields are assigned before setList so that rows built from this list use the new
     * direction and name.
     */
    fun setFormData(isRise: Boolean, formName: String, list: List<FormPriraLiaItemBean>?) {
        this.isRise = isRise
        this.formName = formName
        setList(list)
    }

}
