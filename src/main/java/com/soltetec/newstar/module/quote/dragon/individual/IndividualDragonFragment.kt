/*
 * Shows the dragon-tiger list history of one stock, passed in through the arguments. It asks
 * IndividualDragonViewModel for the dates on which the stock appeared, for banner records and for
 * quotes, then reacts as each LiveData delivers. The selected date, `selectedTime`, is state
 * shared by every part of the screen. It starts at the newest loaded date and changes through the
 * calendar arrows, the date dialog or a time tap in the child DragonListFragment; each change
 * re-requests data and rebinds the header and calendar. Tapping or scrolling the banner row binds
 * the chosen record into a detail panel. The initView step must come before initViewModel, because
 * the data callbacks use the child chart fragment that initView creates.
 */
package com.soltetec.newstar.module.quote.dragon.individual

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.nortevio.stock.chart.model.CategoryInfo
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.BaseMVPViewBindingFragment
import com.soltetec.newstar.databinding.FragmentIndividualDragonBinding
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import app.index.IndexBean
import com.soltetec.newstar.module.quote.dragon.individual.adapter.IndividualDragonBannerAdapter
import com.soltetec.newstar.module.quote.dragon.individual.adapter.IndividualSpAdapter
import com.soltetec.newstar.module.quote.dragon.individual.adapter.UpListBuySellAdapter
import com.soltetec.newstar.module.quote.dragon.individual.dialog.IDTimeSelectDialog
import com.soltetec.newstar.module.quote.dragon.individual.viewmodel.IndividualDragonViewModel
import com.soltetec.newstar.module.quote.dragon.search.DtSearchActivity
import com.sina.ggt.httpprovider.data.quote.DragonQuote
import com.sina.ggt.httpprovider.data.quote.IndividualDragonDataList
import app.math.MathUtils
import network.NetworkUtils
import app.util.ToastUtil
import evvitix.DragonBannerItem
import evvitix.buildBuySellItems
import evvitix.buildEvviTixList
import evvitix.buildSpUnits
import evvitix.getQuoteColor
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.setVisibleWhen
import java.util.Locale
import kotlin.math.abs
import presenter.BasePresenter2
import app.util2.PriceFormatter
import app.util2.StockUtils
import landalix.formatDate
import hp.WinnerSensorsTracker
import util.DateUtils
import app.util.NumberFormatUtils

/**
 * @Description  单股龙虎榜
 */
