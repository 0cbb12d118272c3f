/*
 * Hosts the redemption-record screen as a ViewPager with two tabs, physical gifts and virtual
 * coupons, each backed by its own fragment from TabPagerAdapter. initView sets the title bar back
 * action and attaches the adapter and tab strip. It then selects the starting tab from the "index"
 * intent extra. initViewModel and initData are empty, so any loading happens in the tab fragments.
 */
package com.soltetec.newstar.module.integral.redeemed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityRedeemedViewBinding
import org.jetbrains.anko.intentFor

/**
 * 兑换记录
 */
class RedeemedActivity: BaseMVVMActivity<RedeemedViewModel, ActivityRedeemedViewBinding>() {

    private var pagerAdapter: TabPagerAdapter? = null

    companion object {
        private val tabTitles: List<String> = listOf("实物礼品", "虚拟卡券")

        fun start(context: Context) {
            context.startActivity(context.intentFor<RedeemedActivity>())
        }
    }

    override fun initView() {
        val binding = viewBinding

        binding.titleBar.setLeftIconAction { finish() }

        pagerAdapter = TabPagerAdapter(supportFragmentManager, tabTitles)
        binding.viewPager.adapter = pagerAdapter
        // A limit equal to the tab count (2) keeps both fragments alive, so switching tabs does
        // not recreate them.
        binding.viewPager.offscreenPageLimit = tabTitles.size

        binding.tabLayout.setViewPager(binding.viewPager, tabTitles.toTypedArray())
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
        })

        // start() adds no extras, so the screen opens on tab 0 unless the launching intent carries
        // "index".
        val index = intent.getIntExtra("index", 0)
        binding.viewPager.currentItem = index
    }

    override fun initViewModel() {
    }

    override fun initData() {
    }


    /**
     * getCount returns tabs.size, which is 2 for tabTitles, so getItem is only asked for positions
     * 0 and 1.
     */
    class TabPagerAdapter(childFragmentManager: FragmentManager, private val tabs: List<String>) : FragmentPagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return when(position) {
                0 -> RedeemedItemFragment.newInstance(position)
                1 -> RedeemedItemVirtualFragment.newInstance(position)
                else -> Fragment()
            }
        }

        override fun getCount(): Int {
            return tabs.size
        }
    }

}
