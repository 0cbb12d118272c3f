/*
 * Shows a paged news list with a banner header, pull-to-refresh and load-more, with requests made
 * through a SpecialNewViewModel. A refresh, an error retry or becoming visible asks the view model
 * for banners; the banner observer then requests the first news page while lastTimestamp is null,
 * and the news observer fills or appends the list. lastTimestamp and pageIndex are shared state: a
 * null lastTimestamp marks the first page, and after each shown page it holds the last item's
 * sortTimestamp while pageIndex moves one ahead for the next load-more call. Event bus
 * subscriptions, registered in initView and dropped in onDestroyView, handle scroll-to-top, tab
 * refresh and sticky-tab changes.
 */
package com.soltetec.newstar.module.headline.specialnew

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.handleResource as onCallback
import app.banner3.BannerPosition
import app.data.HeadlineRefreshEvent
import app.data.LevelTypeItem
import eventbus.EventBusHelper
import app.ext.NumberUtils
import app.headline.list.ListUpdateHelper
import app.news.NewsCode
import recommend.RecommendType
import app.news.home.NewsItemEntity
import network.NetworkUtils
import app.user.UserHelper
import app.util2.BannerJumper
import app.webview.WebViewActivityUtil
import loadmore.LoadMoreView2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentSpecialNewBinding
import com.soltetec.newstar.module.banner.CommonBannerView
import com.soltetec.newstar.module.headline.mainnews.MainNewsAdapter
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.MainNewsInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.sensorsdata.trackBannerClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SpecialNewYtkdFragment : BaseMVVMFragment<SpecialNewViewModel, FragmentSpecialNewBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Cursor for the next page; null means no page has loaded since the last reset, which both the
     * banner observer and showNewsList treat as the first-page case.
     */
    private var lastTimestamp: Long? = null

    /**
     * Page number sent with the next news request; starts at 1 and grows by one after each
     * non-empty page that is shown.
     */
    private var pageIndex: Int = 1

    /**
     * Value of pageIndex saved just before a reset, so a failed first-page request can put it
     * back.
     */
    private var previousPageIndex: Int = 1

    /**
     * Latest banners; whether this is empty decides if the banner view is kept as the list header.
     */
    private var bannerList: List<BannerData> = listOf()

    private val bannerView by lazy {
        CommonBannerView(requireContext(), null, 0, "a_png", BannerPosition.BANNER_YTKD)
    }

    /**
     * Item clicks go to bindItemClick with this adapter; load-more is enabled here and tied to
     * this fragment in initView.
     */
    private val newsAdapter by lazy {
        MainNewsAdapter().apply {
            setEnableLoadMore(true)
            setLoadMoreView(LoadMoreView2())
            setOnItemClickListener { adapter, view, position ->
                bindItemClick(this, adapter, view, position)
            }
        }
    }

    /**
     * Opens the target for the clicked item by its dataType: 3, 29, 31 and 32 mark the item read,
     * open the article page and redraw the row; 98 opens a special topic page; 99 opens the
     * attached ad and records the click; any other type does nothing.
     */
    private fun bindItemClick(mainAdapter: MainNewsAdapter, adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val headerLayoutCount = mainAdapter.headerLayoutCount
        val newsItemEntity = mainAdapter.data[position] as NewsItemEntity
        val newsInfo = newsItemEntity.newsInfo

        when (newsInfo.dataType) {
            3, 29, 31, 32 -> {
                bindViewModel {
                    markNewsRead(newsInfo)
                }
                startActivity(
                    WebViewActivityUtil.buildRecoArticleDetailIntent(
                        requireContext(),
                        newsInfo.newsTitle,
                        newsInfo.newsId,
                        UserHelper.getInstance().token,
                        0,
                        0,
                        NewsCode.MAIN_NEWS_CODE.value,
                        0,
                        RecommendInfo().apply {
                            newsId = newsInfo.newsId
                            title = newsInfo.newsTitle
                            topStatus = NumberUtils.toInt(newsInfo.topStatus)
                        },
                        "a_png",
                        RecommendType.RECOMMEND.value
                    )
                )

                // 加上头部数量，定位到列表中实际的条目
                var index = position
                if (headerLayoutCount > 0) {
                    index += headerLayoutCount
                }
                // With one banner header and position 4, the row redrawn is adapter position 5.
                newsAdapter.notifyItemChanged(index)
            }
            98 -> {
                // The last argument is yaowen_hot for top items and yaowen_list otherwise.
                startActivity(
                    WebViewActivityUtil.buildSpecialTopicIntent(
                        requireContext(),
                        newsInfo.newsId,
                        newsInfo.newsTitle,
                        newsInfo.introduction,
                        newsInfo.newsId,
                        if (newsInfo.isTop()) "yaowen_hot" else "yaowen_list"
                    )
                )
            }
            99 -> { //拓展类型：广告
                // Ads without ext or newsAD leave the click unhandled.
                val newsAD = newsInfo.ext?.newsAD ?: return
                BannerJumper.openBanner(newsAD, activity, BannerPosition.BANNER_TOUTIAO_MARKETING_AD.value, "")
                trackBannerClick(newsAD, "headline_list", 0)
            }
        }
    }

    /**
     * A banner result, including an empty list, triggers a first-page news request while no page
     * is loaded, so a refresh loads banners first and then news.
     */
    override fun initViewModel() {
        observe2({ banners }) {
            bannerList = it
            bannerView.refreshBanners(it)
            if (lastTimestamp == null) requestNews(false)
        }

        // Success shows the page; failure handling depends on whether it was a first-page or a
        // load-more request.
        observe2({ mainNewsLiveData }) { resource ->
            onCallback(resource) {
                onSuccess {
                    binding.refreshLayout.finishRefresh()
                    showNewsList(resource.data)
                }
                onFailure {
                    // Restores the page index saved at the last reset when a first-page request
                    // fails, since pageIndex only advances on success.
                    if (lastTimestamp == null) pageIndex = previousPageIndex
                    binding.refreshLayout.finishRefresh()
                    // On a first-page failure without network, an already shown list stays and the
                    // error view appears only if the list is empty; with network the error view is
                    // shown regardless.
                    if (lastTimestamp == null) {
                        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                            if (newsAdapter.data.isNullOrEmpty()) showError()
                        } else {
                            showError()
                        }
                    } else {
                        NetworkUtils.isNetworkAvailable(requireContext())
                        // A failed load-more keeps lastTimestamp and pageIndex, so the next
                        // load-more asks for the same page again.
                        newsAdapter.loadMoreFail()
                    }
                }
            }
        }
    }

    override fun initData() {}

    /**
     * true reloads banners, and the news then follows from the banner observer; false loads the
     * page after lastTimestamp.
     */
    private fun requestNews(isRefresh: Boolean) {
        bindViewModel {
            if (isRefresh) {
                loadBanners(BannerPosition.BANNER_YTKD.value)
            } else {
                loadNews(lastTimestamp, pageIndex)
            }
        }
    }

    private fun requestBanners() {
        bindViewModel {
            loadBanners(BannerPosition.BANNER_YTKD.value)
        }
    }

    /**
     * Bound to pull-to-refresh: resets the cursor to the first page and starts with banners, so
     * the news request follows from the banner observer.
     */
    private fun handleRefresh(it: RefreshLayout) {
        previousPageIndex = pageIndex
        lastTimestamp = null
        pageIndex = 1

        requestBanners()
    }

    /**
     * Posts the same event type that onCloseStickyEvent handles and returns false to the two-level
     * header.
     */
    private fun handleHeaderPull(it: RefreshLayout): Boolean {
        EventBus.getDefault().post(HomeCloseStickyEvent())
        return false
    }

    /**
     * Example: after a refresh, a 20-item first page is shown, pageIndex goes from 1 to 2 and
     * lastTimestamp takes the last item's sortTimestamp; a following 15-item page is appended,
     * pageIndex becomes 3 and load-more ends since fewer than 20 arrived.
     */
    private fun showNewsList(list: List<MainNewsInfo>?) {
        // An empty first page shows the empty view and leaves pageIndex unchanged.
        if (list.isNullOrEmpty() && lastTimestamp == null) {
            binding.progressContent.showEmpty()
            return
        }

        binding.progressContent.showContent()
        if (lastTimestamp == null) {
            if (bannerList.isNotEmpty()) {
                // The header is added only when none exists, so repeated refreshes do not stack
                // banner views.
                if (newsAdapter.headerLayoutCount <= 0) {
                    newsAdapter.addHeaderView(bannerView)
                }
            } else {
                newsAdapter.removeAllHeaderView()
            }
            pageIndex += 1
            // list is non-null here because the null or empty first-page case returned above.
            ListUpdateHelper.updateMainNewsList(context, true, newsAdapter, list!!, 0, false, true)
            lastTimestamp = list.lastOrNull()?.sortTimestamp
        } else {
            if (list.isNullOrEmpty()) {
                newsAdapter.loadMoreEnd()
                return
            }

            pageIndex += 1
            ListUpdateHelper.updateMainNewsList(context, false, newsAdapter, list, 0, false, true)
            // Fewer than 20 items is taken as the last page.
            if (list.size < 20) {
                newsAdapter.loadMoreEnd()
            } else {
                newsAdapter.loadMoreComplete()
            }
            lastTimestamp = list.lastOrNull()?.sortTimestamp
        }
    }

    private fun showError() {
        binding.progressContent.showError()
    }

    override fun initView() {
        super.initView()
        EventBusHelper.register(this)
        binding.refreshLayout.setOnRefreshListener { handleRefresh(it) }
        binding.twoLevelHeader.setOnTwoLevelListener { handleHeaderPull(it) }
        binding.recyclerView.adapter = newsAdapter
        // Every scroll posts its vertical delta tagged with this tab's key.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                EventBus.getDefault().post(LevelTypeItem(dy, HeadlineTab.SPECIAL_YTKD.key))
            }
        })
        newsAdapter.setOnLoadMoreListener(this, binding.recyclerView)
        binding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
            }

            // Retry resets to the first page and goes through the banner request, as a
            // pull-to-refresh does.
            override fun onErrorClick() {
                previousPageIndex = pageIndex
                lastTimestamp = null
                pageIndex = 1

                requestNews(true)
                binding.progressContent.showLoading()
            }
        })
        binding.progressContent.showLoading()
    }

    override fun onFragmentInvisible(isVisible: Boolean) {
        super.onFragmentInvisible(isVisible)
        // Banners stop cycling while the fragment is hidden; onFragmentVisible restarts them.
        bannerView.stopAutoPlay()
    }

    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        // Skips events while the fragment is not added, so the view binding is not touched then.
        if (!isAdded) return
        binding.recyclerView.scrollToPosition(0)
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.SPECIAL_YTKD.key, true))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so no events reach this fragment once its view
        // is gone.
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        // Only the event for this tab's key acts; autoRefresh then runs the refresh listener, and
        // so handleRefresh.
        if (HeadlineTab.SPECIAL_YTKD.key == event.key) {
            binding.recyclerView.scrollToPosition(0)
            EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.SPECIAL_YTKD.key, true))
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Uses the cursor and page index left by the last shown page.
     */
    override fun onLoadMoreRequested() {
        requestNews(false)
    }

    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded) return
        // Pull-to-refresh is enabled only while the event reports a sticky tab bar.
        binding.refreshLayout.setEnableRefresh(event.isSticky)
    }

    companion object {}

    //fragment切换时banner停止，恢复时启动
    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // Each time the fragment becomes visible, banners are reloaded, and the first news page is
        // then requested if none is loaded yet.
        if (isVisible) requestBanners()
        bannerView.startAutoPlay()
    }
}
