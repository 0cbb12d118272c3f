/*
 * Shows a combined search result page with stock, plate and news sections, each filled by its own
 * child list fragment. The children are created and placed in their containers when the view is
 * created. Later the host passes a NewSearchResult to updateSearchResult, which hides sections
 * without data, feeds the others and switches the progress view between empty and content. View
 * lookups go through a cache that is emptied when the view is destroyed.
 */
package com.soltetec.newstar.module.search.result.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.base.arch.BaseRxPresenter
import com.nortevio.silver.R
import com.soltetec.newstar.R as AppR
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import app.search.SearchTabProvider
import com.soltetec.newstar.module.search.result.main.SearchResultMainFragment
import com.sina.ggt.httpprovider.data.search.NewSearchResult

/**
 * 搜索结果汇总页面
 */
class SearchResultSummaryFragment : NBBaseFragment<BaseRxPresenter<*, *>>() {

    /**
     * The three child fragments stay null until onViewCreated runs, so an update that arrives
     * earlier only toggles visibility and feeds no list.
     */
    private var stockFragment: BaseSearchResultListFragment<*>? = null
    private var bkFragment: SearchResultBKFragment? =null
    private var newsFragment: SearchResultNewsFragment? = null
    val searchingWord: String
        get() {
            val parentFragment = parentFragment
            return if (parentFragment is SearchResultMainFragment) {
                parentFragment.searchingWord
            } else ""
        }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_search_result_summary
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement SearchTabProvider or this cast throws; it decides which
        // stock list fragment is used.
        stockFragment = (activity as SearchTabProvider).createResultListFragment()
        bkFragment = SearchResultBKFragment()
        newsFragment = SearchResultNewsFragment()

        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_stock, stockFragment!!, SearchResultStockFragment::class.java.name)
            .commit()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_bk, bkFragment!!, SearchResultBKFragment::class.java.name)
            .commit()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_news, newsFragment!!, SearchResultNewsFragment::class.java.name)
            .commit()
    }

    /**
     * Sections are decided independently. For example, no stocks, two plates and no news hides
     * ll_stock and ll_news, shows ll_bk and passes the two plates to bkFragment; showContent is
     * then called because one section is visible.
     */
    fun updateSearchResult(searchresult: NewSearchResult) {
        if (searchresult.getFDStocks().isNullOrEmpty()) {
            findCachedViewById<LinearLayout>(AppR.id.ll_stock)?.visibility = View.GONE
        } else {
            findCachedViewById<LinearLayout>(AppR.id.ll_stock)?.visibility = View.VISIBLE
            stockFragment?.showSearchResult(searchresult.getFDStocks())
        }
        if (searchresult.plate.isNullOrEmpty()) {
            findCachedViewById<LinearLayout>(AppR.id.ll_bk)?.visibility = View.GONE
        } else {
            findCachedViewById<LinearLayout>(AppR.id.ll_bk)?.visibility = View.VISIBLE
            bkFragment?.showSearchResult(searchresult.plate)
        }
        if (searchresult.news.isNullOrEmpty()) {
            findCachedViewById<LinearLayout>(AppR.id.ll_news)?.visibility = View.GONE
        } else {
            findCachedViewById<LinearLayout>(AppR.id.ll_news)?.visibility = View.VISIBLE
            newsFragment?.showSearchResult(searchresult.news)
        }
        // Hidden state is read back from the views. A section whose layout is not found yields
        // null, which is not GONE, so it counts as shown and prevents the empty page.
        val stockHide = findCachedViewById<LinearLayout>(AppR.id.ll_stock)?.visibility == View.GONE
        val bkHide = findCachedViewById<LinearLayout>(AppR.id.ll_bk)?.visibility == View.GONE
        val newsHide= findCachedViewById<LinearLayout>(AppR.id.ll_news)?.visibility == View.GONE
        val progressContent = findCachedViewById<ProgressContent>(AppR.id.progress_content)
        if( stockHide && bkHide &&newsHide) {
            progressContent?.showEmpty()
        } else {
            progressContent?.showContent()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; clearing them makes later lookups find
        // views in the new layout instead of stale ones.
        viewCache.clear()
    }

    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up once and keeps it until the view is destroyed
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedViewById(id: Int): T? {
        // With no root view this returns null without caching anything. The cast is unchecked, so
        // the caller's type must match the view with that id.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached as T
    }

}
