/*
 * Shows three tabbed pages in a view pager linked to a tab strip, opening on the tab given by the
 * "position" extra (default 0). onCreate sets the layout and status bar style before setupView
 * wires the views; the title bar's back icon finishes the activity.
 */
package com.soltetec.newstar.module.quote.quote.choicelist.brivarex

import android.os.Bundle
import android.view.View
import app.base.arch.BaseMvpPresenter
import app.brivarex.BrivaRexPagerAdapter
import app.util.StatusBarUtils
import com.nortevio.silver.R
import com.soltetec.newstar.provider.framework.NBBaseActivity
import kotlinx.android.synthetic.main.activity_stock_cloud.*

/**
 * 股票云页
 */
class BrivaRexActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {


    private val tabTitles = arrayOf("行业", "概念", "地区")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_cloud)
        StatusBarUtils.setStatusBarStyle(true, false, this)
        setupView()
    }


    fun setupView() {
        val position = intent.getIntExtra("position", 0)
        title_bar.setLeftIconAction {
            onBackClick(it)
        }
        view_pager.adapter = BrivaRexPagerAdapter(supportFragmentManager, tabTitles)
        // A limit equal to the tab count keeps all three pages alive.
        view_pager.offscreenPageLimit = tabTitles.size
        tab_layout.setViewPager(view_pager, tabTitles)
        view_pager.currentItem = position
    }

    fun onBackClick(view: View) {
        finish()

    }
}
