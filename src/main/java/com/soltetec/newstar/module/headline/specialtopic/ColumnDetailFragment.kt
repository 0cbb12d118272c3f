/*
 * Shows a paginated article list for one column code inside a lazily loaded fragment, and moves up
 * to five pinned items into a header view when more than one is pinned. The fragment is the view
 * side of ColumnNewsPresenter: loadData asks the presenter for a page, and the presenter answers
 * through showNews, appendNews, showEmpty, showError, finishLoading or showNoMoreData. The first
 * load runs from onFirstUserVisible, while pull-to-refresh and load-more reuse loadData. EventBus
 * registration in onViewCreated lasts until onDestroy; meanwhile the fragment syncs like state,
 * exits fullscreen video and refreshes stock quotes while userVisible is true.
 */
package com.soltetec.newstar.module.headline.specialtopic

import android.os.Bundle
import android.view.View
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.databinding.ColumndetailFragmentBinding
import com.soltetec.newstar.module.headline.detail.SpecialTopicAdapter
import com.sina.ggt.httpprovider.data.RecommendInfo
import headline.specialtopic.ColumnNewsPresenter
import headline.specialtopic.ColumnNewsView
import app.data.ExitFullScreenEvent
import app.data.RecommendSupportRefreshEvent
import ext.dpToPx
import app.ext.setVisible
import delegate.argument
import eventbus.EventBusHelper
import loadmore.LoadMoreView2
import app.util2.openLoginPage
import recommend.item.RecommendSimpleItem
import app.headline.list.NewsClickHelper
import app.headline.list.getSpecialTopicTimestamp
import app.headline.list.ListUpdateHelper.updateSpecialTopicList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.news2.StockEvent
import app.user.UserHelper
import app.util.ToastUtil
import app.viewbinding.FragmentViewBindingDelegate

/**
 * 专栏文章列表
 */

