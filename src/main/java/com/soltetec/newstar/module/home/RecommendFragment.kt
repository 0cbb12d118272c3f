/*
 * Builds the home recommend feed: a RecyclerView whose adapter gets a fixed set of header card
 * views up front and a paged news list from RecommendViewModel LiveData. The base class drives
 * setup through initViewModel (observers), initView (refresh, views, click listeners) and initData
 * (first fetch behind a progress state). Observers then fill or collapse each card and replace or
 * append list pages. Stocks found in list items are gathered into stockList, subscribed for quotes
 * while the fragment is visible and cancelled when it is hidden. EventBus, registered from
 * onCreate to onDestroy, carries stock pushes, update times and tab signals in, and scroll offsets
 * out.
 */
package com.soltetec.newstar.module.home

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ReadStateCache
import app.channel.ChannelUtils
import app.data.HeadlineRefreshEvent
import app.data.LevelTypeItem
import app.util.DensityUtils
import app.ext.NumberUtils
import app.headline.HeadlineTabHolder
import app.news.NewsCode
import recommend.RecommendType
import app.news2.StockEvent
import app.optional2.OptionalStocks
import app.quote.openStockDetail as navigateOpenStockDetail
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.user.UserHelper
import app.util.DateFormatter
import app.util2.RemoteConfig
import app.util2.StockUtils
import app.webview.WebViewActivityUtil
import loadmore.LoadMoreView2
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentRecommendLayoutBinding
import com.soltetec.newstar.module.nordebex.main.NordeBexActivity
import com.soltetec.newstar.module.headline.specialnew.SpecialColumnView
import com.soltetec.newstar.module.headline.specialnew.SpecialNewsType
import com.soltetec.newstar.module.headline.specialnew.SpecialNewsView
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.home.view.QuataLiaView
import com.soltetec.newstar.module.home.view.HotFocusView
import com.soltetec.newstar.module.home.view.HotNewsView
import com.soltetec.newstar.module.home.view.WelmeVanRecommendView
import com.soltetec.newstar.module.home.view.ShapeStockWrapView
import com.soltetec.newstar.module.home.view.StockRadioStationView
import com.soltetec.newstar.module.home.viewmodel.RecommendViewModel
import com.soltetec.newstar.module.home.widget.HomeShortVideoView
import com.soltetec.newstar.module.quote.quatalia.hsquote.HsQuataLiaFragment
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.select.InstitutionalTrendsView
import com.soltetec.newstar.module.select.northwardcapital.NorthwardCapitalView
import com.soltetec.newstar.module.select.selecthome.NordeBexView
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.event.HomeQuataLiaTimeEvent
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.HomeInstTimeEvent
import com.sina.ggt.httpprovider.data.event.RecommendContentEvent
import com.sina.ggt.httpprovider.data.event.RefreshRecommendHeaderEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.headline.SpecialNewData
import com.sina.ggt.httpprovider.data.home.HomeQuoteNews
import com.sina.ggt.httpprovider.data.home.RecommendMultiItem
import com.sina.ggt.httpprovider.data.optional.ResearchReportListResult
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.trackWelmeVanRecommend
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import headline.trackApngListEnter
import home.ExposureTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页推荐页面，数据请求由 [RecommendViewModel] 负责，Fragment 负责 UI 与交互。
 */
