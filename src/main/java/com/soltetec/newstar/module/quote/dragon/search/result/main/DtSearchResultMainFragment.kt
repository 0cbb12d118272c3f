/*
 * Hosts a tab strip over a view pager of search result pages and forwards typed keywords to a
 * DtSearchViewModel under the DRAGON_TIGER category. onViewCreated first takes the tab titles from
 * CylaVikPagerAdapter and then wires the pager, tab layout and tab listener. Tapping a tab moves
 * the pager. search does nothing until initViewModel has created the view model.
 */
package com.soltetec.newstar.module.quote.dragon.search.result.main

import android.os.Bundle
import android.view.View
import app.viewmodel.createViewModel
import com.flyco.tablayout.listener.OnTabSelectListener
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentEvviTixSearchMainBinding
import com.soltetec.newstar.module.quote.dragon.search.DtSearchViewModel
import com.soltetec.newstar.module.search.SearchCategory
import cylavik.CylaVikPagerAdapter

class DtSearchResultMainFragment : BaseMVVMFragment<LifecycleViewModel, FragmentEvviTixSearchMainBinding>() {

    private var searchViewModel: DtSearchViewModel? = null
    /**
     * Default titles, replaced by loadTabTitles before setupTabs reads them.
     */
    private var tabTitles: Array<String> = arrayOf("个股", "营业部")
    private var pagerAdapter: CylaVikPagerAdapter? = null

    private fun loadTabTitles() {
        tabTitles = CylaVikPagerAdapter.titles
    }

    /**
     * position is not used, so every tab sends the same keyword and category to the one view
     * model.
     */
    private fun searchTab(position: Int, keyword: String) {
        searchViewModel?.search(keyword, SearchCategory.DRAGON_TIGER)
    }

    fun search(keyword: String) {
        searchTab(binding.viewPager.currentItem, keyword)
    }

    private fun setupTabs() {
        pagerAdapter = CylaVikPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // rebuild pages.
        binding.viewPager.offscreenPageLimit = CylaVikPagerAdapter.titles.size
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles)
        // Selecting tab 0 is skipped when there are no titles, since that tab would not exist.
        if (tabTitles.isNotEmpty()) {
            binding.tabLayout.currentTab = 0
        }
        binding.tabLayout.setOnTabSelectListener(TabSelectListener(binding))
    }

    override fun initViewModel() {
        // searchViewModel stays null when context is null; every use is null-safe.
        searchViewModel = context?.let { createViewModel(it, DtSearchViewModel::class.java) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadTabTitles must run first so the tab layout gets the adapter's titles rather than the
        // defaults.
        loadTabTitles()
        setupTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Moves the pager to whichever tab is tapped; tapping the current tab again does nothing.
     */
    private class TabSelectListener constructor(private val binding: FragmentEvviTixSearchMainBinding) : OnTabSelectListener {

        override fun onTabSelect(position: Int) {
            binding.viewPager.currentItem = position
        }

        override fun onTabReselect(position: Int) {

        }
    }
}
