/*
 * Screen that shows plate rank pages one at a time, built from Intent extras: a start index and a
 * list of QuoteListSlideModel. onCreate reads both, then sets up the title bar and the view pager.
 * Paging is driven by the title bar's slide callbacks, which move currentPosition, refresh the
 * arrows, switch the page and retitle. Every helper reads currentPosition and slideModels.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank.plate

import android.os.Bundle

import com.hyphenate.im.R
import com.soltetec.newstar.module.quote.view.RefreshSlidingTitleBar
import com.soltetec.newstar.provider.framework.NBBaseActivity
import kotlinx.android.synthetic.main.activity_quote_plate_list.*

import app.base.arch.BaseMvpPresenter
import app.quote.plate.PlateFragmentAdapter
import app.util.StatusBarUtils

/**
 * 边滑边看行情列表
 */
class QuotePlateListActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    //当前position
    private var currentPosition = 0
    /**
     * An empty list lets the helpers run when the Intent carries no models.
     */
    private var slideModels: MutableList<QuoteListSlideModel> = mutableListOf()

    private fun initTitleBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.common_brand_blue)
        StatusBarUtils.setStatusBarLightMode(false, this)
        //标题
        updateTitle()
        title_bar.resetIcons()
        title_bar.setSource("market")
        title_bar.setSwitchIconShow(true)
        //箭头
        updateArrowState()

        title_bar.setIRefreshSlidingListener(object :
            RefreshSlidingTitleBar.SlidingListener {
            override fun onSlideRight() {
                // Arrows are refreshed before the page and title change, all using the new index.
                currentPosition++
                updateArrowState()
                view_pager.setCurrentItem(currentPosition)
                updateTitle()
            }

            override fun onSlideLeft() {
                currentPosition--
                updateArrowState()
                view_pager.setCurrentItem(currentPosition)
                updateTitle()
            }
        })
    }

    private fun initViewPager() {
        if (isPositionValid()) {
            // The pager index is set from currentPosition, which changes only in the title bar
            // callbacks.
            view_pager.canScroll = false
            // When the position is invalid, no adapter is set and the pager stays empty.
            view_pager.adapter = PlateFragmentAdapter(supportFragmentManager, slideModels)
            view_pager.setCurrentItem(currentPosition)
        }
    }

    private fun isPositionValid(): Boolean {
        // With three models, positions 0 to 2 pass and position 3 fails, so the title and page are
        // left unchanged.
        return !slideModels.isNullOrEmpty() && currentPosition in 0 until slideModels.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.nortevio.silver.R.layout.activity_quote_plate_list)
        // A missing extra starts at page 0.
        currentPosition = intent.getIntExtra("plate_cur_position", 0)
        slideModels =
            intent.getParcelableArrayListExtra<QuoteListSlideModel>("quote_list_slide_model")
                ?: mutableListOf()
        // The title bar is built first because updateTitle and updateArrowState read the models
        // loaded above.
        initTitleBar()
        initViewPager()
    }

    private fun updateTitle() {
        if (isPositionValid()) {
            //标题
            title_bar.setTitle(slideModels[currentPosition].title)
        }
    }

    private fun updateArrowState() {
        // The left arrow is enabled unless at index 0, and the right one while a later page
        // exists. With three models at index 2, 2 < 2 is false, so it is disabled. An empty list
        // gives size - 1 = -1, which disables it too.
        title_bar.setSlidingLeftState(currentPosition != 0, false)
        title_bar.setSlidingRightState(currentPosition < slideModels.size - 1, false)
    }

}
