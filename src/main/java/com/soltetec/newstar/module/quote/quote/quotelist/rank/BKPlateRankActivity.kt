/*
 * Shows the sector ranking screen, with three tabs (industry, concept, region) in a pager and a
 * search action in the title bar. onCreate sets the layout before setupView, because setupView
 * reads the synthetic views title_bar, view_pager and tab_layout.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import android.os.Bundle
import app.quote.rank.PlateRankPagerAdapter
import app.util.StatusBarUtils
import com.nortevio.silver.R
import com.soltetec.newstar.module.search.SearchActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import app.base.arch.BaseMvpPresenter
import kotlinx.android.synthetic.main.activity_quote_rank_bk_plate.*
import org.jetbrains.anko.startActivity

class BKPlateRankActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(){

    private val tabTitles: Array<String> = arrayOf("行业", "概念", "地区")
    private var hqBk: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quote_rank_bk_plate)
        StatusBarUtils.setStatusBarMode(true, false, this)
        setupView()
    }

    fun setupView() {
        // This is the index of the first tab to show, and it defaults to 0 (行业).
        val position = intent.getIntExtra("position", 0)
        // hqBk stays false unless the caller passes hq_bk, and it is handed to the pager adapter.
        if (intent.hasExtra("hq_bk")) {
            hqBk = intent.getBooleanExtra("hq_bk", false)
        }
        title_bar.setTitle("板块排行")
        title_bar.setRightIconAction { startActivity<SearchActivity>() }

        view_pager.adapter = PlateRankPagerAdapter(supportFragmentManager, tabTitles, hqBk)
        // This keeps every tab page alive, so switching tabs does not recreate them.
        view_pager.offscreenPageLimit = tabTitles.size
        tab_layout.setViewPager(view_pager, tabTitles)
        // This is set after the adapter is assigned, since a ViewPager without an adapter ignores
        // the item.
        view_pager.currentItem = position
    }
}
