/*
 * Hosts a tab strip above a ViewPager of headline pages, with the tab titles taken from a string
 * array. Selecting a tab moves the pager and sends a tracking event. Swiping the pager moves the
 * tab selection, so both views stay in step.
 */
package com.soltetec.newstar.module.headline.ushk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.nortevio.silver.R
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.sina.ggt.sensorsdata.SensorsDataHelper

import kotlinx.android.synthetic.main.fragment_us_hk_tab.*

import app.headline2.HeadlineUSHKPagerAdapter

import presenter.BasePresenter2

class USHKFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Tabs are text-only: initView passes 0 for both icons.
     */
    class TabEntity(var title: String, var selectedIcon: Int, var unselectedIcon: Int) : CustomTabEntity {
        override fun getTabSelectedIcon() = selectedIcon
        override fun getTabTitle() = title
        override fun getTabUnselectedIcon() = unselectedIcon
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_us_hk_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        val mTabEntities = ArrayList<CustomTabEntity>().apply {
            // There is one tab per array entry. This count has to match the pager adapter's page
            // count, or tab positions and page positions will not line up.
            resources.getStringArray(R.array.us_hk_titles).forEach {
                add(TabEntity(it, 0, 0))
            }
        }
        tab_layout.setTabData(mTabEntities)
        tab_layout.dividerColor
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                view_page.currentItem = position
                // The reported content depends on position, for example hkTabIndex reports
                // "click_ganggu_tab", and any position that is neither index reports "recommend".
                val targetType = when (position) {
                    HeadlineUSHKPagerAdapter.hkTabIndex -> { "click_ganggu_tab" }
                    HeadlineUSHKPagerAdapter.usTabIndex -> { "click_meigu_tab" }
                    else -> { "recommend" }
                }
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withElementContent(targetType)
                        .track()
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // activity!! throws if the fragment is not attached when initView runs.
        val pagerAdapter = HeadlineUSHKPagerAdapter(activity!!, childFragmentManager)
        view_page.adapter = pagerAdapter
        // The limit is set to the page count so that every page stays alive. With 3 pages, for
        // example, the limit is 3 and swiping never destroys a page.
        view_page.offscreenPageLimit = pagerAdapter.count
        view_page.addOnPageChangeListener((object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // This keeps the tab strip's highlight on the page the user swiped to.
                tab_layout.currentTab = position
            }
        }))
    }
}
