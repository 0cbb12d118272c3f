/*
 * Replaces the parent's code-based mapping with fixed indices 0 to 4 and short labels. It never
 * consults the parent's fragment cache, so every getItem call builds a new fragment.
 */
package app.quote.report

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util2.StockUtils
import com.soltetec.newstar.module.quote.detail.QuoteDetailTab
import com.soltetec.newstar.module.quote.detail.hkus.HkUsQuoteReportFragment
import com.soltetec.newstar.module.quote.detail.hs.HsFinancialFragment
import com.soltetec.newstar.module.quote.detail.hs.HsIntroductionFragment
import com.soltetec.newstar.module.quote.detail.hs.newtrend.HsNewsListFragment
import com.soltetec.newstar.module.quote.detail.hs.newtrend.NewTrendFragment
import com.soltetec.newstar.module.quote.detail.individual.ResearchReportFragment

/**
 * 沪深京股票的分页选项卡
 */
class HsPagerAdapter(fm: FragmentManager) : ConceptAnalysisPagerAdapter(fm) {


    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                // Position 0 depends on the stock: one that StockUtils.isBjStock accepts gets
                // HsNewsListFragment, any other gets NewTrendFragment. Both branches force-unwrap
                // the stock, so setStock must come first.
                if (StockUtils.isBjStock(getStock())) {
                    HsNewsListFragment.newInstance(getStock()!!)
                } else {
                    NewTrendFragment.newInstance(getStock()!!)
                }
            }
            1 -> {
                HkUsQuoteReportFragment.newInstance(getStock())
            }
            2 -> {
                ResearchReportFragment.newInstance(getStock())
            }
            3 -> {
                HsIntroductionFragment.newInstance(getStock())
            }
            else -> {
                // Position 4, and any higher index the short labels allow, lands on
                // HsFinancialFragment.
                HsFinancialFragment.newInstance(getStock())
            }
        }
    }

    override fun getTabNames(): Array<String> = QuoteDetailTab.getShortLabels()
}
