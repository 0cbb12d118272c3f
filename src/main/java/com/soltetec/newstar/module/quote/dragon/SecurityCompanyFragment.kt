/*
 * Sets up the brokerage ranking tab: a ViewPager filled by OrganizationPagerAdapter and a tab
 * strip built from the same adapter's titles. Each drives the other through a listener, so page n
 * and tab n stay selected together.
 */
package com.soltetec.newstar.module.quote.dragon

import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentSecurityCompanyBinding
import hp.OrganizationPagerAdapter
import hp.WinnerTabItem
import com.flyco.tablayout.listener.CustomTabEntity

/**
 * The brokerage (营业部) ranking tab of the dragon-tiger list: one OrganizationFragment per tab of
 * [OrganizationPagerAdapter], switched by the tab strip.
 */
class SecurityCompanyFragment : BaseMVVMFragment<LifecycleViewModel, FragmentSecurityCompanyBinding>() {

    override fun initView() {
        super.initView()
        binding.run {
            viewPager.adapter = OrganizationPagerAdapter(childFragmentManager)
            // Every page stays alive, so switching tabs never reloads a list.
            viewPager.offscreenPageLimit = viewPager.adapter!!.count
            // Swiping the pager moves the tab highlight; the tab listener below does the reverse.
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    tabLayout.currentTab = position
                }
            })
            // One tab entry per adapter title, in title order, with 0 for both icon values.
            val tabEntityList = OrganizationPagerAdapter.getTabTitles().mapTo(ArrayList<CustomTabEntity>()) { WinnerTabItem(it, 0, 0) }
            tabLayout.setTabData(tabEntityList)
            // With no titles there is no tab 0 to select.
            if (tabEntityList.isNotEmpty()) {
                tabLayout.currentTab = 0
            }
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                // Tapping the already selected tab does nothing.
                override fun onTabReselect(position: Int) {
                }

                override fun onTabSelect(position: Int) {
                    viewPager.currentItem = position
                }
            })
        }
    }

    override fun initViewModel() {
    }

    companion object {
        fun newInstance(): SecurityCompanyFragment {
            return SecurityCompanyFragment()
        }
    }
}
