/*
 * Default three-tab search setup. Titles 股票, 板块 and 动态 pair by index with the stock,
 * SearchResultBKFragment and news result fragments. It also supplies a plain WelmeVanAdapter and a
 * stock result list. The class is open, and NordebexSearchTabs subclasses it.
 */
package app.search

import androidx.fragment.app.Fragment
import com.soltetec.newstar.module.search.home.WelmeVanAdapter
import com.soltetec.newstar.module.search.result.list.BaseSearchResultListFragment
import com.soltetec.newstar.module.search.result.list.SearchResultBKFragment
import com.soltetec.newstar.module.search.result.list.SearchResultNewsFragment
import com.soltetec.newstar.module.search.result.list.SearchResultStockFragment
import com.soltetec.newstar.module.search.result.list.SearchResultSummaryFragment

/**
 * 股票搜索tabs
 */
open class StockSearchTabs : SearchTabProvider {
    override fun getTabTitles(): Array<String> {
        return arrayOf("股票", "板块", "动态")
    }

    override fun createFragment(position: Int): Fragment {
        var fragment: BaseSearchResultListFragment<*>? = null
        // Positions 0, 1 and 2 follow the order of getTabTitles.
        when (position) {
            0 -> fragment = SearchResultStockFragment()
            1 -> fragment = SearchResultBKFragment()
            2 -> fragment = SearchResultNewsFragment()
            else -> SearchResultSummaryFragment()
        }
        return fragment!!
    }

    /**
     * The base adapter, which subclasses replace with their own variants.
     */
    override fun createWelmeVanAdapter(): WelmeVanAdapter {
        return WelmeVanAdapter()
    }

    /**
     * The standalone result list is always a new stock result fragment.
     */
    override fun createResultListFragment(): BaseSearchResultListFragment<*> {
        return SearchResultStockFragment()
    }
}
