/*
 * Builds the tab fragments for a stock detail pager. The tab set is fixed once in init from the
 * stock's market code, and getItem maps each position to a trend, fund or fallback fragment. Only
 * market code "sh000001", in any letter case, gets all three tabs. Every other stock, and a null
 * stock, gets two.
 */
package app.quote

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.funddetail.FundDetailFragment
import com.soltetec.newstar.module.quote.detail.hkus.AbnormalPlateFragment
import com.soltetec.newstar.module.quote.detail.hs.newtrend.NewTrendFragment
import app.util2.ParcelableUtils
import app.util2.StockUtils

class StockDetailPagerAdapter2(
        fm: FragmentManager,
        private val stock: Stock?
) : FragmentPagerAdapter(fm) {
    var titles: Array<String>
        private set

    override fun getItem(position: Int): Fragment {
        // Lowercases the shared stock's market in place each time a page is built, before the
        // stock reaches any fragment.
        stock!!.market = stock.market.toLowerCase()
        return when (position) {
            TAB_TREND -> {
                NewTrendFragment.newInstance(stock)
            }

            TAB_FUND -> {
                FundDetailFragment.newInstance(StockUtils.toQuotation(stock))
            }

            else -> {
                AbnormalPlateFragment.newInstance(stock)
            }
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun saveState(): Parcelable? {
        // The saved state is passed through ParcelableUtils.clearBundleStates before it is
        // returned.
        return ParcelableUtils.clearBundleStates(super.saveState())
    }

    companion object {
        private const val TAB_TREND = 0
        private const val TAB_FUND = 1
        val allTitles = arrayOf("新动向", "资金", "异动")
        private val shortTitles = arrayOf("新动向", "资金")

        @JvmStatic
        fun isAbnormalPosition(position: Int): Boolean {
            // The position is looked up by title, so with allTitles this is true only for position
            // 2.
            val index = allTitles.indexOf("异动")
            return index == position
        }
    }

    init {
        titles = if (stock != null) {
            val marketCode = stock.marketCode
            val lowerCase = marketCode.toLowerCase()
            if ("sh000001" == lowerCase) {
                allTitles
            } else {
                shortTitles
            }
        } else {
            shortTitles
        }
    }
}
