/*
 * Shows a pull-to-refresh, scroll-paged list of news and notices for at most ten of the user's
 * optional stocks, and opens either a stock page or an article page when an item is tapped. The
 * fragment acts as the view for a LannoTroPresenter: the presenter can read getStockList and
 * getNewsTypes, and it calls back into the show, hide and onNews methods, which drive the
 * ProgressContent states, the adapter and the footer animation. The firstTenStocks list is shared
 * by the presenter, the adapter and the click handler, and it is rebuilt each time the fragment
 * becomes visible to the user. Arguments must be parsed before the adapter is built. EventBus
 * registration and stock subscription follow user visibility.
 */
package com.soltetec.newstar.module.quotation.optional.news

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presenter.BasePresenter
import app.rx.convert.ObservableConverter
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.main.MainActivity
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalStockManager
import com.soltetec.newstar.module.quote.optional.news.adapter.LannoTroAdapter
import lannotro.LannoTroPresenter
import app.lannotro.LannoTroView
import com.soltetec.newstar.module.quote.optional.welmeVan.BaseSubscribeFragment
import app.webview.WebViewActivityUtil
import app.data.HeadlineRefreshEvent
import com.soltetec.newstar.support.utils.StockUtils
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroReponseListBean
import fc.recycleview.LoadMoreRecycleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

/** 自选消息和自选公告合并fragment
 * @property lannoTroType Int
 * @property typeFrom String
 * @property source String
 * @property adapter LannoTroAdapter?
 * @property isLoadingMore Boolean
 * @property firstTenStocks ArrayList<Stock>
 * @property maxStockCount Int
 */
class LannoTroAndNoticeFragment : BaseSubscribeFragment(),LannoTroAdapter.LannoTroAdapterListener, LannoTroView {

    /**
     * Numeric value of a LannoTroType taken from the arguments. It sets the adapter's mode and
     * which news types are requested, and it stays -1 only until parseArguments runs.
     */
    private var lannoTroType: Int = -1
    private var typeFrom: String = ""
    /**
     * Source tag read from the arguments, defaulting to "other", and forwarded to article pages.
     * Stock detail pages use their own tag instead.
     */
    private var source: String = ""
    private var adapter: LannoTroAdapter? = null
    /**
     * Set when the scroll listener issues a load-more request and cleared in onLoadComplete, so
     * repeated idle scroll events near the bottom do not fire overlapping page requests.
     */
    private var isLoadingMore: Boolean = false
    /**
     * While this is false, pages from onNewsLoadedMore are appended and scroll paging has no item
     * cap. Once it is true, appending stops and paging halts at 21 items.
     */
    private var hasLoadedFirstPage: Boolean = false
    private val maxStockCount = 10

