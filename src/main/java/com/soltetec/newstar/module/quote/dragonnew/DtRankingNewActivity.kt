/*
 * Hosts a ranking screen that puts a tabbed ViewPager inside a scroll container, a fund fragment
 * in a separate container, and a tappable info row fed by the view model. Extras written by start
 * are read back in initParams. They choose the first tab, the child page handed to the adapter,
 * and the source sent with entry tracking. initView registers with EventBus and onDestroy
 * unregisters, and a TitleHolder event moves the pager to its second page. onResume sizes the
 * pager to the scroll container's height minus the tab strip.
 */
package com.soltetec.newstar.module.quote.dragonnew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityDtRankingNewBinding
import com.soltetec.newstar.module.quote.dragon.DtIntroduceActivity
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.soltetec.newstar.module.quote.dragon.search.DtSearchActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ranking.fund.DragonTabAdapter
import app.data.TitleHolder
import fragments.FragmentHelper
import launcher.ActivityLauncher
import loadstate.LoadState
import app.ext.orZero
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recommend.RecommendType
import com.flyco.tablayout.listener.OnTabSelectListener
import hp.WinnerSensorsTracker
import app.user.UserHelper
import app.util.DateFormatter
import app.util.StatusBarUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.webview.WebViewActivityUtil

class DtRankingNewActivity : BaseMVVMActivity<DtRankingViewModel, ActivityDtRankingNewBinding>() {

