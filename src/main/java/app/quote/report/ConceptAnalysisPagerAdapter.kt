/*
 * Maps each tab position to a stock detail fragment by comparing it with QuoteDetailTab codes,
 * with titles from getAllLabels. Only the STARE_TITLE page is kept in a SparseArray and reused
 * across getItem calls; every other position gets a new fragment each time. setStock must be
 * called first, because the STARE_TITLE and NEWS branches force-unwrap the stock.
 */
package app.quote.report

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util2.StockUtils
import com.nortevio.logutil.Logger
import com.soltetec.newstar.module.quote.detail.QuoteDetailTab
import com.soltetec.newstar.module.quote.detail.funddetail.FundDetailFragment
import com.soltetec.newstar.module.quote.detail.hkus.HkUsQuoteReportFragment
import com.soltetec.newstar.module.quote.detail.hs.HsFinancialFragment
import com.soltetec.newstar.module.quote.detail.hs.HsIntroductionFragment
import com.soltetec.newstar.module.quote.detail.hs.newtrend.NewTrendFragment
import com.soltetec.newstar.module.quote.detail.individual.ResearchReportFragment
import com.soltetec.newstar.module.quote.stockchange.IndividualStockChangeFragment

/**
 * 概念分析的分页选项卡
 */
open class ConceptAnalysisPagerAdapter(fm: FragmentManager) : BaseStockPagerAdapter(fm) {


    private val fragmentCache = SparseArray<Fragment>()

    init {
        fragmentCache.clear()
    }

    override fun getItem(position: Int): Fragment {
        Logger.debugWithTag(
            "===getItem: ", "ConceptAnalysisFragment-" + this.toString() + ": " + position
        )
        // Branches are tested in order against QuoteDetailTab codes. A position matching none of
        // them, such as one beyond the listed codes, falls to HsFinancialFragment.
        return when (position) {
            QuoteDetailTab.STARE_TITLE.code -> {
                // A cached instance is returned as is, so it keeps the stock it was created with
                // even if setStock later changes the stock.
                fragmentCache[position] ?: IndividualStockChangeFragment.newInstance(getStock()!!).also {
                    fragmentCache.put(position, it)
                }
            }
            QuoteDetailTab.NEWS.code -> {
                NewTrendFragment.newInstance(getStock()!!)
            }
            QuoteDetailTab.FUND.code -> {
                FundDetailFragment.newInstance(StockUtils.toQuotation(getStock()))
            }
            QuoteDetailTab.HK_US_QUOTE_REPORT.code -> {
                HkUsQuoteReportFragment.newInstance(getStock())
            }
            QuoteDetailTab.RESEARCH_REPORT.code -> {
                ResearchReportFragment.newInstance(getStock())
            }
            QuoteDetailTab.HS_INTRODUCTION.code -> {
                HsIntroductionFragment.newInstance(getStock())
            }
            else -> {
                HsFinancialFragment.newInstance(getStock())
            }
        }
    }

    override fun getTabNames(): Array<String> = QuoteDetailTab.getAllLabels()
}
