/*
 * Contract through which a search screen obtains tab titles, a page per tab, a WelmeVanAdapter and
 * a result list fragment from one implementation.
 */
package app.search

import androidx.fragment.app.Fragment
import com.soltetec.newstar.module.search.home.WelmeVanAdapter
import com.soltetec.newstar.module.search.result.list.BaseSearchResultListFragment

/**
 * 搜索模块Tab抽象，通过不同实现类实现不同模块的tabs
 */
interface SearchTabProvider {

    /** tab标题 */
    fun getTabTitles(): Array<String>

    /**
     * In the shown implementations, position indexes the title array: StockSearchTabs maps 0–2 in
     * title order.
     */
    fun createFragment(position: Int): Fragment

    /**
     * Each shown implementation returns a new adapter on every call.
     */
    fun createWelmeVanAdapter(): WelmeVanAdapter

    /**
     * 创建一个 ResultListFragment
     */
    fun createResultListFragment(): BaseSearchResultListFragment<*>
}
