/*
 * Shows a security code in a text view, with an optional exchange tag image to its left, filled
 * from several stock and quote record types. Every setter reaches the two children through
 * findCachedView, so the layout inflated in init must be in place first. setStockWithTheme and
 * setTagVisible change the tag's visibility and the code's left margin together. The other setters
 * change only text and image, leaving visibility and margin as last set. setStockWithTheme always
 * ends by handing the text to setStock.
 */
package com.soltetec.newstar.module.quote.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.R.id
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.sina.ggt.httpprovider.IndustryMemberInfoItem
import com.sina.ggt.httpprovider.data.ElementStock
import com.sina.ggt.httpprovider.data.HSHotRankQuote
import com.sina.ggt.httpprovider.data.HSRankQuote
import com.sina.ggt.httpprovider.data.ElroTo
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowResponseBean
import app.ext.ColorUtils
import app.util.DensityUtils
import ext.gone
import app.ext.isEmptyOrNullSequence
import app.ext.setVisibleWhen
import ext.visible
import app.stock.format.StockFormatter
import app.market.index.QuoteIndex
import quotes.PlateQuote
import quotes.SimpleQuote
import app.theme.ThemeProvider
import app.util2.StockUtils

/**
 * @description  股票代码右边标签，
 * 依赖Market字段显示
 */
class StockCodeWithTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Children keyed by resource id, filled lazily by findCachedView so each id is normally looked
     * up once.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Gap in pixels between a shown tag and the code, converted from 4dp once when the view is
     * built.
     */
    private val tagMarginLeft = DensityUtils.dpToPx(4)

    init {
        // Inflates the children straight under this FrameLayout; the iv and d_tv_stock_id lookups
        // depend on it.
        LayoutInflater.from(context).inflate(R.layout.stock_code_with_tag_view, this)
    }

    /**
     * @param theme 主题
     */
    fun setStockWithTheme(theme: ThemeProvider, stock: Stock, hideTag: Boolean) {
        // The tag shows when the market is empty, or is neither SSGE (case ignored) nor an AH
        // sector per StockUtils. A market of "ssge" takes the else branch and hides it.
        if (TextUtils.isEmpty(stock.getMarket())
            || !("SSGE".equals(stock.market, ignoreCase = true)
                || StockUtils.isAhSector(stock))
        ) {
            val iv = findCachedView<AppCompatImageView>(R.id.iv)!!
            findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.let {
                val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
                // hideTag only removes the gap; the icon is still made visible below.
                layoutParams.leftMargin = if (hideTag) 0 else tagMarginLeft
                it.layoutParams = layoutParams
            }
            iv.visible()
            // The image goes through the theme, so it follows the given ThemeProvider.
            iv.setImageDrawable(theme.getThemeMipmap(StockFormatter.getExchangeLabelRes(stock.getMarket())))
        } else {
            // gone() frees the tag's space, so the code can sit flush at the start.
            findCachedView<AppCompatImageView>(R.id.iv)!!.gone()
            //将左边距置0
            findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.let {
                val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = 0
                it.layoutParams = layoutParams
            }
        }
        setStock(stock)
    }

    fun setStock(stock: Stock) {
        var text = stock.symbol
        // Hong Kong index names show their QuoteIndex code; any other stock shows its symbol.
        if (QuoteIndex.isHkIndex(stock.name)) {
            text = QuoteIndex.toCode(stock.name)
        }
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = text
    }

    fun setStockWithIcon(item: Stock) {
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = item.symbol
        // Matches gold entries by the literal market name or by SSGE ignoring case. Either way the
        // code's margin is left untouched.
        if ("上海黄金" == item.market || "SSGE".equals(item.market, ignoreCase = true)) {
            findCachedView<AppCompatImageView>(R.id.iv)!!.gone()
        } else {
            findCachedView<AppCompatImageView>(R.id.iv)!!.visible()
            // Sets the resource directly, not through the theme; a null market becomes "".
            findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
                StockFormatter.getExchangeLabelRes(
                    item.market ?: ""
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun setStockFullCode(quotation: Stock) {
        val marketCode = StockFormatter.getMarketCode(
            quotation.market,
            quotation.exchange
        )
        // A dot and the market code are added only when isEmptyOrNullSequence says the code is not
        // empty. Symbol 600000 with market code SH reads 600000.SH.
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text =
            quotation.symbol + (if (marketCode.isEmptyOrNullSequence()) "" else ".$marketCode")
    }

    /**
     *
     * @param visible 是否显示标签
     */
    fun setTagVisible(visible: Boolean) {
        // Visible gives the code a tagMarginLeft gap, hidden gives 0.
        findCachedView<AppCompatImageView>(R.id.iv)!!.setVisibleWhen(visible)
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.let {
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = if (visible) tagMarginLeft else 0
            it.layoutParams = layoutParams
        }
    }

    fun setIconVisible(visible: Boolean) {
        // Unlike setTagVisible, the code's margin stays as it was.
        findCachedView<AppCompatImageView>(R.id.iv)!!.setVisibleWhen(visible)
    }

    /**
     * 设置股票代码的颜色
     */
    fun setCodeTextColor(@ColorRes colorId: Int) {
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.setTextColor(
            ColorUtils.getColor(context, colorId)
        )
    }

    /**
     * 显示去掉 sh/sz 前缀的股票代码
     */
    fun setText(optionalFundFlowItem: OptionalFundFlowResponseBean) {
        val securityCode = stripMarketPrefix(optionalFundFlowItem)
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = securityCode
    }

    /**
     * Removes an sh or sz prefix, case ignored, after trimming. replace drops every match of the
     * two letters, so " SH600000" becomes "600000". Other codes return as given, untrimmed.
     */
    fun stripMarketPrefix(bean: OptionalFundFlowResponseBean): String {
        return when {
            bean.securityCode.trim().startsWith("sh", true) -> bean.securityCode.trim()
                .replace("sh", "", true)
            bean.securityCode.trim().startsWith("sz", true) -> bean.securityCode.trim()
                .replace("sz", "", true)
            else -> bean.securityCode
        }
    }

    /**
     * This and the setters below set only text and image; the tag's visibility is left as it was.
     */
    fun setIndustryMember(item: IndustryMemberInfoItem) {
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = item.symbol
        findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
            StockFormatter.getExchangeLabelRes(
                item.market ?: ""
            )
        )
    }

    fun setElementStock(item: ElementStock) {
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = item.stock_id
        findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
            StockFormatter.getExchangeLabelRes(
                item.market ?: ""
            )
        )
    }

    fun setHotRankQuote(item: HSHotRankQuote) {
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = item.code
        findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
            StockFormatter.getExchangeLabelRes(
                item.exchange
            )
        )
    }

    fun setRankQuote(item: HSRankQuote) {
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = item.code
        findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
            StockFormatter.getExchangeLabelRes(
                item.exchange
            )
        )
    }

    fun setElroTo(item: ElroTo) {
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = item.inst
        findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
            StockFormatter.getExchangeLabelRes(
                item.exchange.orEmpty()
            )
        )
    }

    fun setOptionalFundFlow(optionalFundFlowItem: OptionalFundFlowResponseBean) {
        // The tag image follows the trimmed code's prefix. A code with neither sh nor sz keeps the
        // previous image.
        when {
            optionalFundFlowItem.securityCode.trim().startsWith("sh", true) -> {
                findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
                    StockFormatter.getExchangeLabelRes("sh")
                )
            }
            optionalFundFlowItem.securityCode.trim().startsWith("sz", true) -> {
                findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
                    StockFormatter.getExchangeLabelRes("sz")
                )
            }
            else -> {
            }
        }
        this.setText(optionalFundFlowItem)
    }

    fun setQuoteTag(item: PlateQuote) {
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = item.code
        findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
            StockFormatter.getExchangeLabelRes(
                item.exchange
            )
        )
    }

    fun setStockTag(item: SimpleQuote) {
        findCachedView<DinMediumCompatTextView>(R.id.d_tv_stock_id)!!.text = item.code
        findCachedView<AppCompatImageView>(R.id.iv)!!.setImageResource(
            StockFormatter.getExchangeLabelRes(
                item.exchange
            )
        )
    }

    /**
     * getOrPut treats a stored null as missing, so an absent id is searched again on each call.
     * The erased as? T cast is unchecked, so a wrong type fails where the caller uses the view.
     * Callers apply !! and throw on an absent id.
     */
    private fun <T : View> findCachedView(viewId: Int): T? = viewCache.getOrPut(viewId) {
        findViewById(viewId)
    } as? T
}
