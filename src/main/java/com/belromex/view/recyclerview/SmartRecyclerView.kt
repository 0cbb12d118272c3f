/*
 * Wraps a RecyclerView in a pull-to-refresh layout and drives paged loading. configure stores a
 * page request, item registrations and callbacks. loadNextPage subscribes to that request, appends
 * each emitted page to the items list behind the adapter, and advances page only when the request
 * completes. A LiveData of integer states links the parts: loadData and the error path set it, the
 * observer swaps in the StateLayout for empty or error results, and the scroll and refresh
 * handlers read it to avoid overlapping requests. The view is its own LifecycleOwner: it resumes
 * on attach and stops on detach.
 */
package com.belromex.view.recyclerview

import adapter.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.soltetec.android.widget.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.belromex.view.statelayout.StateLayout
import ext.DP
import ext.toIntValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.base.binding.PageState
import kotlin.math.max

public class SmartRecyclerView : SmartRefreshLayout, LifecycleOwner {
    // list loading states
    private val stateIdle = 1 shl 8
    /**
     * States are consecutive integers from 256: idle 256, error 257, empty 258, has more 259, no
     * more 260, loading 261. Only equality is tested, so the order carries no meaning.
     */
    private val stateError = stateIdle + 1
    private val stateEmpty = stateError + 1
    private val stateHasMore = stateEmpty + 1
    private val stateNoMore = stateHasMore + 1
    private val stateLoading = stateNoMore + 1

    private val state = MutableLiveData<Int>()
    private val firstPage = 1
    /**
     * Stays true until the first subscription, so only the first request replaces the content with
     * the loading view. Later pages and refreshes keep the list on screen, and the retry clicks
     * show loading themselves.
     */
    private var showLoadingOnSubscribe = true

    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
    /**
     * Clamps page to at least 1, so a page of 0 or below is read as the first page.
     */
    private val currentPage: Int get() = if (page < firstPage) firstPage else page
    private var observableProvider: () -> Observable<List<Any>> = { Observable.empty() }
    private var onErrorHandler: (Throwable) -> Unit = { }
    private var onSuccessCallback: () -> Unit = { }
    private var onRefreshCallback: (RefreshLayout) -> Unit = { }
    private var onRefreshFinishedCallback: (RefreshLayout) -> Unit = { }

    /**
     * Target for closing refresh and load-more: customRefreshLayout when hasCustomRefresh is set
     * (null if none was assigned), otherwise this view itself.
     */
    private val refreshLayout: SmartRefreshLayout?
        get() = if (hasCustomRefresh) customRefreshLayout else this

    public val currPage: Int
        get() = currentPage

    private val stateLayout: StateLayout by lazy {
        StateLayout(context)
    }

    private val pageOptions = PageState()
    /**
     * Snapshot of the hasMore option, because the empty state sets pageOptions.hasMore to false
     * and loadData restores it from here on each first page.
     */
    private var configuredHasMore = pageOptions.hasMore

    val attrs: AttributeSet

    val mRecyclerView: RecyclerView

    val mMultiTypeAdapter: BaseRecyclerAdapter

    /**
     * Backing list shared with the adapter; loadData clears and appends to it in place and
     * notifies the adapter of each change.
     */
    private val items = mutableListOf<Any>()
    /**
     * Page size as a string; loadData parses it back to compare page lengths.
     */
    public val limit: String get() = pageSize.toString()
    private var page = 1
    private var pageSize: Int = 20

    /**
     * Assigning also installs the manager on the RecyclerView; the initial value only sets the
     * field, and setupRecyclerView installs it.
     */
    private var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        set(value) {
            field = value
            mRecyclerView.layoutManager = value
        }

    private var onEmptyClick: (() -> Unit)? = null
    private var onErrorClick: (() -> Unit)? = null


    private var hasCustomRefresh: Boolean = false
    private var customRefreshLayout: SmartRefreshLayout? = null
    private var onDataChanged: ((List<Any>, List<Any>) -> Unit)? = null
    private var dataSizePredicate: ((Any) -> Boolean)? = null

