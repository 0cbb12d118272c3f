/*
 * Search tab set with a single stock title. Both its tab page and its result list are new
 * SearchResultAIFragment instances, paired with an AIWelmeVanAdapter.
 */
package app.search

import androidx.fragment.app.Fragment
import com.soltetec.newstar.module.search.home.AIWelmeVanAdapter
import com.soltetec.newstar.module.search.home.WelmeVanAdapter
import com.soltetec.newstar.module.search.result.list.BaseSearchResultListFragment
import com.soltetec.newstar.module.search.result.list.SearchResultAIFragment

/**
 * AI搜索tabs
 */
class AiSearchTabs : SearchTabProvider {

    /**
     * Position is ignored, and each call returns a new fragment of the same type.
     */
    override fun createFragment(position: Int): Fragment {
        return SearchResultAIFragment()
    }

    override fun getTabTitles(): Array<String> {
        return arrayOf("股票")
    }

    /**
     * Uses the same AIWelmeVanAdapter as ChatSearchTabs.
     */
    override fun createWelmeVanAdapter(): WelmeVanAdapter {
        return AIWelmeVanAdapter()
    }

    /**
     * Same fragment type as createFragment, but always a new instance.
     */
    override fun createResultListFragment(): BaseSearchResultListFragment<*> {
        return SearchResultAIFragment()
    }
}
