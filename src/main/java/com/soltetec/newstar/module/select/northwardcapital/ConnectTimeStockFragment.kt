/*
 * Shows a paged, sortable list of stocks under four period tabs, in an embedded mode or in a
 * full-screen activity mode chosen by mIsFromActivity. A tab click or a restored tab runs
 * switchTab, which sets num and selectedDate and then calls requestData. The view model's two
 * result LiveData feed onDataLoaded and updateList, which fill the adapter and the date label.
 * Every request reads the shared page, sortField, sortType and selectedDate fields, and each
 * change of tab, sort, date or retry resets page to 1 first. The picked date, the tab index and
 * the clicked-tab flag are persisted with MmkvUtils, so they are restored each time the fragment
 * becomes visible.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.onCallback
import calendar.CalendarSelectListener
import chart3.ChartSelection
import com.nortevio.silver.R
import com.ralrazo.calendarview.CalendarDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.BrandButtonView
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentConnectTimeStockBinding
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.PopularListData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.PopularListInfo
import app.data.IndexHolder
import events.ResetTabEvent
import app.data.TimeHolder
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import eventbus.EventBusHelper
import delegate.argument
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loadmore.LoadMoreFooterView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.openStockDetailOrDefault
import app.chart3.SortState
import app.calendar.TradingDayCalendar
import app.util.DateFormatter
import app.util.MmkvUtils
import util.RxAutoDispose
import java.util.Calendar

/**
 * Adds load-more paging for the adapter and click handling for the sort headers; onClick sends
 * only the six header ids on to onSortClicked.
 */