class RecommendFragment : BaseMVVMFragment<RecommendViewModel, FragmentRecommendLayoutBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created on first access with this fragment; the init methods register the header cards into
     * it under numeric keys before initRecyclerView attaches it to the list.
     */
    private val adapter: RecommendAdapter by lazy { RecommendAdapter(this) }

    /**
     * Card views are kept so observers, visibility callbacks and event handlers can reach them;
     * each stays null until its init method runs, which is why every use goes through a safe call.
     */
    private var hotNewsView: HotNewsView? = null
    private var stockRadioStationView: StockRadioStationView? = null
    private var hsQuataLiaFragment: HsQuataLiaFragment? = null
    private var quataLiaView: QuataLiaView? = null
    private var hotFocusView: HotFocusView? = null
    private var northwardCapitalView: NorthwardCapitalView? = null
    private var institutionalTrendsView: InstitutionalTrendsView? = null
    private var shapeStockWrapView: ShapeStockWrapView? = null
    private var nordeBexView: NordeBexView? = null
    private var specialColumnView: SpecialColumnView? = null
    private var specialNewsView: SpecialNewsView? = null
    private var welmeVanRecommendView: WelmeVanRecommendView? = null
    private var shortVideoView: HomeShortVideoView? = null

    /**
     * Current quote subscription for stockList; refreshStockQuotes cancels the previous one before
     * replacing it, and onFragmentInvisible cancels it while the fragment is hidden.
     */
    private var stockSubscription: TaskGroup? = null
    /**
     * Stocks found in list items, unique by symbol plus market; entries are only added in this
     * class, so the list keeps stocks from every page loaded so far, across refreshes too.
     */
    private val stockList = arrayListOf<Stock>()

    /** 点击进入详情的条目位置，页面重新可见时将其标记为已读 */
    private var newsPosition = -1

    /**
     * Latest data time seen from HomeInstTimeEvent, kept as a running maximum so a late, older
     * event cannot move the shown time back.
     */
    private var updateTime = 0L

    companion object {}

    /**
     * Every observer below uses viewLifecycleOwner, so each is tied to the view's lifetime rather
     * than the fragment's.
     */
    override fun initViewModel() {
        observeRecommendList()
        observeLoadMore()
        observeHotNews()
        observeStockRadio()
        observeShortVideo()
        observeHotFocus()
        observeNorthward()
        observeShapeStock()
        observeInstitutional()
        observeNordeBex()
        observeWelmeVan()
        observeQuataLiaRefresh()
        observeSpecialNews()
        observeSpecialColumn()
    }

    /**
     * A pull calls fetchHomeNews with no argument, the same first-page request initData makes, so
     * refresh and first load share one observer.
     */
    override fun initView() {
        initRefreshListeners()
        initViews()
        initListeners()
    }

    override fun initData() {
        // The progress view stays until the first-page observer calls showContent or showEmpty.
        viewBinding.progressContent.showProgress()
        viewModel.fetchHomeNews()
        viewModel.fetchColumnCardWithCache(true)
    }

    /**
     * Called by the adapter once setOnLoadMoreListener has bound it to the list; it passes true,
     * whereas refresh and initData call fetchHomeNews with no argument.
     */
    override fun onLoadMoreRequested() {
        trackMainInformationFlow("xinxi_loading", "推荐")
        viewModel.fetchHomeNews(true)
    }

    /**
     * Restarts live work each time the fragment becomes visible: the radio card listens again, the
     * quote subscription is rebuilt from stockList, the hot-stock card restarts refreshing, and a
     * row opened earlier is marked read. onFragmentInvisible undoes the listening, refreshing and
     * subscription parts.
     */
    override fun onFragmentVisible(isFirstVisible: Boolean) {
        super.onFragmentVisible(isFirstVisible)
        stockRadioStationView?.resumeStockListening()
        northwardCapitalView?.clearAdapter()
        shapeStockWrapView?.pauseRefresh()
        nordeBexView?.onVisible()
        refreshStockQuotes()
        welmeVanRecommendView?.startRefresh()
        // Runs after returning from a detail page, so the row tapped before leaving is redrawn as
        // read.
        clearReadFlag()
        ExposureTracker.updateExposures()
    }

    override fun onFragmentInvisible(isFirstInvisible: Boolean) {
        super.onFragmentInvisible(isFirstInvisible)
        stockRadioStationView?.pauseStockListening()
        northwardCapitalView?.release()
        shapeStockWrapView?.resumeRefresh()
        nordeBexView?.onHidden()
        welmeVanRecommendView?.stopRefresh()
        // Stops quote pushes while hidden; the next visible call subscribes again from stockList.
        cancelStockSubscription()
        ExposureTracker.updateExposures()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events can arrive while there is no
        // view; the tab and sticky handlers check isAdded before touching the layout.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        stockRadioStationView?.release()
        hotNewsView?.stopFlipping()
        EventBus.getDefault().unregister(this)
    }

    private fun initRefreshListeners() = viewBinding.run {
        // A pull refetches the first page and also asks the embedded radar fragment to reload from
        // the network.
        smartRefreshLayout.setOnRefreshListener {
            trackMainInformationFlow("xiala_refresh", "推荐")
            viewModel.fetchHomeNews()
            hsQuataLiaFragment?.refreshOnNetwork()
        }
        // Reaching the second-level header posts HomeCloseStickyEvent, which this fragment also
        // receives, and the listener hands false back to the header.
        twoLevelHeader.setOnTwoLevelListener {
            EventBus.getDefault().post(HomeCloseStickyEvent())
            false
        }
    }

    private fun initListeners() = viewBinding.run {
        // Error retry reruns the whole initData and posts RefreshRecommendHeaderEvent; tapping the
        // empty view does nothing.
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                initData()
                EventBus.getDefault().post(RefreshRecommendHeaderEvent())
            }

            override fun onEmptyClick() {}
        })
        // Exposure tracking follows scrolling of the list; visibility changes also call
        // ExposureTracker.updateExposures.
        ExposureTracker.bindScrollListeners(rvContentList)

        // Dispatches clicks on item sub-views by view id; if there is no item at the position the
        // handler ends early.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener

            when (view.id) {
                R.id.llStockPanel -> {
                    val stock = item.optionalStock?.stock
                    if (stock != null) {
                        openStockDetail(stock, "homelist_stockname")
                    }
                }
                R.id.tvQuoteFxqbz -> {
                    requireActivity().startActivity(NordeBexActivity.createIntent(requireActivity()))
                }
                // Example: a news item with a null or empty appImageUrlList gives noImage true,
                // which openNewsDetail passes on as 1.
                R.id.ctlNewsMoreLayout, R.id.ctlNewsOneImage -> {
                    val news = item.news ?: return@setOnItemChildClickListener
                    openNewsDetail(news.appImageUrlList.isNullOrEmpty(), news.newsId.orEmpty(), position, news.title.orEmpty())
                }
                // The position is saved before routing so clearReadFlag can mark this row read on
                // return, even when originSource matches no branch and nothing opens.
                R.id.ctlNewsRoot -> {
                    newsPosition = position
                    onNewsClick(item.optionalStock)
                }
            }
        }
    }

    /**
     * Routes by originSource: 1, 2 and 3 each build a different detail intent; any other value, or
     * a null item, does nothing.
     */
    private fun onNewsClick(newsInfo: HomeQuoteNews?) {
        if (newsInfo == null) return
        when (newsInfo.originSource) {
            1 -> openHkUsNews(newsInfo)
            2 -> openAnnouncementNews(newsInfo)
            3 -> openResearchReport(newsInfo)
        }
    }

    /**
     * The id and title come from newsContent with empty-string fallbacks; without a stock the
     * method returns and nothing opens.
     */
    private fun openHkUsNews(newsInfo: HomeQuoteNews) {
        val hkNews = HkUsQuoteNews().apply {
            news_id = newsInfo.newsContent?.id ?: ""
            title = newsInfo.newsContent?.content ?: ""
        }
        if (newsInfo.stock == null) return
        requireActivity().startActivity(WebViewActivityUtil.buildNewsDetailIntent(requireContext(), hkNews, newsInfo.stock))
    }

    /**
     * Unlike the other routes, a missing stock does not stop navigation, because an empty Stock is
     * passed instead. type carries originSource (always 2 when reached through onNewsClick) and
     * eventDate is publishDate run through toLongOrZero and formatDate.
     */
    private fun openAnnouncementNews(newsInfo: HomeQuoteNews) {
        val announcement = HkUsQuoteNews().apply {
            eventId = newsInfo.newsContent?.id ?: ""
            title = newsInfo.newsContent?.content ?: ""
            type = NumberUtils.toIntOrZero(newsInfo.originSource)
            eventName = newsInfo.newsContent?.content ?: ""
            url = ""
            eventType = "公告原文类型"
            eventDate = DateFormatter.formatDate(NumberUtils.toLongOrZero(newsInfo.publishDate))
        }
        requireActivity().startActivity(WebViewActivityUtil.buildAnnouncementDetailIntent(requireContext(), announcement, newsInfo.stock ?: Stock()))
    }

    private fun openResearchReport(newsInfo: HomeQuoteNews) {
        // runCatching swallows any exception thrown while building or starting the intent,
        // including toLong on a non-numeric id, so such a tap opens nothing.
        runCatching {
            val report = ResearchReportListResult().apply {
                id = NumberUtils.toLongOrZero(newsInfo.newsContent?.id?.toLong()).toString()
                title = newsInfo.newsContent?.content ?: ""
            }
            requireActivity().startActivity(WebViewActivityUtil.buildResearchReportListIntent(requireContext(), report, newsInfo.stock))
        }
    }

    /**
     * Applies the read mark to the row saved in newsPosition. A news item takes precedence,
     * otherwise its optionalStock is marked; the row is redrawn and the position reset to -1, so
     * one click yields one mark. Example: tap row 7 and come back, row 7 is marked and
     * newsPosition returns to -1.
     */
    private fun clearReadFlag() {
        if (newsPosition != -1) {
            if (adapter.getItem(newsPosition)?.news != null) {
                adapter.getItem(newsPosition)?.news?.isRead = true
            } else if (adapter.getItem(newsPosition)?.optionalStock != null) {
                adapter.getItem(newsPosition)?.optionalStock?.isRead = true
            }
            //局部刷新
            adapter.notifyItemChanged(newsPosition)
            newsPosition = -1
        }
    }

    private fun openNewsDetail(noImage: Boolean, id: String, position: Int, title: String) {
        // The article id is recorded as read in ReadStateCache before the activity starts, and the
        // position is kept for clearReadFlag.
        ReadStateCache.markFileRead(id)
        newsPosition = position
        val token = UserHelper.getInstance().token
        val newsCode = NewsCode.MAIN_NEWS_CODE.code
        val result = RecommendInfo().apply {
            newsId = id
            this.title = title
            topStatus = 0
        }
        // noImage maps to 1 or 0 in the intent; the other arguments are fixed for this feed,
        // including the main news code and the RECOMMEND type.
        startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(requireContext(), "", id, token, if (noImage) 1 else 0, 0, newsCode, 0, result, "main_information", RecommendType.RECOMMEND.type))
    }

    /**
     * observe2 takes an object that picks the LiveData from the view model; only a successful,
     * non-empty result reaches the column view, so failures and empty lists leave its previous
     * content in place.
     */
    private fun observeSpecialColumn() = observe2(RecommendInfoLiveDataGetter) {
        if (it.isSuccess) {
            if (it.data != null && it.data!!.isNotEmpty()) {
                specialColumnView?.setNewData(it.data)
            }
        }
    }

    private fun initSpecialColumnView() {
        // Its more-click handler is SpecialTabRefreshAction, which posts a headline tab switch.
        val specialColumnView = SpecialColumnView(requireContext(), column = SpecialNewsType.HXG_YTKD, clickMoreInvoke = SpecialTabRefreshAction)
        adapter.addChildItemView(115, specialColumnView)
        this.specialColumnView = specialColumnView
    }

    private fun initSpecialNewsView() {
        val specialView = SpecialNewsView(requireContext(), null, 0, "main_zhuanti")
        adapter.addChildItemView(116, specialView)
        specialNewsView = specialView
    }

    /**
     * Same success and non-empty rule as the column observer, but only the first element of the
     * list is bound.
     */
    private fun observeSpecialNews() = observe2(SpecialNewsLiveDataGetter) {
        if (it.isSuccess) {
            if (it.data != null && it.data!!.isNotEmpty()) {
                specialNewsView?.bind(it.data!![0])
            }
        }
    }

    /**
     * Hosts the radar as a child fragment in the flQuataLiaTemp container from the layout and adds
     * a QuataLiaView card to the list; the adapter's retryAction later moves the container into
     * that card.
     */
    private fun initQuataLia() {
        val radarFragment = HsQuataLiaFragment()
        radarFragment.arguments = Bundle().apply {
            putBoolean("isHome", true)
        }
        hsQuataLiaFragment = radarFragment
        // commitAllowingStateLoss lets the transaction go ahead even after the fragment's state
        // has been saved.
        childFragmentManager.beginTransaction().replace(R.id.flQuataLiaTemp, hsQuataLiaFragment!!).commitAllowingStateLoss()
        val quataLiaView = QuataLiaView(requireContext())
        adapter.addChildItemView(104, quataLiaView)
        // The callback reports this card's key to modifyFunctionCard; the other cards do the same
        // with their own keys.
        quataLiaView.showFunCard(requireActivity(), "AI雷达") {
            viewModel.modifyFunctionCard("aild")
        }
        this.quataLiaView = quataLiaView
        // Stored on the adapter and run whenever the adapter invokes it; until then the radar
        // container stays where the layout placed it.
        adapter.retryAction = {
            // 拿到 binding
            val binding = viewBinding
            // The container is moved only when the temp panel has children. It is detached from
            // its current parent before being added to QuataLiaView, because a view can have only
            // one parent.
            if (binding.flQuataLiaTempPanel.childCount > 0) {
                (binding.flQuataLiaTemp.parent as ViewGroup).removeView(binding.flQuataLiaTemp)
                // 把 AI 雷达子 Fragment 的容器移入列表中的 QuataLiaView
                this@RecommendFragment.quataLiaView?.addToFrame(binding.flQuataLiaTemp)
            }
        }
    }

    private fun initHotFocus() {
        val hotFocusView = HotFocusView(requireContext())
        adapter.addChildItemView(101, hotFocusView)
        hotFocusView.setupWithFragment(childFragmentManager, "main_dxfk")
        hotFocusView.showFunctionCard(requireActivity(), "追风口") {
            viewModel.modifyFunctionCard("zfk")
        }
        this.hotFocusView = hotFocusView
    }

    private fun initStockRadio() {
        val stockRadioStationView = StockRadioStationView(requireContext())
        adapter.addChildItemView(106, stockRadioStationView)
        this.stockRadioStationView = stockRadioStationView
    }

    private fun initShortVideoView() {
        val shortVideo = HomeShortVideoView(requireContext())
        adapter.addChildItemView(108, shortVideo)
        shortVideo.setActivity(requireActivity())
        // The video card listens to list scrolling itself and is given the host activity, so it
        // needs viewBinding to exist when this runs.
        shortVideo.addScrollListener(viewBinding.rvContentList)
        this.shortVideoView = shortVideo
    }

    private fun initHotNews() {
        val hotNewsView = HotNewsView(requireContext())
        adapter.addChildItemView(100, hotNewsView)
        this.hotNewsView = hotNewsView
    }

    private fun initNorthward() {
        val northwardCapitalView = NorthwardCapitalView(requireContext())
        adapter.addChildItemView(105, northwardCapitalView)
        // Starts with placeholder content; the observer shows placeholders again whenever its data
        // is null.
        northwardCapitalView.showPlaceholderData()
        northwardCapitalView.setNeedShowUpdateTime(false)
        northwardCapitalView.showFunCard(requireActivity(), "北向资金") {
            viewModel.modifyFunctionCard("bxzj")
        }
        this.northwardCapitalView = northwardCapitalView
    }

    private fun initShapeStock() {
        val shapeStockWrapView = ShapeStockWrapView(requireContext())
        adapter.addChildItemView(102, shapeStockWrapView)
        shapeStockWrapView.showFunctionCard(requireActivity(), "形态选股") {
            viewModel.modifyFunctionCard("xtxg")
        }
        this.shapeStockWrapView = shapeStockWrapView
    }

    private fun initInstitutional() {
        val view = InstitutionalTrendsView(requireContext())
        adapter.addChildItemView(107, view)
        view.showFunctionCard(requireActivity(), "机构动向") {
            viewModel.modifyFunctionCard("jgdx")
        }
        institutionalTrendsView?.bindData(childFragmentManager, view.createPlaceholderTypes(), false, "homepage_jigou")
        institutionalTrendsView = view
    }

    private fun initNordeBex() {
        val nordeBexView = NordeBexView(requireContext())
        adapter.addChildItemView(103, nordeBexView)
        // Sample data shows until blacklistLiveData delivers a non-empty list, and the observer
        // returns to it for null or empty data.
        nordeBexView.showSampleData()
        nordeBexView.setFromMainPage()
        nordeBexView.showFunctionCard(requireActivity(), "风险情报站") {
            viewModel.modifyFunctionCard("fxqbz")
        }
        this.nordeBexView = nordeBexView
    }

    private fun initWelmeVan() {
        val view = WelmeVanRecommendView(requireContext())
        adapter.addChildItemView(109, view)
        // The first callback opens stock detail with both the tapped item and its list plus a
        // source tag; the second logs analytics and then adds the stock to the optional list.
        view.setListeners(
            { data, list -> navigateOpenStockDetail(data, list, requireContext(), "main_information_rgtj") },
            { data, _ ->
                trackWelmeVanRecommend()
                addOptionalStock(data)
            }
        )
        view.showPlaceholders()
        this.welmeVanRecommendView?.let { container ->
            container.layoutParams = (container.layoutParams as RecyclerView.LayoutParams).apply {
                height = RecyclerView.LayoutParams.WRAP_CONTENT
            }
        }
        view.showFunCard(requireActivity(), "热股推荐") {
            viewModel.modifyFunctionCard("rgtj")
        }
        this.welmeVanRecommendView = view
    }

    /**
     * Creates each header card once; each is registered with the adapter under its own number, in
     * the order called here.
     */
    private fun initListHeaderViews() {
        initHotNews()
        initStockRadio()
        initShortVideoView()
        initHotFocus()
        initNorthward()
        initShapeStock()
        initInstitutional()
        initNordeBex()
        initQuataLia()
        initWelmeVan()
        initSpecialColumnView()
        initSpecialNewsView()
    }

    /**
     * Restores natural height for a card in the list and ignores null; the cast requires the
     * card's layoutParams to already be RecyclerView.LayoutParams.
     */
    private fun setWrapHeightWrap(view: ViewGroup?) {
        val view = view ?: return
        view.layoutParams = (view.layoutParams as RecyclerView.LayoutParams).apply {
            height = RecyclerView.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Collapses or restores a card: container true sets height 1, so the card stays in the list
     * but takes a single pixel, and false sets WRAP_CONTENT. Example: an empty hot-news list
     * passes true and the height becomes 1; a later non-empty list passes false and the card grows
     * back.
     */
    private fun setWrapVisibility(view: ViewGroup?, container: Boolean) {
        if (container)
            view?.let {
                it.layoutParams = (it.layoutParams as RecyclerView.LayoutParams).apply {
                    height = 1
                }
            }
        else
            view?.let {
                it.layoutParams = (it.layoutParams as RecyclerView.LayoutParams).apply {
                    height = RecyclerView.LayoutParams.WRAP_CONTENT
                }
            }
    }

    /**
     * Gives the adapter a LoadMoreView2 footer and binds this fragment as the load-more listener
     * on rvContentList, which is what drives onLoadMoreRequested.
     */
    private fun initLoadMoreView() {
        val binding = viewBinding
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, binding.rvContentList)
    }

    /**
     * The adapter gets its footer and header cards before initRecyclerView attaches it to the
     * list.
     */
    private fun initViews() {
        initLoadMoreView()
        initListHeaderViews()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val view = viewBinding
        view.rvContentList.layoutManager = LinearLayoutManager(requireContext())
        view.rvContentList.adapter = adapter
        view.rvContentList.addOnScrollListener(RecommendScrollListener())
    }

    /**
     * Posts every vertical scroll delta tagged with the recommend tab key so other subscribers can
     * follow the list's offset; it holds no reference to the fragment.
     */
    class RecommendScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            EventBus.getDefault().post(LevelTypeItem(dy, HeadlineTab.MAIN_RECOMMEND.key))
        }
    }

    /**
     * First-page handler: it ends the pull-refresh spinner in every case and shows the empty view
     * for null or empty data; otherwise it posts RecommendContentEvent, collects stocks and
     * replaces all adapter items.
     */
    private fun observeRecommendList() = bindViewModel {
        firstPageNewsLiveData.observe(viewLifecycleOwner) { list ->
            with(viewBinding) {
                smartRefreshLayout.finishRefresh()
                if (list == null || list.isEmpty()) {
                    progressContent.showEmpty()
                } else {
                    EventBus.getDefault().post(RecommendContentEvent())
                    progressContent.showContent()
                    collectStocks(list)
                    adapter.setNewData(list)
                }
            }
        }
    }

    /**
     * Next-page handler: the pending load is completed first. Null then ends loading with true
     * passed, an empty list ends it with the default, and a non-empty page is appended after its
     * stocks are collected.
     */
    private fun observeLoadMore() = bindViewModel {
        nextPageNewsLiveData.observe(viewLifecycleOwner) { list ->
            adapter.loadMoreComplete()
            if (list == null) {
                adapter.loadMoreEnd(true)
            } else if (list.isEmpty()) {
                adapter.loadMoreEnd()
            } else {
                collectStocks(list)
                adapter.addData(list)
            }
        }
    }

    private fun observeHotNews() = bindViewModel {
        recommendUpdateLiveData.observe(viewLifecycleOwner) {
            hotNewsView?.bindUpdateData(it)
            // Null or empty data collapses the card to 1 pixel rather than removing it; the radio,
            // video and hot-focus observers below follow the same rule.
            setWrapVisibility(hotNewsView, it?.data.isNullOrEmpty())
        }
    }

    private fun observeStockRadio() = bindViewModel {
        recommendInfoLiveData.observe(viewLifecycleOwner) { infoList ->
            stockRadioStationView?.showRecommendations(infoList)

            setWrapVisibility(stockRadioStationView, infoList == null || infoList.isEmpty())
        }
    }

    private fun observeShortVideo() = bindViewModel {
        shortVideoLiveData.observe(viewLifecycleOwner) {
            shortVideoView?.setVideoList(it)
            setWrapVisibility(shortVideoView, it == null || it.isEmpty())
        }
    }

    private fun observeHotFocus() = bindViewModel {
        windGapLiveData.observe(viewLifecycleOwner) {
            hotFocusView?.updateList(it)
            setWrapVisibility(hotFocusView, it == null || it.isEmpty())
        }
    }

    /**
     * Null data falls back to placeholders; either way the card is set to WRAP_CONTENT, so this
     * observer never collapses it.
     */
    private fun observeNorthward() = bindViewModel {
        northCapitalLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                northwardCapitalView?.showPlaceholderData()
            } else {
                northwardCapitalView?.bindData(it, "home_beishang")
            }
            setWrapHeightWrap(northwardCapitalView)
        }
    }

    private fun observeShapeStock() = bindViewModel {
        shapeStockLiveData.observe(viewLifecycleOwner) {
            // A null value keeps the current content but still restores the height.
            if (it != null) shapeStockWrapView?.updateShapeStockData(it)
            setWrapHeightWrap(shapeStockWrapView)
        }
    }

    /**
     *  机构动向
     */
    private fun observeInstitutional() = bindViewModel {
        // Null or empty data binds placeholder types. The height is WRAP_CONTENT unless
        // isChannel211Or214 is true and isFeatureOpen is false, which gives 0. Example: channel
        // check true and feature false gives height 0; channel check true and feature true gives
        // WRAP_CONTENT.
        instTypeLiveData.observe(viewLifecycleOwner) {
            if (it == null || it.isEmpty()) {
                institutionalTrendsView?.bindData(childFragmentManager, institutionalTrendsView?.createPlaceholderTypes(), false, "homepage_jigou")
            } else {
                institutionalTrendsView?.bindData(childFragmentManager, it, false, "homepage_jigou")
            }
            institutionalTrendsView?.let { view ->
                view.layoutParams = (view.layoutParams as RecyclerView.LayoutParams).apply {
                    height = if (!ChannelUtils.isChannel211Or214(requireContext()) || RemoteConfig.isFeatureOpen(requireContext())) RecyclerView.LayoutParams.WRAP_CONTENT else 0
                }
            }
        }
    }

    /**
     * Null or empty falls back to sample data, and the height is restored either way.
     */
    private fun observeNordeBex() = bindViewModel {
        blacklistLiveData.observe(viewLifecycleOwner) {
            if (it == null || it.isEmpty()) {
                nordeBexView?.showSampleData()
            } else {
                nordeBexView?.setBlacklists(it, "main_information_fxqbz")
            }
            setWrapHeightWrap(nordeBexView)
        }
    }

    private fun observeWelmeVan() = bindViewModel {
        welmeVanLiveData.observe(viewLifecycleOwner) {
            // isNullOrEmpty covers both cases; data is copied into a new mutable list before it
            // reaches the card.
            if (it.isNullOrEmpty()) {
                welmeVanRecommendView?.showPlaceholders()
            } else {
                welmeVanRecommendView?.setWelmeVanData(it.toMutableList())
            }
            setWrapHeightWrap(welmeVanRecommendView)
        }
    }

    private fun observeQuataLiaRefresh() {
        bindViewModel {
            // Any emission, whatever its value, restores the radar card's height.
            flagLiveData.observe(viewLifecycleOwner) {
                setWrapHeightWrap(quataLiaView)
            }
        }
    }

    private fun addOptionalStock(stock: Stock) {
        // Fills a missing exchange only when a market is present: SHA if isShStock matches, SZA if
        // isSzStock matches; a stock matching both ends up with SZA because that check runs last.
        // The analytics event is sent before the stock is added.
        if (!TextUtils.isEmpty(stock.market) && TextUtils.isEmpty(stock.exchange)) {
            if (StockUtils.isShStock(stock)) {
                stock.exchange = "SHA"
            }
            if (StockUtils.isSzStock(stock)) {
                stock.exchange = "SZA"
            }
        }
        SensorsBaseEvent.onEvent("add_optional", "source", "optional_rgtj", "type", StockUtils.getStockType(stock), "market", StockUtils.getCategory(stock), "title", stock.name, "code", stock.code)
        OptionalStocks.addStock(requireContext(), stock)
    }

    /**
     * Fans each quote push out to the live cards and then to the list rows; MAIN mode delivers it
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        stockRadioStationView?.onStockEvent(stockEvent)
        shapeStockWrapView?.handleStockEvent(stockEvent)
        nordeBexView?.onStockEvent(stockEvent)
        welmeVanRecommendView?.onStockEvent(stockEvent)
        adapter.updateStockItem(stockEvent)
    }

    /**
     * Adds each item's quoted stock unless one with the same symbol and market is already held,
     * then resubscribes the whole list. Example: a page with two items for the same symbol and
     * market adds one Stock; items without optionalStock or newsContent are skipped.
     */
    private fun collectStocks(list: List<RecommendMultiItem>) {
        list.forEach { item ->
            val recommendStock = item.optionalStock ?: return@forEach
            val quoteNews = recommendStock.newsContent ?: return@forEach
            if (stockList.none { it.symbol == quoteNews.symbol && it.market == quoteNews.market }) {
                stockList.add(Stock().apply {
                    market = quoteNews.market
                    symbol = quoteNews.symbol
                    name = quoteNews.name
                    exchange = quoteNews.exchange
                })
            }
        }
        refreshStockQuotes()
    }

    /**
     * An empty list starts nothing and leaves any existing subscription alone; otherwise the old
     * subscription is cancelled and stockList is subscribed as a whole.
     */
    private fun refreshStockQuotes() {
        if (stockList.isEmpty()) return
        cancelStockSubscription()
        stockSubscription = ProfitCalculator.subscribe(stockList)
    }

    private fun cancelStockSubscription() {
        stockSubscription?.cancelAll()
    }

    /**
     * Default thread mode runs this on the posting thread, and the isAdded check skips it when the
     * fragment is not attached. Pull-to-refresh is allowed only while event.isSticky is true.
     */
    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded) return
        viewBinding.smartRefreshLayout.setEnableRefresh(event.isSticky)
    }

    /**
     * Resets the list to its first row and announces offset 0 with the flag set to true, the same
     * pair onHeadlineRefreshEvent posts.
     */
    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        if (!isAdded) return
        viewBinding.rvContentList.scrollToPosition(0)
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.MAIN_RECOMMEND.key, true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeInstTimeEvent(event: HomeInstTimeEvent) {
        // Example: times 100 then 80 leave updateTime at 100, so the card shows 100 both times.
        updateTime = this.updateTime.coerceAtLeast(event.dataTime)
        institutionalTrendsView?.setUpdateTime(updateTime)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeQuataLiaTimeEvent(event: HomeQuataLiaTimeEvent) {
        // Unlike the institutional time, the radar time is passed through as received.
        quataLiaView?.setUpdateTime(event.currentTime)
    }

    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        val tab = HeadlineTab.MAIN_RECOMMEND
        // Acts only for the recommend tab key; autoRefresh fires the pull-refresh listener, which
        // refetches the first page and reloads the radar.
        if (tab.key == event.tabKey) {
            viewBinding.rvContentList.scrollToPosition(0)
            EventBus.getDefault().post(LevelTypeItem(0, tab.key, true))
            viewBinding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Index stocks go through toUsIndex; otherwise a Hong Kong index code goes through toHkIndex,
     * and anything else passes unchanged. The first match wins.
     */
    fun openStockDetail(stock: Stock, source: String) {
        val targetStock: Parcelable =
            if (StockUtils.isIndexStock(stock)) StockUtils.toUsIndex(stock) else if (StockUtils.isHkIndexCode(stock.marketCode)) StockUtils.toHkIndex(stock) else stock
        activity?.startActivity(QuotationDetailActivity.buildIntent(activity, targetStock, source))
    }

    /**
     * Stateless function objects handed to observe2 to choose which LiveData it observes.
     */
    private object SpecialNewsLiveDataGetter : (RecommendViewModel) -> LiveData<Resource<List<SpecialNewData>>> {
        override fun invoke(viewModel: RecommendViewModel): LiveData<Resource<List<SpecialNewData>>> = viewModel.specialNewLiveData
    }

    private object RecommendInfoLiveDataGetter : (RecommendViewModel) -> LiveData<Resource<List<RecommendInfo>>> {
        override fun invoke(viewModel: RecommendViewModel): LiveData<Resource<List<RecommendInfo>>> = viewModel.recommendResourceLiveData
    }

    /**
     * Used as the special column's more-click: it logs the entry and posts a HeadlineTabHolder
     * carrying the tab from getYtkdTab.
     */
    private object SpecialTabRefreshAction : () -> Unit {
        override fun invoke() {
            trackApngListEnter()
            EventBus.getDefault().post(HeadlineTabHolder(HeadlineTab.getYtkdTab()))
        }
    }
}
