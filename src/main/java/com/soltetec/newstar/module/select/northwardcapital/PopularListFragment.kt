/*
 * Shows a ranked list of northbound-channel stocks (channel 1 or 2) in one of four tabs, either as
 * a 10-row preview with a "see more" link or, when hosted by an activity, as a 20-row-per-page
 * list with pull-to-refresh, load-more and sortable column headers. A tab click sets the column
 * labels and sort state and sends a request through the view model. Responses come back through
 * four observed streams into updateList, which fills the adapter. pageIndex, sortField, sortOrder,
 * requestTime and mCurrentTime are shared by every request path, so each handler resets the page
 * and sort before it requests.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.onCallback
import calendar.CalendarSelectListener
import chart3.ChartSelection
import com.nortevio.silver.R
import com.ralrazo.calendarview.CalendarDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentPopularListBinding
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.PopularListData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.PopularListInfo
import com.sina.ggt.sensorsdata.clickBeiShangMore
import com.sina.ggt.sensorsdata.clickReMenEvent
import com.sina.ggt.sensorsdata.clickStockFlow
import delegate.argument
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import loadmore.LoadMoreFooterView
import app.quote.openStockDetailOrDefault
import org.jetbrains.anko.textColor
import app.chart3.SortState
import app.calendar.TradingDayCalendar
import app.util.DateFormatter
import util.RxAutoDispose

/**
 * 沪深股通，各个模式的页面
 */