class ColumnDetailFragment : NBLazyFragment<ColumnNewsPresenter>(), ColumnNewsView,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    //是否是用户手动可见
    private var userVisible: Boolean = false

    /**
     * Set to true on the first user-visible load and passed on to updateSpecialTopicList with
     * every full list.
     */
    private var firstVisibleLoaded: Boolean = false

    /**
     * These three values are backed by the argument delegate and are assigned in newInstance.
     */
    private var columnCode: String by argument()
    private var source: String by argument()
    private var mIsShowTime: Boolean by argument()

    private val mViewBind by FragmentViewBindingDelegate(ColumndetailFragmentBinding::class.java, this)

    /**
     * Built lazily because requireActivity needs an attached fragment. Video URLs are fetched
     * through the presenter, which later calls back playVideo.
     */
    private val adapter by lazy {
        SpecialTopicAdapter(requireActivity(), false, true, false, mIsShowTime).apply {
            this.setLoadMoreView(LoadMoreView2())
            this.setEnableLoadMore(true)
            this.supportClickListener = { _, item -> toggleSupport(item) }
            this.videoClickListener = { _, _, _ -> }
            this.fetchVideoUrlListener = { helper, position, item ->
                presenter?.loadVideoUrl(helper, position, item.newsId)
            }
            this.itemClickListener = { _, pos, item ->
                openDetail(item, pos)
            }
            this.contentClickListener = { pos, item ->
                openDetail(item, pos)
            }
        }
    }

    /**
     * A header click marks the item read, dispatches it as a normal click (type 0) and redraws
     * only that header row.
     */
    private val headerView by lazy {
        ColumnDetailHeaderView(requireContext()).apply {
            this.columnDetailHeaderItemListener = { item, pos ->
                presenter?.markAsRead(item.recommendInfo)
                NewsClickHelper.dispatchItemClick(this.context, item, pos, 0, "columnpage")
                this.refreshItem(pos)
            }
        }
    }

    override fun createPresenter(): ColumnNewsPresenter {
        return ColumnNewsPresenter(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.columndetail_fragment
    }

    /**
     * 加载数据
     */
    private fun loadData(isFirst: Boolean, isAuto: Boolean = false) {
        // The timestamp is taken from the adapter's current data by getSpecialTopicTimestamp;
        // isAuto is true only for the call from onFirstUserVisible.
        presenter.loadNews(columnCode, getSpecialTopicTimestamp(isFirst, adapter), isFirst, isAuto)
    }

    /**
     * Shared by the row click and content click listeners; it marks the item read before opening
     * it and then redraws only that row's read state.
     */
    private fun openDetail(item: RecommendSimpleItem, pos: Int) {
        presenter?.markAsRead(item.recommendInfo)
        NewsClickHelper.dispatchItemClick(this.context, item, pos, 0, "columnpage")
        adapter.refreshReadStatus(pos)
    }


    override fun showNoMoreData() {
        adapter.loadMoreEnd()
    }


    /**
     * The like change is applied locally before the server answers. For example, 10 likes on a
     * liked item become 9 with isSupport 0, and 10 on an unliked item become 11 with isSupport 1.
     * Users who are not logged in are sent to the login page instead.
     */
    private fun toggleSupport(item: RecommendInfo) {
        val context = this@ColumnDetailFragment.requireContext()
        if (UserHelper.getInstance().isLogin()) {
            var supportCount = item.praisesCount
            if (item.supports()) {
                supportCount--
                item.isSupport = 0L
            } else {
                supportCount++
                item.isSupport = 1L
            }
            // The server is updated only when the item has a circleNewsId.
            item.attribute?.circleNewsId?.let {
                presenter?.updateNewsState(it, item.supports())
            }
            //通知其他页面同步点赞状态
            val recommendSupportRefreshEvent = RecommendSupportRefreshEvent(item.attribute.circleNewsId, item.supports(), true)
            // The event goes to other pages so they can apply the same like change to their copy
            // of the item.
            EventBus.getDefault().post(recommendSupportRefreshEvent)
            item.praisesCount = supportCount
        } else {
            openLoginPage(context, "other")
        }
    }


    private fun initViews() {
        // The progress state stays until one of the presenter callbacks replaces it with content,
        // empty or error.
        mViewBind.progressContent.showProgress()
        mViewBind.refreshLayout.setOnRefreshListener { _ -> this.loadData(true) }
        with(mViewBind.columnRecycler) {
            this.adapter = this@ColumnDetailFragment.adapter
        }
        adapter.setOnLoadMoreListener(this, mViewBind.columnRecycler)
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)
    }

    override fun showEmpty() {
        mViewBind.progressContent.showEmpty()
        mViewBind.refreshLayout.finishRefresh()
    }

    override fun showNews(news: List<RecommendSimpleItem>) {
        mViewBind.progressContent.showContent()
        // subList assumes that pinned items come first in news. For example, with 10 items of
        // which the first 3 are pinned, the header gets those 3 and showNews holds items 3 to 9.
        // With one pinned item or none, no header is shown and showTop lets the adapter mark a
        // pinned row inline.
        val topNews = news.filter { it.recommendInfo.isTop() }
        val list = topNews.take(5)

        val showNews = if (list.size > 1) {
            // The header count is checked so that repeated refreshes do not add the same header
            // twice.
            if (adapter.headerLayoutCount <= 0) adapter.addHeaderView(headerView)
            adapter.showTop = false
            val startIndex = list.size
            val endIndex = news.size
            headerView.setData(list)
            headerView.setVisible()

            news.subList(startIndex, endIndex)
        } else {
            if (adapter.headerLayoutCount > 0) adapter.removeAllHeaderView()
            adapter.showTop = true
            news
        }
        // The adapter gets the full list, and updateSpecialTopicList gets the trimmed list
        // together with the presenter's paging state.
        adapter.setNewData(news)
        updateSpecialTopicList(requireContext(), true, adapter, showNews, presenter.hasMore, firstVisibleLoaded, presenter.totalCount, heightOffset)
        mViewBind.refreshLayout.finishRefresh()
    }

    override fun showError() {
        mViewBind.progressContent.showError()
    }

    override fun playVideo(holderHelper: BaseViewHolder, position: Int, videoUrl: String) {
        adapter.loadVideoUrl(holderHelper, position, videoUrl)
    }

    override fun revertNewsState(isSupport: Boolean) {
        if (!isSupport) {
            ToastUtil.showToast("点赞失败，请稍候重试")
        }
    }

    /**
     * isRefresh separates a failed pull-to-refresh from a failed load-more page, so that only the
     * right indicator is reset.
     */
    override fun finishLoading(isRefresh: Boolean) {
        if (isRefresh) {
            mViewBind.refreshLayout.finishRefresh()
        } else {
            adapter.loadMoreFail()
        }
    }

    override fun appendNews(news: List<RecommendSimpleItem>) {
        // loadMoreComplete re-arms the load-more footer so that the next scroll to the end calls
        // onLoadMoreRequested again.
        adapter.addData(news)
        adapter.loadMoreComplete()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // Video playback is stopped here along with the EventBus unregistration, so the fragment
        // stops receiving events after destruction.
        adapter.stopVideoPlayback()
    }

    /**
     * 退出全屏事件
     */
    @Subscribe
    fun onExitBackEvent(exitFullScreenEvent: ExitFullScreenEvent) {
        adapter.exitFullScreenIfNeeded()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Set before loadData so that the first showNews already sees it as true.
        firstVisibleLoaded = true
        loadData(true, true)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as RecommendSimpleItem
        // Only the comment button is handled; it needs a login and dispatches with type 1, unlike
        // the type 0 used for a normal open.
        when (view.id) {
            R.id.tv_comment -> {
                val context = requireContext()
                if (UserHelper.getInstance().isLogin()) {
                    NewsClickHelper.dispatchItemClick(this.context, item, position, 1, "columnpage")
                } else {
                    openLoginPage(context, "other")
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
    }

    override fun onLoadMoreRequested() {
        loadData(false)
    }

    @Subscribe
    fun onRecommendSupportRefreshEvent(event: RecommendSupportRefreshEvent) {
        //列表页的点赞就不同步了
        if (event.isRecommendFragment) return
        // Linear scan that stops at the first item whose circleNewsId matches. For example, a like
        // turns 4 into 5 and sets isSupport to 1, then the whole list is redrawn.
        val size = adapter.data.size
        for (i in 0 until size) {
            val item = adapter.getItem(i) as RecommendSimpleItem
            if (item.recommendInfo.attribute.circleNewsId == event.newsId) {
                if (event.isLike) {
                    item.recommendInfo.isSupport = 1L
                    item.recommendInfo.praisesCount++
                } else {
                    item.recommendInfo.isSupport = 0L
                    item.recommendInfo.praisesCount--
                }
                adapter.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Runs on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        if (!userVisible) return
        if (stockEvent.type == 7) return
        // Only stocks whose upper-cased market code is in the presenter's stockMap trigger a
        // refresh.
        if (presenter!!.stockMap[stockEvent.stock.marketCode.toUpperCase()] != null) {
            Logger.debug("stockEvent" + stockEvent.type + stockEvent.stock.marketCode)
            adapter.refreshStockInNews(stockEvent.stock)
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        userVisible = false
    }

    override fun onUserVisible() {
        super.onUserVisible()
        userVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration follows view creation, so events that arrive before this point are not
        // received.
        EventBusHelper.register(this)
        initViews()
    }

    private val heightOffset: Int
        get() {
            // The offset is the host activity's content height when hosted by
            // ColumnDetailActivity, and 170dp converted to pixels otherwise.
            return if (requireActivity() is ColumnDetailActivity) {
                (requireActivity() as ColumnDetailActivity).computeContentHeight()
            } else {
                dpToPx(170)
            }
        }

    companion object {
        fun newInstance(columnCode: String,
                        source: String,
                        isShowTime: Boolean): ColumnDetailFragment {
            // All three argument-backed properties are assigned here, before the fragment is
            // returned.
            return ColumnDetailFragment().apply {
                this.columnCode = columnCode
                this.source = source
                this.mIsShowTime = isShowTime
            }
        }
    }
}
