/*
 * Shows one column's header, follow buttons and a two-page pager, loading the data by the column
 * code passed in through the extras that createIntent sets. onCreate reads the extras, wires up
 * the views in initViews, then calls loadColumnDetail(false), whose first successful result binds
 * the whole header. Later calls with true come from EventBus login or follow events and only
 * refresh the follow views and tabs. toggleConcern sends a follow or unfollow request, and on
 * success posts a TextCountHolder with this column's code, which returns through
 * onConcernChangedEvent and triggers a reload. currentAuthor holds the latest author data shared
 * by all these paths, and the collapsed flag set while scrolling picks which follow button gets
 * restyled.
 */
package com.soltetec.newstar.module.headline.specialtopic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView

import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import app.cache.ReadStateCache
import headline.specialtopic.ColumnPagerAdapter
import app.dialog7.PushPermissionDialog
import common.BooleanHolder
import common.TextCountHolder
import app.ext.ColorUtils
import app.util.DensityUtils
import ext.gone
import ext.invisibleWhen
import app.ext.setDebouncedClick
import ext.visible
import app.util2.DeviceInfo2
import app.util2.openLoginPage
import image.glide.loadImageWithOptions
import subscriber.ApiSubscriber
import app.user.UserHelper
import app.util.StatusBarUtils
import app.util.ToastUtil
import util.formatVolume

import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.enterColumn

