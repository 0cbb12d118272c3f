/*
 * Sets up the hot-money trend tabs: HotMoneyPagerAdapter supplies both the pages and their titles,
 * and the titles become text tab entries. Two listeners keep the ViewPager and the tab strip on
 * the same position. The view binding lives only from onCreateView to onDestroyView.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.department.HotMoneyPagerAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.soltetec.newstar.databinding.FragmentHotMoneyTrendBinding

/**
 * 游资动向：游资大佬、一线营业部、机构三个标签页，标签栏和翻页联动。
 */
class HotMoneyTrendFragment : Fragment() {

    companion object {
        fun newInstance(): HotMoneyTrendFragment = HotMoneyTrendFragment()
    }

    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment does not hold
     * a destroyed view.
     */
    private var binding: FragmentHotMoneyTrendBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentHotMoneyTrendBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing to set up if no view was inflated.
        val viewBinding = binding ?: return
        val titles = HotMoneyPagerAdapter.getTitles()
        val tabData = ArrayList<CustomTabEntity>()
        // Each title becomes an anonymous tab entry with 0 for both icons, in title order, so tab
        // n pairs with page n.
        titles.forEach { title ->
            tabData.add(object : CustomTabEntity {
                override fun getTabTitle(): String = title
                override fun getTabSelectedIcon(): Int = 0
                override fun getTabUnselectedIcon(): Int = 0
            })
        }
        viewBinding.viewPager.adapter = HotMoneyPagerAdapter(childFragmentManager)
        // A limit equal to the title count keeps every page alive, so switching tabs does not
        // rebuild a list.
        viewBinding.viewPager.offscreenPageLimit = titles.size
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewBinding.tabLayout.currentTab = position
            }
        })
        viewBinding.tabLayout.setTabData(tabData)
        viewBinding.tabLayout.currentTab = 0
        viewBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewBinding.viewPager.currentItem = position
            }

            // Tapping the current tab again does nothing.
            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