    /**
     * Holds up to maxStockCount stocks from the local store. getStockList hands out this same list
     * object, so it is cleared and refilled in place rather than replaced.
     */
    private val firstTenStocks = ArrayList<Stock>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Arguments are read before inflation so lannoTroType is set when onViewCreated builds
        // the adapter.
        parseArguments()
        return inflater.inflate(R.layout.fragment_optional_news_notice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initRefreshLayout()
        initProgressContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    /**
     * 新闻和公告item点击事件处理
     * @param lannoTroReponseListBean LannoTroReponseListBean
     */
    override fun handleNewsClick(lannoTroReponseListBean: LannoTroReponseListBean, optionalNewAndNoticeIntentType: LannoTroIntentType) {
        // The tapped item's stock is matched against firstTenStocks by market plus symbol, trimmed
        // and lower-cased. For example, market "SH " with symbol "600000" gives "sh600000" and
        // matches a stored "sh" plus "600000". Taps on items without a stock, or whose stock is no
        // longer in the list, do nothing.
        var curStock: Stock? = null
        val stock = lannoTroReponseListBean.stock ?: return
        val stockKey = stock.market.trim() + stock.symbol.trim()
        val stockKeyLowerCase = stockKey.lowercase(Locale.getDefault())
        for (existedStock in firstTenStocks) {
            val key = existedStock.market.trim() + existedStock.symbol.trim()
            if (key.lowercase(Locale.getDefault()) == stockKeyLowerCase) {
                curStock = existedStock
                break
            }
        }
        if (curStock == null) return
        // The matched list entry is passed on, not the item's own stock, so detail pages receive
        // the locally stored stock fields.
        when (optionalNewAndNoticeIntentType) {
            LannoTroIntentType.STOCK_DETAIL_ACTIIVTY -> openStockDetail(curStock,optionalNewAndNoticeIntentType)
            LannoTroIntentType.NEW_OR_NOTICE_DETAIL -> openNewsDetail(lannoTroReponseListBean,curStock, source)
        }
    }

    private fun openStockDetail(stock: Stock,intentType: LannoTroIntentType){
        // Returns silently when the fragment is not attached to an activity.
        val activity = activity ?: return
        var source = "headline_optional"
        // Inside LannoTroActivity the detail page gets "optional_other"; in any other host it
        // gets "headline_optional". This local value hides the source field.
        if (activity !is MainActivity && activity is LannoTroActivity) {
            source = "optional_other"
        }


        // Stocks for which StockUtils.isHk or isUs holds are converted with toHk or toUs first.
        // All other stocks are passed on as stored.
        if (StockUtils.isHk(stock.marketCode)) {
            activity.startActivity(QuotationDetailActivity.newIntent(activity, StockUtils.toHk(stock), source))
        } else if (StockUtils.isUs(stock.marketCode)) {
            activity.startActivity(QuotationDetailActivity.newIntent(activity, StockUtils.toUs(stock), source))
        } else {
            activity.startActivity(QuotationDetailActivity.newIntent(activity, stock, source))
        }


    }

    private fun openNewsDetail(bean: LannoTroReponseListBean, stock: Stock, source:String){
        // Query values shared by both article intents. "type" is fixed to "zixun", and "source" is
        // the fragment's argument value.
        val map = HashMap<String, String>()
        map["news_id"] = bean.news_id
        map["url"] = bean.url
        map["title"] = bean.title
        map["type"] = "zixun"
        map["source"] = source
        // The route follows the item's own type field, not the fragment's lannoTroType. A
        // non-numeric type makes toInt throw NumberFormatException, and a value that matches
        // neither case opens nothing.
        val curIntType = bean.type.trim().toInt()
        when {
            curIntType == LannoTroType.ONLY_OPTIONAL_NOTICE.value -> {
                val activity = requireActivity()
                activity.startActivity(WebViewActivityUtil.buildOptionalAnnouncementIntent(activity, bean, stock, map))
            }
            curIntType == LannoTroType.OPTIONAL_NEWS_AND_NOTICE.value -> {
                val activity = requireActivity()
                activity.startActivity(WebViewActivityUtil.buildLannoTroIntent(activity, bean, stock, map))
            }
        }
    }

    /**
     * Returns the live list, not a copy, so the caller sees later in-place updates made by
     * isStockListChanged.
     */
    override fun getStockList(): MutableList<Stock> {
        return firstTenStocks
    }

    override fun onStockListChanged() {
        notifyAdapterDataChanged()
    }

    private fun notifyAdapterDataChanged() {
        adapter?.setStocks(firstTenStocks)
    }


    /**
     * The notice-only mode asks for type 2 alone. Every other mode, including -1 before the
     * arguments are read, asks for types 1 and 2.
     */
    override fun getNewsTypes(): IntArray {
        if(LannoTroType.ONLY_OPTIONAL_NOTICE.value == lannoTroType){
            return intArrayOf(2)
        }
        return intArrayOf(1,2)
    }

    /**
     * Only a true flag has an effect here. Hiding the loading state is left to showContent,
     * showEmpty or showError.
     */
    override fun showLoadingState(show: Boolean) {
        //显示loading
        if (show) {
            requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showLoading()
        }
    }

    override fun clearNewsList() {
        adapter?.clear()
    }

    override fun showContent() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showContent()
    }