import kotlinx.android.synthetic.main.activity_column_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ColumnDetailActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    /**
     * Latest author data from the detail or follow responses. It is null until the first
     * successful load, and every method that reads it returns early while it is null.
     */
    private var currentAuthor: RecommendAuthor? = null
    /**
     * Set by handleScrollChanged once the scroll passes the header threshold. updateConcernViews
     * uses it to choose the top-bar button or the header button.
     */
    private var collapsed = false

    /**
     * Each request keeps its Subscription so that a repeat call, or onDestroy, can cancel the
     * earlier one.
     */
    private var columnDetailSubscription: Subscription? = null
    private var concernSubscription: Subscription? = null
    private var cancelConcernSubscription: Subscription? = null
    /**
     * Assigned in onCreate before initViews runs, and initViews forces pagerAdapter, which reads
     * this value, so that order must hold.
     */
    private lateinit var mColumnCode: String
    /**
     * Defaults to true when the extra is absent. It is passed to the adapter as detailMode, so it
     * must be read before pagerAdapter is first touched.
     */
    private var showTime = true
    private var source: String? = "other"

    private val statusBarHeight: Int by lazy {
        StatusBarUtils.getStatusBarHeight(this)
    }

    /**
     * Built lazily so the column code and showTime are already read from the intent when the
     * adapter is first used in initViews.
     */
    private val pagerAdapter: ColumnPagerAdapter by lazy {
        ColumnPagerAdapter(mColumnCode, fm = supportFragmentManager, detailMode = showTime)
    }

    /**
     * Index 0 is the introduction page and index 1 is the content page, matching the
     * vp.currentItem values used below.
     */
    private val tabTitles = arrayOf("简介", "内容")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_column_detail)
        // Registered here and unregistered in onDestroy. Both @Subscribe handlers depend on this
        // registration.
        EventBus.getDefault().register(this)
        StatusBarUtils.setTransparentStatusBar(this)
        intent?.let {
            // A missing extra becomes an empty code, which is still sent to the API.
            mColumnCode = intent.getStringExtra(COLUMN_CODE) ?: ""
            source = intent.getStringExtra(SOURCE)
            showTime = intent.getBooleanExtra(COLUMN_IS_SHOW_TIME, true)
        }
        initViews()
        loadColumnDetail(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling all three requests stops their callbacks from touching views after the
        // activity is gone.
        cancelSubscription(columnDetailSubscription)
        cancelSubscription(concernSubscription)
        cancelSubscription(cancelConcernSubscription)
    }

    /**
     * 登录变化，更新关注状态
     */
    @Subscribe
    fun onLoginStatusChangedEvent(event: BooleanHolder) {
        // Reloads as an update, so only the follow state and tabs change. The header and the
        // loading view stay as they are.
        loadColumnDetail(true)
    }

    /**
     * 关注信息变化，更新关注状态
     */
    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        // Only events for this column reload. toggleConcern posts exactly such an event, so each
        // successful follow or unfollow refreshes this screen.
        if (event.text == mColumnCode) {
            loadColumnDetail(true)
        }
    }

    /**
     * 加载栏目信息
     */
    private fun loadColumnDetail(isUpdate: Boolean) {
        // An update keeps the current content on screen. Only a first load hides the tabs and
        // shows the loading state.
        if (!isUpdate) {
            tab_layout.gone()
            progress_content.showLoading()
        }
        // Drops any detail request still in flight, so an older response cannot overwrite a newer
        // one.
        cancelSubscription(columnDetailSubscription)
        columnDetailSubscription = HttpApiFactory.getNewStockApi().getColumnDetail(mColumnCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                // A failed update shows nothing beyond the base handling. A failed first load
                // shows the error view with the expanded title bar.
                override fun onFailure(e: ApiResultException?) {
                    super.onFailure(e)
                    if (!isUpdate) {
                        progress_content.showError()
                        showExpandedTitle()
                    }
                }

                override fun onNext(configInfo: Result<RecommendAuthor>) {
                    // A response that is not a success, or has null data, changes nothing, so a
                    // first load would stay in its loading state.
                    if (configInfo.isNewSuccess() && configInfo.data != null) {
                        currentAuthor = configInfo.data
                        if (isUpdate) {
                            updateConcernViews()
                            updateTabVisibility()
                        } else {
                            bindAuthorInfo()
                            progress_content.showContent()
                            resetProgressLayout()
                        }
                    }
                }
            })
    }

    /**
     * 绑定作者信息
     */
    private fun bindAuthorInfo() {
        currentAuthor ?: return

        updateConcernViews()
        currentAuthor?.let {
            tv_title.text = it.name
            tv_name_top.text = it.name
            enterColumn(it.name, source)
            iv_config_icon.loadImageWithOptions(it.image, placeholder = R.drawable.bg_circle_gray)
            val backImageParams = iv_back_image.layoutParams as RelativeLayout.LayoutParams
            // The background image is sized to cover the header plus the status bar strip, using
            // their current measured heights.
            backImageParams.height = rl_container.measuredHeight + viw_status_bar.height
            iv_back_image.layoutParams = backImageParams
            // Without a background image, the header falls back to a solid color.
            if (it.backImage.isNullOrEmpty()) {
                rl_container.setBackgroundColor(ColorUtils.getColor(this, R.color.common_quote_fund_text_black))
            } else {
                iv_back_image.loadImageWithOptions(
                    it.backImage,
                    placeholder = R.drawable.ic_column_detail_top_image
                )
            }

            // Showing or hiding the tabs changes the space left over, so the pager height is
            // recomputed after the tab visibility is set.
            updateTabVisibility()
            adjustViewPagerHeight()
            // A null advertiseImage is passed on as an empty string, the same case in which
            // updateTabVisibility hides the tabs.
            pagerAdapter.introduction = it.advertiseImage ?: ""
            pagerAdapter.refreshIntroduction()
        }
    }

    /**
     * 动态计算刷新ViewPager的高度
     */
    private fun adjustViewPagerHeight() {
        // The pager takes the scroll view's height minus the title bar and the tabs, for example
        // 1800 - 150 - 120 = 1530 px. The listener removes itself only after a non-zero result, so
        // a zero result waits for the next layout pass. This is called from both initViews and
        // bindAuthorInfo.
        scroll_view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = scroll_view.height - ll_title.height - tab_layout.height
                if (height != 0) {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    vp.layoutParams = layoutParams
                    scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /** 更新关注相关view */
    private fun updateConcernViews() {
        currentAuthor ?: return

        // The follower count is hidden when it is zero.
        tv_fans_count.invisibleWhen(currentAuthor!!.concernCount == 0L)
        tv_fans_count.text = "${currentAuthor!!.concernCount.formatVolume()}粉丝"
        // Only the button for the current scroll state is restyled. The other button keeps its
        // last style until a later scroll calls this again.
        if (collapsed) {
            if (currentAuthor!!.isConcern()) {
                tv_focus_top.applyFollowedDarkStyle()
            } else {
                tv_focus_top.applyFollowFilledStyle()
            }
        } else {
            if (currentAuthor!!.isConcern()) {
                tv_focus.applyFollowedPlainStyle()
            } else {
                tv_focus.applyFollowBlueStyle()
            }
        }
    }

    /**
     * 关注/取消关注
     */
    private fun toggleConcern() {
        if (currentAuthor == null) {
            return
        }
        // When the user is not logged in, this shows a toast and opens the login page. After
        // login, the BooleanHolder event reloads the follow state.
        if (!UserHelper.getInstance().isLogin()) {
            ToastUtil.showToast("请先登录")
            openLoginPage(source = "other")
            return
        }
        currentAuthor!!.let {
            if (!it.isConcern()) {
                // Cancels any earlier follow request that is still pending before starting a new
                // one.
                concernSubscription?.unsubscribe()
                concernSubscription = HttpApiFactory.getNewStockApi()
                    .doUserConcern(
                        UserHelper.getInstance().token,
                        DeviceInfo2.getProductId(),
                        mColumnCode,
                        DeviceInfo2.getBundleId(),
                        "1"
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                        override fun onFailure(e: ApiResultException?) {
                            super.onFailure(e)
                            ToastUtil.showToast("关注失败 请稍后重试")
                        }

                        override fun onNext(result: Result<RecommendAuthor>) {
                            if (result.isNewSuccess() && result.data != null) {
                                currentAuthor = result.data
                                // The views are not updated directly here. The posted event
                                // reloads the detail through onConcernChangedEvent, and only a
                                // successful follow shows the push permission dialog.
                                EventBus.getDefault().post(TextCountHolder(mColumnCode))
                                showDialog()
                            }
                        }
                    })
                // The analytics event is sent when the request starts, whether or not it later
                // succeeds.
                SensorsBaseEvent.onEvent("add_follow", "source", "columnpage", "type", "column")
            } else {
                cancelConcernSubscription?.unsubscribe()
                cancelConcernSubscription = HttpApiFactory.getNewStockApi().disUserConcern(
                    UserHelper.getInstance().token,
                    DeviceInfo2.getProductId(),
                    mColumnCode,
                    DeviceInfo2.getBundleId(),
                    "1"
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                        override fun onFailure(e: ApiResultException?) {
                            super.onFailure(e)
                            ToastUtil.showToast("取关失败 请稍后重试")
                        }

                        override fun onNext(result: Result<RecommendAuthor>) {
                            if (result.isNewSuccess() && result.data != null) {
                                currentAuthor = result.data
                                EventBus.getDefault().post(TextCountHolder(mColumnCode))
                            }
                        }
                    })
                SensorsBaseEvent.onEvent("cancel_follow", "source", "columnpage", "type", "column")
            }
        }
    }

    /**
     * 更新Tab的显示 隐藏
     */
    private fun updateTabVisibility() {
        // With no introduction image, the tabs are hidden and the pager is locked on the content
        // page (index 1) with swiping off. Otherwise the tabs are shown and swiping is on, and the
        // current page is left as it is.
        if (TextUtils.isEmpty(currentAuthor?.advertiseImage)) {
            tab_layout.gone()
            vp.currentItem = 1
            vp.canScroll = false
        } else {
            tab_layout.visible()
            vp.canScroll = true
        }
    }

    /**
     * 设置浮层效果
     */
    private fun resetProgressLayout() {
        // Reverses showExpandedTitle after a successful first load. It clears the top margin so
        // the content sits under the transparent status bar, and switches to the white back icon
        // over the header image.
        val layoutParams = progress_content.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 0
        StatusBarUtils.setLightStatusBar(false, this)
        iv_back_white.setImageResource(R.mipmap.ic_back_wht)
        progress_content.layoutParams = layoutParams
    }

    private fun initViews() {
        // Retry repeats a full first load, including the loading view.
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                loadColumnDetail(false)
            }

            override fun onEmptyClick() {
            }
        })

        iv_back.setDebouncedClick {
            finish()
        }
        iv_back_white.setDebouncedClick {
            finish()
        }

        // The status bar is transparent, so this spacer is given the real status bar height. The
        // white back button is pushed down by the same amount.
        val statusBarParams = viw_status_bar.layoutParams as LinearLayout.LayoutParams
        statusBarParams.height = statusBarHeight
        viw_status_bar.layoutParams = statusBarParams
        iv_back_white.layoutParams.let {
            (it as FrameLayout.LayoutParams).topMargin = statusBarHeight
            iv_back_white.layoutParams = it
        }
        adjustViewPagerHeight()
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            handleScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        tv_focus.setDebouncedClick {
            toggleConcern()
        }
        tv_focus_top.setDebouncedClick {
            toggleConcern()
        }
        vp.adapter = pagerAdapter
        // The offscreen limit equals the page count, so every page stays alive and switching tabs
        // does not rebuild them.
        vp.offscreenPageLimit = pagerAdapter.count

        tab_layout.setViewPager(vp, tabTitles)

        // The first visit to a column opens the introduction page and marks the column as read.
        // Later visits open the content page. updateTabVisibility can still force page 1
        // afterwards.
        if (ReadStateCache.isColumnUnread(mColumnCode)) {
            //未读时默认选中简介
            vp.currentItem = 0
            ReadStateCache.addColumnRead(mColumnCode)
        } else {
            vp.currentItem = 1
        }
    }

    private fun showDialog() {
        val pushPermissionDialog = PushPermissionDialog(this)
        pushPermissionDialog.show()
    }

    private fun handleScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The threshold is the header height minus the title bar height, for example 600 - 150 =
        // 450 px. Any scrollY of 450 or more counts as collapsed, and this runs on every scroll
        // change.
        val titleThreshold = rl_container.height.toFloat() - ll_title.height.toFloat()
        if (scrollY >= titleThreshold) {
            StatusBarUtils.setLightStatusBar(true, this)
            collapsed = true
            updateConcernViews()
        } else {
            StatusBarUtils.setLightStatusBar(false, this)
            collapsed = false
            updateConcernViews()
        }
        // This cross-fades the two back buttons. For example, scrollY 225 with a threshold of 450
        // gives alpha 0.5 to the title bar and 0.5 to the white back button.
        val alpha = scrollY / titleThreshold
        ll_title.alpha = alpha
        iv_back_white.alpha = 1 - alpha
    }

    /** 计算内容区域高度（dp） */
    fun computeContentHeight(): Int {
        // Adds the measured header, tab and status bar heights in pixels, converts the sum to dp,
        // then subtracts 70.
        val allHeight = DensityUtils.px2dp(
            rl_container.measuredHeight + tab_layout.measuredHeight + statusBarHeight
        )
        return allHeight - 70
    }

    /**
     * Used when a first load fails. It pushes the progress view below the title bar, sets the
     * light status bar and shows the black back icon.
     */
    private fun showExpandedTitle() {
        val layoutParams = progress_content.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = ll_title.measuredHeight
        StatusBarUtils.setLightStatusBar(true, this)
        iv_back_white.setImageResource(R.mipmap.ic_back_black)
        progress_content.layoutParams = layoutParams
    }

    /**
     * Accepts null, and skips subscriptions that are already unsubscribed.
     */
    private fun cancelSubscription(subscription: Subscription?) {
        subscription?.let {
            if (!subscription.isUnsubscribed) {
                subscription.unsubscribe()
            }
        }
    }

    /**
     * These are the extra keys that createIntent writes and onCreate reads back.
     */
    companion object {
        //专栏code
        private const val COLUMN_CODE = "column_code"

        //专栏来源
        private const val SOURCE = "source"

        //专栏是否显示时间
        const val COLUMN_IS_SHOW_TIME = "column_is_show_time"

        /**
         * Bundles the column code, the source and the show-time flag into an intent. The flag
         * defaults to true, the same default that onCreate applies.
         */
        fun createIntent(
            context: Context,
            columnCode: String,
            source: String,
            isShowTime: Boolean = true
        ): Intent {
            return Intent(context, ColumnDetailActivity::class.java).apply {
                putExtra(COLUMN_CODE, columnCode)
                putExtra(SOURCE, source)
                putExtra(COLUMN_IS_SHOW_TIME, isShowTime)
            }
        }
    }
}
