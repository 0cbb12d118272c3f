/*
 * Supplies the tabs of a stock detail screen. The title list is chosen by the ETF flag first, then
 * by futures exchange, else the full list, and getCount repeats that order so the page count and
 * titles agree. getItem builds native fragments for the first three positions and web pages for
 * the rest, whose URL, title and options come from getWebData.
 */
package app.quote

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.hkus.HkUsQuoteFundFragment
import com.soltetec.newstar.module.quote.detail.hkus.HkUsQuoteReportFragment
import com.soltetec.newstar.module.quote.detail.hs.newtrend.NewTrendFragment
import com.soltetec.newstar.module.quote.quote.quotelist.feihushen.FuListFragment
import com.soltetec.newstar.module.webview.WebViewFragment
import com.soltetec.newstar.module.webview.data.IWebData
import com.soltetec.newstar.module.webview.data.WebDataType
import com.soltetec.newstar.module.webview.data.WebViewData
import com.sina.ggt.domain.config.PageType

import config.EnvConfig.getPageDomain

class StockDetailPagerAdapter(fm: FragmentManager, val stock: Stock) : FragmentPagerAdapter(fm) {

    companion object {
        //期货只需要新动向页面
        private val trendOnlyTitles = mutableListOf("新动向")

        private val fullTitles = listOf("新动向", "资金", "公告", "简况", "财务")

        private val etfTitles = listOf("新动向", "资金", "公告", "简况")
    }

    /**
     * getPageTitle and getWebData index this list, so its branch order must match getCount or a
     * lookup can run past its end.
     */
    var titles: List<String> = if (isEtf) {
        etfTitles
    } else if (stock.isFuExchange()) {
        trendOnlyTitles
    } else {
        fullTitles
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                // Futures stocks get a different first page, and because their list holds one
                // title, only this position is ever asked for.
                if (stock.isFuExchange()) {
                    FuListFragment.newInstance(stock)
                } else {
                    NewTrendFragment.newInstance(stock)
                }
            }
            1 -> HkUsQuoteFundFragment.build(stock)
            2 -> {
                HkUsQuoteReportFragment.build(stock)
            }
            3 -> WebViewFragment.build(getWebData(position))
            4 -> WebViewFragment.build(getWebData(position))
            else -> WebViewFragment.build(getWebData(position))
        }
    }

    fun getWebData(position: Int): IWebData {
        // An HK stock gives "hk" and isHk 1, a US stock gives "us" and 0, and any other stock
        // gives its own exchange value and 0.
        val op = if (stock.isHkExchange()) "hk" else if (stock.isUsExchange()) "us" else stock.exchange
        val isHk = if (stock.isHkExchange()) 1 else 0
        val intro = String.format(
                getPageDomain(PageType.QUOTE_GMG_INFO),
                op,
                stock.symbol,
                stock.name,
                isHk
        )
        val finance = String.format(
                getPageDomain(PageType.QUOTE_GMG_FINANCE),
                op,
                stock.symbol,
                stock.name,
                isHk
        )
        // All three URLs are formatted on each call and the position picks one; the ETF template
        // takes only the symbol.
        val etfIntro = String.format(
            getPageDomain(PageType.QUOTE_ETF_INTRO),
            stock.symbol
        )

        // An ETF has four titles, so position 3 loads the ETF intro and position 4 is never
        // reached for it.
        val url = when (position) {
            3 -> if (isEtf) {
                etfIntro
            } else {
                intro
            }
            4 -> finance
            else -> ""
        }

        return WebViewData.Builder(WebDataType.LOAD_FROM_URL, url)
                .hasTheme(true)
                .title(titles[position])
                .canReload(false)
                .build()

    }

    /**
     * A missing detail counts as not ETF; only a flag equal to 1 makes it one.
     */
    private val isEtf: Boolean
        get() = stock.stockDetail?.run { isEtf == 1 } ?: false

    override fun getCount(): Int = when {
        isEtf -> etfTitles.size
        stock.isFuExchange() -> trendOnlyTitles.size
        else -> fullTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
