/*
 * Hosts a ViewPager of FootprintPagerAdapter pages under a tab strip titled from
 * foot_point_titles. It opens on the page given by the "index" extra, defaulting to 0. Tab
 * selections are reported through TabSelectListener. The back arrow finishes the activity. The
 * data and view model hooks are left empty.
 */
package com.soltetec.newstar.module.me.eldavio

import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityHistoricalEldaVioBinding
import app.ext.setDebouncedClick
import footprint.FootprintPagerAdapter

class HistoricalEldaVioActivity :
    BaseMVVMActivity<LifecycleViewModel, ActivityHistoricalEldaVioBinding>() {

    private var initialIndex: Int = 0

    override fun initView() {
        initialIndex = intent.getIntExtra("index", 0)
        binding.run {
            titleBar.ivLeft.setDebouncedClick {
                finish()
            }
            val adapter =
                FootprintPagerAdapter(supportFragmentManager)
            vpEldaVioStock.apply {
                this.adapter = adapter
                // Setting the limit to the page count keeps every page alive once it is created,
                // so switching tabs does not rebuild them.
                offscreenPageLimit = adapter.count
            }
            tlEldaVioStock.setViewPager(
                vpEldaVioStock,
                resources.getStringArray(R.array.foot_point_titles)
            )
            tlEldaVioStock.setOnTabSelectListener(TabSelectListener())
            // Set after the tab strip is bound to the pager, so the strip follows the selected
            // page.
            vpEldaVioStock.currentItem = initialIndex
        }
    }

    override fun initData() {
    }

    override fun initViewModel() {
    }
}