    /**
     * Order matters: attrs must be stored before setupStateLayout reads styled attributes, and the
     * RecyclerView and adapter must exist before setupRecyclerView uses them. The observer
     * registered by observeState stays inactive until onAttachedToWindow resumes the lifecycle.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.attrs = attrs
        this.mRecyclerView = RecyclerView(context)
        this.mMultiTypeAdapter = BaseRecyclerAdapter(items)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        state.value = stateIdle
        mEnableScrollContentWhenRefreshed = true
        mEnableScrollContentWhenLoaded = true
        setEnableRefresh(mEnableHeaderTranslationContent)
        setEnableAutoLoadMore(false)
        setupStateLayout()
        setupRecyclerView()
        setOnRefreshListener { handleRefresh(it) }

        observeState()
    }

    /**
     * Resuming activates the state observer, which then receives only the latest state set while
     * the view was detached.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping deactivates the state observer, so empty and error views are not swapped in
        // while the view is detached.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    fun setupRecyclerView() {
        mRecyclerView.adapter = mMultiTypeAdapter
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.layoutParams = SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Only the error and empty states change the visible content. Error shows the error view only
     * while the list is empty, so a failed later page leaves loaded rows on screen. Empty also
     * clears pageOptions.hasMore, which stops scroll loading.
     */
    fun observeState() {
        state.observe(this, Observer {
            when (it) {
                stateError -> if (items.isEmpty()) {
                    setRefreshContent(stateLayout)
                    stateLayout.showErrorLoading()
                }

                stateEmpty -> {
                    setRefreshContent(stateLayout)
                    stateLayout.showEmptyChild()
                    pageOptions.hasMore = false
                }
            }
        })
    }

