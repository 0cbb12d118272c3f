/*
 * Shows a stock code with an optional market badge. bindStock checks cases in order: an empty code
 * clears the view, and a missing market shows the bare code. A US, HK, SZ or SH market shows that
 * market's badge image beside the code. Any other market hides the badge and appends the
 * upper-cased market to the code. The companion matchers upper-case the market before comparing it
 * with fixed alias lists, so letter case does not matter.
 */
package com.soltetec.newstar.module.quote.dragon.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import java.util.Locale

/**
 * Description:股票代码控件，主要用于展示股票代码，或者简单类型的代码展示
 */
class StockCodeView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val tagView: ImageView
    val codeView: TextView

    init {
        // attachToRoot is true, so the returned view is this layout and the children are looked up
        // inside it.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_stock_code, this, true)
        this.tagView = rootView.findViewById(R.id.iv_tag)
        this.codeView = rootView.findViewById(R.id.tv_code)
    }

    @SuppressLint("SetTextI18n")
    fun bindStock(code: String?, market: String?) {
        // Empty or null code hides the badge and blanks the text, whatever the market is.
        if (code.isNullOrEmpty()) {
            tagView.visibility = GONE
            codeView.text = ""
            return
        } else if (market.isNullOrEmpty()) {
            tagView.visibility = GONE
            codeView.text = code
        } else if (isUsMarket(market)) {
            tagView.visibility = VISIBLE
            tagView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, com.hyphenate.im.R.mipmap.ggt_item_label_us
                )
            )
            codeView.text = code
        } else if (isHkMarket(market)) {
            tagView.visibility = VISIBLE
            tagView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, com.hyphenate.im.R.mipmap.ggt_item_label_hk
                )
            )
            codeView.text = code
        } else if (isSzMarket(market)) {
            tagView.visibility = VISIBLE
            tagView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, com.hyphenate.im.R.mipmap.ggt_item_label_sz
                )
            )
            codeView.text = code
        } else if (isShMarket(market)) {
            tagView.visibility = VISIBLE
            tagView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, com.hyphenate.im.R.mipmap.ggt_item_label_sh
                )
            )
            codeView.text = code
        } else {
            tagView.visibility = GONE
            codeView.text = "$code.${market?.uppercase(Locale.ROOT)}"
        }
    }

    /**
     * 市场判断
     */
    companion object {
        /**
         * Aliases are stored upper-case and matched exactly, so "hkidx" matches but "HK " with a
         * space does not.
         */
        private val US_MARKET_ARRAY = arrayOf("US", "NASDAQ", "NYSE", "AMEX")
        private val HK_MARKET_ARRAY = arrayOf("HK", "HKEX", "HKSE", "HKINDEX", "HKIDX")
        private val SZ_MAKET_ARRAY = arrayOf("SZ", "SZA")
        private val SH_MAKET_ARRAY = arrayOf("SH", "SHA")

        /**
         * Example: "nasdaq" upper-cases to "NASDAQ" and is found.
         */
        fun isUsMarket(market: String): Boolean {
            return US_MARKET_ARRAY.contains(market.uppercase(Locale.getDefault()))
        }

        fun isHkMarket(market: String): Boolean {
            return HK_MARKET_ARRAY.contains(market.uppercase(Locale.ROOT))
        }

        fun isSzMarket(market: String): Boolean {
            return SZ_MAKET_ARRAY.contains(market.uppercase(Locale.ROOT))
        }

        fun isShMarket(market: String): Boolean {
            return SH_MAKET_ARRAY.contains(market.uppercase(Locale.ROOT))
        }
    }


}
