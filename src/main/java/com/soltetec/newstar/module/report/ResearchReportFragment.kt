/*
 * Builds a research-report screen: a header with two search entry points sits above a tabbed pager
 * inside a scroll view. onViewCreated runs setup in a fixed order. Click binding, title bar
 * styling and pager wiring look up views through requireView. initViews then reads the header
 * height that both of its listeners depend on. The layout listener sizes the pager container once,
 * while the scroll listener keeps updating the app bar background as the content moves.
 */
package com.soltetec.newstar.module.report

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.nortevio.logutil.Logger
import com.google.android.material.appbar.AppBarLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.search.SearchActivity
import com.soltetec.newstar.module.search.SearchUsage
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout
import com.soltetec.newstar.support.widget.FixedNestedScrollView
import app.report.adapter.HighScorePagerAdapter
import presenter.BasePresenter2
import statusbar.StatusBarHelper
import app.util2.AppBarUtils
import kotlinx.android.synthetic.main.fragment_research_report.*

class ResearchReportFragment : NBLazyFragment<BasePresenter2<*, *>>(), View.OnClickListener {
    // Pixel height of the search header, set in initViews and read only by the two listeners
    // registered there.
    private var headerHeight: Int = 0
    private lateinit var nestedScrollView: FixedNestedScrollView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var viewPageContainer: View

    override fun getLayoutResource(): Int {
        return com.nortevio.silver.R.layout.fragment_research_report
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both text views open the same search screen with GOD_EYE usage and the source tag
            // "other", and any other view id is ignored.
            com.nortevio.silver.R.id.tv_exam, com.nortevio.silver.R.id.tv_code -> startActivity(SearchActivity.createIntent(activity, SearchUsage.GOD_EYE, "other"))
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun initViews(view: View) {
        this.headerHeight = this.resources.getDimensionPixelSize(com.hyphenate.im.R.dimen.common_search_header_height)
        nestedScrollView = view.findViewById(com.nortevio.silver.R.id.nsv_view)
        appBarLayout = view.findViewById(com.nortevio.silver.R.id.app_bar_layout)
        viewPageContainer = view.findViewById(com.nortevio.silver.R.id.ll_view_page_container)
        // Once laid out, let the pager container fill the scroll view below the header
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Space left below the header: a 1800 px scroll view with a 200 px header gives
                // the pager container 1600 px.
                val height = nestedScrollView.height - headerHeight
                Logger.debug("height = $height")
                // Before the scroll view has a real height, the result is zero or negative, and
                // returning here keeps the listener attached so a later layout pass can retry.
                if (height <= 0) {
                    return
                }
                // A fixed height that matches the parent's width replaces whatever size the layout
                // file gave the container.
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                viewPageContainer.layoutParams = layoutParams
                // Once the container is sized, the listener removes itself so later layout passes
                // do not reset the height, and the older method name is used below API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    nestedScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    nestedScrollView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            }
        })
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Logger.debug("scrollY = $scrollY")
            // Each scroll hands the current vertical offset and the header height to AppBarUtils,
            // so the app bar background follows how far the content has moved under the header.
            AppBarUtils.setBackgroundAlpha(appBarLayout, scrollY, headerHeight.toFloat())
        })
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(R.id.tv_code).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_exam).setOnClickListener(this)
    }

    private fun setupTitleBar() {
        val bgColor = resources.getColor(android.R.color.transparent)
        val tvTitleColor = resources.getColor(com.hyphenate.im.R.color.common_brand_blue)
        // activity!! throws if the fragment is detached, but this runs from onViewCreated, where
        // it is attached.
        StatusBarHelper.applyStyle(activity!!)
        titleBar.tvTitle.apply {
            setTextColor(Color.WHITE)
            text = "研报查股"
        }
        // The title bar and status bar both go transparent, while the app bar itself gets the
        // brand blue colour set below.
        titleBar.setTitleBarBgColor(bgColor)
        setStatusBarColor(bgColor)
        AppBarUtils.setBackgroundColor(requireView().findViewById<AppBarLayout>(R.id.app_bar_layout), tvTitleColor)
    }

    private fun setupViews(view: View) {
        bindClickListeners()
        setupTitleBar()
        setupViewPager()
        // initViews runs last, so headerHeight is still zero during the earlier steps, and none of
        // them read it.
        initViews(view)
    }

    private fun setupViewPager() {
        val pagerAdapter = HighScorePagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.view_page).adapter = pagerAdapter
        // A page limit equal to the page count keeps every tab's fragment alive instead of
        // recreating it on swipe.
        requireView().findViewById<ViewPager>(R.id.view_page).offscreenPageLimit = pagerAdapter.count
        // The titles are given to the tab layout before it is linked to the pager.
        requireView().findViewById<FixedIndicatorTabLayout>(R.id.tab_layout).setTabTitles(pagerAdapter.titles)
        requireView().findViewById<FixedIndicatorTabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.view_page))
    }
}