    companion object {
        /**
         * start writes the source extra under this key and initParams reads it back. Because it is
         * a var, both sides use whatever value it holds when they run.
         */
        var sourceExtraKey = "source"

        @JvmStatic
        fun start(
            context: Context?,
            pagePosition: Int = 0,
            childPagePosition: Int = 0,
            source: String? = "other",
            position: String? = "other",
            isScrollTop: Boolean = false
        ) {
            // A null context silently does nothing.
            if (context != null) {
                val intent = ActivityLauncher.createIntent(
                    context,
                    DtRankingNewActivity::class.java,
                    arrayOf<Pair<String, Any?>>(
                        "pagePosition" to pagePosition,
                        "childPagePosition" to childPagePosition,
                        "isScrollTop" to isScrollTop,
                        sourceExtraKey to source,
                        "position" to position
                    )
                )
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // while Activity callers stay in their own task.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        private fun ActivityDtRankingNewBinding.scrollToTop(activity: DtRankingNewActivity) {
            // This runs from a delayed post, so the activity may already be finishing or
            // destroyed, and in that case the scroll is skipped.
            if (!activity.isDestroyed && !activity.isFinishing) {
                // Scrolls fns until the pager's top edge reaches the top of the visible area.
                fns.smoothScrollTo(0, vpDtRanking.top)
            }
        }
    }

    private var source: String = "other"
    private var pagePosition = 0
    private var childPagePosition = 0
    private var fundFragment: DtRankingFundNewFragment? = null

    private fun ActivityDtRankingNewBinding.setupViewPager() {
        // childPagePosition from the launch extras goes to the adapter; pagePosition only selects
        // the tab below.
        vpDtRanking.adapter = DragonTabAdapter(supportFragmentManager, childPagePosition)
        // 不测量Fragment 优化
        vpDtRanking.setCanMeasure(false)
        vpDtRanking.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        tabLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removes itself on the first call so the margins are computed once, because
                // setting layoutParams below triggers another layout that would otherwise rerun
                // this.
                v.removeOnLayoutChangeListener(this)
                // Integer math on half of a third of the strip width, less 22dp. With a 360px
                // strip and 44px for 22dp: 360/3=120, 120/2=60, 60-44=16, so each side gets
                // pageMargin-16, widening the strip 16px past the page margin on both sides.
                val margin = (v.measuredWidth / 3) / 2 - DensityUtils.dp(22)

                // Requires the tab strip's parent to be a LinearLayout, otherwise the cast throws.
                val params = v.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = DensityUtils.pageMargin() + (-margin)
                params.rightMargin = (-margin) + DensityUtils.pageMargin()
                v.layoutParams = params
            }
        })
        tabLayout.setViewPager(vpDtRanking, DragonTabAdapter.titles)
        // Sets the initial page from pagePosition. The select listener is attached afterwards, so
        // no tab-switch event is tracked for this.
        vpDtRanking.currentItem = pagePosition
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                vpDtRanking.currentItem = position
                // Position 0 and 1 get their own names, and any other position falls to the else
                // name. This mapping matches the one in initLazyData.
                WinnerSensorsTracker.trackMarketTabSwitch(
                    when (position) {
                        0 -> "winners_list"
                        1 -> "hot_money"
                        else -> "hot_money_Introduction"
                    }
                )
            }

            override fun onTabReselect(position: Int) = Unit
        })
    }

    /**
     * The binding is captured before posting, and vpDtRanking.top is read 500 ms later rather than
     * now.
     */
    private fun scrollToTopDelayed() {
        val binding = viewBinding
        binding.root.postDelayed({
            binding.scrollToTop(this)
        }, 500)
    }

    override fun initData() {
        // If the view model is null, nothing is fetched. Results arrive through recommendInfo and
        // refreshState, which initViewModel observes.
        viewModel?.fetchVipNews()
    }

    override fun initLazyData() {
        // Uses the source and pagePosition set by initParams. The position extra may be null when
        // it was not supplied.
        WinnerSensorsTracker.trackWinnerMarketEnter(
            source,
            when (pagePosition) {
                0 -> "winners_list"
                1 -> "hot_money"
                else -> "hot_money_Introduction"
            },
            intent?.getStringExtra("position")
        )
    }

    override fun initView() {
        // Must be paired with the unregister in onDestroy, because switchViewPager is an EventBus
        // subscriber.
        EventBus.getDefault().register(this)
        StatusBarUtils.setStatusBarLightMode(true, this)
        viewBinding.run {
            layoutInfo.setDebouncedClick {
                // Taps do nothing until recommendInfo holds a value. fromNative is set on that
                // same object before it is passed along.
                viewModel!!.recommendInfo.value?.let {
                    val token = UserHelper.getInstance().getToken()
                    it.fromNative = RecommendType.HXG_VIP.code
                    // The call returns an Intent, which is started directly.
                    val url = WebViewActivityUtil.buildRecoArticleDetailIntent(
                        this@DtRankingNewActivity,
                        it.title,
                        it.newsId,
                        token,
                        0,
                        0,
                        "",
                        0,
                        it,
                        "other",
                        ""
                    )
                    startActivity(url)
                }
            }
        }

        viewBinding.bindClickListeners()
        viewBinding.setupViewPager()

        fundFragment = DtRankingFundNewFragment.create()
        // Replaces whatever fragment is currently in the dtRank container.
        FragmentHelper.replaceFragment(supportFragmentManager, viewBinding.dtRank.id, fundFragment!!)

        // Scrolls only when the launcher passed isScrollTop as true. A missing extra or a null
        // intent means no scroll.
        if (intent?.getBooleanExtra("isScrollTop", false) == true) {
            scrollToTopDelayed()
        }
    }

    @SensorsDataInstrumented
    private fun onSearchClick(view: View) {
        DtSearchActivity.start(this, "winner_market_page")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onIntroduceClick(view: View) {
        DtIntroduceActivity.start(this, "winner_market_page")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDestroy() {
        // Unregisters before super so that no events are delivered to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.run {
            // A fresh one-shot listener is added on every resume. It removes itself after the next
            // layout, so listeners do not pile up.
            fns.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val height = fns.height
                    // A zero height is ignored. For example, if fns is 1600px and the tab strip is
                    // 120px, the pager becomes 1480px, so the tabs plus pager fill the scroll
                    // area.
                    if (height != 0) {
                        val params = vpDtRanking.layoutParams as LinearLayout.LayoutParams
                        params.height = height - tabLayout.measuredHeight
                        vpDtRanking.layoutParams = params
                    }
                }
            })
        }
    }

    override fun isStateSaveDisabled(): Boolean {
        return true
    }

    override fun initParams() {
        source = intent?.getStringExtra(sourceExtraKey) ?: "other"
        // orZero turns the null from a missing intent into 0, just like a missing extra.
        pagePosition = intent?.getIntExtra("pagePosition", 0).orZero()
        childPagePosition = intent?.getIntExtra("childPagePosition", 0).orZero()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchViewPager(titleHolder: TitleHolder?) {
        // Null events are ignored. Any non-null TitleHolder selects page 1 whatever it contains,
        // and it is delivered on the main thread.
        if (titleHolder == null) {
            return
        }
        viewBinding.vpDtRanking.currentItem = 1
    }

    private fun ActivityDtRankingNewBinding.bindClickListeners() {
        ivBack.setOnClickListener {
            onBackClick(it)
        }
        ivSearch.setOnClickListener {
            onSearchClick(it)
        }
        ivHelp.setOnClickListener {
            onIntroduceClick(it)
        }
    }

    override fun initViewModel() {
        viewModel?.let { model ->
            model.initialTradeDay.observe(this) {
                onCountChanged(it)
            }
            // Shows the short date, a space, and the title.
            observe3({ recommendInfo }) {
                viewBinding.textInfo.text = DateFormatter.formatShortDate(it.showTime) + " " + it.title
            }
            observe3({ refreshState }) {
                // Any state other than NORMAL hides the info row, and only NORMAL shows it.
                if (it != LoadState.NORMAL) {
                    viewBinding.layoutInfo.visibility = View.GONE
                } else {
                    viewBinding.layoutInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    protected fun onCountChanged(count: Long?) {
    }
}
