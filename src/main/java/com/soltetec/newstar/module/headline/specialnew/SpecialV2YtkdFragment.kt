/*
 * Shows a pull-to-refresh list of one banner header and four column views, each registered in the
 * adapter under a type number from 110 to 114 and listed in recommendItems. The first time the
 * fragment becomes visible, it asks SpecialNewViewModel for one banner list and four column lists.
 * Two LiveData observers route each result to its view and add or remove the matching type, so
 * sections with no data drop out of the list. EventBus subscriptions, registered in initView and
 * unregistered in onDestroyView, handle sticky-close, tab refresh and slide events. Every scroll
 * step posts a LevelTypeItem carrying the vertical delta.
 */
package com.soltetec.newstar.module.headline.specialnew

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.onCallback
import eventbus.EventBusHelper
import app.data.HeadlineRefreshEvent
import app.data.LevelTypeItem
import ext.visibleView
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentSpecialVBinding
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.home.RecommendMultiItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 一图看懂
 */
class SpecialV2YtkdFragment : BaseMVVMFragment<SpecialNewViewModel, FragmentSpecialVBinding>() {

    /**
     * Starts with all five types in ascending order, so every section shows until a load returns
     * nothing. updateRecommendItem edits this same list and hands it back to the adapter.
     */
    var recommendItems: MutableList<RecommendMultiItem> = mutableListOf(
        RecommendMultiItem().apply { type = 110 },
        RecommendMultiItem().apply { type = 111 },
        RecommendMultiItem().apply { type = 112 },
        RecommendMultiItem().apply { type = 113 },
        RecommendMultiItem().apply { type = 114 }
    )

    companion object {
        // Selector passed to observe2. Banner results arrive on recommendLiveData, and all four
        // column results share recommendCodeLiveData.
        private object RecommendLiveDataSelector : (SpecialNewViewModel) -> LiveData<Resource<List<RecommendInfo>>> {
            override fun invoke(viewModel: SpecialNewViewModel): LiveData<Resource<List<RecommendInfo>>> = viewModel.recommendLiveData
        }

        private object SpecialLiveDataSelector : (SpecialNewViewModel) -> LiveData<Resource<List<RecommendInfo>>> {
            override fun invoke(viewModel: SpecialNewViewModel): LiveData<Resource<List<RecommendInfo>>> = viewModel.recommendCodeLiveData
        }

        private object ViewModelBinderAction {
            /**
             * Sends one banner request and four column requests; the last request passes an extra
             * argument of 10. Column results are told apart later by codeExtra in initViewModel.
             */
            fun bindFilters(viewModel: SpecialNewViewModel) {
                viewModel.loadRecommendList(SpecialNewsType.HXG_APNG_BANNER.type)
                viewModel.loadRecommendCodeList(SpecialNewsType.HXG_APNG_AGU.type)
                viewModel.loadRecommendCodeList(SpecialNewsType.HXG_APNG_CAIJING.type)
                viewModel.loadRecommendCodeList(SpecialNewsType.HXG_APNG_CHANYELIAN.type)
                viewModel.loadRecommendCodeList(SpecialNewsType.HXG_APNG_JIYECHANGQING.type, 10)
            }
        }
    }

    /**
     * Fills the header with two placeholder banners titled "- -" until the banner result replaces
     * them. The lazy block calls requireContext, so the header is first created in initView while
     * the fragment is attached.
     */
    private val topHeaderLazy = lazy {
        SpecialTopHeaderView(requireContext(), bannerPosition = SpecialNewsType.HXG_APNG_BANNER).apply {
            updateBanners(listOf(
                RecommendInfo().apply {
                    title = "- -"
                    newsId = ""
                },
                RecommendInfo().apply {
                    title = "- -"
                    newsId = ""
                }
            ))
        }
    }

    private val aguViewLazy = lazy {
        SpecialColumnView(requireContext(), column = SpecialNewsType.HXG_APNG_AGU)
    }

    private val caijingViewLazy = lazy {
        SpecialColumnView(requireContext(), column = SpecialNewsType.HXG_APNG_CAIJING)
    }

    private val chanyelianViewLazy = lazy {
        SpecialColumnView(requireContext(), column = SpecialNewsType.HXG_APNG_CHANYELIAN)
    }

    private val jiyeViewLazy = lazy {
        SpecialColumnView(requireContext(), column = SpecialNewsType.HXG_APNG_JIYECHANGQING)
    }

