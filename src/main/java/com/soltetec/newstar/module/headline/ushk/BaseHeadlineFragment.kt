/*
 * Shows a paged news list driven by HeadlineNewsPresenter, with pull-to-refresh, load-more on
 * scroll and a ProgressContent for the loading, error and empty states. onCreateView reads the
 * arguments into hasLimit and code before the view exists. onViewCreated then wires the refresh
 * layout, the recycler and the two-level header, and passes code to the presenter as its category.
 * The first load runs in onFirstUserVisible, and later pages are requested from the scroll
 * listener. loadingMore blocks repeat requests until stopLoading or resetLoadingMore clears it.
 * Subclasses supply the adapter and may replace the NewsSource given to the presenter.
 */
package com.soltetec.newstar.module.headline.ushk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.soltetec.newstar.R.id
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.soltetec.newstar.support.widget.TwoLevelHeaderCompat
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.data.StockNews
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import app.news.HttpNewsSource
import app.news.NewsSource
import app.headline2.BaseNewsAdapter
import app.headline2.BaseNewsAdapter.NewsItemListener
import app.headline2.HeadlineNewsPresenter
import app.webview.WebViewActivityUtil
import config.EnvConfig
import org.greenrobot.eventbus.EventBus

abstract class BaseHeadlineFragment : NBLazyFragment<HeadlineNewsPresenter>(), NewsItemListener {

    /**
     * Bundle keys read in onCreateView, so callers must put their values into the fragment
     * arguments before the view is created.
     */
    companion object {
        val keyHasLimit: String = "key_has_limit"
        val keyCode: String = "key_code"
            get() = field
        val keyName: String = "key_name"
            get() = field
    }

    /**
     * When true, the list is capped at 20 items and the adapter's showMore is set. It must be set
     * before initRecyclerView, which is the only place showMore is copied.
     */
    private var hasLimit: Boolean = false

    private var code: String? = null
    private var adapter: BaseNewsAdapter? = null
    /**
     * Set to true when the scroll listener requests a page, and cleared by resetLoadingMore,
     * directly or through stopLoading. While it is true, idle scrolls do not call refreshHeadlines
     * again.
     */
    private var loadingMore: Boolean = false

    /**
     * Called once in initRecyclerView. The result is force-unwrapped there, so returning null
     * throws.
     */
    abstract fun createAdapter(): BaseNewsAdapter?

    override fun createPresenter(): HeadlineNewsPresenter = HeadlineNewsPresenter(createFactory(), this)

    /**
     * Tapping the error state retries the initial load with loadHeadlines(false). Tapping the
     * empty state does nothing.
     */
    fun setProgressListener() {
        this.view?.findViewById<ProgressContent>(R.id.pc)?.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                presenter.loadHeadlines(false)
            }