class PopularListFragment : BaseMVVMFragment<NorthwardCapitalViewModel, FragmentPopularListBinding>(),
  BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
  /**
   * Tab positions 1 to 4; the list type sent to and checked against the server is mPosition - 1,
   * so POSITION_2 maps to type 1 and POSITION_4 to type 3.
   */
  companion object {
    private const val POSITION_1 = 1 // 成交净买入
    private const val POSITION_2 = 2 // 增仓排名
    private const val POSITION_3 = 3 // 持续增仓
    private const val POSITION_4 = 4 // 加仓减仓
    /**
     * Values are set before the fragment is attached; position picks which tab initView clicks
     * first, and fromActivity picks the page size and which controls are wired.
     */
    fun newInstance(typeHsg: Int, startTime: Long, currentTime: Long, position: Int, fromActivity: Boolean): PopularListFragment {
      val fragment = PopularListFragment()
      fragment.mHsgType = typeHsg
      fragment.startTime = startTime
      fragment.mCurrentTime = currentTime
      fragment.mPosition = position
      fragment.mIsFromActivity = fromActivity
      return fragment
    }
  }

  // 根据沪股通/深股通传入不同的值
  private var mHsgType: Int by argument()

  // 当前选中的Tab
  private var mPosition: Int by argument()

  // 当前选中的时间
  private var mCurrentTime: Long by argument()

  // 最开始的时间
  private var startTime: Long = 0L

  /**
   * Filled asynchronously by loadActivityData; while it is empty, showDatePicker returns without
   * opening the calendar.
   */
  private var tradingDays: List<String> = ArrayList()
  /**
   * True enables pull-to-refresh, load-more, sortable headers and the first-page error view; false
   * shows placeholder rows and the "see more" link instead.
   */
  private var mIsFromActivity: Boolean by argument()

  // 接口请求时间
  private var requestTime: Long = 0

  /**
   * Date last shown in the header; used to preset the calendar's year, month and day.
   */
  private var selectedTime: Long = 0
  /**
   * Keyed by header TextView id; rebuilt per tab only in activity mode, so in the preview it stays
   * empty and no sort icons are drawn.
   */
  private val sortItems = HashMap<Int, SortState>()
  private var selectedSort: SortState? = null
  // 接口请求的字段
  private var sortField = ""

  // 降序还是升序
  private var sortOrder = "desc"
  /**
   * One-based; raised by load-more and stepped back when that page fails, so the retry asks for
   * the same page.
   */
  private var pageIndex = 1
  private var pageSize = 10

    /**
     * The three popular-list streams share handleResourceData; the north-capital stream needs its
     * own handler because its rows must first be copied into PopularListInfo.
     */
    override fun initViewModel() {
        bindViewModel {
            popularListData.observe(this@PopularListFragment) { handleResourceData(it) }
            increaseRatioListData.observe(this@PopularListFragment) { handleResourceData(it) }
            increaseRatioDaysListData.observe(this@PopularListFragment) { handleResourceData(it) }
            // Each response row is copied field by field into PopularListInfo so the adapter deals
            // with a single row type.
            northCapitalData.observe(this@PopularListFragment) { resource ->
                resource.onCallback {
                    onSuccess {
                        setContentVisible(true)
                        resource.data?.let { data ->
                            val list = arrayListOf<PopularListInfo>()
                            data.info?.forEach {
                                val popularListInfo = PopularListInfo()
                                popularListInfo.name = it.secuAbbr
                                popularListInfo.symbol = it.secuCode
                                popularListInfo.market = it.market
                                popularListInfo.realPxChangeRate = it.realPxChangeRate
                                popularListInfo.netTradeValue = it.netTradeValue
                                popularListInfo.tTradeValue = it.tTradeValue
                                popularListInfo.sTradeValue = it.sTradeValue
                                popularListInfo.bTradeValue = it.bTradeValue
                                list.add(popularListInfo)
                            }
                            // Applied only while tab 1 is active, so a late response after
                            // switching tabs is dropped; display mode 0 equals mPosition - 1 for
                            // tab 1.
                            if (mPosition == POSITION_1) {
                                adapterLazy.setDisplayMode(0)
                                updateSelectedTime(data.latestTradingDay)
                                updateList(list)
                            }

                        }
                    }
                    // In the preview the list falls back to five blank rows; in activity mode the
                    // error view is shown only when page 1 was being loaded. Either way the time
                    // selector is hidden and tvError shown.
                    onComplete {
                        if (!mIsFromActivity) {
                            adapterLazy.setNewData(createPlaceholderList())
                        } else if (pageIndex == 1) {
                            viewBinding.progressContent.showError()
                        }
                        setContentVisible(false)
                    }
                    // A failed later page of tab 1 steps pageIndex back, so the next load-more
                    // asks for the same page again.
                    onFailed {
                        if (mPosition == POSITION_1 && pageIndex > 1) {
                            pageIndex--
                            adapterLazy.loadMoreFail()
                        }
                    }
                }
            }
        }
    }

  override fun initData() {
  }

  /**
   * pageSize must be set before the tab performClick below, because that click sends the first
   * request using it. The adapter is attached before placeholder rows are added, and
   * loadActivityData starts the trading-day read early so the picker can open.
   */
  override fun initView() {
    loadActivityData()
    pageSize = if (mIsFromActivity) 20 else 10
    viewBinding.run {
      refreshLayout.setEnableRefresh(mIsFromActivity)
      refreshLayout.setOnRefreshListener {
        // Clearing requestTime lets the next updateSelectedTime capture startTime again; the
        // spinner is stopped at once rather than on response.
        resetAndSelectDefault()
        refreshLayout.finishRefresh()
      }

      tvSeeMore.setVisibleWhen(!mIsFromActivity)
      tvTitle.setVisibleWhen(!mIsFromActivity)

      // 选择时间
      llSelectTime.setOnClickListener(this@PopularListFragment::onTimeClick)
      // Opens the full list with the current channel, dates and tab.
      tvSeeMore.setDebouncedClick {
        clickBeiShangMore("rmbkmore")
        PopularListActivity.start(
          mHsgType,
          startTime,
          mCurrentTime,
          mPosition,
          requireContext(),
          "other"
        )
      }
      // 成交净买入栏目
      llLayout1.setOnClickListener(this@PopularListFragment::onTradeValueClick)
      // 增仓排名
      llLayout2.setOnClickListener(this@PopularListFragment::onIncreaseRatioClick)
      // 持续增仓
      llLayout3.setOnClickListener(this@PopularListFragment::onIncreaseDaysClick)
      // 加仓减仓
      llLayout4.setOnClickListener(this@PopularListFragment::onHoldRatioChangeClick)
      adapterLazy.registerScrollView(viewBinding.scrollView)
      rvList.layoutManager = LinearLayoutManager(requireContext())
      rvList.adapter = adapterLazy
      if (!mIsFromActivity) {
        adapterLazy.setNewData(createPlaceholderList())
      }
      // Clicking the saved tab runs its handler, which sets labels, tab styling and sort, then
      // sends the first request; a position outside 1..4 sends nothing.
      when (mPosition) {
        POSITION_1 -> llLayout1.performClick()
        POSITION_2 -> llLayout2.performClick()
        POSITION_3 -> llLayout3.performClick()
        POSITION_4 -> llLayout4.performClick()
      }
      // Repeats the labelling the tab handler already did.
      updateColumnLabels(mPosition)
      // Load-more, header sorting and retry exist only in activity mode.
      if (mIsFromActivity) {
        adapterLazy.setLoadMoreView(LoadMoreFooterView())
        adapterLazy.setEnableLoadMore(true)
        adapterLazy.setOnLoadMoreListener(this@PopularListFragment, rvList)
        tvValue1.setOnClickListener(this@PopularListFragment)
        tvValue2.setOnClickListener(this@PopularListFragment)
        tvValue3.setOnClickListener(this@PopularListFragment)
        tvValue4.setOnClickListener(this@PopularListFragment)
        tvValue5.setOnClickListener(this@PopularListFragment)
        tvValue6.setOnClickListener(this@PopularListFragment)
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
          override fun onRetry() {
            // Retry reloads page 1 with the current sort field and order.
            reloadFirstPage()
          }

          override fun onEmptyClick() {
          }
        })
      }
      // Left is the default; any hsgType other than 1 or 2 leaves it selected.
      switchButtonView.selectLeft()

      // 根据 hsgType 切换选中状态
      if (mHsgType == 1) {
        switchButtonView.selectLeft()
      } else if (mHsgType == 2) {
        switchButtonView.selectRight()
      }
      // Switching channel re-clicks the current tab, which resets its sort to the tab default and
      // reloads page 1 for the new mHsgType.
      switchButtonView.getLeftView().setDebouncedClick {
        clickStockFlow(if (mIsFromActivity) "geguliuxiang" else "beishang_home", "沪股通")
        mHsgType = 1
        switchButtonView.selectLeft()
        when (mPosition) {
          POSITION_1 -> viewBinding.llLayout1.performClick()
          POSITION_2 -> viewBinding.llLayout2.performClick()
          POSITION_3 -> viewBinding.llLayout3.performClick()
          POSITION_4 -> viewBinding.llLayout4.performClick()
        }
      }
      switchButtonView.getRightView().setDebouncedClick {
        clickStockFlow(if (mIsFromActivity) "geguliuxiang" else "beishang_home", "深股通")
        mHsgType = 2
        switchButtonView.selectRight()
        when (mPosition) {
          POSITION_1 -> viewBinding.llLayout1.performClick()
          POSITION_2 -> viewBinding.llLayout2.performClick()
          POSITION_3 -> viewBinding.llLayout3.performClick()
          POSITION_4 -> viewBinding.llLayout4.performClick()
        }
      }
    }
  }

  /**
   * Lazy because the colors need an attached context; first read happens in updateSortTabs.
   */
  private val textColorDark: Int by lazy { ColorUtils.getColor(requireContext(), com.hyphenate.im.R.color.text_333) }
  private val textColorGray: Int by lazy { ColorUtils.getColor(requireContext(), com.hyphenate.im.R.color.text_666) }
  /**
   * Sets the header labels and hides or shows columns for a tab. In activity mode it rebuilds
   * sortItems so the column marked "desc" matches the sortField the tab handler sends, e.g. tab 1
   * marks tvValue3 with tTradeValue and tab 4 marks tvValue4 with holdChangeRatio. tvValue1 is
   * never added, so it cannot carry a sort.
   */
  private fun updateColumnLabels(position: Int) {
    when (position) {
      POSITION_1 -> {
        viewBinding.tvValue2.setGone()
        viewBinding.tvValue3.setVisible()
        viewBinding.tvValue1.text = "涨跌幅"
        viewBinding.tvValue3.text = "买卖总额"
        viewBinding.tvValue4.text = "净买入额"
        viewBinding.tvValue5.text = "买入额"
        viewBinding.tvValue6.text = "卖出额"

        if (mIsFromActivity) {
          // 初始化成交净买入
          sortItems.clear()
          sortItems[viewBinding.tvValue3.id] = SortState(viewBinding.tvValue3, "desc", "tTradeValue")
          sortItems[viewBinding.tvValue4.id] = SortState(viewBinding.tvValue4, "", "netTradeValue")
          sortItems[viewBinding.tvValue5.id] = SortState(viewBinding.tvValue5, "", "bTradeValue")
          sortItems[viewBinding.tvValue6.id] = SortState(viewBinding.tvValue6, "", "sTradeValue")
        }
      }
      POSITION_2 -> {
        viewBinding.tvValue2.setGone()
        viewBinding.tvValue3.setGone()
        viewBinding.tvValue1.text = "涨跌幅"
        viewBinding.tvValue4.text = "增仓占比"
        viewBinding.tvValue5.text = "持仓占比"
        viewBinding.tvValue6.text = "持仓市值"

        if (mIsFromActivity) {
          sortItems.clear()
          sortItems[viewBinding.tvValue4.id] = SortState(viewBinding.tvValue4, "desc", "increaseRatio") // 增仓占比
          sortItems[viewBinding.tvValue5.id] = SortState(viewBinding.tvValue5, "", "adjustedHoldRatio") // 持仓占比
          sortItems[viewBinding.tvValue6.id] = SortState(viewBinding.tvValue6, "", "holdMarketValue") // 持仓市值
        }
      }
      POSITION_3 -> {
        viewBinding.tvValue2.setVisible()
        viewBinding.tvValue3.setVisible()
        viewBinding.tvValue1.text = "涨跌幅"
        viewBinding.tvValue2.text = "增仓天数"
        viewBinding.tvValue3.text = "持续增仓占比"
        viewBinding.tvValue4.text = "持仓数量"
        viewBinding.tvValue5.text = "持仓占比"
        viewBinding.tvValue6.text = "持仓市值"

        if (mIsFromActivity) {
          sortItems.clear()
          sortItems[viewBinding.tvValue2.id] = SortState(viewBinding.tvValue2, "desc", "increaseRatioDays") // 增仓天数
          sortItems[viewBinding.tvValue3.id] = SortState(viewBinding.tvValue3, "", "continuedIncreaseRatio") // 持续增仓占比
          sortItems[viewBinding.tvValue4.id] = SortState(viewBinding.tvValue4, "", "sharesHolding") // 持仓数量
          sortItems[viewBinding.tvValue5.id] = SortState(viewBinding.tvValue5, "", "adjustedHoldRatio") // 持仓占比
          sortItems[viewBinding.tvValue6.id] = SortState(viewBinding.tvValue6, "", "holdMarketValue") // 持仓市值
        }
      }
      POSITION_4 -> {
        viewBinding.tvValue2.setGone()
        viewBinding.tvValue3.setVisible()
        viewBinding.tvValue1.text = "涨跌幅"
        viewBinding.tvValue3.text = "持仓占比"
        viewBinding.tvValue4.text = "持仓变动占比"
        viewBinding.tvValue5.text = "持仓数量"
        viewBinding.tvValue6.text = "持仓市值"

        if (mIsFromActivity) {
          sortItems.clear()
          sortItems[viewBinding.tvValue3.id] = SortState(viewBinding.tvValue3, "", "adjustedHoldRatio") // 持仓占比
          sortItems[viewBinding.tvValue4.id] = SortState(viewBinding.tvValue4, "desc", "holdChangeRatio") // 持仓变动占比
          sortItems[viewBinding.tvValue5.id] = SortState(viewBinding.tvValue5, "", "sharesHolding") // 持仓数量
          sortItems[viewBinding.tvValue6.id] = SortState(viewBinding.tvValue6, "", "holdMarketValue") // 持仓市值
        }
      }
    }
    // Repaints every sortable header so only the tab's default column shows a direction.
    for ((_, value) in sortItems) {
      updateSortIcon(value.textView, value.sortType)
    }
  }

  // 对返回数据的分页、加载状态更新等进行集中处理
  private fun handleResourceData(resource: Resource<PopularListData>?) {
    // Shared handler for the three popular-list streams; success fills the list, and a failed
    // later page is rolled back as for tab 1.
    resource?.onCallback {
      onSuccess {
        setContentVisible(true)

        resource.data?.let { data ->
          // 根据数据的模式判断请求的接口是否一致
          if (data.type == mPosition - 1) {
            adapterLazy.setDisplayMode(NumberUtils.toInt(data.type))
            updateSelectedTime(data.latestTradingDay)
            updateList(data.info)
          }
        }
      }

      onComplete {
        if (!mIsFromActivity) {
          adapterLazy.setNewData(createPlaceholderList())
        } else if (pageIndex == 1) {
          viewBinding.progressContent.showError()
        }
        setContentVisible(false)
      }

      onFailed {
        if (pageIndex > 1) {
          pageIndex--
          adapterLazy.loadMoreFail()
        }
      }
    }
  }

  /**
   * An empty or null first page shows the empty view and stops. Page 1 replaces the rows and
   * scrolls to the top; later pages append.
   */
  private fun updateList(list: List<PopularListInfo>?) {
    viewBinding.refreshLayout.finishRefresh()
    if (list.isNullOrEmpty() && pageIndex == 1) {
      viewBinding.progressContent.showEmpty()
      return
    }
    viewBinding.progressContent.showContent()
    if (pageIndex == 1) {
      viewBinding.rvList.scrollToPosition(0)
      adapterLazy.setNewData(list)
    } else if (list != null) {
      adapterLazy.addData(list)
    }
    if (list != null) {
      // 返回条数不足一页时不再加载更多
      if (list.size < 20) {
        adapterLazy.loadMoreEnd()
      } else {
        adapterLazy.loadMoreComplete()
      }
    }
  }

  /**
   * Five blank rows keep the preview's height steady while there is no data.
   */
  private fun createPlaceholderList(): List<PopularListInfo> {
    return listOf(
      PopularListInfo(),
      PopularListInfo(),
      PopularListInfo(),
      PopularListInfo(),
      PopularListInfo()
    )
  }

  /**
   * The time selector and tvError are always shown opposite each other.
   */
  private fun setContentVisible(visible: Boolean) {
    viewBinding.llSelectTime.setVisibleWhen(visible)
    viewBinding.tvError.setVisibleWhen(!visible)
  }

  // 更新排序图标
  private fun updateSortIcon(textView: TextView, sortType: String) {
    // "asc" and "desc" pick their arrow icons; an empty or any other value shows the neutral icon.
    val drawable = when (sortType) {
      "asc" -> ColorUtils.getDrawable(requireContext(), R.mipmap.ic_sort_ascending)
      "desc" -> ColorUtils.getDrawable(requireContext(), R.mipmap.ic_sort_descending)
      "" -> ColorUtils.getDrawable(requireContext(), R.mipmap.ic_sort_default)
      else -> ColorUtils.getDrawable(requireContext(), R.mipmap.ic_sort_default)
    }
    // setCompoundDrawables draws with the drawable's current bounds, so they must be set first or
    // the icon has no size.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    textView.setCompoundDrawables(null, null, drawable, null)
    textView.compoundDrawablePadding = DensityUtils.dpToPx(4F)
  }

  // 处理排序切换逻辑
  private fun onSortTitleSelected(index: Int) {
    val state = sortItems[index]
    state?.toggleSortType()

    // 重置其他不相关的项
    for ((key, value) in sortItems) {
      if (key != index) {
        value.sortType = ""
      }
      updateSortIcon(value.textView, value.sortType)
    }

    // 设置当前选择的排序项
    val selected = sortItems[index]
    this.selectedSort = selected
    if (selected != null) {
      sortField = selected.sortField
      sortOrder = selected.sortType
    }
    pageIndex = 1 // 修改排序后恢复初始页
    loadData()
  }

  private fun onTimeClick(view: View) {
    showDatePicker()
  }

  /**
   * Both date labels and selectedTime follow the response's latest trading day; startTime, the
   * calendar's earliest date, is captured only while requestTime is still 0, which holds before
   * the first loadData or right after resetAndSelectDefault.
   */
  private fun updateSelectedTime(time: Long) {
    viewBinding.tvUpdateTime.text = DateFormatter.formatDateOrEmpty(time)
    viewBinding.tvSelectTime.text = DateFormatter.formatDateOrEmpty(time)
    selectedTime = time
    if (requestTime == 0L) {
      // 首次加载数据
      startTime = time
    }
  }

  /**
   * Returns to tab 1, page 1, with requestTime cleared so the next response sets startTime again.
   */
  fun resetAndSelectDefault() {
    pageIndex = 1
    requestTime = 0L
    viewBinding.llLayout1.performClick()
  }

  /**
   * Unlike the other tabs this sends its request directly with the current requestTime instead of
   * through loadData, so requestTime is not replaced by mCurrentTime here; after
   * resetAndSelectDefault it is sent as 0.
   */
  private fun onTradeValueClick(view: View) {
    mPosition = POSITION_1
    pageIndex = 1
    updateColumnLabels(mPosition)
    updateSortTabs(column1 = true, column2 = false, column3 = false, column4 = false)

    this@PopularListFragment.sortField = "tTradeValue"
    sortOrder = "desc"
    viewModel.requestNorthCapitalList(requestTime, "tTradeValue", "desc", 1, pageSize, mHsgType)
  }

  /**
   * The remaining tabs go through reloadFirstPage, so page 1 is requested with mCurrentTime as the
   * date.
   */
  private fun onIncreaseRatioClick(view: View) {
    mPosition = POSITION_2
    updateColumnLabels(mPosition)
    updateSortTabs(column1 = false, column2 = true, column3 = false, column4 = false)

    sortField = "increaseRatio"
    sortOrder = "desc"
    reloadFirstPage()
  }

  private fun onIncreaseDaysClick(view: View) {
    mPosition = POSITION_3
    updateColumnLabels(mPosition)
    updateSortTabs(column1 = false, column2 = false, column3 = true, column4 = false)

    sortField = "increaseRatioDays"
    sortOrder = "desc"
    reloadFirstPage()
  }

  private fun onHoldRatioChangeClick(view: View) {
    mPosition = POSITION_4
    updateColumnLabels(mPosition)
    updateSortTabs(column1 = false, column2 = false, column3 = false, column4 = true)

    sortField = "holdChangeRatio"
    sortOrder = "desc"
    reloadFirstPage()
  }

  /**
   * Underlines and darkens only the chosen tab. The analytics code is picked from the first true
   * flag checked from column4 down to column1, and is empty if none is set.
   */
  private fun updateSortTabs(column1: Boolean, column2: Boolean, column3: Boolean, column4: Boolean) {
    viewBinding.line1.setVisibleWhen(column1)
    viewBinding.line2.setVisibleWhen(column2)
    viewBinding.line3.setVisibleWhen(column3)
    viewBinding.line4.setVisibleWhen(column4)

    viewBinding.tvTitle1.textColor = if (column1) textColorDark else textColorGray
    viewBinding.tvTitle2.textColor = if (column2) textColorDark else textColorGray
    viewBinding.tvTitle3.textColor = if (column3) textColorDark else textColorGray
    viewBinding.tvTitle4.textColor = if (column4) textColorDark else textColorGray

    val type = when {
      column4 -> "ccb"
      column3 -> "cxzcb"
      column2 -> "zcb"
      column1 -> "cjhyb"
      else -> ""
    }
    clickReMenEvent(if (mIsFromActivity) "remen_detail" else "beishang_home", type)
  }

  private fun reloadFirstPage() {
    pageIndex = 1
    loadData()
  }

  /**
   * Copies mCurrentTime into requestTime so every paged or sorted request uses the chosen date.
   * Tab 1 calls the north-capital list; tabs 2 to 4 call the popular list with type mPosition - 1,
   * so tab 4 sends 3.
   */
  private fun loadData() {
    requestTime = mCurrentTime
    when (mPosition) {
      POSITION_1 -> viewModel.requestNorthCapitalList(requestTime, sortField, sortOrder, pageIndex, pageSize, mHsgType)
      POSITION_2, POSITION_3, POSITION_4 ->
        viewModel.requestPopularList(requestTime, sortField, sortOrder, mPosition - 1, mHsgType, pageIndex, pageSize, "")
    }
  }

  override fun onFragmentInvisible(isFragmentInvisible: Boolean) {
    super.onFragmentInvisible(isFragmentInvisible)

    // Clears any chart selection whenever the fragment is hidden.
    ChartSelection.getInstance().release()
  }

  /**
   * Each time the fragment becomes visible all four lists are requested again for mCurrentTime.
   */
  override fun onFragmentVisible(isFragmentVisible: Boolean) {
    super.onFragmentVisible(isFragmentVisible)
    adapterLazy.notifyScrollPosition()
    requestTime = mCurrentTime
    refreshData()
  }

  /**
   * Opens only after trading days have loaded; the picker is limited by startTime and preset to
   * selectedTime.
   */
  private fun showDatePicker() {
    if (tradingDays.isEmpty()) {
      return
    }
    val calendar = Calendar.getInstance().apply {
      timeInMillis = selectedTime
    }
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH) + 1 // Calendar月份从0开始，要加1
    val day = calendar.get(Calendar.DAY_OF_MONTH)


    CalendarDialog.show(
      requireActivity().supportFragmentManager,
      tradingDays,
      startTime,
      year,
      month,
      day,
      object : CalendarSelectListener {
        // The label update is posted to the UI thread; mCurrentTime is stored so later loadData,
        // paging and sorting use the picked date, then page 1 of the current tab is reloaded.
        override fun onDateSelected(timestamp: Long) {
          selectedTime = timestamp
          this@PopularListFragment.requestTime = timestamp
          requireActivity().runOnUiThread {
            viewBinding.tvSelectTime.text = DateFormatter.formatDateOrEmpty(selectedTime)
          }
          // 记录当前选中的时间戳
          mCurrentTime = selectedTime
          reloadFirstPage()
        }

        override fun onCancel() {
        }

        override fun onDismiss() {
        }
      })
  }

  /**
   * Requests page 1 of all four lists; tab 1 always uses tTradeValue descending, while the other
   * three use their own field with the current sortOrder. Types 1, 2 and 3 match tabs 2, 3 and 4,
   * and handleResourceData drops those not matching the open tab.
   */
  fun refreshData() {
    pageIndex = 1
    viewModel.requestNorthCapitalList(requestTime, "tTradeValue", "desc", pageIndex, pageSize, mHsgType)
    requestIncreaseRatio()
    requestIncreaseRatioDays()
    requestHoldChangeRatio()
  }

  // 请求增仓占比数据
  private fun requestIncreaseRatio() {
    viewModel.requestIncreaseRatioList(requestTime, "increaseRatio", sortOrder, 1, mHsgType, pageIndex, pageSize, "")
  }

  // 请求持续增仓数据
  private fun requestIncreaseRatioDays() {
    viewModel.requestIncreaseDaysList(requestTime, "increaseRatioDays", sortOrder, 2, mHsgType, pageIndex, pageSize, "")
  }

  // 加仓减仓数据
  private fun requestHoldChangeRatio() {
    viewModel.requestPopularList(requestTime, "holdChangeRatio", sortOrder, 3, mHsgType, pageIndex, pageSize, "")
  }

  /**
   * Only the six header labels are handled; each toggles the sort for its column.
   */
  override fun onClick(view: View) {
    when (view.id) {
      R.id.tv_value_1,
      R.id.tv_value_2,
      R.id.tv_value_3,
      R.id.tv_value_4,
      R.id.tv_value_5,
      R.id.tv_value_6 -> onSortTitleSelected(view.id)
    }
  }

  /**
   * Advances the page before loading; a failure handler steps it back.
   */
  override fun onLoadMoreRequested() {
    pageIndex++
    loadData()
  }

  /**
   * Created lazily on first use in initView. An item tap opens the tapped stock together with
   * every row in the adapter as Stock objects, so detail paging follows the list's current order.
   */
  private val adapterLazy: PopularListAdapter by lazy {
    PopularListAdapter().apply {
      setOnItemChildClickListener { adapter, view, position ->
        val data = adapter.data
        val item = data[position] as PopularListInfo
        val stock = Stock().apply {
          name = item.name
          symbol = item.symbol
          market = item.market
        }
        val list = data.map {
          val popularListInfo = it as PopularListInfo
          Stock().apply {
            name = popularListInfo.name
            symbol = popularListInfo.symbol
            market = popularListInfo.market
          }
        }
        openStockDetailOrDefault(stock, list, requireContext(), if (mIsFromActivity) "remen_list" else "bshome_remenlist")
      }
    }
  }

  private fun loadActivityData() {
    // Trading days are read on the io thread and delivered on the main thread. An empty result is
    // filtered out, and a failed read is only logged, so tradingDays stays empty and the picker
    // stays closed. The subscription is disposed with this fragment.
    Observable.just("")
      .map { TradingDayCalendar.getTradingDays(activity) }
      .filter { it.isNotEmpty() }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .`as`(RxAutoDispose.autoDispose(this))
      .subscribe({
        tradingDays = it
      }, { it.printStackTrace() })
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