    private val adapterLazy = lazy {
        YtkdAdapter(this)
    }

    private val topHeader: SpecialTopHeaderView get() = topHeaderLazy.value
    private val aguView: SpecialColumnView get() = aguViewLazy.value
    private val caijingView: SpecialColumnView get() = caijingViewLazy.value
    private val chanyelianView: SpecialColumnView get() = chanyelianViewLazy.value
    private val jiyeView: SpecialColumnView get() = jiyeViewLazy.value
    val ytkdAdapter: YtkdAdapter get() = adapterLazy.value

    override fun initView() {
        super.initView()
        EventBusHelper.register(this)
        binding.apply {
            // A pull reloads all five lists through loadData.
            refreshLayout.setOnRefreshListener { this@SpecialV2YtkdFragment.loadData() }
            // Opening the two-level header posts HomeCloseStickyEvent.
            twoLevelHeader.setOnTwoLevelListener {
                EventBus.getDefault().post(HomeCloseStickyEvent())
                false
            }
            recyclerView.adapter = ytkdAdapter
            recyclerView.addOnScrollListener(RecyclerScrollListener())
            ytkdAdapter.setEnableLoadMore(false)
            // Registers each view under the type number used in recommendItems, so an item of type
            // 111 renders aguView. The list is set only after every type has a view.
            ytkdAdapter.addChildItemView(110, topHeader)
            ytkdAdapter.addChildItemView(111, aguView)
            ytkdAdapter.addChildItemView(112, caijingView)
            ytkdAdapter.addChildItemView(113, chanyelianView)
            ytkdAdapter.addChildItemView(114, jiyeView)
            ytkdAdapter.setNewData(recommendItems)
            progressContent.setProgressItemClickListener(ProgressRetryListener(this, this@SpecialV2YtkdFragment))
            // The progress view stays up until a banner success calls showContent. A retry click
            // shows it again and reloads.
            progressContent.showProgress()
        }
    }

    private class ProgressRetryListener(
        private val binding: FragmentSpecialVBinding,
        private val fragment: SpecialV2YtkdFragment,
    ) : ProgressContent.ProgressItemClickListener {
        override fun onRetryClick() {
            binding.progressContent.showProgress()
            fragment.loadData()
        }

        override fun onEmptyClick() {
        }
    }

