/*
 * Shows a tabbed pager of report pages and opens it on a tab the caller picks. Callers build the
 * launch intent with newInstance, which stores the tab position under the INDEX extra. onCreate
 * installs the adapter and jumps to that tab. It then attaches a listener that sends an analytics
 * event whenever the user lands on one of the first four tabs.
 */
package com.soltetec.newstar.module.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.soltetec.newstar.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.base.arch.BaseMvpPresenter
import app.report.adapter.ReportPagerAdapter

class ResearchReportNuggetActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {
    /**
     * Tab position read from the intent, which falls back to 0 when the extra is absent.
     */
    private var index = 0

    companion object {
        fun newInstance(context: Context, index: Int): Intent {
            return Intent(context, ResearchReportNuggetActivity::class.java).apply { putExtra("INDEX", index) }
        }
    }

    private fun setupViewPager() {
        val pagerAdapter = ReportPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.view_page).adapter = pagerAdapter
        // Every page stays in memory, since the limit equals the adapter's page count.
        findViewById<ViewPager>(R.id.view_page).offscreenPageLimit = pagerAdapter.count
        findViewById<FixedIndicatorTabLayout>(R.id.tab_layout).setTabTitles(pagerAdapter.titles)
        findViewById<FixedIndicatorTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_page))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.nortevio.silver.R.layout.activity_research_report_nugget)
        // The adapter must be in place before setCurrentItem below, or the jump has no pages to
        // select.
        setupViewPager()
        index = intent.getIntExtra("INDEX", 0)
        findViewById<ViewPager>(R.id.view_page).setCurrentItem(index, true)
        // This listener is registered after the initial jump, so opening on a tab sends no event
        // and only later page changes are tracked.
        findViewById<ViewPager>(R.id.view_page).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions 0 to 3 map to fixed tab_type labels, and any further page is not
                // tracked.
                when (position) {
                    0 -> {
                        reportTab("每日晨会")
                    }
                    1 -> {
                        reportTab("最新研报")
                    }
                    2 -> {
                        reportTab("套利空间")
                    }
                    3 -> {
                        reportTab("研报情感")
                    }
                    else -> {
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    private fun reportTab(tabType: String) {
        // Sends a NativeAppClick event whose element content is fixed and whose tab_type carries
        // the label of the selected tab.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_yanbaojuejin_tab")
                .withParam("tab_type", tabType)
                .track()
    }
}