    override fun showEmpty() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showEmpty()
    }

    /**
     * Nothing is updated when the view is gone. Otherwise the list is replaced and scrolled to the
     * top, and the current stocks are passed to updateSubscribedStocks and then to the adapter.
     */
    override fun onNewsRefreshed(news: List<LannoTroReponseListBean>) {
        val recyclerView: LoadMoreRecycleView? = view?.findViewById(R.id.recycler_view_optional_news)
        if (recyclerView != null) {
            adapter?.refreshNews(news)
            view?.findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)?.scrollToPosition(0)
            updateSubscribedStocks(firstTenStocks)
            notifyAdapterDataChanged()
        }
    }

    fun newPresenter(): LannoTroPresenter {
        return LannoTroPresenter(ObservableConverter(), this)
    }

    override fun showError() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showError()
    }

    override fun showNoMoreView() {
        // Both no-more methods do nothing when getNoMoreContainer returns null.
        val noMoreContainer = getNoMoreContainer() ?: return
        noMoreContainer.visibility = View.VISIBLE
    }

    override fun hideNoMoreView() {
        val noMoreContainer = getNoMoreContainer() ?: return
        // INVISIBLE rather than GONE keeps the container's space in the layout, so hiding it does
        // not shift the rows around it.
        noMoreContainer.visibility = View.INVISIBLE
    }

    /**
     * Later pages are appended only while hasLoadedFirstPage is false. Otherwise the delivered
     * items are dropped.
     */
    override fun onNewsLoadedMore(news: List<LannoTroReponseListBean>) {
        if (!hasLoadedFirstPage) {
            adapter?.addNews(news)
        }
    }

    override fun showLoadingAnimation() {
        // Sets the animation drawable again on each call, then starts it only if it is not already
        // running.
        val refreshFootView = getRefreshFootView() ?: return
        refreshFootView.visibility = View.VISIBLE
        refreshFootView.setImageResource(R.drawable.anim_loading)
        val animationDrawable = refreshFootView.drawable as AnimationDrawable
        if (!animationDrawable.isRunning) {
            animationDrawable.start()
        }
    }

    override fun onLoadComplete() {
        // 刷新的Loading如果正在执行则取消
        val lannoTroRefresh: SmartRefreshLayout = requireView().findViewById(R.id.optional_news_refresh)
        // This callback has no parameters, so it ends the pull-to-refresh header and clears
        // isLoadingMore whichever kind of load has finished.
        lannoTroRefresh.finishRefresh()
        resetLoadingMore()
        //停止上拉加载loading并隐藏
        val refreshFootView = getRefreshFootView() ?: return
        val animationDrawable = refreshFootView.drawable
        // The foot image may hold a non-animated drawable, or none if showLoadingAnimation never
        // ran, so the type is checked before stopping.
        if (animationDrawable != null && animationDrawable is AnimationDrawable) {
            if (animationDrawable.isRunning) {
                animationDrawable.stop()
            }
        }
        refreshFootView.visibility = View.INVISIBLE
    }

    private fun initProgressContent() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress)
        .setEmptyImgRes(R.mipmap.empty_logo_no_optional_news)
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress)
            .setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onRetry() {
                    // Retry calls requestNews with true, while pull-to-refresh passes false. The
                    // presenter receives that flag as its refresh argument.
                    loadData(refresh = true, reload = true)
                }

                override fun onEmptyClick() {
                }
            })
    }

    /**
     * 获取本地自选股，最多取maxStockCount支
     */
    private fun getLocalFirstTenStocks(): ArrayList<Stock> {
        // Local stocks of type ALL are merged with OptionalStockManager's optional stocks, and the
        // merged order decides which ones are kept. With 25 merged stocks, indices 0 to 9 are
        // returned.
        val stocks = ArrayList<Stock>()
        val localStocks = OptionalStockManager.getStocksByType(OptionalStockManager.Type.ALL.value)
        val optionalStocks = OptionalStockManager.getOptionalStocks()
        val mergeStocks = OptionalStockManager.merge(localStocks, optionalStocks)
        for(i in mergeStocks.indices){
            stocks.add(mergeStocks[i])
            if (stocks.size == maxStockCount) {
                break
            }
        }
        return stocks
    }



    override fun onUserVisible() {
        super.onUserVisible()
        // Guarded so that a repeated call does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // isStockListChanged also rebuilds firstTenStocks, so it must run before subscribeStocks,
        // which then receives the current list.
        if (isStockListChanged()) {
            requestNews(refresh = true)
        }
        subscribeStocks(firstTenStocks)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Unregistering here means headline refresh events are handled only while the user can see
        // this page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        unsubscribeStocks()
    }

    /** 刷新加载数据
     * @param refresh Boolean
     * @param reload Boolean
     */
    private fun loadData(refresh:Boolean, reload:Boolean){
        // When refresh is true, requestNews is called with reload as the presenter's refresh flag.
        // When refresh is false, the presenter is asked for the next page.
        if(refresh){
            requestNews(reload)
        }else{
            (presenter as LannoTroPresenter).loadMore()
        }
    }

    /**
     * 请求新闻数据
     *
     * @param refresh 是否刷新请求
     */
    private fun requestNews(refresh: Boolean) {
        (presenter as LannoTroPresenter).requestNews(refresh = refresh)
    }


    /**
     * 判断本地自选股的前10支是否有变化，并更新为最新的列表
     *
     * @return 是否有改变
     */
    private fun isStockListChanged(): Boolean {
        // Membership is compared by lower-cased marketCode, and changes in order alone do not
        // count. For example, current [sh600000, hk00700] and latest [sh600000, usaapl] have the
        // same size, but usaapl is not in the map, so the method returns true.
        val stockMap: MutableMap<String, Stock> = mutableMapOf()
        for (i in firstTenStocks.indices) {
            stockMap[firstTenStocks[i].marketCode.lowercase(Locale.getDefault())] = firstTenStocks[i]
        }
        val latestStocks = getLocalFirstTenStocks()
        // An empty old list or an empty new list always counts as changed, so a user with no
        // stocks still triggers a request each time the page becomes visible.
        val isSizeChanged = latestStocks.size == 0 || firstTenStocks.size == 0 || latestStocks.size != firstTenStocks.size
        val isStockChanged = !isSizeChanged && latestStocks.firstOrNull { stockMap[it.marketCode.lowercase(Locale.getDefault())] == null } != null
        val isChanged = (isSizeChanged || isStockChanged)
        // The list is replaced in place even when it is unchanged, so the field values of the same
        // stocks are updated too.
        firstTenStocks.clear()
        firstTenStocks.addAll(latestStocks)
        return isChanged
    }


    /**
     * 从Bundle中解析数据
     */
    private fun parseArguments() {
        // requireArguments throws when the fragment was created without arguments, and the !!
        // throws when the TYPE_FROM key is missing. newInstance always sets all three keys.
        lannoTroType = requireArguments().getInt(TYPE_NAME_KEY)
        typeFrom = requireArguments().getString(TYPE_FROM_KEY)!!
        source = requireArguments().getString("source", "other")!!
    }

    private fun initRecyclerView() {
        requireView().findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news).layoutManager =
                LinearLayoutManager(requireActivity())
        adapter = LannoTroAdapter(lannoTroType)
        requireView().findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news).adapter = adapter
        // Registers this fragment as the adapter's LannoTroAdapterListener, so item taps reach the
        // handleNewsClick override above.
        adapter!!.setListener(this)
        //RecyclerView滚动监听，滚动到底部时执行加载更多操作
        requireView().findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = view?.findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)
                        ?: return
                // Paging starts only when scrolling settles, no page is in flight, the list is not
                // empty, and the 21-item cap does not apply.
                val adapter = layoutManager.adapter ?: return
                //防止连续上拉触发多次加载更多
                if (!isLoadingMore && adapter.itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                        && !(hasLoadedFirstPage && adapter.itemCount >= 21)) {
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                    //剩余2条时执行加载更多的请求
                    val restCount = adapter.itemCount - lastPosition
                    // restCount counts from the index of the last visible item. With 20 items and
                    // index 18 as the last visible one, 20 - 18 = 2, so the next page is
                    // requested.
                    if (restCount <= 2) {
                        loadData(refresh = false, reload = false)
                        // Set after the request is issued, and cleared again in onLoadComplete.
                        isLoadingMore = true
                    }
                }
            }
        })
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
                .setRefreshHeader(RefreshLottieHeader(requireActivity(), TAG))
        // The library's own load-more is turned off because paging is driven by the RecyclerView
        // scroll listener and the footer views inside the list.
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(refresh = true, reload = false)
            }
        })
    }

    private fun resetLoadingMore() {
        isLoadingMore = false
    }

    /**
     * 获取上拉加载图片
     */
    private fun getRefreshFootView(): ImageView? {
        // findViewById on the RecyclerView searches only its current children, so this returns
        // null while the footer row is not attached.
        return view?.findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)?.findViewById(
                R.id.iv_refresh_foot)
    }

    /**
     * 获取处理没有更多的容器
     *
     * @return 没有更多的容器
     */
    private fun getNoMoreContainer(): LinearLayout? {
        return view?.findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)?.findViewById(R.id.ll_no_more_container)
    }


    /**
     * Handled only between onUserVisible and onUserInvisible. It smoothly scrolls the list to the
     * first item, then calls p on the refresh layout.
     */
    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        requireView().findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news).smoothScrollToPosition(0)
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh).p()
    }

    companion object {
        /**
         * Keys shared by newInstance and parseArguments. getTypeNameKey and getTypeFromKey make
         * them available to code outside this class that builds the same bundle.
         */
        private var TAG = LannoTroAndNoticeFragment::class.java.simpleName
        private var TYPE_NAME_KEY = "TYPE_NAME"
        private var TYPE_FROM_KEY = "TYPE_FROM"

        fun getTypeNameKey() = TYPE_NAME_KEY

        fun getTypeFromKey() = TYPE_FROM_KEY

        /**
         * Stores the enum's value as an Int, together with the type and source strings, under the
         * keys that parseArguments reads.
         */
        fun newInstance(
            lannoTroType: LannoTroType,
            type: String,
            source: String,
        ): LannoTroAndNoticeFragment {
            val bundle = Bundle()
            bundle.putInt(getTypeNameKey(), lannoTroType.value)
            bundle.putString(getTypeFromKey(), type)
            bundle.putString("source", source)
            return LannoTroAndNoticeFragment().apply {
                arguments = bundle
            }
        }
    }
}
