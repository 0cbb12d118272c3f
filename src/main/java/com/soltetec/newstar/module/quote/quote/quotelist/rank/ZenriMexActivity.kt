/*
 * Shows a ranking screen whose pages sit in a ViewPager, with the title bar's left and right
 * arrows used to move between them. onCreate reads the start index, the arrow flag and the slide
 * models from the intent, then sets up the title bar and the pager. currentPosition is the state
 * they share: each arrow callback moves it by one, then refreshes the arrow states, the pager page
 * and the title.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import android.os.Bundle
import app.base.arch.BaseMvpPresenter
import app.quote.rank.ZenriMexSlideAdapter
import app.util.StatusBarUtils
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.soltetec.newstar.module.quote.view.RefreshSlidingTitleBar
import com.soltetec.newstar.provider.framework.NBBaseActivity
import kotlinx.android.synthetic.main.activity_quote_slide_rank.*

/**
 * 行情排行榜，标题栏可左右切换
 *
 */
class ZenriMexActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    private var slideModels: ArrayList<QuoteListSlideModel> = ArrayList()
    private var currentPosition = 0
    private var plateSlideShow = false



    private fun initStatusBar() {
        StatusBarUtils.setStatusBarStyle(true, false, this)
    }

    private fun initData() {
        // A missing intent or extra falls back to page 0.
        currentPosition = intent?.getIntExtra("plate_cur_position", 0) ?: 0
        plateSlideShow = intent?.getBooleanExtra("plate_slide_show", plateSlideShow) ?: false
        slideModels.clear()
        // The list comes from the intent; if it is absent the list is empty and nothing below
        // shows a page.
        slideModels = intent?.getParcelableArrayListExtra("quote_list_slide_model") ?: ArrayList()
    }

    private fun initTitleBar() {
        title_bar.setSource("market")
        updateTitle()
        updateSwitchState()
        title_bar.setSwitchIconShow(plateSlideShow)
        title_bar.setIRefreshSlidingListener(object : RefreshSlidingTitleBar.SlidingListener {
            override fun onSlideRight() {
                // The arrow states are recomputed from the new index before the pager and the
                // title follow it.
                currentPosition++
                updateSwitchState()
                view_pager.currentItem = currentPosition
                updateTitle()
            }

            override fun onSlideLeft() {
                currentPosition--
                updateSwitchState()
                view_pager.currentItem = currentPosition
                updateTitle()
            }
        })
    }

    private fun initViewPager() {
        // The adapter and start page are set only for a valid index, so a bad intent index leaves
        // the pager empty.
        if (isPositionValid()){
            view_pager.setCanScroll(false)
            view_pager.adapter = ZenriMexSlideAdapter(supportFragmentManager, slideModels)
            view_pager.currentItem = currentPosition
        }
    }

    private fun updateTitle() {
        if(isPositionValid()){
            title_bar.setTitle(slideModels[currentPosition].title)
        }
    }

    private fun isPositionValid(): Boolean {
        // True only for a non-empty list and an index in 0 until size; with 3 models, only 0, 1
        // and 2 pass.
        return !slideModels.isNullOrEmpty() && currentPosition in slideModels.indices
    }

    private fun updateSwitchState() {
        // Left is on for every index but 0, and right is on below the last index. With 4 models,
        // right is on for 0 to 2. With an empty list both are off, since 0 < -1 is false.
        title_bar.setSlidingLeftState(currentPosition != 0, true)
        title_bar.setSlidingRightState(currentPosition < slideModels.size - 1, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quote_slide_rank)
        initStatusBar()
        // Must run before the title bar and pager setup, which read slideModels and
        // currentPosition.
        initData()
        initTitleBar()
        initViewPager()
    }




}