class IndividualDragonFragment : BaseMVPViewBindingFragment<BasePresenter2<*, *>, FragmentIndividualDragonBinding>(),
    View.OnClickListener {

    /**
     * Read from the arguments in onViewCreated; when it is null, nothing is requested, because
     * every load method guards on both symbol and market.
     */
    private var stock: Stock? = null

    //选中的时间
    private var selectedTime: Long = 0
    /**
     * initScrollListener replaces this value with the height of titleToday.rootLayout. That
     * offset is the target of scrollToTop.
     */
    private var scrollHeight = DensityUtils.dp2px(42)
    /**
     * When true, the next quotes delivery scrolls the chart to the selected date. onQuotesLoaded
     * clears it after one delivery, and onTimeChanged and scrollToTop set it again.
     */
    private var firstLoad = true
    private var viewModel: IndividualDragonViewModel? = null

    //龙虎榜视图
    private var dragonListFragment: DragonListFragment? = null
    /**
     * Quote time of the banner record last bound by bindDetail; scrollToTop passes it to
     * loadDragonData.
     */
    private var selectedQuoteTime: Int? = null
    /**
     * Latest quotes from the view model, kept so a chart time tap can rebind the header without a
     * new request.
     */
    private var quotes: List<DragonQuote>? = null
    /**
     * Dates in the order the view model delivered them. The arrows step through it by index, and
     * its first and last entries decide which arrow is enabled.
     */
    private var timeList: MutableList<Long> = mutableListOf()
    /**
     * Formatted dates of quotes with isDt == 1, rebuilt on each quotes delivery and passed to the
     * chart as a set.
     */
    private var dtTimeTexts: MutableList<String> = mutableListOf()
    /**
     * Date entries for IDTimeSelectDialog, built from the loaded dates in reverse order.
     */
    private var indexBeans = mutableListOf<IndexBean>()

    /**
     * A tapped record becomes selected, is bound into the detail panel and is scrolled into view;
     * kline data is requested again with no specific time.
     */
    private val bannerAdapter by lazy {
        IndividualDragonBannerAdapter().apply {
            setOnItemClickListener { _, _, position ->
                loadDragonData()
                selectPosition(position)
                val item = data[position]
                bindDetail(item)
                binding.titleReason.rvUp.scrollToPosition(position)
            }
        }
    }
    private val upListAdapter by lazy { UpListBuySellAdapter() }
    private val spAdapter by lazy { IndividualSpAdapter() }

    // 查询起点：当前时间的 1080 天前
    private val startTime = (System.currentTimeMillis() - 1080L * 24 * 60 * 60 * 1000)

    companion object {
        // The key "individual_dragon" must match the one onViewCreated reads.
        fun newInstance(stock: Stock): IndividualDragonFragment {
            return IndividualDragonFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("individual_dragon", stock)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stock = arguments?.getParcelable("individual_dragon")
        // initView creates dragonListFragment and its listener, which the callbacks registered by
        // initViewModel use.
        initView()
        initViewModel()
    }

    override fun createBinding() = FragmentIndividualDragonBinding.inflate(layoutInflater)

    /**
     * Makes the reason panel exactly as tall as the outer scroll view. If layout is already done,
     * the height is set at once; otherwise it is set on the first layout change.
     */
    override fun onStart() {
        super.onStart()
        binding.apply {
            val nestedScrollView = nsvExternal
            if (ViewCompat.isLaidOut(nestedScrollView) && !nestedScrollView.isLayoutRequested) {
                // 如果布局已经完成，直接设置高度
                val currentParentLayout = titleReason.rootLayout
                val currentLayoutParams = currentParentLayout.layoutParams
                currentLayoutParams.height = nestedScrollView.height
                currentParentLayout.layoutParams = currentLayoutParams
            } else {
                // 如果布局未完成，等待布局完成后再获取高度
                nestedScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first means later layout passes do not resize the
                        // panel again.
                        v.removeOnLayoutChangeListener(this)
                        val currentParentLayout = titleReason.rootLayout
                        val currentLayoutParams = currentParentLayout.layoutParams
                        currentLayoutParams.height = v.height
                        currentParentLayout.layoutParams = currentLayoutParams
                    }
                })
            }
        }
    }

    private fun initView() {
        binding.apply {
            titleBar.imgBack.setOnClickListener(this@IndividualDragonFragment)
            titleBar.ivTitleSearch.setOnClickListener(this@IndividualDragonFragment)
            titleCalendar.tvCalendar.setOnClickListener(this@IndividualDragonFragment)
            titleCalendar.tvCalendarLeft.setOnClickListener(this@IndividualDragonFragment)
            titleCalendar.tvCalendarRight.setOnClickListener(this@IndividualDragonFragment)
            // The header goes straight to the quote detail page rather than through onClick.
            titleToday.rootLayout.setOnClickListener {
                openQuotationDetail()
            }
            titleReason.conSame.setOnClickListener(this@IndividualDragonFragment)
            initDragonList()
            addScrollListener()
            initScrollListener()
        }
    }

    /**
     * 跳转行情详情页
     */
    private fun openQuotationDetail() {
        // Beijing exchange stocks get a toast and no navigation.
        if (StockUtils.isBjStock(stock)) {
            ToastUtil.showToast(requireContext(), "暂不支持查看北交所行情")
            return
        }
        context?.startActivity(QuotationDetailActivity.buildIntent(context, stock, "stock_winners_list"))
    }

    /**
     * 初始化龙虎榜
     */
    private fun initDragonList() {
        // A missing market or symbol becomes an empty string before it reaches the chart's
        // category info.
        val info = CategoryInfo().also {
            it.setMarketCode(stock?.market ?: "", stock?.symbol ?: "")
            it.exchange = stock?.exchange
            it.type = 0
        }
        // Reuses an existing child instance, so a second call does not create another one.
        if (dragonListFragment == null) {
            dragonListFragment = DragonListFragment.newInstance(info)
        }
        // An added fragment is only shown, so the container never gets a second copy.
        dragonListFragment?.let { fragment ->
            // Fragment 已经添加,则直接显示
            if (fragment.isAdded) {
                childFragmentManager.beginTransaction().show(fragment)
                    .commit()
            } else {
                // 如果 Fragment 未被添加,则正常添加
                childFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit()
            }
        }
        // A chart time tap updates selectedTime, requests trend data, rebinds the header from the
        // cached quotes and refreshes the label and arrows. Unlike onTimeChanged, it neither
        // reloads kline data nor sets firstLoad.
        dragonListFragment?.timeSelectedListener = { time ->
            // 明确指定 selectedTime 是当前对象的成员变量
            this@IndividualDragonFragment.selectedTime = time
            loadTrendData()
            updateIndexes(quotes)
            updateTimeLabel(selectedTime)
            refreshCalendar()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(IndividualDragonViewModel::class.java)
        // Without a network the error state shows and no request is made, but the observers below
        // are still registered.
        if (NetworkUtils.isNetworkAvailable(context)) {
            stock?.symbol?.also { symbol ->
                stock?.market?.also { market ->
                    viewModel?.getIndividualDragonList(symbol, market)
                }
            }
        } else {
            showState(hasError = true)
        }
        // Three streams drive the screen: dates, banner records and quotes. They are tied to
        // viewLifecycleOwner, so callbacks stop when the view is destroyed.
        viewModel?.getSymbolIdList()?.observe(viewLifecycleOwner, ::onListLoaded)
        viewModel?.getIndividualDataList()?.observe(viewLifecycleOwner, ::onDragonDataLoaded)
        viewModel?.getDragonQuotes()?.observe(viewLifecycleOwner, ::onQuotesLoaded)
    }

    private fun onListLoaded(list: List<Long>?) {
        // A null or empty list shows the empty state and leaves selectedTime at 0.
        if (list.isNullOrEmpty()) {
            showState(hasEmpty = true)
        } else {
            showState(hasData = true)
            // The last date becomes the first selection. For [t1, t2, t3] it is t3, so the right
            // arrow starts disabled.
            selectedTime = list.last()
            loadTrendData()
            loadDragonData()
            updateTimeLabel(selectedTime)
            // updateCalendarButtons below reads timeList, so it has to run after this addAll.
            timeList.addAll(list)
            // Reversed, so for dates [t1, t2, t3] the dialog lists t3, t2, t1.
            buildIndexList(list.reversed())
            updateCalendarButtons()
        }
    }

    private fun buildIndexList(indexList: List<Long>) {
        for (index in indexList) {
            // Each entry carries only the formatted date; the other fields are empty or false.
            val time = DateUtils.getDragonUpListTime(index)
            indexBeans.add(IndexBean(time, "", false, false))
        }
    }

    private fun onDragonDataLoaded(list: IndividualDragonDataList) {
        bindBannerData(list)
    }

    private fun onQuotesLoaded(quoteList: List<DragonQuote>?) {
        quotes = quoteList
        // The header is bound before the chart gets data, using the current selectedTime.
        showLatestQuote(quoteList)
        // Cleared on each delivery, so dates from an earlier one do not remain.
        dtTimeTexts.clear()
        quoteList?.forEach {
            if (it.isDt == 1) {
                // A time that cannot be parsed becomes 0 through toLongOrZero before it is
                // formatted.
                val formatDate = DateUtils.getDragonUpListTime(NumberUtils.toLongOrZero(it.time))
                dtTimeTexts.add(formatDate)
            }
        }
        // 明确指定 selectedTime 是当前对象的成员变量
        val date = DateUtils.getDragonUpListTime(this@IndividualDragonFragment.selectedTime)
        // The chart gets all quotes, the set of isDt dates and the selected date as text to
        // highlight.
        dragonListFragment?.setData(
            quotes,
            dtTimeTexts.toHashSet(),
            date
        )
        if (firstLoad) {
            scrollListToSelected(quoteList)
        }
        firstLoad = false
    }

    /**
     * 设置居中的为选中的数据
     */
    private fun scrollListToSelected(quotes: List<DragonQuote>?) {
        // Index of the quote that matches selectedTime with isDt == 1, or -1.
        val selectedIndex: Int = findSelectedIndex(quotes)
        if (selectedIndex + 1 == -1) return
        // Builds a window of 30 chart positions. A selection within the first 30 gives 0..29;
        // otherwise the window ends at the selection. For example, index 49 gives 50 and a range
        // of 21..50.
        when {
            selectedIndex + 1 in 0..29 -> {
                dragonListFragment?.dragChart(0, 29)
            }

            selectedIndex + 1 > 29 -> {
                dragonListFragment?.dragChart(selectedIndex + 1 - 29, selectedIndex + 1)
            }
        }
    }
    /*--------------------数据加载------------------------*/

    private fun loadDragonData(time: Int? = null) {
        // Requests kline history from startTime, 1080 days back, up to now. A null time means no
        // specific quote time.
        stock?.symbol?.also { symbol ->
            stock?.market?.also { market ->
                viewModel?.getKlineHistoryList(symbol, market, time, startTime, System.currentTimeMillis())
            }
        }
    }
    private fun loadTrendData() {
        // Requests trend information only for the selected date.
        stock?.symbol?.also { symbol ->
            stock?.market?.also { market ->
                viewModel?.getOnListInfo(symbol, market, selectedTime)
            }
        }
    }

    /**
     * 查找autoPosition
     */
    private fun findSelectedIndex(quotes: List<DragonQuote>?): Int {
        // A match needs a non-null time, a parsed value equal to selectedTime and isDt == 1; the
        // first match wins.
        quotes?.forEachIndexed { index, item ->
            // 明确指定 selectedTime 是当前对象的成员变量
            if (item.time != null && NumberUtils.toLongOrZero(item.time) == this@IndividualDragonFragment.selectedTime && item.isDt == 1) return index
        }
        return -1
    }
    /*--------------------数据绑定------------------------*/

    /**
     * 显示选中日期的数据
     */
    private fun showLatestQuote(quotes: List<DragonQuote>?) {
        // When no quote matches, nothing is rebound and the header keeps its earlier values.
        if (!quotes.isNullOrEmpty() && findSelectedIndex(quotes) >= 0) {
            bindTodayQuote(quotes[findSelectedIndex(quotes)])
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindTodayQuote(quote: DragonQuote) {
        binding.titleToday.apply {
            stockName.text = stock?.name
            // The market is upper-cased with Locale.ROOT, so the code text does not depend on the
            // device locale.
            stockSymbol.text =
                quote.symbol + "." + quote.market?.uppercase(Locale.ROOT)
            // The price shows its absolute value to two decimals, or "- -" when it is zero or
            // cannot be parsed.
            tvPrice.text = formatAmount(NumberUtils.toDoubleOrZero(quote.closePx))
            tvSellPer.text = formatPercent(NumberUtils.toDoubleOrZero(quote.rate))
            context?.let { ctx ->
                tvPrice.setTextColor(ColorUtils.getColor(ctx, getQuoteColor(NumberUtils.toDoubleOrZero(quote.closeColor))))
                tvSellPer.setTextColor(ColorUtils.getColor(ctx, getQuoteColor(quote.pxChangeRate)))
            }
        }
    }

    private fun updateIndexes(quotes: List<DragonQuote>?) {
        showLatestQuote(quotes)
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetail(data: DragonBannerItem) {
        binding.titleReason.apply {
            tvSame.text = context?.getString(R.string.tv_three_same_reason)?.format(data.reason)
            // Kept for scrollToTop to reload with this record's quote time.
            selectedQuoteTime = data.quoteTime
            // Type 0 shows the normal panel and type 1 the special one. Any other type hides both,
            // yet still fills the special panel's views through the else branch.
            conNormal.setVisibleWhen(data.type == 0)
            conSpecial.setVisibleWhen(data.type == 1)
            when (data.type) {
                0 -> {
                    val startDate = formatDate(NumberUtils.toLongOrZero(data.startTime))
                    val endDate = formatDate(NumberUtils.toLongOrZero(data.endTime))
                    tvTimeCycle.text = "$startDate 至 $endDate"
                    tvNet.text = NumberFormatUtils.formatSignedCount(NumberUtils.toDoubleOrZero(data.netAmount))
                    context?.let { tvNet.setTextColor(ColorUtils.getColor(it, getQuoteColor(data.netAmount))) }
                    tvBuy.text = NumberFormatUtils.formatSignedCount(NumberUtils.toDoubleOrZero(data.buyAmount))
                    tvSell.text = NumberFormatUtils.formatSignedCount(NumberUtils.toDoubleOrZero(data.sellAmount))
                    tvAllMakeDr.text = NumberFormatUtils.formatSignedCount(NumberUtils.toDoubleOrZero(data.allMakeDr))
                    context?.let { tvAllMakeDr.setTextColor(ColorUtils.getColor(it, getQuoteColor(data.allMakeDr))) }
                    tvAllMake.text = NumberFormatUtils.formatSignedCount(NumberUtils.toDoubleOrZero(data.allMake))
                    // The rate has two decimals and a percent sign; its colour comes from
                    // rateTrend, not from the rate itself.
                    tvRate.text = "${MathUtils.format(NumberUtils.toDoubleOrZero(data.rate), 2)}%"
                    context?.let { tvRate.setTextColor(ColorUtils.getColor(it, getQuoteColor(data.rateTrend))) }
                    tvZyjg.text = NumberUtils.toIntOrZero(data.zyjgCount).toString()
                    tvZmyz.text = NumberUtils.toIntOrZero(data.zmyzCount).toString()
                    tvYxyz.text = NumberUtils.toIntOrZero(data.yxyzCount).toString()
                    rvBuySell.adapter = upListAdapter
                    upListAdapter.setNewData(buildBuySellItems(data))
                }

                else -> {
                    val startDate = formatDate(NumberUtils.toLongOrZero(data.startTime))
                    val endDate = formatDate(NumberUtils.toLongOrZero(data.endTime))
                    tvTimeCycleSp.text = "$startDate 至 $endDate"
                    // The date range row is hidden when start and end format to the same day.
                    rlTimeSpContainer.setVisibleWhen(startDate  != endDate)
                    rvSp.adapter = spAdapter
                    spAdapter.setNewData(buildSpUnits(data))
                }
            }
        }
    }

    private fun bindBannerData(data: IndividualDragonDataList) {
        // Converts the response into banner records, shows their count and binds the first one, so
        // the panel is filled before any tap.
        val list = buildEvviTixList(data)
        binding.titleReason.apply {
            rvUp.adapter = bannerAdapter
            bannerAdapter.setNewData(list)
            tvUpNum.text = "(共${list.size}条)"
            if (list.isNotEmpty()) {
                bindDetail(list.first())
            }
        }
    }

    private fun addScrollListener() {
        binding.titleReason.apply {
            rvUp.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Acts only when scrolling stops. At the right end it takes the last visible
                    // item, so the final record can be selected; elsewhere it takes the first
                    // fully visible item.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val linearLayoutManager = rvUp.layoutManager as LinearLayoutManager?
                        val position: Int =
                            if (!rvUp.canScrollHorizontally(1)) {
                                linearLayoutManager!!.findLastVisibleItemPosition()
                            } else {
                                linearLayoutManager!!.findFirstCompletelyVisibleItemPosition()
                            }
                        val list = (rvUp.adapter as? IndividualDragonBannerAdapter)?.data ?: return
                        // Skips a position of -1 from the layout manager, or any position outside
                        // the list.
                        if (position in 0 until list.size) {
                            loadDragonData()
                            (rvUp.adapter as? IndividualDragonBannerAdapter)?.selectPosition(position)
                            bindDetail(list[position])
                        }
                    }
                }
            })
        }
    }

    //滑动布局监听
    private fun initScrollListener() {
        // post waits for layout so the measured height is used; until then the 42dp default
        // applies.
        binding.titleToday.rootLayout.post {
            scrollHeight = binding.titleToday.rootLayout.height
        }
        binding.nsvExternal.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ -> })
    }


    /**
     * 滚动到顶部
     */
    fun scrollToTop() {
        // Scrolls so the header's height is off screen, not to y 0. It then reloads kline data for
        // the bound record's quote time and sets firstLoad so the chart recentres.
        binding.nsvExternal.smoothScrollTo(0, scrollHeight)
        loadDragonData(selectedQuoteTime)
        firstLoad = true
    }

    private fun formatAmount(value: Double): String {
        return if (value != 0.0) {
            MathUtils.format(abs(value), 2)
        } else {
            "- -"
        }
    }
    private fun formatPercent(percent: Double): String {
        // "- -" is returned without a percent sign; other text such as "1.23" becomes "1.23%".
        val text = PriceFormatter.formatChange(percent, false, 2)
        if (text == "- -") {
            return text
        }
        return "$text%"
    }

    private fun formatTime(value: Long?): String {
        // A null or non-positive time shows "- -".
        return if ((value ?: 0) > 0) {
            DateUtils.getDragonUpListTime(value ?: 0)
        } else {
            "- -"
        }
    }

    private fun showTimeSelectDialog() {
        // The current date is passed so the dialog can mark it.
        val currentPageTime = DateUtils.getDragonUpListTime(selectedTime)
        IDTimeSelectDialog.show(childFragmentManager, object : IDTimeSelectDialog.OnSelectListener {
            override fun onSelected(selectedTime: String?) {
                // The dialog returns text, which is turned back into a timestamp before the shared
                // date change runs.
                this@IndividualDragonFragment.selectedTime = DateUtils.getDragonDataForLongTime(selectedTime)
                onTimeSelected(selectedTime = this@IndividualDragonFragment.selectedTime)
            }
        }, indexBeans, currentPageTime)
    }

    private fun onTimeSelected(selectedTime: Long) {
        onTimeChanged(selectedTime)
    }


    private fun getAdjacentTime(forward: Boolean): Long {
        // 明确指定 selectTime 是当前对象的成员变量
        val selectTime = this@IndividualDragonFragment.selectedTime
        // Finds the position of the selection in the loaded dates; a date that is not in the list
        // is returned unchanged. For [t1, t2, t3] with t2 selected, forward gives t3 and back
        // gives t1. updateCalendarButtons turns the arrows off at either end.
        val currentIndex = timeList.indexOf(selectTime)
        return when {
            currentIndex < 0 -> selectTime
            forward -> timeList[currentIndex + 1]
            else -> timeList[currentIndex - 1]
        }
    }

    private fun onTimeChanged(newTime: Long) {
        // A full date change updates the arrows and label, requests trend and kline data and sets
        // firstLoad, so the next quotes recentre the chart.
        selectedTime = newTime
        updateCalendarButtons()
        updateTimeLabel(selectedTime)
        loadTrendData()
        loadDragonData()
        firstLoad = true
    }

    /**
     * 根据当前 selectedTime 刷新日历按钮的可用状态
     */
    private fun refreshCalendar() {
        // 更新日历按钮的可用状态
        updateCalendarButtons()
    }

    /**
     * 日历按钮状态更新逻辑
     */
    private fun updateCalendarButtons() {
        // Returns early when detached, since the colour lookups below need a context.
        context ?: return
        val calendarBinding = binding.titleCalendar
        // 明确指定 selectedTime 是当前对象的成员变量
        val isLeftAvailable = timeList.first() != this@IndividualDragonFragment.selectedTime
        val isRightAvailable = timeList.last() != this@IndividualDragonFragment.selectedTime
        calendarBinding.tvCalendarLeft.isEnabled = isLeftAvailable
        calendarBinding.tvCalendarLeft.isClickable = isLeftAvailable
        calendarBinding.tvCalendarRight.isEnabled = isRightAvailable
        calendarBinding.tvCalendarRight.isEnabled = isRightAvailable
        // Enabled arrows use the darker text colour and disabled ones the light one.
        calendarBinding.tvCalendarLeft.setTextColor(
            ColorUtils.getColor(requireContext(), if (isLeftAvailable) com.hyphenate.im.R.color.text_333 else com.hyphenate.im.R.color.text_ccc)
        )
        calendarBinding.tvCalendarRight.setTextColor(
            ColorUtils.getColor(requireContext(), if (isRightAvailable) com.hyphenate.im.R.color.text_333 else com.hyphenate.im.R.color.text_ccc)
        )
    }

    /**
     * 更新时间显示标签的文本
     */
    private fun updateTimeLabel(time: Long?) {
        binding.titleCalendar.tvCalendar.text = formatTime(time)
    }

    /**
     * 切换内容、空数据、错误三种状态的显示
     */
    private fun showState(hasData: Boolean = false, hasEmpty: Boolean = false, hasError: Boolean = false) {
        // Only the flagged container is visible; with all defaults, all three are hidden.
        binding.conNor.setVisibleWhen(hasData)
        binding.conEmpty.setVisibleWhen(hasEmpty)
        binding.conError.setVisibleWhen(hasError)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back closes the whole host activity.
            R.id.imgBack -> {
                activity?.finish()
            }

            R.id.tvCalendar -> {
                showTimeSelectDialog()
            }

            // Left moves to the earlier loaded date and right to the later one; each also records
            // a tracking event.
            R.id.tvCalendarLeft -> {
                onTimeChanged(getAdjacentTime(false))
                WinnerSensorsTracker.trackWinnersButtonClick("last_time")
            }
            R.id.tvCalendarRight -> {
                onTimeChanged(getAdjacentTime(true))
                WinnerSensorsTracker.trackWinnersButtonClick("next_time")
            }
            // Tapping the same-reason row runs scrollToTop, which scrolls and reloads for the
            // bound record.
            R.id.conSame -> {
                scrollToTop()
            }
            // Opens search with the same source tag used for the quote detail page.
            R.id.ivTitleSearch -> {
                DtSearchActivity.start(context, "stock_winners_list")
            }
        }
    }
}
