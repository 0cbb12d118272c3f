/*
 * Shows a stock's name, code and market badge using an inflated StockAndCodeBinding layout.
 * bindStockInfo and bindSpanned set the two texts and pick the badge from the market string.
 * setupStockView first resets the name text's style, then binds through bindStockInfo, and leaves
 * the badge hidden.
 */
package com.soltetec.newstar.base.widget

import android.content.Context
import android.graphics.Paint
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltetec.newstar.base.R
import com.soltetec.newstar.base.databinding.StockAndCodeBinding
import app.ext.setGone
import app.ext.setVisibleWhen
import ext.toPx
import androidx.core.widget.TextViewCompat
import app.viewbinding.ViewGroupViewBindingDelegate

/**
 * @Description 股票代码、市场、名称组合控件
 */
class StockCodeMarketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBing: StockAndCodeBinding by ViewGroupViewBindingDelegate(StockAndCodeBinding::class.java)

    /**
     * Matching ignores case. "SH" or "sh" gives the sh icon and "bj" gives the bj icon; every
     * other value, including null or an empty string, gives the sz icon.
     */
    private fun getMarketIcon(market: String?): Int {
        return if (market.equals("sh", true)) {
            R.mipmap.ggt_item_label_sh
        } else if (market.equals("bj", true)) {
            R.mipmap.ggt_item_label_bj
        } else {
            R.mipmap.ggt_item_label_sz
        }
    }

    fun setupStockView(
        name: String?,
        market: String?,
        code: String?
    ) {
        // Clearing the typeface and using a FILL paint undoes any bold styling applied earlier.
        // Autosize is turned off so that the fixed text size set below is used.
        viewBing.nameText.typeface = null
        viewBing.nameText.paint.style = Paint.Style.FILL
        TextViewCompat.setAutoSizeTextTypeWithDefaults(viewBing.nameText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        viewBing.nameText.maxLines = 2
        viewBing.nameText.layoutParams = ((viewBing.nameText.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        })
        viewBing.nameText.ellipsize = TextUtils.TruncateAt.END
        viewBing.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
        // bindStockInfo runs after the 14dip setTextSize call and then sets the paint text size to
        // 17f.toPx(), so the paint ends up with that value.
        bindStockInfo(
            name, market, code
        )
        // bindStockInfo shows the badge for any non-empty market, so hiding it here has to come
        // after that call.
        viewBing.marketImage.setGone()
    }

    fun bindSpanned(
        name: Spanned?,
        market: String?,
        code: Spanned?
    ) {
        viewBing.nameText.text = name
        viewBing.codeText.text = code
        // An empty or null market hides the badge, but an icon resource (the sz one) is still set.
        viewBing.marketImage.setVisibleWhen(!TextUtils.isEmpty(market))
        viewBing.marketImage.setImageResource(getMarketIcon(market))
    }

    fun bindStockInfo(
        name: String?,
        market: String?,
        code: String?
    ) {
        // Unlike bindSpanned, this binding sets the text size directly on the paint.
        viewBing.nameText.paint.textSize = 17f.toPx()
        viewBing.nameText.text = name
        viewBing.codeText.text = code
        viewBing.marketImage.setVisibleWhen(!TextUtils.isEmpty(market))
        viewBing.marketImage.setImageResource(getMarketIcon(market))
    }
}
