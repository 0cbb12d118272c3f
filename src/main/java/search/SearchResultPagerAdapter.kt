/*
 * Pager adapter for search result tabs that creates each tab's fragment through SearchTabProvider
 * and caches it by position, so later lookups return the same instance. The market scope and tab
 * category are read from the cached fragment, with fixed fallbacks for fragments that are not
 * result lists.
 */
package search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.search.SearchCategory
import com.soltetec.newstar.module.search.result.list.BaseSearchResultListFragment
import com.soltetec.newstar.module.search.result.list.SearchResultSummaryFragment
import app.search.SearchTabProvider
import java.util.HashMap

class SearchResultPagerAdapter(fm: FragmentManager, val searchManager: SearchTabProvider) : FragmentStatePagerAdapter(fm) {

    /**
     * Position-to-fragment cache filled by getItem; the entries it adds come from createFragment
     * and are non-null, which the !! reads rely on.
     */
    var fragments: HashMap<Int, Fragment?> = HashMap()

    override fun getItem(position: Int): Fragment {
        return if (fragments.containsKey(position)) {
            fragments[position]!!
        } else {
            searchManager.createFragment(position).also {
                fragments[position] = it
            }
        }
    }

    //已缓存则直接拿fragment，否则创建
    fun getFragmentByPos2(pos: Int): Fragment = if (fragments.containsKey(pos)) fragments[pos]!! else getItem(pos)

    /**
     * 搜索的市场范围
     */
    fun getSearchMarket(pos: Int): String {
        // Fragments that are not BaseSearchResultListFragment get the fixed comma-separated list
        // of all markets.
        return if (getFragmentByPos2(pos) is BaseSearchResultListFragment<*>) {
            (getFragmentByPos2(pos) as BaseSearchResultListFragment<*>).onSearchMarket()
        } else {
            "sh,sz,NASDAQ,HKSE,NYSE,AMEX,COMEX,FHSI,HKIDX,bj"
        }
    }

    /**
     * 搜索的tab类型
     */
    fun getSearchType(pos: Int): SearchCategory {
        val fragment = getFragmentByPos2(pos)
        // Summary fragments and fragments of any other type both map to SUMMARY; only list
        // fragments choose their own category.
        return if (fragment is SearchResultSummaryFragment) {
            SearchCategory.SUMMARY
        } else if (fragment is BaseSearchResultListFragment<*>) {
            (getFragmentByPos2(pos) as BaseSearchResultListFragment<*>).onSearchType()
        } else {
            SearchCategory.SUMMARY
        }
    }

    override fun getCount(): Int {
        // The tab count comes from the provider's titles, so positions passed to getItem range
        // over 0 until that size.
        return searchManager.getTabTitles().size
    }
}
