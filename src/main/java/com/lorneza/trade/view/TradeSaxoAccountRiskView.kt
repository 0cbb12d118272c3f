/*
 * Positions a risk marker along a bar from a Portfolio's margin_pct and two thresholds. update
 * moves the marker's container by editing its LinearLayout params. Below first_threshold the
 * marker slides right from the start edge in proportion to the percentage. At or above it, the
 * marker pins to the end edge, takes a dangerous icon and shows the warning text. Taps on the
 * question icon go to the listener set through setListener.
 */
package com.lorneza.trade.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorneza.trade.R
import com.lorneza.trade.util.H5UrlBuilder
import com.lorneza.trade.view.interfaces.QuestionClickListener
import com.sina.ggt.httpprovider.data.Portfolio
import com.sina.ggt.skin.SkinManager

class TradeSaxoAccountRiskView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    private val container: LinearLayout
    private val icon: ImageView
    /**
     * Captured right after inflation so the below-threshold branch can restore it after the
     * dangerous icon was shown.
     */
    private val defaultIcon: Drawable?
    private val textRiskValue: TextView
    private val textWarn: TextView
    /**
     * Null until setListener is called; taps before that do nothing.
     */
    private var listener: QuestionClickListener? = null
    private val text1: TextView
    private val text2: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_trade_saxo_account_risk, this)
        container = findViewById(R.id.container)
        icon = findViewById(R.id.iv_icon)
        defaultIcon = icon.drawable
        textRiskValue = findViewById(R.id.text1)
        textWarn = findViewById(R.id.text2)
        text1 = findViewById(android.R.id.text1)
        text2 = findViewById(android.R.id.text2)
        // The URL rides on the view's tag, so it reaches onQuestionClicked with the clicked View.
        findViewById<View>(android.R.id.icon).tag = H5UrlBuilder.build("fdzq/Tooltip/ping-cang-feng-xian.html")
        findViewById<View>(android.R.id.icon).setOnClickListener { v ->
            listener?.onQuestionClicked(v)
        }
    }

    fun setListener(listener: QuestionClickListener) {
        this.listener = listener
    }

    fun update(portfolio: Portfolio) {
        val marginPct = portfolio.margin_pct
        val firstThreshold = portfolio.first_threshold
        val secondThreshold = portfolio.second_threshold

        val riskValue = marginPct.toDouble()
        val first = firstThreshold.toDouble()
        val second = secondThreshold.toDouble()
        textRiskValue.text = resources.getString(R.string.risk_value_current, "${riskValue}%")
        val layoutParams = container.layoutParams as LayoutParams
        // second only picks the right margin once first is reached, e.g. with first 80 and second
        // 100, a value of 90 gets 50dp and 120 gets 10dp.
        if (riskValue >= first) {
            icon.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_status_dangerous))
            textWarn.visibility = View.VISIBLE
            container.gravity = Gravity.END
            layoutParams.gravity = Gravity.END
            layoutParams.rightMargin = if (riskValue >= second) {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
            } else {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt()
            }
        } else {
            icon.setImageDrawable(defaultIcon)
            textWarn.visibility = View.GONE
            container.gravity = Gravity.START
            layoutParams.gravity = Gravity.START
            layoutParams.rightMargin = 0
            // 63% of the screen width scaled by the percentage, e.g. 1080px and 50 give 340.2,
            // truncated to 340px.
            layoutParams.leftMargin = (resources.displayMetrics.widthPixels * 0.9f * 0.7f * (riskValue / 100)).toInt()
        }
        // Reassigning the params makes the edited gravity and margins take effect, since
        // setLayoutParams requests a new layout.
        container.layoutParams = layoutParams
    }
}
