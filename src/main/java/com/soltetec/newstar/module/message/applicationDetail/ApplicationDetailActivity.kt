/*
 * Shows a feed of items for one column or publisher, identified by the code, name and reference
 * type passed through newIntent. onCreate reads those extras, wires the views in initView, then
 * starts the VIP status lookup and the first feed request. loadData replaces the shared items list
 * with the newest page, and loadMore appends the page fetched with the cursor kept in
 * loadMoreShowTime; both rebuild the adapter from that list. Taps on cards open article, audio,
 * video or live screens or the owner's page, most of them recording a tracking event. onDestroy
 * cancels all three pending requests.
 */
package com.soltetec.newstar.module.message.applicationDetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import subscriber.ApiSubscriber
import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import app.base.arch.ResultObserver
import app.column.HeadlineRepository
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ApplicationAndConcernInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.VipColumnInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.util2.DeviceInfo2
import app.ext.setDebouncedClick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_application_detail.*
import recommend.RecommendType
import rx.Subscription
import app.user.UserHelper
import app.util.StatusBarUtils
import app.webview.WebViewActivityUtil
import application.entity.ApplicationDetailItem as ApplicationDetailMultipleItem

/**
 *
 * @Description 应用 详情
 **/
class ApplicationDetailActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set once in onCreate from the intent extras. columnCode keys every feed request and the VIP
     * match, and refType chooses between publisher home and column detail.
     */
    private lateinit var columnCode: String
    private lateinit var columnName: String
    private lateinit var refType: String

    /**
     * Only compared in loadData's failure path, to decide whether the full-screen error view is
     * shown.
     */
    private val firstPage = 1

    private var currentPage = firstPage

    /**
     * Each request kind keeps its own handle, so a new request cancels only the previous one of
     * the same kind, and onDestroy can cancel all of them.
     */
    private var refreshSubscription: Subscription? = null
    private var loadMoreSubscription: Subscription? = null
    private var vipColumnDisposable: Disposable? = null

    /**
     * refreshShowTime is reset to null before each refresh, so the newest page is requested
     * without a cursor. loadMoreShowTime holds the showTime of the first item of the latest page
     * and is sent as the cursor by loadMore.
     */
    private var refreshShowTime: Long? = null
    private var loadMoreShowTime: Long? = null

    /** true: >= VIP， false: < VIP */
    private var vipSubscribed: Boolean = false

    /**
     * 列表数据
     */
    lateinit var adapter: ApplicationDetailAdapter

    /**
     * Backing list shared by loadData, which replaces its contents, and loadMore, which appends to
     * it. The adapter is rebuilt from the whole list each time.
     */
    private val items = mutableListOf<ApplicationAndConcernInfo>()

    /**
     * Created on the first VIP lookup.
     */
    private val repository by lazy {
        HeadlineRepository()
    }

    /**
     * 刷新列表数据
     */
    private fun loadData(isRefresh: Boolean) {
        refreshShowTime = null
        // Cancelling the previous refresh stops its callbacks, so a late response cannot overwrite
        // newer results.
        cancelSubscription(refreshSubscription)
        refreshSubscription = HttpApiFactory
            .getNewStockApi()
            .getApplicationDetailData(columnCode, "com.nortevio.silver", UserHelper.getInstance().getToken(), DeviceInfo2.getLegacyVersion().toString(), refType, 20, refreshShowTime)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<ApplicationAndConcernInfo>>>() {

                override fun onFail(result: ApiResultException?) {
                    super.onFail(result)
                    // The error view replaces the content only while currentPage equals firstPage.
                    // The pull-to-refresh spinner is stopped either way.
                    if (currentPage == firstPage) {
                        progress_content.showError()
                    }
                    refresh_layout.finishRefresh()
                }

                override fun onNext(result: Result<List<ApplicationAndConcernInfo>>?) {
                    progress_content.showContent()
                    refresh_layout.finishRefresh()
                    result?.data?.let {
                        if (it.isNotEmpty()) {
                            // The first item's showTime becomes the next loadMore cursor. For
                            // example, a page whose first item has showTime 1000 makes loadMore
                            // request with 1000.
                            loadMoreShowTime = it[0].showTime
                            items.clear()
                            items.addAll(it)
                            setAdapterData(items)
                            // On the initial load and on retry, isRefresh is false and the list
                            // jumps to its last item. A pull-to-refresh keeps the current
                            // position.
                            if (!isRefresh) {
                                recycler_view.scrollToPosition(adapter.itemCount - 1)
                            }
                            return@onNext
                        }
                    }
                    // Reached when the data is null or empty, including a successful response with
                    // no items.
                    progress_content.showEmpty()
                }
            })
    }

    /**
     * 获取VIP状态
     */
    @SuppressLint("AutoDispose")
    private fun loadVipStatus() {
        // Disposing the previous lookup stops its callback, so overlapping refreshes do not both
        // write vipSubscribed.
        vipColumnDisposable?.dispose()
        vipColumnDisposable = repository.fetchVipColumns()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<List<VipColumnInfo>>() {
                override fun onNext(t: List<VipColumnInfo>) {
                    // An empty list leaves vipSubscribed unchanged. Otherwise it becomes true when
                    // any VIP column's code equals columnCode; for example, codes [a, b] with
                    // columnCode b give true.
                    if (t.isNotEmpty()) {
                        val vipColumn = t.filter { it.code == columnCode }
                        vipSubscribed = vipColumn.isNotEmpty()
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }
            })
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        cancelSubscription(loadMoreSubscription)
        loadMoreSubscription = HttpApiFactory
            .getNewStockApi()
            .getApplicationDetailData(columnCode, "com.nortevio.silver", UserHelper.getInstance().getToken(), DeviceInfo2.getLegacyVersion().toString(), refType, 20, loadMoreShowTime)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<ApplicationAndConcernInfo>>>() {

                override fun onFail(result: ApiResultException?) {
                    super.onFail(result)
                    // The existing list is kept and only the footer switches to its failed state.
                    adapter.loadMoreFail()
                    refresh_layout.finishRefresh()
                }

                override fun onNext(result: Result<List<ApplicationAndConcernInfo>>?) {
                    progress_content.showContent()
                    refresh_layout.finishRefresh()
                    result?.data?.let {
                        if (it.isNotEmpty()) {
                            // A non-empty page completes this load-more round and moves the cursor
                            // to its first item. An empty or null page falls through to
                            // loadMoreEnd, which stops further load-more requests.
                            adapter.loadMoreComplete()
                            loadMoreShowTime = it[0].showTime
                            items.addAll(it)
                            setAdapterData(items)
                            return@onNext
                        }
                    }
                    adapter.loadMoreEnd()
                }
            })
    }

    /**
     * 打开专栏或主页
     */
    private fun openPublisherOrColumn() {
        // refType "0" opens the publisher home page, and any other value opens the column detail.
        // Both are tagged with the same source string.
        if ("0" == refType) {
            PublisherHomeActivity.startWithNews(this, columnCode, type = "", newsId = "club_service")
        } else {
            // 专栏
            startActivity(ColumnDetailActivity.createIntent(this, columnCode, "club_service"))
        }
    }

    /**
     * 打开文章
     */
    private fun openArticle(item: ApplicationAndConcernInfo) {
        // The news id is passed as the URL argument of the web view intent.
        val articleUrl = item.newsId
        val token = UserHelper.getInstance().getToken()
        val recoInfo = RecommendInfo()
        recoInfo.apply {
            newsId = item.newsId
            title = item.title
            sensorType = "article"
            // Articles opened while this column matched a VIP column carry the VIP recommend type;
            // otherwise the marker is empty.
            fromNative = if (vipSubscribed) RecommendType.HXG_VIP.value() else ""
        }
        startActivity(
            WebViewActivityUtil.buildRecoArticleDetailIntent(
                this,
                "文章",
                articleUrl,
                token,
                0,
                0,
                columnCode,
                0,
                recoInfo,
                "club_service",
                ""
            )
        )
    }

    /**
     * 打开音频
     */
    private fun openAudio(item: ApplicationAndConcernInfo) {
        trackCardClick("audio")
        PublisherHomeActivity.startWithNews(this, item.colCode, "audio", item.newsId)
    }

    /**
     * 点击头像
     */
    private fun onAvatarClick() {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_chat_service_logo")
            .track()
        openPublisherOrColumn()
    }

    /**
     * 打开直播
     */
    private fun openLive(item: ApplicationAndConcernInfo) {
        trackCardClick("live")
        // Video lives open the live room by room and period number. Other lives open the publisher
        // home for the item's column and news id.
        if (item.isVideoLive) {
            // 视频直播
            startActivity(PopularLiveRoomActivity.newIntent(this, source = "", roomId = item.roomNo, periodNo = item.periodNo, activityType = 0))
        } else {
            PublisherHomeActivity.startWithNews(this, item.colCode, "", item.newsId)
        }
    }

    /**
     * 打开视频
     */
    private fun openVideo(item: ApplicationAndConcernInfo) {
        trackCardClick("video")
        VideoDetailActivity.startVideoDetail(this, item.newsId)
    }

    private fun initView() {
        ic_back.setDebouncedClick {
            finish()
        }
        tv_title.text = columnName

        refresh_layout.setRefreshHeader(RefreshLottieHeader(this, "ApplicationDetailActivity"))
        // A pull-to-refresh reloads the newest page and rechecks VIP status together.
        refresh_layout.setOnRefreshListener {
            loadData(true)
            loadVipStatus()
        }

        adapter = ApplicationDetailAdapter()
        recycler_view.apply {
            layoutManager = LinearLayoutManager(this@ApplicationDetailActivity)
            adapter = this@ApplicationDetailActivity.adapter
        }
        // Registers this activity as the load-more listener, so scrolling to the end calls
        // onLoadMoreRequested and then loadMore.
        adapter.setOnLoadMoreListener(this, recycler_view)

        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                // Retry shows the loading view and loads the same way as the initial load,
                // including the scroll to the last item.
                progress_content.showLoading()
                loadData(false)
                loadVipStatus()
            }

            override fun onEmpty() {
            }
        })
        // Each row is a wrapped entry, and clicks on rows whose wrapped info is null are ignored.
        // The avatar click does not use the item; it opens the owner's page.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = (adapter.data[position] as ApplicationDetailMultipleItem).applicationDetailInfo
            if (data != null) {
                when (view.id) {
                    R.id.iv_avatar -> onAvatarClick()
                    R.id.ll_video_layout -> openVideo(data)
                    R.id.ll_article_layout -> openArticle(data)
                    R.id.rl_audio_area -> openAudio(data)
                    R.id.ll_live_layout -> openLive(data)
                }
            }
        }
        tv_enter_homepage.setOnClickListener {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_chat_service_menu")
                .track()
            openPublisherOrColumn()
        }
        // The loading view stays until the first response or failure replaces it.
        progress_content.showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_application_detail)
        StatusBarUtils.setTransparent(this)
        // The extras must be read before initView, which uses columnName, and a missing extra
        // throws here. newIntent writes the same three keys.
        columnCode = intent.getStringExtra("columnCode")!!
        columnName = intent.getStringExtra("columnName")!!
        refType = intent.getStringExtra("REF_TYPE")!!
        initView()
        loadVipStatus()
        loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels both feed requests and the VIP lookup, so no callback touches the views after
        // destruction.
        cancelSubscription(refreshSubscription)
        cancelSubscription(loadMoreSubscription)
        vipColumnDisposable?.dispose()
    }

    override fun onLoadMoreRequested() {
        loadMore()
    }

    private fun setAdapterData(items: List<ApplicationAndConcernInfo>) {
        // The whole list is re-wrapped each time, so a load-more page resets every row, not only
        // the new ones.
        adapter.setNewData(items.map {
            ApplicationDetailMultipleItem(it)
        })
    }

    private fun trackCardClick(type: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_chat_service_card")
            .withParam("chat_service_card_type", type)
            .track()
    }

    private fun cancelSubscription(subscription: Subscription?) {
        // Null or already cancelled subscriptions are skipped.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    companion object {
        /**
         * These keys must match the ones onCreate reads. A refType of "0" routes owner clicks to
         * the publisher home, and any other value routes them to the column detail.
         */
        fun newIntent(context: Context, columnCode: String, columnName: String, refType: String): Intent {
            val intent = Intent(context, ApplicationDetailActivity::class.java)
            intent.putExtra("columnCode", columnCode)
            intent.putExtra("columnName", columnName)
            intent.putExtra("REF_TYPE", refType)
            return intent
        }
    }
}