class ConnectTimeStockFragment : BaseMVVMFragment<NorthwardCapitalViewModel, FragmentConnectTimeStockBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * Built on first access. A child click inside a row opens stock detail for that row and passes
     * every loaded row as a Stock list, with a source tag that depends on mIsFromActivity. Each
     * adapter item is cast to PopularListInfo, so an item of any other type would throw.
     */
    private val adapter: PopularListAdapter by lazy {
        PopularListAdapter().apply {
            setOnItemChildClickListener { adapter, _, position ->
                val info = adapter.data[position] as PopularListInfo
                val stock = Stock().apply {
                    name = info.name
                    symbol = info.symbol
                    market = info.market
                }
                openStockDetailOrDefault(
                    stock,
                    adapter.data.map {
                        it as PopularListInfo

                        Stock().apply {
                            name = it.name
                            symbol = it.symbol
                            market = it.market
                        }
                    },
                    this@ConnectTimeStockFragment.requireContext(),
                    if (mIsFromActivity) "husheng_list" else "bshome_hsgtlist"
                )
            }
        }
    }

    /**
     * Date sent with by-date requests. switchTab sets it from mCurrentTime and then from the
     * persisted calendar time when that is nonzero, and a calendar pick overwrites it. While it
     * stays 0, onDataLoaded shows the server's latest trading day instead.
     */
    private var selectedDate = 0L
    /**
     * Latest trading day from the last response, or the date picked in the calendar; showCalendar
     * opens on this date.
     */
    private var latestTradingDay = 0L
    /**
     * 1-based page for the next request. Because it resets to 1 on each change of tab, sort, date
     * or retry, updateList then replaces the rows instead of appending to them.
     */
    private var page = 1
    /**
     * Replaced in initView: 20 rows per page in activity mode, 10 otherwise.
     */
    private var pageSize = 10
    /**
     * Period code taken from the tab: 4, 5, 20 or 60 for tabs 0 to 3. The value 4 also selects the
     * by-date query and shows the date row.
     */
    private var num = 4
    /**
     * Defaults match the initial change-ratio sort state built in initSortStates.
     */
    private var sortType = "desc"
    private var sortField = "holdChangeRatio"
    /**
     * Stays empty until loadTradingDays delivers a non-empty list; until then showCalendar does
     * nothing.
     */
    private var tradingDays: List<String> = ArrayList()
    private var currentSortState: SortState? = null
    /**
     * Sort state keyed by header view id. After onSortClicked, only the clicked entry can hold a
     * non-empty sort type.
     */
    private val sortStates = HashMap<Int, SortState>()
    private var mHsgtType: Int by argument()
    private var mIsFromActivity: Boolean by argument()
    private var mCurrentTime: Long by argument()
    private var mTabIndex: Int by argument()
    private var mKeyWord: String by argument()

    companion object {
        // Builds the fragment with its values set through the argument delegates; tabIndex chooses
        // which tab button initView clicks.
        fun newInstance(
            time: Long,
            keyword: String,
            tabIndex: Int,
            hsgtType: Int,
            isFromActivity: Boolean
        ): ConnectTimeStockFragment {
            return ConnectTimeStockFragment().apply {
                mCurrentTime = time
                mKeyWord = keyword
                mTabIndex = tabIndex
                mHsgtType = hsgtType
                mIsFromActivity = isFromActivity
            }
        }
    }

    override fun initViewModel() {
        bindViewModel {
            // On error, embedded mode shows ten blank placeholder rows, while activity mode hides
            // the filter header and shows the error view, whose retry reloads page 1.
            primarySelectResult.observe(this@ConnectTimeStockFragment, Observer { resource ->
                resource.onCallback {
                    onSuccess {
                        updateVisibility(true)
                        resource.data?.let { onDataLoaded(it) }
                    }
                    onError {
                        if (!mIsFromActivity) {
                            adapter.setDisplayMode(4)
                            adapter.setNewData(placeholderList())
                        } else {
                            viewBinding.filterLayout.setGone()
                            viewBinding.progressContent.showError()
                        }
                        updateVisibility(false)
                    }
                }
            })
            // Handled exactly like primarySelectResult, so results on either stream update the
            // list in the same way.
            secondarySelectResult.observe(this@ConnectTimeStockFragment, Observer { resource ->
                resource.onCallback {
                    onSuccess {
                        updateVisibility(true)
                        resource.data?.let { onDataLoaded(it) }
                    }
                    onError {
                        if (!mIsFromActivity) {
                            adapter.setDisplayMode(4)
                            adapter.setNewData(placeholderList())
                        } else {
                            viewBinding.filterLayout.setGone()
                            viewBinding.progressContent.showError()
                        }
                        updateVisibility(false)
                    }
                }

            })
        }
    }

    /**
     * Order matters here. The adapter and listeners are set up before the tab button is clicked,
     * because performClick runs that button's listener, which saves the clicked flag, switches the
     * tab and sends the first request.
     */
    override fun initView() {
        loadTradingDays()
        //每页条数
        pageSize = if (mIsFromActivity) 20 else 10
        adapter.registerScrollView(viewBinding.scrollView)
        // Load-more paging, the footer, the error retry and the sort headers are set up only in
        // activity mode.
        adapter.setEnableLoadMore(mIsFromActivity)
        if (mIsFromActivity) {
            adapter.setLoadMoreView(LoadMoreFooterView())
            adapter.setOnLoadMoreListener(this, viewBinding.recyclerView)
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter
        if (mIsFromActivity) {
            viewBinding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onErrorClick() {
                    page = 1
                    requestData()
                }

                override fun onEmptyClick() {
                }
            })
            viewBinding.changeRatioText.setOnClickListener(this)
            viewBinding.netPurchaseText.setOnClickListener(this)
            viewBinding.buyInText.setOnClickListener(this)
            viewBinding.holdChangeText.setOnClickListener(this)
            viewBinding.countText.setOnClickListener(this)
            viewBinding.amountSoldText.setOnClickListener(this)
            // The sort states are built only in activity mode, the only mode where the headers get
            // click listeners.
            initSortStates()
        }
        viewBinding.selectTimeText.setOnClickListener {
            showCalendar()
        }
        viewBinding.brandButton1.setOnClickListener {
            saveClickedFlag(true)
            switchTab(0)
        }
        viewBinding.brandButton2.setOnClickListener {
            saveClickedFlag(true)
            switchTab(1)
        }
        viewBinding.brandButton3.setOnClickListener {
            saveClickedFlag(true)
            switchTab(2)
        }
        viewBinding.brandButton4.setOnClickListener {
            saveClickedFlag(true)
            switchTab(3)
        }
        // When a search keyword is present, an empty result shows a "no match, try another word"
        // message instead of the default.
        if (!TextUtils.isEmpty(mKeyWord)) {
            viewBinding.progressContent.emptyText = "暂无匹配信息\n请换个词搜索吧"
        }

        // An index outside 0..3 clicks no button, so initView sends no request.
        when (mTabIndex) {
            0 -> {
                viewBinding.brandButton1.performClick()
            }
            1 -> {
                viewBinding.brandButton2.performClick()
            }
            2 -> {
                viewBinding.brandButton3.performClick()
            }
            3 -> {
                viewBinding.brandButton4.performClick()
            }
        }
    }

    /**
     * Starts with change ratio descending and every other header unsorted. currentSortState is a
     * separate instance from the map entry for the same header.
     */
    private fun initSortStates() {
        viewBinding.apply {
            currentSortState = SortState(changeRatioText, "desc", "holdChangeRatio")
            sortStates[changeRatioText.id] = SortState(changeRatioText, "desc", "holdChangeRatio")
            sortStates[netPurchaseText.id] = SortState(netPurchaseText, "", "sharesHoldingChange")  //净买入
            sortStates[holdChangeText.id] = SortState(holdChangeText, "", "holdMarketValueChange")  //持仓变化
            sortStates[buyInText.id] = SortState(buyInText, "", "holdMarketValue")   //持股市值
            sortStates[countText.id] = SortState(countText, "", "sharesHolding")  //持股数量
            sortStates[amountSoldText.id] = SortState(amountSoldText, "", "adjustedHoldRatio")
            sortStates.values.forEach { updateSortIcon(it.textView, it.sortType) }
        }
    }

    /**
     * Each time the fragment becomes visible, it registers for events, restores the date label and
     * reloads the list through switchTab. The tab is read from the persisted north_child_index
     * only after a tab button has set the clicked flag.
     */
    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        EventBusHelper.register(this)
        //回显已选择的时间
        val updateTime = MmkvUtils.getLongOrDefault("com.nortevio.silve", if (mIsFromActivity) "activity_select_calendar_time" else "select_calendar_time", 0L)
        // A persisted pick wins; otherwise mCurrentTime is shown only when a date has already been
        // set.
        if (updateTime != 0L) {
            viewBinding.selectTimeText.text = DateFormatter.formatDateOrEmpty(updateTime)
        } else {
            if (selectedDate != 0L) {
                viewBinding.selectTimeText.text = DateFormatter.formatDateOrEmpty(mCurrentTime)
            }
        }
        adapter.notifyScrollPosition()
        val isClickChildIndex = MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "is_clicked_child_index", false)
        if (isClickChildIndex) {
            val index = MmkvUtils.getIntOrDefault("com.nortevio.silve", "north_child_index", 0)
            mTabIndex = index
        }
        switchTab(mTabIndex)
    }

    //初始化数据
    override fun initData() {
    }

    /**
     * Matches the registration in onFragmentVisible, so ResetTabEvent arrives only while the
     * fragment is visible; it also releases the shared chart selection.
     */
    override fun onFragmentInvisible(visible: Boolean) {
        super.onFragmentInvisible(visible)
        EventBusHelper.unregister(this)
        ChartSelection.getInstance().release()
    }

    private fun loadTradingDays() {
        // Trading days are read on the io scheduler and delivered on the main thread; the
        // subscription is disposed with this fragment, and a failed read is only logged.
        Observable.just("")
            .map { TradingDayCalendar.getTradingDays(requireActivity()) }
            .filter { list -> list.isNotEmpty() }
            .subscribeOn(Schedulers.io()) // 指定执行任务的线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定响应任务的线程
            .`as`(RxAutoDispose.autoDispose(this))
            .subscribe({
                if (it.isEmpty()) {
                    return@subscribe
                }
                tradingDays = it
            }, { it.printStackTrace() })

    }

    /**
     * Posts the new index, persists it and shows the date row only for tab 0, the only tab that
     * queries by date. It always ends with requestData, after resetting page to 1. For example,
     * index 2 gives num 20, highlights the third button and sends an interval request.
     */
    private fun switchTab(index: Int) {
        EventBus.getDefault().post(IndexHolder(index))
        MmkvUtils.putInt2("com.nortevio.silve", "north_child_index", index)
        viewBinding.selectTimeLayout.setVisibleWhen(index == 0)
        page = 1
        num = when (index) {
            0 -> 4
            1 -> 5
            2 -> 20
            3 -> 60
            else -> {
                4
            }
        }
        mTabIndex = index
        // All four buttons turn grey first, so exactly one is highlighted for indexes 0..3 and
        // none for any other index.
        resetButtons()
        when (index) {
            0 -> {
                highlightButton(viewBinding.brandButton1)
            }
            1 -> {
                highlightButton(viewBinding.brandButton2)
            }
            2 -> {
                highlightButton(viewBinding.brandButton3)
            }
            3 -> {
                highlightButton(viewBinding.brandButton4)
            }
        }
        // mCurrentTime is the fallback, and a persisted calendar pick for the current mode
        // replaces it.
        selectedDate = mCurrentTime
        //回显已选择的时间
        val sp = MmkvUtils.getLongOrDefault("com.nortevio.silve", if (mIsFromActivity) "activity_select_calendar_time" else "select_calendar_time", 0L)
        if (sp != 0L) {
            selectedDate = sp
        }
        requestData()
    }

    private fun highlightButton(button: BrandButtonView) {
        button.applyBrandStyle()
    }

    private fun resetButtons() {
        resetButton(viewBinding.brandButton1)
        resetButton(viewBinding.brandButton2)
        resetButton(viewBinding.brandButton3)
        resetButton(viewBinding.brandButton4)
    }

    private fun resetButton(button: BrandButtonView) {
        button.applyGrayStyle()
    }

    /**
     * Opens the trading-day picker on latestTradingDay. The month is converted from Calendar's
     * 0-based value, so a March date gives 3. lastTime is the latest trading day that onDataLoaded
     * stored.
     */
    private fun showCalendar() {
        if (tradingDays.isEmpty()) {
            return
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = latestTradingDay

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]

        val lastTime = MmkvUtils.getLongOrDefault("com.nortevio.silve", "sh_sz_calendar_time", 0L)

        CalendarDialog.create(
            requireActivity().supportFragmentManager,
            tradingDays, lastTime, year, month, day,
            object : CalendarSelectListener {
                override fun onCancel() {

                }

                override fun onDismiss() {

                }

                // The pick becomes both the calendar anchor and the query date, is persisted under
                // the key for the current mode, and reloads the list from page 1.
                override fun onDateSelected(date: Long) {
                    latestTradingDay = date
                    selectedDate = date
                    // runOnUiThread ensures the label is set on the main thread.
                    requireActivity().runOnUiThread {
                        viewBinding.selectTimeText.text = DateFormatter.formatDateOrEmpty(latestTradingDay)
                    }
                    MmkvUtils.putLong2("com.nortevio.silve", if (mIsFromActivity) "activity_select_calendar_time" else "select_calendar_time", date)
                    page = 1
                    requestData()
                }
            })
    }

    /**
     * Runs for every successful response: it sets keyword highlighting, fills the list, records
     * the latest trading day and updates the date label.
     */
    private fun onDataLoaded(resource: PopularListData) {
        if (!TextUtils.isEmpty(mKeyWord)) {
            adapter.setKeyword(mKeyWord)
        }
        adapter.setDisplayMode(4)
        updateList(resource.info)
        latestTradingDay = resource.latestTradingDay
        // Example: on a first load with no date, the label shows latestTradingDay, and that day is
        // stored under sh_sz_calendar_time, which showCalendar reads as lastTime.
        if (selectedDate == 0L) {
            viewBinding.selectTimeText.text = DateFormatter.formatDateOrEmpty(latestTradingDay)
            MmkvUtils.putLong2("com.nortevio.silve", "sh_sz_calendar_time", resource.latestTradingDay)
        } else {
            val updateTime = MmkvUtils.getLongOrDefault("com.nortevio.silve", if (mIsFromActivity) "activity_select_calendar_time" else "select_calendar_time", 0L)
            if (updateTime != 0L) {
                viewBinding.selectTimeText.text = DateFormatter.formatDateOrEmpty(updateTime)
            }
        }
        // Broadcasts the latest trading day to other subscribers on each successful load.
        EventBus.getDefault().post(TimeHolder(latestTradingDay))
    }

    /**
     * Ten empty rows, used as placeholders when a request fails in embedded mode.
     */
    private fun placeholderList(): List<PopularListInfo> {
        return listOf(
            PopularListInfo(), PopularListInfo(), PopularListInfo(), PopularListInfo(), PopularListInfo(),
            PopularListInfo(), PopularListInfo(), PopularListInfo(), PopularListInfo(), PopularListInfo(),
        )
    }

    private fun updateList(data: List<PopularListInfo>?) {
        // In embedded mode, an empty first page sizes the empty view to the list height plus 45dp.
        // The cast requires progressContent's parent to be a LinearLayout.
        if (data.isNullOrEmpty() && page == 1) {
            if (!mIsFromActivity) {
                viewBinding.progressContent.layoutParams = viewBinding.progressContent.layoutParams.apply {
                    (this as LinearLayout.LayoutParams).height = viewBinding.recyclerView.measuredHeight + DensityUtils.dp2px(45f)
                }
            }
            viewBinding.filterLayout.setGone()
            viewBinding.progressContent.showEmpty()
        } else {
            if (!mIsFromActivity) {
                viewBinding.progressContent.layoutParams = viewBinding.progressContent.layoutParams.apply {
                    (this as LinearLayout.LayoutParams).height = LinearLayout.LayoutParams.MATCH_PARENT
                }
            }
            viewBinding.filterLayout.setVisible()
            viewBinding.progressContent.showContent()
            // Page 1 replaces the rows and later pages append. A null later page adds nothing and
            // leaves the load-more state unchanged.
            if (page == 1) {
                this.adapter.setNewData(data)
            } else {
                data?.let { this.adapter.addData(it) }
            }

            data?.also {
                // The threshold is 20 whatever pageSize is: 20 rows marks the page complete, and 7
                // rows ends paging. Embedded pages of 10 rows therefore always end.
                if (it.size < 20) {
                    this.adapter.loadMoreEnd()
                } else {
                    this.adapter.loadMoreComplete()
                }
            }
        }
    }

    /**
     * An empty or unknown type shows the default icon; "desc" and "asc" show the matching arrows.
     */
    private fun updateSortIcon(textView: TextView, sortType: String) {
        val drawable = when (sortType) {
            "" -> ColorUtils.getDrawable(requireContext(), R.mipmap.ic_sort_default)
            "desc" -> ColorUtils.getDrawable(requireContext(), R.mipmap.ic_sort_descending)
            "asc" -> ColorUtils.getDrawable(requireContext(), R.mipmap.ic_sort_ascending)
            else -> ColorUtils.getDrawable(requireContext(), R.mipmap.ic_sort_default)
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set
        // from its minimum size first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(null, null, drawable, null)
        textView.compoundDrawablePadding = DensityUtils.dp2px(4f)
    }

    /**
     * Moves to the next page with the same tab, date and sort, so updateList appends.
     */
    override fun onLoadMoreRequested() {
        val currentPage = page
        page = currentPage + 1
        requestData()
    }

    /**
     * Tab 0 (num 4) sends selectedDate; the other tabs send no date.
     */
    private fun requestData() {
        // num 为 4 时按所选日期查询，否则按区间查询
        if (num == 4) {
            viewModel.loadPopularListByDate(
                selectedDate,
                sortField,
                sortType,
                num,
                mHsgtType,
                page,
                pageSize,
                mKeyWord
            )
        } else {
            viewModel.loadPopularList(sortField, sortType, num, mHsgtType, page, pageSize, mKeyWord)
        }
    }

    /**
     * Example: clicking net purchase toggles its state, clears every other header to "", redraws
     * all icons, copies that header's field and type into sortField and sortType, then reloads
     * page 1. An id missing from the map clears every header and keeps the previous sortField and
     * sortType.
     */
    private fun onSortClicked(id: Int) {
        sortStates[id]?.toggleSortType()
        sortStates.forEach { (key, state) ->
            if (key != id) {
                state.sortType = ""
            }
            updateSortIcon(state.textView, state.sortType)
        }
        currentSortState = sortStates[id]
        currentSortState?.also {
            sortField = it.sortField
            sortType = it.sortType
        }
        page = 1
        requestData()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_change_ratio, R.id.tv_net_purchase, R.id.tv_buy_in, R.id.tv_hold_change, R.id.tv_count, R.id.tv_amount_sold -> {
                onSortClicked(view.id)
            }
        }
    }

    /**
     * Clears mCurrentTime and returns to tab 0, though switchTab still prefers a persisted date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResetTabEvent) {
        mCurrentTime = 0L
        switchTab(0)
    }

    //保存点击了子tab
    private fun saveClickedFlag(clicked: Boolean) {
        // Once this flag is set, onFragmentVisible restores the tab from north_child_index. Each
        // call in this fragment passes true, including the one from the programmatic click in
        // initView.
        MmkvUtils.putBoolean2("com.nortevio.silve", "is_clicked_child_index", clicked)
    }

    /**
     * The date row needs data and the by-date tab (num 4); the error text shows exactly when there
     * is no data.
     */
    private fun updateVisibility(hasData: Boolean) {
        viewBinding.selectTimeLayout.setVisibleWhen(hasData && num == 4)
        viewBinding.errorText.setVisibleWhen(!hasData)
    }
}