    private class RecyclerScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Tags the scroll delta with this tab's key.
            EventBus.getDefault().post(LevelTypeItem(dy, HeadlineTab.SPECIAL_YTKD.key))
        }
    }


    /**
     * Data loads only on the first visibility; later loads come from a pull, a retry or a
     * HeadlineRefreshEvent. The banner auto-scrolls only while the fragment is visible.
     */
    override fun onFragmentVisible(isFirstVisible: Boolean) {
        super.onFragmentVisible(isFirstVisible)
        if (isFirstVisible) {
            loadData()
        }
        topHeader.startAutoScroll()
    }

    override fun onFragmentInvisible(isFirstInvisible: Boolean) {
        super.onFragmentInvisible(isFirstInvisible)
        topHeader.stopAutoScroll()
    }

    /**
     * Keeps recommendItems in step with results, then resorts by type and resets the adapter. For
     * example, an empty AGU result removes 111, leaving 110, 112, 113, 114. A later non-empty AGU
     * result adds 111 back, and sorting restores 110 to 114. A non-empty result for a type already
     * present leaves the list untouched.
     */
    fun updateRecommendItem(list: List<RecommendInfo>?, type: Int) {
        // 判断是否以及存在此类型的数据
        val original = recommendItems.firstOrNull { it.type == type }
        if (list.isNullOrEmpty()) {
            if (original != null) {
                recommendItems.remove(original)
            }
            if (recommendItems.size > 1) {
                recommendItems.sortWith(ItemTypeOrderComparator())
            }
            // Runs on every null or empty result, even when no item was removed.
            ytkdAdapter.setNewData(recommendItems)
        } else {
            if (original == null) {
                recommendItems.add(RecommendMultiItem().apply { this.type = type })
                if (recommendItems.size > 1) {
                    recommendItems.sortWith(ItemTypeComparator())
                }
                ytkdAdapter.setNewData(recommendItems)
            }
        }
    }

    /**
     * Orders items by ascending type, which is also their order on screen.
     */
    private class ItemTypeComparator : Comparator<RecommendMultiItem> {
        override fun compare(o1: RecommendMultiItem, o2: RecommendMultiItem): Int {
            return compareValues(o1.type, o2.type)
        }
    }

    /**
     * Same ordering by ascending type, used after a removal.
     */
    private class ItemTypeOrderComparator : Comparator<RecommendMultiItem> {
        override fun compare(o1: RecommendMultiItem, o2: RecommendMultiItem): Int {
            return compareValues(o1.type, o2.type)
        }
    }

    /**
     * Passes the view model to bindFilters through bindViewModel, so each call requests all five
     * lists again.
     */
    private fun loadData() {
        bindViewModel {
            this@SpecialV2YtkdFragment.bindViewModel {
                ViewModelBinderAction.bindFilters(this)
            }
        }
    }

    override fun initViewModel() {
        // A banner success shows the content, keeps item 110 in step and feeds the header. Errors
        // go to onLoadEmpty, which has an empty body.
        observe2(RecommendLiveDataSelector) { result ->
            result.onCallback {
                onSuccess {
                    binding.progressContent.showContent()
                    this@SpecialV2YtkdFragment.updateRecommendItem(result.data, 110)
                    this@SpecialV2YtkdFragment.topHeader.updateBanners(result.data)
                }
                onError { this@SpecialV2YtkdFragment.onLoadEmpty() }
            }
        }

        observe2(SpecialLiveDataSelector) { result ->
            result.onCallback {
                // Placed inside the onCallback block, ahead of the success and error handlers, so
                // a column result ends the pull-to-refresh state.
                binding.refreshLayout.finishRefresh()
                onSuccess {
                    val code = result.codeExtra
                    aguView.visibleView()
                    // For example, a codeExtra equal to HXG_APNG_CAIJING.type fills caijingView
                    // and updates item 112. The long-tenure column uses setVideoNewData, and codes
                    // that match no column are ignored.
                    when (code) {
                        SpecialNewsType.HXG_APNG_AGU.type -> {
                            this@SpecialV2YtkdFragment.aguView.setNewData(result.data)
                            this@SpecialV2YtkdFragment.updateRecommendItem(result.data, 111)
                        }
                        SpecialNewsType.HXG_APNG_CAIJING.type -> {
                            this@SpecialV2YtkdFragment.caijingView.setNewData(result.data)
                            this@SpecialV2YtkdFragment.updateRecommendItem(result.data, 112)
                        }
                        SpecialNewsType.HXG_APNG_CHANYELIAN.type -> {
                            this@SpecialV2YtkdFragment.chanyelianView.setNewData(result.data)
                            this@SpecialV2YtkdFragment.updateRecommendItem(result.data, 113)
                        }
                        SpecialNewsType.HXG_APNG_JIYECHANGQING.type -> {
                            this@SpecialV2YtkdFragment.jiyeView.setVideoNewData(result.data)
                            this@SpecialV2YtkdFragment.updateRecommendItem(result.data, 114)
                        }
                        else -> {}
                    }
                }
                onError { this@SpecialV2YtkdFragment.onLoadEmpty() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so no events reach this fragment once its view
        // is gone.
        EventBusHelper.unregister(this)
    }

    /**
     * 关闭吸顶事件
     */
    @Subscribe
    @Suppress("UNUSED")
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        // Returns early when the fragment is not attached, before the binding is used.
        if (!isAdded) {
            return
        }
        binding.recyclerView.scrollToPosition(0)
        // After jumping to the top, posts a zero offset with the flag set to true for this tab.
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.SPECIAL_YTKD.key, true))
    }

    /**
     * 头条刷新事件
     */
    @Subscribe
    @Suppress("UNUSED")
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        // Acts only when the event names this tab. It scrolls to the top, posts the reset offset
        // and starts the layout's refresh.
        if (HeadlineTab.SPECIAL_YTKD.key == event.tabKey) {
            binding.recyclerView.scrollToPosition(0)
            EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.SPECIAL_YTKD.key, true))
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * 滑动时触发的事件
     */
    @Subscribe
    @Suppress("UNUSED")
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded) return
        // Pull-to-refresh is enabled only while the event reports isSticky as true.
        binding.refreshLayout.setEnableRefresh(event.isSticky)
    }

    private fun onLoadEmpty() {
    }

    /**
     * Empty; loading starts in onFragmentVisible instead.
     */
    override fun initData() {
    }
}
