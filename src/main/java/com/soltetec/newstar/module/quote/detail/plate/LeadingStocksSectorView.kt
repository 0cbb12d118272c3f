/*
 * A refreshable panel that holds a leading-stocks pager and its tab strip, and hides itself when
 * the data has no titles. setupPager builds the pager adapter and tabs. updateData then pushes new
 * data into that existing adapter, so setupPager must have run with non-empty titles before
 * updateData is called.
 */
package com.soltetec.newstar.module.quote.detail.plate

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import com.soltetec.newstar.databinding.ViewLeadingStocksSectorBinding
import com.soltetec.newstar.module.headline.mainnews.HRefreshLayout
import com.sina.ggt.httpprovider.SectorComponentStocks
import app.ext.setGone
import app.ext.setVisible
import app.reactive.addOnPageSelected
import app.quote.trackLeadingStockTab
import app.viewbinding.ViewGroupViewBindingDelegate
import plate.LeadingStocksPagerAdapter

class LeadingStocksSectorView(context: Context, attrs: AttributeSet? = null) :
    HRefreshLayout(context, attrs) {

    private val mViewBinding by ViewGroupViewBindingDelegate(ViewLeadingStocksSectorBinding::class.java)

    /**
     * Returns true and sets the view gone when the titles are null or empty. Otherwise it shows
     * the view and returns false.
     */
    private fun checkEmpty(stocks: SectorComponentStocks): Boolean {
        return if (stocks.titles.orEmpty().isEmpty()) {
            setGone()
            true
        } else {
            setVisible()
            false
        }
    }

    fun setupPager(data: SectorComponentStocks, fm: FragmentManager) {

        if (checkEmpty(data)) return

        mViewBinding.viewPager.apply {
            adapter = LeadingStocksPagerAdapter(fm, data)
            // Keeps every page alive, so swiping between tabs does not recreate their fragments.
            offscreenPageLimit = adapter!!.count
        }
        mViewBinding.sstl.setTitles(data.titles, mViewBinding.viewPager)

        // Each selection restyles the tab strip and records a tracking event for the position and
        // data.
        mViewBinding.viewPager.addOnPageSelected { position ->
            selectTab(position)
            trackLeadingStockTab(position, data)
        }

        // 默认第一页
        selectTab(0)
    }

    fun updateData(data: SectorComponentStocks) {

        if (checkEmpty(data)) return

        val pageAdapter = mViewBinding.viewPager.adapter as LeadingStocksPagerAdapter
        pageAdapter.sectorComponentStocks = data
        pageAdapter.notifyDataSetChanged()
    }

    private fun selectTab(position: Int) {
        mViewBinding.sstl.updateSelectedTab(position)
    }
}
