/*
 * Narrows StockSearchTabs to one stock tab backed by SearchResultNORDEBEXFragment and
 * NORDEBEXWelmeVanAdapter. All four provider methods are overridden, so none of the parent's
 * three-tab behaviour is inherited.
 */
package app.search

import androidx.fragment.app.Fragment
import com.soltetec.newstar.module.search.home.NORDEBEXWelmeVanAdapter
import com.soltetec.newstar.module.search.home.WelmeVanAdapter
import com.soltetec.newstar.module.search.result.list.BaseSearchResultListFragment
import com.soltetec.newstar.module.search.result.list.SearchResultNORDEBEXFragment

/**
 * Godeye搜索tabs
 */
class NordebexSearchTabs : StockSearchTabs() {
    override fun getTabTitles(): Array<String> {
        return arrayOf("股票")
    }

    /**
     * Position is ignored, and each call yields a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return SearchResultNORDEBEXFragment()
    }

    override fun createWelmeVanAdapter(): WelmeVanAdapter {
        return NORDEBEXWelmeVanAdapter()
    }

    override fun createResultListFragment(): BaseSearchResultListFragment<*> {
        return SearchResultNORDEBEXFragment()
    }
}