    /**
     * Reads optional empty, error and loading layouts from the view's XML attributes, where -1
     * means not set. It starts with the loading view as refresh content, so nothing blank shows
     * before the first result.
     */
    fun setupStateLayout() {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StateLayout)
        try {
            val emptyLayout = array.getResourceId(R.styleable.StateLayout_empty_layout, -1)
            val errorLayout = array.getResourceId(R.styleable.StateLayout_error_layout, -1)
            val loadingLayout = array.getResourceId(R.styleable.StateLayout_loading_layout, -1)
            val layout = stateLayout
            if (emptyLayout != -1) layout.emptyLayout = emptyLayout
            if (errorLayout != -1) layout.errorLayout = errorLayout
            if (loadingLayout != -1) layout.loadingLayout = loadingLayout

            // a click on the empty view retries, unless a custom handler is set
            layout.onEmpty {
                // The default retry resets page to the first page and reloads. A custom
                // onEmptyClick replaces the reload, but the loading view is still shown.
                setOnClickListener {
                    layout.showLoading(changeNow = false)
                    onEmptyClick?.invoke()
                    if (onEmptyClick == null) {
                        page = firstPage
                        loadNextPage()
                    }
                }
            }

            // a click on the error view retries, unless a custom handler is set
            layout.onError {
                setOnClickListener {
                    layout.showLoading(changeNow = false)
                    onErrorClick?.invoke()
                    // Without a custom handler, retries without resetting page. Page only advances
                    // on completion, so the failed page is requested again.
                    if (onErrorClick == null) loadNextPage()
                }
            }

            layout.showLoading()
            setRefreshContent(stateLayout)
        } finally {
            // The TypedArray must be recycled even if reading fails, hence the finally.
            array.recycle()
        }
    }

    fun setDataSizePredicate(predicate: (Any) -> Boolean) {
        dataSizePredicate = predicate
    }

    fun setNewData(list: List<Any>) {
        mMultiTypeAdapter.setNewData(list)
    }

    /**
     * 配置列表配置
     *
     * @param observable 加载数据
     * @param onRegister 注册item的地方
     */
    public fun configure(
        //请求数据
        observable: () -> Observable<List<Any>>,
        //初始化列表的地方
        onRegister: MultiTypeAdapter.() -> Unit,
        //初始化布局的一些属性
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
        options: PageState.() -> Unit = {},
        onRefresh: (RefreshLayout) -> Unit = {},
        onRefreshFinished: (RefreshLayout) -> Unit = {},
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
        onEmptyClick: (() -> Unit)? = null,
        onErrorClick: (() -> Unit)? = null,
        onDataChanged: ((List<Any>, List<Any>) -> Unit)? = null
    ) {
        // Only stores settings and wires load-more. No request starts here; the first load comes
        // from a refresh, a retry click or a call to loadNextPage.
        observableProvider = observable
        onRegister(mMultiTypeAdapter)
        this.layoutManager = layoutManager
        onSuccessCallback = onSuccess
        onErrorHandler = onError
        onRefreshCallback = onRefresh
        this.onDataChanged = onDataChanged
        onRefreshFinishedCallback = onRefreshFinished
        this.onEmptyClick = onEmptyClick
        this.onErrorClick = onErrorClick
        options.invoke(pageOptions)
        configuredHasMore = pageOptions.hasMore
        updatePageSize()
        setupLoadMore()
    }

    fun updatePageSize() {
        pageSize = pageOptions.pageSize
    }

    fun handleRefresh(layout: RefreshLayout) {
        // While a request is in flight, the refresh is ignored and the header is finished at once
        // so it does not stay open. Otherwise loading restarts from the first page, showing the
        // list again unless the empty view is up.
        if (state.value != stateLoading) {
            page = firstPage
            if (state.value != stateEmpty) setRefreshContent(mRecyclerView)
            onRefreshCallback.invoke(layout)
            this@SmartRecyclerView.loadNextPage()
        } else {
            layout.finishRefresh()
        }
    }

    fun setupLoadMore() {
        //只有在 非滚动加载，才使用自带的刷新
        if (!pageOptions.loading) {
            setEnableRefresh(true)
            setEnableAutoLoadMore(true)
            setOnLoadMoreListener {
                this@SmartRecyclerView.loadNextPage()
            }
        } else {
            //否则是使用 自定义方式
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisiblePosition = computeLastVisiblePosition()
                        // After an error, scrolling to rest on the last row retries. With a layout
                        // manager that is neither linear nor staggered, the position is -1, which
                        // only passes while items is empty.
                        if (state.value == stateError && lastVisiblePosition >= items.size - 1) {
                            loadNextPage()
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Prefetches once the last visible row is within half a page of the end: with
                    // pageSize 20 and 40 rows, a position of 30 or more triggers it. Only the
                    // has-more state passes, and doOnSubscribe switches to loading at once, so
                    // further scroll events start no second request.
                    if (state.value == stateHasMore && pageOptions.hasMore && computeLastVisiblePosition() >= mMultiTypeAdapter.itemCount - pageSize / 2) {
                        state.value = stateHasMore
                        loadNextPage()
                    }
                }
            })
        }
    }

    /**
     * Staggered grids report one position per span, so the largest is taken. GridLayoutManager is
     * a LinearLayoutManager and takes the first branch.
     */
    fun computeLastVisiblePosition() =
        when (mRecyclerView.layoutManager) {
            is LinearLayoutManager -> (mRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> (mRecyclerView.layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null).maxOrNull()!!
            else -> RecyclerView.NO_POSITION
        }

    @SuppressLint("CheckResult", "AutoDispose")
    fun loadNextPage() {
        // The subscription is disposed when the view detaches, since detaching sends ON_STOP.
        observableProvider()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    if (showLoadingOnSubscribe) {
                        setRefreshContent(stateLayout)
                        stateLayout.showLoading()
                    }
                    showLoadingOnSubscribe = false
                    // LiveData.setValue needs the main thread. doOnSubscribe runs on the thread
                    // calling loadNextPage, not on the observeOn scheduler.
                    state.value = stateLoading
                }
                .doOnError { finishLoading() }
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        {
                            // Page advances only on completion, so every emission of a first-page
                            // request replaces the list instead of appending.
                            it?.let { loadData(it.toMutableList()) }
                        },
                        {
                            // finishLoading already ran in doOnError while the state was still
                            // loading, so the indicators close before the error state is set.
                            state.value = stateError
                            onErrorHandler(it)
                        },
                        {
                            // The state set by loadData decides which indicators close; page then
                            // moves on, e.g. from 1 to 2 after the first page.
                            finishLoading()
                            page = currentPage + 1
                            onSuccessCallback()
                        }
                )
    }

    fun finishLoading() {
        // For example, a full first page leaves the state at has more, so load-more closes; being
        // the first page, it also calls onRefreshFinished and closes refresh. A short second page
        // leaves no more, so the first block is skipped (loadData already ended load-more) and
        // only refresh closes.
        if (state.value == stateHasMore || state.value == stateLoading) {
            finishLoadMore()
            refreshLayout?.finishLoadMore()
        }

        if (isFirstPage() || state.value == stateNoMore) {
            if (isFirstPage()) {
                onRefreshFinishedCallback(this)
            }
            finishRefresh()
            refreshLayout?.finishRefresh()
        }
    }

    fun isFirstPage() = currentPage == firstPage

    fun loadData(list: MutableList<Any>) {
        setRefreshContent(mRecyclerView)
        if (isFirstPage()) {
            // onDataChanged receives the old rows and the new page before the old rows are
            // cleared.
            onDataChanged?.invoke(items, list)
            pageOptions.hasMore = configuredHasMore
            items.clear()
            mMultiTypeAdapter.notifyDataSetChanged()
        }
        val positionStart = max(items.size, 0)
        val itemCount = list.size
        items.addAll(list)
        mMultiTypeAdapter.notifyItemRangeInserted(positionStart, itemCount)
        // Empty tests the whole list, so a later page returning nothing gives no more, not empty.
        // A page shorter than pageSize, e.g. 12 of 20, also gives no more; otherwise the state is
        // has more.
        state.value = if (items.size == 0) stateEmpty else if (list.size < limit.toInt()) stateNoMore else stateHasMore

        if (state.value == stateNoMore) {
            finishLoadMoreWithNoMoreData()
        }
        // When pageOptions.enabled is false, the footer space equals the footer view's height,
        // passed through the DP and toIntValue extensions, once the adapter holds at least a page,
        // and 0 below that.
        if (!pageOptions.enabled) mMultiTypeAdapter.itemCount.apply {
            setFooterHeightPx(if (this >= limit.toInt()) refreshFooter?.view?.height?.DP?.toIntValue()!! else 0)
        }
    }

    public val itemCount: Int
        get() = mMultiTypeAdapter.itemCount

    companion object
}