            override fun onEmptyClick() {
            }
        })
    }

    fun resetLoadingMore() {
        this.loadingMore = false
    }

    fun setCode(code: String?) {
        this.code = code
    }

    /**
     * The argument is ignored.
     */
    fun setKeyName(keyName: String?) {
    }

    fun setHasLimit(hasLimit: Boolean) {
        this.hasLimit = hasLimit
    }

    fun showLoading() {
        this.view?.findViewById<ProgressContent>(R.id.pc)?.showLoading()
    }

    fun showError() {
        this.view?.findViewById<ProgressContent>(R.id.pc)?.showError()
    }

    fun showEmpty() {
        this.view?.findViewById<ProgressContent>(R.id.pc)?.showEmpty()
    }

    /**
     * The loading layout is searched for inside the recycler view, so this has an effect only
     * while that view is attached there.
     */
    fun showLoadingLayout() {
        if (getLoadingLayout() == null) {
            return
        }
        this.getLoadingLayout()!!.setVisibility(View.VISIBLE)
    }

    fun showContent() {
        this.view?.findViewById<ProgressContent>(R.id.pc)?.showContent()
    }

    /**
     * Builds the article URL by formatting the page-domain template with newsType, the article url
     * and the title, in that order. The source tag is "headline_meigu" for "usstock" and
     * "headline_ganggu" for any other type.
     */
    open override fun onNewsClick(news: StockNews, newsType: String) {
        val hashMap = HashMap<String, String>()
        hashMap.put("news_id", news.newsId)
        val url = String.format(
            EnvConfig.getPageDomain(PageType.RECOMMEND_US_HK_ARTICLE),
            newsType,
            news.attribute.url,
            news.getTitle()
        )
        hashMap.put("url", url)
        hashMap.put("title", news.title)
        hashMap.put("type", "zixun")
        hashMap.put("source", if (newsType == "usstock") "headline_meigu" else "headline_ganggu")
        startActivity(
            WebViewActivityUtil.buildHkUsArticleIntent(
                activity,
                news.getTitle(),
                news.newsId,
                newsType,
                news.attribute.url,
                hashMap
            )
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            presenter.loadHeadlines(true)
        }
        initRecyclerView()
        // Posts HomeCloseStickyEvent on the default EventBus, then returns false to the two-level
        // listener.
        this.requireView().findViewById<TwoLevelHeaderCompat>(R.id.twoLevelHeader).setOnTwoLevelListener {
            EventBus.getDefault().post(HomeCloseStickyEvent())
            false
        }
        // code is null here when no arguments were supplied.
        this.presenter.category = code
        this.setProgressListener()
    }

    fun initRecyclerView() {
        // activity!! throws if the fragment is not attached.
        val linearLayoutManager = LinearLayoutManager(this.activity!!)
        this.requireView().findViewById<FixedRecycleView>(R.id.rv).setLayoutManager(linearLayoutManager)
        this.adapter = createAdapter()
        adapter!!.listener = this
        adapter!!.showMore = hasLimit
        this.requireView().findViewById<FixedRecycleView>(R.id.rv).setAdapter(this.adapter)
        this.requireView().findViewById<FixedRecycleView>(R.id.rv).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val headlineList: RecyclerView = this@BaseHeadlineFragment.view?.findViewById<FixedRecycleView>(R.id.rv) ?: return
                val adapter = headlineList.adapter ?: return
                // Asks for more only when the list is idle (SCROLL_STATE_IDLE), no request is pending and
                // the list is not empty. With a limit, it also needs fewer than 21 items.
                if (!this@BaseHeadlineFragment.loadingMore && adapter.itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && (!this@BaseHeadlineFragment.hasLimit() || adapter.itemCount < 21)) {
                    val linearLayoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                    // Triggers when the last visible position is within 2 of itemCount. For
                    // example, with 30 items, a last visible position of 28 gives 2 and loads
                    // more, while 26 gives 4 and does not. At exactly 20 items with a limit, a
                    // request can still fire, and addNewsWithLimit then appends nothing.
                    if (adapter.itemCount - linearLayoutManager.findLastVisibleItemPosition() <= 2) {
                        presenter.refreshHeadlines()
                        this@BaseHeadlineFragment.loadingMore = true
                    }
                }
            }
        })
    }

    fun finishRefresh() {
        this.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    /**
     * A null list leaves the adapter as it is. A non-null list replaces all items and scrolls back
     * to the top.
     */
    fun replaceNews(list: List<StockNews>?) {
        if (list != null) {
            val baseNewsAdapter = adapter
            baseNewsAdapter?.replaceItems(list)
            view?.findViewById<FixedRecycleView>(R.id.rv)?.scrollToPosition(0)
        }
    }

    /**
     * Without a limit, the whole list is appended. With a limit, only enough items to reach 20 are
     * taken. For example, 15 existing and 10 new gives position 5, so the first 5 are appended. At
     * 20 or more existing items, nothing is added.
     */
    fun addNewsWithLimit(list: List<StockNews>?) {
        if (adapter == null || list == null) {
            return
        }
        if (!hasLimit()) {
            adapter?.appendItems(list)
        } else if (adapter?.items?.size ?: 0 < 20) {
            // 有限制时最多展示20条
            val position = 20 - (adapter?.items?.size ?: 0)
            if (list.size <= position) {
                adapter?.appendItems(list)
            } else {
                // subList is only a view of list, so it is copied into its own ArrayList before
                // being handed to the adapter.
                val arrayList = ArrayList(list.subList(0, position))
                adapter?.appendItems(arrayList)
            }
        }
    }

    fun hasLimit() = this.hasLimit

    override fun onSeeMoreClick() {
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        arguments?.run {
            setHasLimit(getBoolean(keyHasLimit))
            setCode(getString(keyCode))
            setKeyName(getString(keyName))
        }
        return layoutInflater.inflate(R.layout.fragment_base_headline, viewGroup, false)
    }

    /**
     * The first load runs only when the fragment first becomes visible to the user, not at view
     * creation.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        presenter.loadHeadlines(false)
    }

    /**
     * Returns null once the fragment's view is gone. The container is looked up inside the
     * recycler's child views.
     */
    fun getNoMoreContainer(): LinearLayout? {
        if (this.view?.findViewById<FixedRecycleView>(R.id.rv) == null) {
            return null
        }
        val fixedRecycleView = this.requireView().findViewById<FixedRecycleView>(R.id.rv)
        return fixedRecycleView.findViewById<LinearLayout>(R.id.ll_no_more_container)
    }

    fun getLoadingLayout(): View? {
        if (this.view?.findViewById<FixedRecycleView>(R.id.rv) == null) {
            return null
        }
        val fixedRecycleView = this.requireView().findViewById<FixedRecycleView>(R.id.rv)
        return fixedRecycleView.findViewById<View>(R.id.loading_layout)
    }

    fun showNoMoreContainer() {
        if (getNoMoreContainer() == null) {
            return
        }
        getNoMoreContainer()!!.setVisibility(View.VISIBLE)
    }

    fun hideNoMoreContainer() {
        if (getNoMoreContainer() == null) {
            return
        }
        getNoMoreContainer()!!.setVisibility(View.INVISIBLE)
    }

    /**
     * loadingMore is reset even when no loading layout is found, so the next idle scroll can
     * request a page again.
     */
    fun stopLoading() {
        resetLoadingMore()
        if (getLoadingLayout() == null) {
            return
        }
        getLoadingLayout()?.setVisibility(View.INVISIBLE)
    }

    fun refreshAdapter() {
        adapter?.refresh()
    }

    /**
     * Called from createPresenter. Subclasses override it to feed the presenter from another
     * NewsSource.
     */
    open fun createFactory(): NewsSource = HttpNewsSource()

}
