/*
 * Shows the topic list with a banner header, paging through results in pages of about twenty.
 * Loading runs in a chain: each refresh first asks the view model for banners. The banner observer
 * stores them and then requests list page `page`. The list observer renders the result and
 * advances or restores the `page`/`previousPage` pair. EventBus events scroll the list to the top,
 * trigger a refresh and toggle pull-to-refresh, and every scroll is posted as an event with this
 * tab's key.
 */
package com.soltetec.newstar.module.headline.specialnew

import androidx.recyclerview.widget.RecyclerView
import app.banner3.BannerPosition
import eventbus.EventBusHelper
import app.base.arch.onCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentSpecialNewBinding
import com.soltetec.newstar.module.banner.CommonBannerView
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.headline.SpecialNewData
import app.data.HeadlineRefreshEvent
import app.data.LevelTypeItem
import loadmore.LoadMoreView2
import network.NetworkUtils
import org.greenrobot.eventbus.EventBus
import app.webview.WebViewActivityUtil

/**
 * 专题 - item
 * */
class SpecialNewFragment: BaseMVVMFragment<SpecialNewViewModel, FragmentSpecialNewBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Next list page to request: it is reset to 1 on refresh and incremented in renderList after
     * each successful non-empty render.
     */
    private var page = 1
    // 上一页码
    private var previousPage = 1
    /**
     * Latest banners from the view model; renderList reads this to decide whether the banner
     * header is shown on page 1.
     */
    private var banners:List<BannerData> = emptyList()

    private val bannerView:CommonBannerView by lazy {
        CommonBannerView(requireContext(),
            bannerPosition = BannerPosition.BANNER_ZT,
            source = "tab_zhuanti"
        )
    }

    /**
     * Item clicks open the topic's web page, passing the item's code twice along with its name and
     * subtitle.
     */
    private val adapter: SpecialNewAdapter by lazy {
        SpecialNewAdapter().apply {
            setEnableLoadMore(true)
            setLoadMoreView(LoadMoreView2())
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                startActivity(
                    WebViewActivityUtil.buildSpecialTopicIntent(requireContext(),
                    item.code, item.name, item.subTitle, item.code, "shouye_tab")
                )
            }

        }
    }

    override fun initView() {
        super.initView()
        EventBusHelper.register(this)

        binding.refreshLayout.setOnRefreshListener {
            // Saves the current page so a failed refresh can restore it, for example 3, so the
            // next load-more asks for page 3 again.
            previousPage = page
            page = 1
            refreshData()
        }

        // Opening the two-level header posts the same event type that onCloseStickyEvent handles.
        binding.twoLevelHeader
            .setOnTwoLevelListener {
                EventBus.getDefault().post(HomeCloseStickyEvent())
                false
            }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Forwards every vertical scroll delta, tagged with this tab's key, so listeners
                // outside this fragment can react to scrolling.
                EventBus.getDefault().post(LevelTypeItem(dy, HeadlineTab.SPECIAL.key))
            }
        })

        adapter.setOnLoadMoreListener(this, binding.recyclerView)

        binding.progressContent.apply {
            setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onEmptyClick() {}

                // Retry resets to page 1 and calls loadData(true). That requests banners, and the
                // banner observer then reloads the list.
                override fun onErrorClick() {
                    previousPage = page
                    page = 1
                    loadData(true)
                    binding.progressContent.showProgress()
                }
            })

            showProgress()
        }

    }

    fun loadLazyData() {
    }

    override fun onFragmentInvisible(isInvisible: Boolean) {
        super.onFragmentInvisible(isInvisible)
        bannerView.stopAutoPlay()
    }

    @org.greenrobot.eventbus.Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        // The isAdded guard keeps binding from being touched when the event arrives while the
        // fragment is detached.
        if(isAdded){
            binding.recyclerView.scrollToPosition(0)
            EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.SPECIAL.key, true))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        if(HeadlineTab.SPECIAL.key==event.tabKey){
            binding.recyclerView.scrollToPosition(0)
            EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.SPECIAL.key, true))
            // The refresh runs through refreshLayout's listener, so previousPage is saved before
            // page is reset.
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onLoadMoreRequested() {
        loadData(false)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if(isAdded){
            binding.refreshLayout.setEnableRefresh(event.isSticky)
        }
    }

    /**
     * Each time the fragment becomes visible, it reloads from page 1, unlike the pull-to-refresh
     * listener, which saves previousPage first.
     */
    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        if(isVisible){
            page = 1
            refreshData()
        }
        bannerView.startAutoPlay()
    }

    override fun initViewModel() {
        // Every banner emission also requests the list, which makes banners the first step of
        // every refresh.
        observe2({ this.banners }){
            banners = it
            bannerView.refreshBanners(it)
            loadData(false)
        }

        observe2({specialNewsLiveData}){ resource->
            resource.onCallback(){
                onSuccess {
                    binding.refreshLayout.finishRefresh()
                    renderList(resource.data)
                    // renderList has already advanced page, so after page 1 succeeds both page and
                    // previousPage are 2.
                    previousPage = page
                }
                onError{
                    // Rolls back to the last page that loaded successfully, so the failed page is
                    // requested again on the next attempt.
                    page = previousPage
                    binding.refreshLayout.finishRefresh()
                    if (page == 1) {
                        if(!NetworkUtils.checkNetwork(requireContext())){
                            // With no network, the error screen appears only if nothing is
                            // displayed yet, so cached items stay visible.
                            if (adapter.data.isNullOrEmpty()) {
                                showError()
                            }
                        }else{
                            showError()
                        }

                    } else {
                        NetworkUtils.checkNetwork(requireContext())
                        adapter.loadMoreFail()
                    }
                }
            }
        }
    }

    /**
     * When isRefresh is true, only banners are requested, and the list follows through the banner
     * observer.
     */
    private fun loadData(isRefresh:Boolean){
        withViewModel {
            if(isRefresh){
                loadBanners()
            }else{
                loadSpecialNewData(0,page)
            }
        }
    }

    private fun refreshData(){
        withViewModel {
            loadBanners()
        }
    }

    private fun renderList(data:List<SpecialNewData>?){
        // An empty first page shows the empty state, while an empty later page only ends
        // load-more.
        if(data.isNullOrEmpty() && page==1){
            binding.progressContent.showEmpty()
            return
        }
        binding.progressContent.showContent()
        if(page==1){
            if(banners.isNotEmpty()){
                // The headerLayoutCount check stops the banner view being added twice on repeated
                // refreshes.
                if (adapter.headerLayoutCount <= 0) {
                    adapter.addHeaderView(bannerView)
                }
            }else{
                adapter.removeAllHeaderView()
            }
            page++
            adapter.setNewData(data)
        }else{
            if(data.isNullOrEmpty()){
                adapter.loadMoreEnd()
            }else{
                page++
                adapter.addData(data)
                // A short page means the server has no more items. For example, 12 items end
                // paging, and 20 allow another load-more.
                if (data.size < 20) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
        }
    }

    private fun showError(){
        binding.progressContent.showError()
    }

    companion object
}
