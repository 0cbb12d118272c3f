/*
 * Shows a list of research-report items that is fetched page by page, under a header whose
 * subtitle and background image come from a separate config request. onCreate builds the views,
 * then starts refreshNews for the first page and loadTopConfig for the header, and pull-to-refresh
 * repeats both. Paging is driven by sortTimestamp: each non-empty page stores the sortTimestamp of
 * its last item, and loadMore sends that value to get the next 20 items. Every request keeps its
 * Subscription in a field, so a repeated call cancels the earlier one and onDestroy cancels all
 * four. A NestedScrollView holds the header and the list, and its scroll offset switches the title
 * bar between a transparent style and a white style.
 */
package com.soltetec.newstar.module.report

import app.report.adapter.RecommendAdapter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import com.nortevio.silver.R
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.ResearchReportTopConfigInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsDataHelper
import common.BooleanHolder
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import app.util2.DeviceInfo2
import app.util2.openLoginPage
import kotlinx.android.synthetic.main.activity_selected_research_report.*
import subscriber.ApiSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription
import app.referer.RefererGlideUrlFactory
import rx.android.schedulers.AndroidSchedulers
import app.user.UserHelper
import app.util.StatusBarUtils
import app.webview.WebViewActivityUtil

/**
 * 精选研报页面
 */
class SelectedResearchReportActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    /**
     * Set to null at the start of refreshNews and sent as that request's cursor, so a refresh
     * always asks for the first page.
     */
    private var refreshTimestamp: Long? = null
    /**
     * Cursor for the next page. It stays null until a page arrives, then holds the sortTimestamp
     * of the last item received, and loadMore sends it.
     */
    private var sortTimestamp: Long? = null
    private val reportType = "hxg.report"
    private val sortOrder = "DOWN"
    /**
     * This same list instance is handed to RecommendAdapter and passed back through setData.
     * refreshNews clears and refills it, and loadMore appends to it.
     */
    private var dataList: ArrayList<RecommendInfo> = ArrayList()
    private lateinit var mAdapter: RecommendAdapter
    private lateinit var headersDecor: StickyRecyclerHeadersDecoration

    private var newsSubscription: Subscription? = null
    private var moreSubscription: Subscription? = null

    /**
     * Set when the scroll listener starts loadMore. It is cleared by that request's onNext or
     * onError and by refreshNews, which cancels any pending loadMore.
     */
    private var loading = false
    private var unlockSubscription: Subscription? = null
    private var configSubscription: Subscription? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_selected_research_report)
        StatusBarUtils.initStatusBar(this)
        EventBus.getDefault().register(this)
        // Must run before refreshNews, because the request callbacks use the lateinit mAdapter and
        // the progress_content state that setupView sets up.
        setupView()
        refreshNews()
        loadTopConfig()
    }

    //取消接口订阅
    private fun cancelSubscription(subscription: Subscription?) {
        // Null or already-unsubscribed subscriptions are skipped, so fields that were never
        // assigned can be passed in.
        if (subscription != null && subscription.isUnsubscribed.not()) {
            subscription.unsubscribe()
        }
    }

    //已登录时打开报告详情页面
    private fun openReportDetail(info: RecommendInfo, recommendDate: String) {
        val intent = WebViewActivityUtil.buildResearchReportIntent(this@SelectedResearchReportActivity, info, recommendDate)
        startActivity(intent)
    }

    //加载顶部配置
    private fun loadTopConfig() {
        // Cancels the previous config request so that an older response cannot overwrite the
        // header after a refresh.
        cancelSubscription(configSubscription)
        configSubscription = HttpApiFactory.getNewStockApi().getResearchReportTopConfig(reportType).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<ResearchReportTopConfigInfo>>() {
                override fun onNext(result: Result<ResearchReportTopConfigInfo>?) {
                    // Only a successful result with non-null data changes the header. A failed
                    // result that still arrives leaves the current subtitle and image in place,
                    // and an empty introduction falls back to the built-in subtitle.
                    if (result?.isNewSuccess() == true) {
                        result.data?.apply {
                            if (!TextUtils.isEmpty(result.data?.introduction)) {
                                tv_sub_title.text = result.data?.introduction
                            } else {
                                tv_sub_title.text = "事件催化驱动、产业周期拐点、政策一手解读、最新机构调研，让你的投资有理有据。"
                            }
                            // The image URL is wrapped by RefererGlideUrlFactory, and the local
                            // header drawable is shown until it loads.
                            GlideRequestManagers.getRequestManager(this@SelectedResearchReportActivity)
                                .load(RefererGlideUrlFactory.createRefererUrl(result!!.data!!.backImage))
                                .placeholder(R.mipmap.selected_research_report_header)
                                .into(iv_back_image)
                        }
                    }
                }

                // On a request error, both the subtitle and the image return to the same built-in
                // defaults used as fallback and placeholder.
                override fun onError(error: ApiResultException?) {
                    super.onError(error)
                    tv_sub_title.text = "事件催化驱动、产业周期拐点、政策一手解读、最新机构调研，让你的投资有理有据。"
                    iv_back_image.setImageResource(R.mipmap.selected_research_report_header)
                }
            })

    }


    /**
     * Cancels every outstanding request so that no callback touches the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        cancelSubscription(newsSubscription)
        cancelSubscription(moreSubscription)
        cancelSubscription(unlockSubscription)
        cancelSubscription(configSubscription)
    }

    /**
     * Any BooleanHolder posted on the default bus redraws the whole list. The event's value is not
     * read.
     */
    @Subscribe
    fun onReportRefreshEvent(event: BooleanHolder) {
        mAdapter.notifyDataSetChanged()
    }

    private fun setupView() {
        mAdapter = RecommendAdapter(this, dataList)
        recyclerview.layoutManager = LinearLayoutManager(this)//创建布局管理
        recyclerview.adapter = mAdapter
        // The sticky-header decoration caches header views. The observer below clears that cache
        // on onChanged only, so only full-data notifications refresh the headers.
        headersDecor = StickyRecyclerHeadersDecoration(mAdapter)
        recyclerview.addItemDecoration(headersDecor)
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        refresh_layout.setRefreshHeader(HeaderRefreshView(this@SelectedResearchReportActivity))
        // A pull-to-refresh reloads both the list and the header config.
        refresh_layout.setOnRefreshListener {
            refreshNews()
            loadTopConfig()
        }
        progress_content.apply {
            setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                // Retrying from the error or empty state reloads only the list, not the header
                // config.
                override fun onErrorClick() {
                    progress_content.showLoading()
                    refreshNews()
                }

                override fun onEmptyClick() {
                    progress_content.showLoading()
                    refreshNews()
                }
            })
        }
        progress_content.showLoading()
        recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging is checked only when scrolling stops and no loadMore is in flight.
                if (!loading) {
                    if (mAdapter.itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        //获得最后一个可见item的位置
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        // Loads more when the last visible item is within two of the end. For
                        // example, with 20 items, position 18 gives 20 - 18 = 2 and triggers a
                        // load, while position 17 gives 3 and does not.
                        if ((mAdapter.itemCount - lastVisibleItemPosition) <= 2) {
                            loading = true
                            loadMore()
                        }
                    }
                }
            }
        })
        // Gives the list a fixed height equal to the scroll view minus the title bar, for example
        // 1920 - 150 = 1770. A zero height means measuring is not finished, so it waits for the
        // next layout pass. The listener then removes itself, so the height is set only once.
        scroll_view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val recyclerviewHeight = scroll_view.height - ll_title.height
                if (recyclerviewHeight == 0) return  // 未测量完成
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, recyclerviewHeight)
                recyclerview.layoutParams = params
                // API 16 and later use removeOnGlobalLayoutListener, and older versions use the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    scroll_view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            }
        })
        // The switch point is the header height minus the title height. For example, with
        // rl_container at 600 and ll_title at 150, once scrollY reaches 450 the title turns white
        // and the icons and status bar turn dark.
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY >= (rl_container.height - ll_title.height)) {
                ll_title.setBackgroundColor(resources.getColor(R.color.color_white))
                top_divider.visibility = View.VISIBLE
                iv_back.setImageResource(R.mipmap.ic_back_black)
                tv_name_top.visibility = View.VISIBLE
                StatusBarUtils.setStatusBarDarkMode(true, this@SelectedResearchReportActivity)
            } else {
                ll_title.setBackgroundColor(resources.getColor(R.color.transparent))
                top_divider.visibility = View.GONE
                iv_back.setImageResource(R.mipmap.ic_back_wht)
                tv_name_top.visibility = View.GONE
                StatusBarUtils.setStatusBarDarkMode(false, this@SelectedResearchReportActivity)
            }
        }
        )
        iv_back.setOnClickListener {
            finish()
        }
        // A guest is sent to the login page and the click is tracked, while a logged-in user opens
        // the detail page. In both cases the unlock request below is then sent, replacing any
        // earlier one, and its response is ignored.
        mAdapter.setListener { newsBean, reportId, stock ->
            if (!UserHelper.getInstance().isLogin()) {
                //登录
                openLoginPage(this@SelectedResearchReportActivity, "other")
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_open_all").track()
            } else {
                openReportDetail(newsBean, reportId)
            }
            //解锁研报
            cancelSubscription(unlockSubscription)
            unlockSubscription = HttpApiFactory.getNewStockApi()
                .getResearchReportUnLockNumber("com.example.app", newsBean.newsId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<*>>() {
                    override fun onNext(result: Result<*>?) {
                    }
                    override fun onError(error: ApiResultException?) {
                        super.onError(error)
                    }
                })
        }
    }

    //加载更多
    private fun loadMore() {
        /**
         * 逻辑
         * 从服务端获取咨询列表
         */
        val businessType = if (UserHelper.getInstance().isLogin() && UserHelper.getInstance().user.attachment != null)
            // businessType is sent only when the user is logged in and has an attachment. Guests
            // send a null token and userType 0, the same values refreshNews uses.
            UserHelper.getInstance().user.attachment.businessType
        else null
        val token = if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().token else null
        val userType = if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().user.userType else 0
        // Cancels any earlier loadMore so that only one append can land.
        cancelSubscription(moreSubscription)
        // Sends the sortTimestamp cursor with page 1, sortOrder "DOWN" and a page size of 20.
        moreSubscription = HttpApiFactory.getNewStockApi().getNewsList(null, reportType, DeviceInfo2.getBundleId(), userType,
            sortTimestamp, 1, sortOrder, 20, businessType, null, token, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : ApiSubscriber<Result<List<RecommendInfo>>>() {
                    override fun onNext(result: Result<List<RecommendInfo>>?) {
                        // Cleared on every response. After an empty page, sortTimestamp does not
                        // change, so the next stop at the bottom sends the same request again.
                        loading = false
                        progress_content.showContent()
                        refresh_layout.finishRefresh()
                        if (result != null && result.isNewSuccess()) {
                            if (result.data != null && result.data!!.size > 0) {
                                // The new cursor is taken from the last item of this page before
                                // the items are appended.
                                sortTimestamp = result.data!![result.data!!.size - 1].sortTimestamp
                                dataList.addAll(result.data!!)
                                mAdapter.setData(dataList)
                            }
                        }
                    }

                    override fun onError(error: ApiResultException?) {
                        super.onError(error)
                        loading = false
                        // A failed loadMore switches progress_content to its error state, even
                        // when earlier pages are already shown.
                        progress_content.showError()
                        refresh_layout.finishRefresh()
                    }
                }
            )
    }

    /**
     * 刷新数据
     */
    private fun refreshNews() {
        // A null cursor asks for the first page.
        refreshTimestamp = null
        val businessType = if (UserHelper.getInstance().isLogin() && UserHelper.getInstance().user.attachment != null)
            UserHelper.getInstance().user.attachment.businessType
        else null
        val token = if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().token else null
        val userType = if (UserHelper.getInstance().isLogin()) UserHelper.getInstance().user.userType else 0

        cancelSubscription(newsSubscription)
        // A pending loadMore is cancelled so that its page cannot be appended to the new list, and
        // loading is reset so paging can start again.
        cancelSubscription(moreSubscription)
        loading = false
        newsSubscription = HttpApiFactory.getNewStockApi().getNewsList(null, reportType, DeviceInfo2.getBundleId(), userType, refreshTimestamp,
            1, sortOrder, 20, businessType, null, token, null).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : ApiSubscriber<Result<List<RecommendInfo>>>() {
                    override fun onNext(result: Result<List<RecommendInfo>>?) {
                        progress_content.showContent()
                        refresh_layout.finishRefresh()
                        if (result != null && result.isNewSuccess()) {
                            // A non-empty page replaces the list and shows it. An empty or
                            // unsuccessful result hides the list and shows empty_container, but in
                            // both cases progress_content goes to its content state.
                            if (result.data != null && result.data!!.size > 0) {
                                recyclerview.visibility = View.VISIBLE
                                empty_container.visibility = View.GONE
                                sortTimestamp = result.data!![result.data!!.size - 1].sortTimestamp
                                // Cleared before adding, because a refresh replaces the items
                                // instead of appending.
                                dataList.clear()
                                dataList.addAll(result.data!!)
                                mAdapter.setData(dataList)
                            } else {
                                recyclerview.visibility = View.GONE
                                empty_container.visibility = View.VISIBLE
                            }
                        } else {
                            recyclerview.visibility = View.GONE
                            empty_container.visibility = View.VISIBLE
                        }

                    }

                    // On error, dataList and the list's visibility are left unchanged, and only
                    // the error state and the end of the refresh animation are shown.
                    override fun onError(error: ApiResultException?) {
                        super.onError(error)
                        progress_content.showError()
                        refresh_layout.finishRefresh()
                    }
                }
            )
    }
}
