/*
 * Shows one special topic, picked by the subject code passed in the intent. The header holds its
 * name, a collapsible introduction and a horizontal row of columns, and a paged news list sits
 * below it inside a NestedScrollView. onCreate wires the views, then fetches the column info and
 * the first news page. Pull to refresh replaces the list, and the adapter's load-more callback
 * appends pages that follow the last item's sortTimestamp. Stocks named in each item's stock list
 * are collected into cachedStocks and stockMap, given to the adapter and subscribed through
 * ProfitCalculator. EventBus events reload column follow state, fill in quote data, sync like
 * counts and leave full-screen video.
 */
package com.soltetec.newstar.module.headline.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import com.alibaba.fastjson.JSON
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.SpecialTopicStock
import com.sina.ggt.httpprovider.data.SubjectColumnInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import common.BooleanHolder
import common.TextCountHolder
import app.dialog7.PushPermissionDialog
import app.data.ExitFullScreenEvent
import app.data.RecommendSupportRefreshEvent
import app.ext.ColorUtils
import kotlinx.android.synthetic.main.activity_special_topic.*
import stare.like.StareLikeRepository
import loadmore.LoadMoreView2
import app.market.index.StockMapper
import recommend.item.RecommendSimpleItem
import app.headline.list.NewsRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import app.news2.StockEvent
import subscriber.ApiSubscriber
import app.util2.DeviceInfo2
import app.util2.openLoginPage
import app.user.UserHelper
import app.util.StatusBarUtils
import app.util.ToastUtil
import app.webview.WebViewActivityUtil

/**
 * Implements RequestLoadMoreListener so the news adapter can call onLoadMoreRequested when the
 * list reaches its end. The presenter type is a wildcard, and this class never uses a presenter.
 */
class SpecialTopicActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        /**
         * Builds the launch intent. The subject code travels under the "subject_code" extra that
         * onCreate reads back, and every request on this screen is keyed by it.
         */
        fun createIntent(context: Context, subjectCode: String): Intent {
            val intent = Intent(context, SpecialTopicActivity::class.java)
            intent.putExtra("subject_code", subjectCode)
            return intent
        }
    }

    private var columnInfoSubscription: Subscription? = null
    private var supportSubscription: Subscription? = null
    private var cancelSupportSubscription: Subscription? = null
    private var loadMoreSubscription: Subscription? = null
    /**
     * Holds the live quote subscription made by subscribeStocks. It is replaced on each subscribe
     * and cancelled in onPause and onDestroy.
     */
    private var mivaRexSubscription: TaskGroup? = null

    /**
     * Set to null at the start of every refresh and sent as the timestamp, so a refresh asks for
     * the first page with no cursor.
     */
    private var refreshTimestamp: Long? = null
    /**
     * Paging cursor: the sortTimestamp of the last item received. Both refresh and load more set
     * it, and loadMoreNews sends it to fetch the following page.
     */
    private var lastSortTimestamp: Long? = null
    /**
     * Direction value sent with both list requests. It never changes.
     */
    private val loadDirection = "DOWN"
    /**
     * Assigned in onCreate from the intent before any request; every request here sends it.
     */
    private lateinit var subjectCode: String
    private var followSubscription: Subscription? = null
    private var unfollowSubscription: Subscription? = null
    /**
     * Columns from the last column-info response. onConcernChangedEvent matches event codes
     * against this list.
     */
    private var subjectColumns: List<SubjectColumnInfo.SubjectColumns>? = null
    private lateinit var columnAdapter: ColumnAdapter
    private lateinit var specialTopicAdapter: SpecialTopicAdapter
    private var videoUrlSubscription: Subscription? = null
    private var newsDetailSubscription: Subscription? = null
    private var refreshSubscription: Subscription? = null
    /**
     * Mirrors the raw items shown in the list. It is cleared and refilled on refresh and appended
     * to on load more.
     */
    private val recommendInfos: ArrayList<RecommendInfo> = ArrayList()

    /**
     * Stocks parsed from list items, in first-seen order. This list is what the adapter and
     * ProfitCalculator receive.
     */
    private val cachedStocks = ArrayList<Stock>()
    /**
     * Index of cachedStocks keyed by market plus code. A stock named in several items or pages is
     * added only once.
     */
    private val stockMap = HashMap<String, Stock>()
    private val recommendService: NewsRepository by lazy { NewsRepository() }
    private val subjectService: StareLikeRepository by lazy { StareLikeRepository() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_topic)
        // Registering before any request lets this screen receive the TextCountHolder events its
        // own follow subscribers post.
        EventBus.getDefault().register(this)

        StatusBarUtils.setTranslucent(this)
        if (intent != null) {
            subjectCode = intent.getStringExtra("subject_code") ?: ""
        }
        // initViews must run first. It creates the lateinit adapters that the response callbacks
        // of the two loads below write into.
        initViews()
        loadColumnInfo()
        refreshNewsList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        disposeMivaRex(mivaRexSubscription)
        cancelSubscription(newsDetailSubscription)
        cancelSubscription(videoUrlSubscription)
        cancelSubscription(columnInfoSubscription)
        cancelSubscription(refreshSubscription)
        cancelSubscription(loadMoreSubscription)
        cancelSubscription(cancelSupportSubscription)
        cancelSubscription(supportSubscription)
        cancelSubscription(followSubscription)
        specialTopicAdapter.stopVideoPlayback()
    }

    /**
     * onPause cancels quote updates, so the stocks gathered so far are subscribed again here. If
     * no list response has arrived yet, cachedStocks is empty and nothing is sent.
     */
    override fun onResume() {
        super.onResume()
        if (cachedStocks.size > 0) {
            subscribeStocks(cachedStocks)
        }
        specialTopicAdapter.emptyAction()
    }

    override fun onPause() {
        super.onPause()
        // Quote updates and video players are released whenever the screen leaves the foreground.
        disposeMivaRex(mivaRexSubscription)
        specialTopicAdapter.releaseVideoPlayers()
    }

    private fun initViews() {
        iv_back.setOnClickListener { onBackClick() }
        rv_column.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_news.layoutManager = LinearLayoutManager(this)
        columnAdapter = ColumnAdapter()
        rv_column.adapter = columnAdapter
        columnAdapter.setOnItemChildClickListener { adapter, view, position ->
            onColumnChildClick(adapter, view, position)
        }

        specialTopicAdapter = SpecialTopicAdapter(this, true)
        specialTopicAdapter.setLoadMoreView(LoadMoreView2())
        specialTopicAdapter.setEnableLoadMore(true)//开启自动加载功能
        // Binding to rv_news lets the adapter detect the end of the list and call
        // onLoadMoreRequested, which runs loadMoreNews.
        specialTopicAdapter.setOnLoadMoreListener(this, rv_news)
        rv_news.adapter = specialTopicAdapter
        specialTopicAdapter.setOnItemChildClickListener { adapter, view, position ->
            onNewsChildClick(adapter, view, position)
        }
        // The adapter asks for a video URL through this hook. loadVideoUrl fetches it and hands it
        // back with the same holder and position.
        specialTopicAdapter.fetchVideoUrlListener = { holder, position, info -> loadVideoUrl(holder, position, info) }
        // A video click here only fires a detail request whose result is ignored.
        specialTopicAdapter.videoClickListener = { _, _, info -> requestNewsDetail(info.newsId) }

        // Likes need a logged-in user. Otherwise the login page opens and nothing is toggled.
        specialTopicAdapter.supportClickListener = { position, info ->
            if (UserHelper.getInstance().isLogin) {
                toggleSupport(info)
            } else {
                openLoginPage(this, "other")
            }
        }

        refresh_layout.setRefreshHeader(HeaderRefreshView(this))
        refresh_layout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        // A tap on the error state shows the spinner and retries the refresh. The empty state has
        // no action.
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                progress_content.showProgress()
                refreshNewsList()
            }

            override fun onEmptyClick() {

            }
        })
        progress_content.showProgress()

        // The list lives inside a NestedScrollView, so its height is fixed to the scroll view
        // height minus the title bar; 1800 px minus 150 px gives a 1650 px list. The listener
        // keeps firing on layouts until the difference is non-zero, then removes itself.
        scroll_view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val scrollHeight = scroll_view.height - ll_title.height
                if (scrollHeight != 0) {
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollHeight)
                    rv_news.layoutParams = layoutParams
                    // removeOnGlobalLayoutListener exists only from API 16; older devices use the
                    // older method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        scroll_view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                }
            }
        })

        scroll_view.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * A tap on rl_column_container opens that column's detail page. A tap on tv_focus toggles
     * following the column.
     */
    private fun onColumnChildClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        when (view.id) {
            R.id.rl_column_container -> {
                val columns = adapter.data[pos] as SubjectColumnInfo.SubjectColumns
                val colCode = columns.colCode
                startActivity(ColumnDetailActivity.createIntent(this, colCode, "subject_head"))
            }
            R.id.tv_focus -> {
                val columns = adapter.data[pos] as SubjectColumnInfo.SubjectColumns
                toggleFollow(pos, columns)
            }
        }
    }

    private fun onNewsChildClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        // Every child click maps back to the RecommendInfo wrapped in the clicked item. The cast
        // assumes every list item is a RecommendSimpleItem.
        val info = (adapter.data[pos] as RecommendSimpleItem).recommendInfo
        when (view.id) {
            R.id.iv_image, R.id.ll_article_layout -> onArticleClick(info)
            R.id.tv_comment -> onCommentClick(info)//评论
            R.id.tv_title -> onTitleClick(info)//文章标题
            R.id.iv_avatar, R.id.tv_name -> openAuthorOrColumn(info)//作者或者栏目
        }
    }

    /** 加载更多 */
    private fun loadMoreNews() {
        // A logged-in user with an attachment sends its businessType. A logged-out user sends no
        // token and userType 0.
        var position: String? = null
        if (UserHelper.getInstance().isLogin && UserHelper.getInstance().getUser().attachment != null) {
            position = UserHelper.getInstance().getUser().attachment.businessType
        }
        val token = if (UserHelper.getInstance().isLogin) UserHelper.getInstance().token else null
        val userType = if (UserHelper.getInstance().isLogin) UserHelper.getInstance().getUser().userType else 0

        // Drops any page still in flight, so two overlapping load-more calls cannot both append.
        cancelSubscription(loadMoreSubscription)
        // Same request as refreshNewsList, except the second argument is null and the cursor is
        // lastSortTimestamp instead of null.
        loadMoreSubscription = HttpApiFactory.getNewStockApi().getSpecialTopicNewsList(subjectCode,
                null, DeviceInfo2.getBundleId(), userType, lastSortTimestamp,
                1, 1, 1, loadDirection, 20, 3000,
                position, null, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<List<RecommendInfo>>>() {

                    // A failed page marks the adapter's load-more footer as failed and stops any
                    // refresh spinner. Items already shown stay.
                    override fun onApiError(exception: ApiResultException?) {
                        super.onApiError(exception)
                        specialTopicAdapter.loadMoreFail()
                        refresh_layout.finishRefresh()
                    }

                    override fun onNext(result: Result<List<RecommendInfo>>?) {
                        progress_content.showContent()
                        refresh_layout.finishRefresh()

                        // A missing, unsuccessful or empty page ends paging, so the adapter stops
                        // asking for more.
                        if (result == null || !result.isNewSuccess() || result.data == null || result.data.size <= 0) {
                            specialTopicAdapter.loadMoreEnd()
                            return
                        }

                        if (result.data.size < 1) {
                            specialTopicAdapter.loadMoreEnd()
                        } else {
                            specialTopicAdapter.loadMoreComplete()
                        }
                        // Moves the cursor to this page's last item. If the page ends with
                        // sortTimestamp 1000, the next call sends 1000.
                        lastSortTimestamp = result.data[result.data.size - 1].sortTimestamp

                        val dataList: List<RecommendSimpleItem> =
                                result.data.map {
                                    RecommendSimpleItem((it))
                                }
                        specialTopicAdapter.addData(dataList)
                        this@SpecialTopicActivity.recommendInfos.addAll(result.data)
                        // stockMap and cachedStocks are not cleared here, so stocks from earlier
                        // pages stay and parseStockList skips any already indexed. An exception
                        // from one item's attribute or stock list is swallowed, so the other items
                        // are still parsed.
                        for (info in result.data) {
                            try {
                                val stockList = info.attribute.stockList
                                parseStockList(stockList, stockMap, cachedStocks)
                            } catch (e: Exception) {
                            }
                        }
                        // The whole accumulated stock list is handed over and resubscribed,
                        // replacing the previous quote subscription.
                        specialTopicAdapter.cacheStocks(cachedStocks)
                        subscribeStocks(cachedStocks)
                    }
                })
    }

    //刷新
    private fun onRefresh(it: RefreshLayout) {
        // The RefreshLayout argument is not used; refreshNewsList stops the spinner in its
        // callbacks.
        refreshNewsList()
    }

    private fun refreshNewsList() {
        refreshTimestamp = null
        var position: String? = null
        if (UserHelper.getInstance().isLogin && UserHelper.getInstance().getUser().attachment != null) {
            position = UserHelper.getInstance().getUser().attachment.businessType
        }
        val token = if (UserHelper.getInstance().isLogin) UserHelper.getInstance().token else null
        val userType = if (UserHelper.getInstance().isLogin) UserHelper.getInstance().getUser().userType else 0

        // A refresh replaces a previous refresh and any pending load-more page. Otherwise that
        // page would be appended to the new list.
        cancelSubscription(refreshSubscription)
        cancelSubscription(loadMoreSubscription)
        refreshSubscription = HttpApiFactory.getNewStockApi().getSpecialTopicNewsList(subjectCode,
                "", DeviceInfo2.getBundleId(), userType, refreshTimestamp,
                1, 1, 1, loadDirection,
                20, 3000, position, null, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<List<RecommendInfo>>>() {

                    override fun onApiError(exception: ApiResultException?) {
                        super.onApiError(exception)
                        // Switches progress_content to its error state, whose tap handler retries
                        // this refresh.
                        progress_content.showError()
                        refresh_layout.finishRefresh()
                    }

                    override fun onNext(result: Result<List<RecommendInfo>>?) {
                        progress_content.showContent()
                        refresh_layout.finishRefresh()
                        // An empty result hides the list and shows empty_view_new. Adapter data,
                        // recommendInfos and stocks are left as they were.
                        if (result == null || !result.isNewSuccess() || result.data == null || result.data.isEmpty()) {
                            rv_news.visibility = View.GONE
                            empty_view_new.visibility = View.VISIBLE
                            return
                        }

                        rv_news.visibility = View.VISIBLE
                        empty_view_new.visibility = View.GONE
                        lastSortTimestamp = result.data[result.data.size - 1].sortTimestamp
                        // setNewData replaces the whole list. recommendInfos, cachedStocks and
                        // stockMap are reset with it, so stock parsing starts from this page only.
                        specialTopicAdapter.setNewData(result.data.map {
                            RecommendSimpleItem((it))
                        })
                        recommendInfos.clear()
                        recommendInfos.addAll(result.data)
                        cachedStocks.clear()
                        stockMap.clear()
                        for (info in result.data) {
                            try {
                                val stockList = info.attribute.stockList
                                parseStockList(stockList, stockMap, cachedStocks)
                            } catch (e: Exception) {
                            }
                        }
                        specialTopicAdapter.cacheStocks(cachedStocks)
                        subscribeStocks(cachedStocks)
                    }
                })
    }

    private fun loadVideoUrl(holder: BaseViewHolder, position: Int, info: RecommendInfo) {
        // Only one video URL request is live at a time. Starting another cancels the previous one,
        // so only the most recently requested holder gets a URL.
        cancelSubscription(videoUrlSubscription)
        videoUrlSubscription = recommendService.getRecommendVideoUrl(info.newsId).subscribe(object : ApiSubscriber<Result<RecommendVideoUrl>>() {

            override fun onApiError(exception: ApiResultException?) {
                super.onApiError(exception)
                ToastUtil.showToast("视频加载失败，请重试")
            }

            override fun onNext(result: Result<RecommendVideoUrl>) {
                val url = result.data.url
                specialTopicAdapter.loadVideoUrl(holder, position, url)
            }
        })
    }

    /**
     * Fetches the subject header and its columns. It runs on create, on a login change, and when a
     * shown column's follow state changes. The token is sent even when logged out.
     */
    private fun loadColumnInfo() {
        cancelSubscription(columnInfoSubscription)
        columnInfoSubscription = HttpApiFactory.getNewStockApi()
                .getSubjectColumnInfo(subjectCode, UserHelper.getInstance().token, DeviceInfo2.getLegacyVersion().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<SubjectColumnInfo>>() {

                    override fun onApiError(exception: ApiResultException?) {
                        super.onApiError(exception)
                        refresh_layout.finishRefresh()
                    }

                    override fun onNext(result: Result<SubjectColumnInfo>?) {
                        refresh_layout.finishRefresh()
                        // A missing body leaves the header as it was.
                        if (result == null || result.data == null) {
                            return
                        }

                        val data = result.data
                        tv_title.text = data.name
                        tv_name_top.text = data.name
                        // Lifting the line limit before setting the text lets the pre-draw
                        // listener measure the full introduction, even after an earlier collapse
                        // to three lines.
                        tv_sub_title.setMaxLines(Int.MAX_VALUE)
                        tv_sub_title.text = data.introduction

                        // Line count is only known after layout, so the collapse check runs in a
                        // one-shot pre-draw listener.
                        tv_sub_title.viewTreeObserver.addOnPreDrawListener(SubTitlePreDrawListener(this@SpecialTopicActivity))
                        subjectColumns = data.subjectColumns
                        // The follow flags shown in the column row come from this response, which
                        // is why follow changes reload it.
                        columnAdapter.setNewData(subjectColumns)
                    }
                })
    }

    private fun onArticleClick(info: RecommendInfo?) {
        if (info == null) {
            return
        }

        val token = UserHelper.getInstance().token

        var columnCode = ""
        // The first column's code is passed only when the item displays a column; otherwise the
        // code stays empty.
        if (info.displayColumn()) {
            columnCode = info.columnBeans[0].code
        }
        val newsId = info.newsId
        // sensorType is set on the shared info object before that object is handed to the detail
        // intent.
        info.sensorType = "article"
        startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(this, "文章", newsId, token, 0, 0, columnCode, 0, info, "subjectpage", ""))
    }

    private fun onCommentClick(info: RecommendInfo?) {
        if (info == null) {
            return
        }

        // Commenting needs login. dataType "3" builds the same article intent as onArticleClick,
        // but its sixth argument is 1 instead of 0. dataType "4" opens video detail from a
        // comment. Any other type opens nothing, yet the click event is still logged.
        if (!UserHelper.getInstance().isLogin) {
            // 进登录页
            openLoginPage(this, "other")
            return
        }
        // 进文章或者视频详情页
        val dataType = info.attribute?.dataType
        if (dataType != null) {
            if ("3" == dataType) {
                val token = UserHelper.getInstance().token
                var columnCode = ""
                if (info.displayColumn()) {
                    columnCode = info.columnBeans[0].code
                }
                val newsId = info.newsId
                info.sensorType = "article"
                startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(this, "文章", newsId, token, 0, 1, columnCode, 0, info, "subjectpage", ""))
            } else if ("4" == info.attribute.dataType) {
                //视频
                VideoDetailActivity.startVideoDetailFromComment(this, info.newsId, true)
            }
        }
        SensorsBaseEvent.onEvent("click_comment", "position", "list", "type", "article")
    }

    /** 栏目关注/取消关注 */
    private fun toggleFollow(position: Int, columns: SubjectColumnInfo.SubjectColumns?) {
        // isConcern 0 sends a follow; any other value sends an unfollow. Nothing on screen changes
        // here. On success the subscriber posts TextCountHolder, and onConcernChangedEvent finds
        // the code among subjectColumns and reloads column info.
        if (columns == null) {
            return
        }
        if (!UserHelper.getInstance().isLogin) {
            ToastUtil.showToast("请先登录")
            openLoginPage(this, "other")
            return
        }
        var eventName: String
        if (columns.isConcern == 0) {
            eventName = "add_follow"

            //如果是未关注状态，则发起关注栏目的 api 调用
            cancelSubscription(followSubscription)
            followSubscription = HttpApiFactory.getNewStockApi()
                    .doUserConcern(UserHelper.getInstance().token,
                            DeviceInfo2.getLegacyVersion().toString(),
                            columns.colCode, DeviceInfo2.getBundleId(), "1")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FollowSubscriber(columns, this))

        } else {
            eventName = "cancel_follow"

            //如果是已关注状态，则发起取消关注栏目的 api 调用
            cancelSubscription(unfollowSubscription)
            unfollowSubscription = HttpApiFactory.getNewStockApi()
                    .disUserConcern(UserHelper.getInstance().token,
                            DeviceInfo2.getLegacyVersion().toString(),
                            columns.colCode, DeviceInfo2.getBundleId(), "1")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UnfollowSubscriber(columns))
        }
        SensorsBaseEvent.onEvent(eventName, "source", "subjectpage", "type", "column")
    }

    private fun toggleSupport(info: RecommendInfo) {
        // Items without a circleNewsId return early, and no event is logged. supports() picks the
        // direction: true sends unlike with CancelSupportCallback, false sends like with
        // SupportCallback. The callback updates the same info object only after the server
        // answers.
        val newsId = info.attribute?.circleNewsId ?: return
        if (info.supports()) {//取消点赞
            cancelSubscription(supportSubscription)
            supportSubscription = subjectService.unlikeViewPoint(newsId, CancelSupportCallback(info))
        } else {//点赞
            cancelSubscription(cancelSupportSubscription)
            cancelSupportSubscription = subjectService.likeViewPoint(newsId, SupportCallback(info))
        }
        SensorsBaseEvent.onEvent("click_dianzan", "position", "list", "type", "article")
    }

    private fun onTitleClick(info: RecommendInfo) {
        // Opens video detail for the title of any item, whatever its dataType.
        VideoDetailActivity.startVideoDetail(this, info.newsId)
    }

    private fun requestNewsDetail(newsId: String) {
        cancelSubscription(newsDetailSubscription)
        // getHitCount2 is called only for its effect. IgnoreResultSubscriber discards the result.
        newsDetailSubscription = recommendService.getHitCount2(this, newsId).subscribe(IgnoreResultSubscriber())
    }

    private fun openAuthorOrColumn(info: RecommendInfo?) {
        if (info == null) {
            return
        }
        // A column takes priority over the author: the first column's detail page opens if one
        // exists. Otherwise the author's home opens only when status is 1 and functions is not
        // empty; in any other case nothing happens.
        if (info.columnBeans != null && info.columnBeans.size > 0) {
            val column = info.columnBeans[0]
            val code = column.code
            startActivity(ColumnDetailActivity.createIntent(this, code, "subjectpage"))
        } else if (info.author != null && info.author.status == 1) {
            val functions = info.author.functions
            if (functions.isNotEmpty()) {
                val id = info.author.id
                PublisherHomeActivity.start(this, id)
            }
        }
    }

    /**
     * Runs once after the subtitle is laid out so lineCount is valid, then removes itself.
     * Returning true lets the frame draw.
     */
    class SubTitlePreDrawListener(private val activity: SpecialTopicActivity) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            activity.updateSubTitle()
            activity.tv_sub_title.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
    }

    private fun updateSubTitle() {
        // The full line count is captured before collapsing and bound to the arrow. A 5-line
        // introduction is cut to 3 lines with an ellipsis, and the arrow later restores all 5.
        // With three lines or fewer the arrow is INVISIBLE, so it keeps its space.
        if (tv_sub_title.lineCount > 3) {
            val line = tv_sub_title.lineCount
            iv_arrow.visibility = View.VISIBLE
            iv_arrow.setImageDrawable(ColorUtils.getDrawable(this, R.mipmap.ic_arrow_expand))
            iv_arrow.setOnClickListener { onArrowClick(line) }
            tv_sub_title.setLines(3)
            tv_sub_title.ellipsize = TextUtils.TruncateAt.END
        } else {
            iv_arrow.visibility = View.INVISIBLE
        }
    }

    private fun onArrowClick(lines: Int) {
        // The state is read from lineCount. Collapsed with setLines(3) and an ellipsis, the layout
        // reports 3, so a count above 3 means the text is expanded and gets collapsed. Otherwise
        // the text expands to the captured count.
        if (tv_sub_title.lineCount > 3) {
            tv_sub_title.setLines(3)
            tv_sub_title.ellipsize = TextUtils.TruncateAt.END
            iv_arrow.setImageDrawable(ColorUtils.getDrawable(this, R.mipmap.ic_arrow_expand))

        } else {
            tv_sub_title.setLines(lines)
            iv_arrow.setImageDrawable(ColorUtils.getDrawable(this, R.mipmap.ic_arrow_up))
        }
    }

    private fun onScrollChanged(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val height = ll_container.height
        // The title bar switches once scrollY reaches ll_container height minus ll_title height.
        // With 600 and 120, scrollY 480 or more gives a white bar, dark status-bar icons, a black
        // back arrow and the visible topic name. Below that the bar is transparent with light
        // icons.
        if (scrollY >= height - ll_title.height) {
            ll_title.setBackgroundColor(resources.getColor(R.color.color_white))
            top_divider.visibility = View.VISIBLE
            iv_back.setImageResource(R.mipmap.ic_back_black)
            tv_name_top.visibility = View.VISIBLE
            StatusBarUtils.setDarkMode(true, this)

        } else {
            ll_title.setBackgroundColor(resources.getColor(R.color.transparent))
            top_divider.visibility = View.GONE
            iv_back.setImageResource(R.mipmap.ic_back_wht)
            tv_name_top.visibility = View.GONE
            StatusBarUtils.setDarkMode(false, this)
        }
    }

    /**
     * Successes are dropped; errors go to ApiSubscriber's default handling.
     */
    class IgnoreResultSubscriber : ApiSubscriber<Result<*>>() {
        override fun onNext(result: Result<*>?) {
        }
    }

    /**
     * On success, posts TextCountHolder with the column code, which this activity's
     * onConcernChangedEvent turns into a column reload. It then shows PushPermissionDialog.
     */
    private class FollowSubscriber(private val subjectColumns: SubjectColumnInfo.SubjectColumns,
                                   private val activity: SpecialTopicActivity) : ApiSubscriber<Result<RecommendAuthor>>() {

        override fun onNext(result: Result<RecommendAuthor>) {
            if (result.isNewSuccess() && result.data != null) {
                EventBus.getDefault().post(TextCountHolder(subjectColumns.colCode))
                activity.showPromptDialog()
            }
        }
    }

    /**
     * Same as FollowSubscriber, without the dialog.
     */
    private class UnfollowSubscriber(private val subjectColumns: SubjectColumnInfo.SubjectColumns) : ApiSubscriber<Result<RecommendAuthor>>() {

        override fun onNext(result: Result<RecommendAuthor>) {
            if (result.isNewSuccess() && result.data != null) {
                EventBus.getDefault().post(TextCountHolder(subjectColumns.colCode))
            }
        }
    }

    /**
     * Function object passed to likeViewPoint. On success it marks the item supported and adds one
     * to praisesCount, counting null as 0, so 7 becomes 8. On failure it shows the returned
     * message.
     */
    private class SupportCallback(private val info: RecommendInfo?) : ((Boolean, String?) -> Unit) {

        override fun invoke(success: Boolean, message: String?) {
            onSupportResult(success, message)
        }

        private fun onSupportResult(success: Boolean, message: String?) {
            if (success) {
                info?.isSupport = 1
                info?.praisesCount = (info?.praisesCount ?: 0L) + 1
            } else {
                ToastUtil.showToast(message)
            }
        }
    }

    /**
     * Reverse of SupportCallback: on success it clears isSupport and subtracts one, so 8 becomes 7
     * and a null count becomes -1.
     */
    private class CancelSupportCallback(private val info: RecommendInfo?) : ((Boolean, String?) -> Unit) {

        override fun invoke(success: Boolean, message: String?) {
            onCancelSupportResult(success, message)
        }

        private fun onCancelSupportResult(success: Boolean, message: String?) {
            if (success) {
                info?.isSupport = 0
                info?.praisesCount = (info?.praisesCount ?: 0L) - 1
            } else {
                ToastUtil.showToast(message)
            }
        }
    }

    /**
     * Any BooleanHolder event reloads column info so the follow flags match the current user. The
     * event value is not read.
     */
    @Subscribe
    fun onLoginStatusChangedEvent(event: BooleanHolder) {
        loadColumnInfo()
    }

    /**
     * Reloads column info once for each shown column whose code equals the event text. Each
     * loadColumnInfo cancels the previous request, so only one stays live. Codes not shown here
     * are ignored.
     */
    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        if (subjectColumns != null && subjectColumns!!.isNotEmpty()) {
            val list = subjectColumns!!.filter {
                it.colCode == event.text
            }
            list.forEach {
                loadColumnInfo()
            }
        }
    }

    /**
     * Runs on the main thread. For each cached stock, isTop, isFromSina, market and name are
     * saved, the application's complete stock is copied in, and the saved fields are put back. The
     * copy fills in data without replacing them; a stock with no complete match is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        for (index in 0 until cachedStocks.size) {
            val stock = StockMapper.applyPlateInfo(cachedStocks[index])
            val isTop = stock.isTop
            val isFromSina = stock.isFromSina
            val market = stock.market
            val name = stock.name
            val completeStock = NBApplication.getInstance().completeStock(stock)
            if (completeStock != null) {
                stock.copy(completeStock)
                stock.isFromSina = isFromSina
                stock.market = market
                stock.isTop = isTop
                stock.name = name
            }
        }
        specialTopicAdapter.cacheStocks(cachedStocks)

    }

    /**
     * Keeps like state in step with likes made elsewhere. Only the first item whose circleNewsId
     * matches is flipped and its count moved by one. The whole list then redraws and the loop
     * stops.
     */
    @Subscribe
    fun onRecommentSupportRefreshEvent(event: RecommendSupportRefreshEvent) {
        for (i in 0 until specialTopicAdapter.data.size) {
            val recommendSimpleItem = specialTopicAdapter.getItem(i) as RecommendSimpleItem
            if (recommendSimpleItem.recommendInfo.attribute?.circleNewsId == event.newsId) {
                if (event.isSupport) {
                    recommendSimpleItem.recommendInfo.isSupport = 1
                    recommendSimpleItem.recommendInfo.praisesCount += 1
                } else {
                    recommendSimpleItem.recommendInfo.isSupport = 0
                    recommendSimpleItem.recommendInfo.praisesCount += -1
                }
                specialTopicAdapter.notifyDataSetChanged()
                return
            }
        }

    }

    // 每次解析最多新增两只未缓存的股票
    private fun parseStockList(stockList: String?, stockMap: HashMap<String, Stock>, cachedStocks: ArrayList<Stock>) {
        // The key is market followed by code: market "ab" and code "123" give "ab123". Entries
        // with an empty key, or a key already in stockMap, are skipped without counting. The third
        // new stock raises count to 3 and breaks the loop. Unparseable JSON adds nothing.
        if (TextUtils.isEmpty(stockList) || stockList!!.isEmpty()) {
            return
        }
        val stockItems = ArrayList<SpecialTopicStock>()
        val jsonStocks: List<SpecialTopicStock>

        try {
            jsonStocks = JSON.parseArray(stockList, SpecialTopicStock::class.java)
        } catch (e: Exception) {
            return
        }
        var count = 0
        for (i in jsonStocks.indices) {
            val jsonStock = jsonStocks[i]
            val sb = jsonStock.stockMarket + jsonStock.stockCode
            if (sb.isEmpty() || stockMap[(jsonStock.stockMarket + jsonStock.stockCode)] != null) {
                continue
            }
            count++
            if (count > 2) {
                break
            }
            val stockItem = Stock()
            stockItem.symbol = jsonStock.stockCode
            stockItem.market = jsonStock.stockMarket
            stockItem.name = jsonStock.stockName
            stockItem.exchange = jsonStock.stockExchange
            stockMap[sb] = stockItem
            cachedStocks.add(stockItem)
        }
    }

    /**
     * 向服务器订阅实时信息
     */
    private fun subscribeStocks(stocks: List<Stock>) {
        // An empty list leaves the current subscription running. Otherwise the old subscription is
        // cancelled before the new one starts, so only one is live.
        if (stocks.isNotEmpty()) {
            disposeMivaRex(mivaRexSubscription)
            mivaRexSubscription = ProfitCalculator.subscribe(stocks)
        }
    }

    private fun cancelSubscription(subscription: Subscription?) {
        // Null handles and ones already unsubscribed are skipped.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    private fun disposeMivaRex(mivaRex: TaskGroup?) {
        mivaRex?.cancelAll()
    }

    @Subscribe
    fun onExitBackEvent(exitFullScreenEvent: ExitFullScreenEvent) {
        // Forwards to the adapter, which decides whether any player is in full screen.
        specialTopicAdapter.exitFullScreenIfNeeded()
    }

    private fun showPromptDialog() {
        val dialog = PushPermissionDialog(this)
        dialog.show()
    }

    /**
     * Called by the adapter once the list reaches its end, through the listener bound to rv_news
     * in initViews.
     */
    override fun onLoadMoreRequested() {
        loadMoreNews()
    }
}
