/*
 * Shows the detail screen for one hot-money entry, identified by the code and category passed in
 * the launch intent. It has basic info with tags and ranking stats, a net-buy trend chart, a short
 * list of sales departments, and a paged operation-detail list filtered by period. initView reads
 * the extras and wires the views and tabs. initData5 sends three view-model requests, and the
 * LiveData observers set up in initViewModel pass each returned Resource to its own handler. The
 * page and period fields are shared by every operation-detail request: tab changes and retries
 * reset page to 1, load-more raises it, and an empty later page lowers it again.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.onCallback
import app.department.TagTextCreator
import app.dragon.detail.HotTopicFilters
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.orDashes
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.util.StatusBarUtils
import app.util2.stockChangeColor
import loadmore.LoadMoreView2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.nortevio.marquee.MarqueeView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.databinding.ActivityHotMoneyDetailBinding
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity
import com.sina.ggt.httpprovider.data.dragon.BuySellTrendData
import com.sina.ggt.httpprovider.data.dragon.DtBusiDtBasicData
import com.sina.ggt.httpprovider.data.dragon.DtDetailData
import com.sina.ggt.httpprovider.data.dragon.GangSale
import com.sina.ggt.httpprovider.data.dragon.Tag
import hp.WinnerSensorsTracker
import hp.WinnerTabItem
import helper.formatAmount
import helper.formatPercentValue
import launcher.ActivityLauncher

class HotMoneyDetailActivity : BaseMVVMActivity<HotMoneyViewModel, ActivityHotMoneyDetailBinding>(),
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The array index is the tab position that selectPeriod receives, so reordering these titles
     * changes which month count each tab sends.
     */
    val periodTitles: Array<String> = arrayOf(
            "近1月", "近3月", "近半年", "近1年"
    )

    /**
     * Holds the period length in months that is sent with every operation-detail request. It
     * starts at 1 to match tab 0, which setupLists selects.
     */
    private var period = 1
    /**
     * Page numbers start at 1. Page 1 replaces the adapter's rows, and any later page is appended
     * to them.
     */
    private var page = 1
    private var code: String = ""
    private var category: String = ""
    private var tabTitle: String = ""

    init {
        DensityUtils.dp2px(80f)
    }

    /**
     * Source and position fall back to "other" when the extra is absent, and both are passed only
     * to the enter-tracking call.
     */
    private var source: String = "other"
    private var position: String = "other"

    /**
     * Set in initView from the binding's marquee view and stays null before that, which is why
     * every use of it is null-safe.
     */
    private var marqueeView: MarqueeView<MediumBoldTextView,Tag>? = null

    /**
     * This one instance is installed as the marquee's factory in initView, and bindBasicData later
     * gives it the tag list.
     */
    private val marqueeFactory: TagTextCreator by lazy {
        TagTextCreator(this)
    }

    override fun initView() {
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setStatusBarMode(true, true, this)

        // The status bar is transparent, so the title bar is pushed down by the status-bar height
        // to sit below it.
        binding.rlTitle.updateLayoutParams<Toolbar.LayoutParams> {
            topMargin = StatusBarUtils.getStatusBarHeight(this@HotMoneyDetailActivity)
        }

        // The back button's margin needs rlTitle's measured height. If the toolbar is already laid
        // out with no pending layout, the margin is applied now. Otherwise it waits for the
        // toolbar's next layout, and a zero height is skipped in both cases.
        if (ViewCompat.isLaidOut(binding.toolbar) && !binding.toolbar.isLayoutRequested) {
            if (binding.toolbar.height != 0) {
                binding.ivBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = binding.rlTitle.height + StatusBarUtils.getStatusBarHeight(this@HotMoneyDetailActivity)
                }
            }
        } else {
            binding.toolbar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself so the margin is computed once. For example, a
                    // 120 px title and a 60 px status bar give a 180 px top margin.
                    v.removeOnLayoutChangeListener(this)
                    if (v.height != 0) {
                        binding.ivBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topMargin = binding.rlTitle.height + StatusBarUtils.getStatusBarHeight(this@HotMoneyDetailActivity)
                        }
                    }
                }
            })
        }

        // Missing code or category becomes an empty string and is still sent to the view model
        // unchanged.
        code = intent.getStringExtra(EXTRA_CODE) ?: ""
        category = intent.getStringExtra(EXTRA_CATEGORY) ?: ""
        source = intent.getStringExtra(EXTRA_SOURCE) ?: "other"
        position = intent.getStringExtra(EXTRA_POSITION) ?: "other"
        tabTitle = intent.getStringExtra(EXTRA_TAB_TITLE) ?: "other"
        WinnerSensorsTracker.trackHotMoneyDetailsEnter(source, tabTitle, position)

        binding.ivBack.setDebouncedClick { finish() }
        binding.ivBackTop.setDebouncedClick { finish() }

        marqueeView = binding.marqueeView as MarqueeView<MediumBoldTextView, Tag>
        marqueeView?.setMarqueeFactory(marqueeFactory)

        binding.departmentList.layoutManager = LinearLayoutManager(this)
        // This is the first access of the lazy departmentAdapter, which creates it along with its
        // click handler.
        binding.departmentList.adapter = departmentAdapter
        setupLists()

        // When needScroll is true, the app bar is collapsed 500 ms later through a runnable posted
        // on the app bar.
        if(intent != null){
            val needScroll  = intent.getBooleanExtra(EXTRA_NEED_SCROLL, false)
            if(needScroll){
                binding.appBarLayout.postDelayed(Runnable {
                    collapseAppBar(binding)
                }, 500)
            }
        }
    }

    override fun initData5() {
        // The three requests do not depend on each other. They use the code and category that
        // initView read, and the detail request starts with page 1 and period 1.
        val model = viewModel!!
        model.fetchBasicInfoData(code, category)
        model.fetchNetBuyTrend(code, category)
        model.fetchOperationDetailData(code, category, page, period)
    }

    /**
     * Each observer is tied to this activity's lifecycle and only forwards the Resource to its
     * handler, which decides how to show success or empty.
     */
    override fun initViewModel() {
        viewModel?.let { model ->
            model.basicInfoLiveData.observe(this) {
                this.handleBasicResource(it)
            }
            model.netBuyTrendLiveData.observe(this) {
                this.handleBuySellResource(it)
            }
            model.operationDetailLiveData.observe(this) {
                this.handleDetailResource(it)
            }
        }
    }

    override fun onLoadMoreRequested() {
        // The page is raised before the request. If that page comes back empty,
        // handleDetailResource lowers it so the next load-more asks for the same page again.
        page++
        viewModel!!.fetchOperationDetailData(code, category, page, period)
    }

    fun selectPeriod(index: Int) {
        // Any period change starts over from page 1. An index outside 0..3 keeps the current
        // period but still refetches page 1. For example, index 2 sends period 6.
        page = 1
        period = when (index) {
            0 -> 1  // 近1月
            1 -> 3  // 近3月
            2 -> 6  // 近半年
            3 -> 12 // 近1年
            else -> period
        }
        viewModel!!.fetchOperationDetailData(code, category, page, period)
    }

    fun bindDetailList(list: List<DtDetailData>?) {
        // An empty first page clears the list and shows the empty state. An empty later page keeps
        // the current rows on screen.
        if (list == null || list.isEmpty()) {
            if (page == 1) operationAdapter.setNewData(ArrayList())
            if (operationAdapter.data.isNullOrEmpty()) {
                binding.progressContent.showEmpty()
            } else {
                binding.progressContent.showContent()
            }
            if (page > 1) operationAdapter.loadMoreEnd()
            return
        }
        binding.progressContent.showContent()
        if (page == 1) {
            operationAdapter.setNewData(list)
            // A page with fewer than 20 rows is treated as the last one. With 20 rows, load-more
            // stays enabled, and with 13 rows it ends.
            if (list.size < 20) operationAdapter.loadMoreEnd() else operationAdapter.loadMoreComplete()
        } else {
            operationAdapter.addData(list)
            if (list.size < 20) operationAdapter.loadMoreEnd() else operationAdapter.loadMoreComplete()
        }
    }

    private fun setupLists() {
        // The load-more listener is attached to rvList, and the adapter is also bound to the outer
        // scroll view.
        operationAdapter.setOnLoadMoreListener(this, binding.rvList)
        binding.rvList.adapter = operationAdapter
        operationAdapter.bindScrollView(binding.scrollView)

        val tabs = ArrayList<CustomTabEntity>().apply {
            periodTitles.forEach { add(WinnerTabItem(it, 0, 0)) }
        }
        binding.tabLayout.setTabData(tabs)
        if (tabs.isNotEmpty()) {
            // Selecting tab 0 here matches the field's initial period of 1. Only a later selection
            // change calls selectPeriod, and reselecting a tab does nothing.
            binding.tabLayout.currentTab = 0
        }
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectPeriod(position)
            }
            override fun onTabReselect(position: Int) {}
        })

        // Tapping the progress container's empty or error view retries page 1 with the current
        // period.
        binding.progressContent.setProgressItemClickListener { reloadFirstPage() }
    }

    /**
     * Unlike selectPeriod, this keeps the current period and only resets the page.
     */
    private fun reloadFirstPage() {
        page = 1
        viewModel!!.fetchOperationDetailData(code, category, page, period)
    }

    private fun collapseAppBar(binding: ActivityHotMoneyDetailBinding) {
        binding.appBarLayout.setExpanded(false)
    }

    private fun handleBasicResource(resource: Resource<DtBusiDtBasicData>) {
        // On success, the header fields and the department list are both filled from the same
        // data. An empty result leaves whatever is already shown.
        resource.onCallback {
            onSuccess {
                bindBasicData(resource.data)
                bindSales(resource.data.sales)
            }
            onEmpty { }
        }
    }

    private fun handleBuySellResource(resource: Resource<List<BuySellTrendData>>) {
        resource.onCallback {
            onSuccess { binding.netTrendView.bindData(resource.data) }
            onEmpty { }
        }
    }

    private fun handleDetailResource(resource: Resource<List<DtDetailData>>) {
        resource.onCallback {
            onSuccess { bindDetailList(resource.data) }
            // On an empty result for a page after the first, the page is rolled back and load-more
            // is marked failed. The error view appears only if no rows are on screen; otherwise
            // the existing rows stay.
            onEmpty {
                if (page > 1) {
                    page--
                    operationAdapter.loadMoreFail()
                }
                if (operationAdapter.data.isNullOrEmpty()) {
                    binding.progressContent.showError()
                } else {
                    binding.progressContent.showContent()
                }
            }
        }
    }

    /**
     * A tapped row opens the department detail with the row's code and name, the second entry of
     * the sector types, and "hot_money_details" as the source label.
     */
    private val departmentAdapter: DedicatedSaleDepartmentAdapter by lazy {
        DedicatedSaleDepartmentAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val gangSale = adapter.data[position] as GangSale
                DtBusiDetailActivity.start(this@HotMoneyDetailActivity, gangSale.code, HotTopicFilters.getSectorTypes()[1], gangSale.name, "hot_money_details")
            }
        }
    }
    /**
     * Only the stats whose statPeriod parses to 12 are used. If no entry matches or the period
     * text is not numeric, the lookup gives null and those fields show dashes or blanks.
     */
    fun bindBasicData(data: DtBusiDtBasicData) {
        val selected = data.fundStat?.historySelectedStat?.find { it.statPeriod?.toIntOrNull() == 12 }
        val success = data.successRateStat?.successRateStat?.find { it.statPeriod?.toIntOrNull() == 12 }

        binding.tvHotMoneyName.text = data.name
        binding.tvDepartmentNum.setVisibleWhen(!data.sales.isNullOrEmpty())
        data.sales?.let { binding.tvDepartmentNum.text = "共${it.size}个营业部" }

        binding.tvDesc.text = data.introduction
        data.tags?.let {
            // With more than two tags, they scroll in the marquee and the two fixed labels are
            // hidden. With one or two tags, the fixed labels are used instead and the marquee is
            // hidden.
            if (it.size > 2) {
                marqueeFactory.setData(it)
                binding.marqueeView.setVisible()
                binding.tvType1.setGone()
                binding.tvType2.setGone()
                // Flipping starts only if it is not already running, so a later rebind does not
                // restart it.
                marqueeView?.let { marquee -> if (!marquee.isFlipping) marquee.startFlipping() }
            } else {
                binding.marqueeView.setGone()
                binding.tvType1.setVisible()
                binding.tvType2.setVisible()
                when (it.size) {
                    2 -> {
                        binding.tvType1.text = it[0].tagName
                        binding.tvType2.text = it[1].tagName
                    }
                    1 -> {
                        binding.tvType1.text = it[0].tagName
                        binding.tvType2.setGone()
                    }
                    else -> {}
                }
            }
        }

        binding.tvNetNumLast.text = success?.operateRate2?.toDoubleOrNull().formatPercentValue()
        binding.tvOperate.text = success?.operateRate2RankNumerator.orDashes()
        binding.tvRankNumTemp.text = "/${success?.operateRate2RankDenominator.orDashes()}"
        // The color is based on the rate minus 0.5 rather than the rate itself. For example, 0.62
        // passes 0.12 and 0.40 passes -0.10 to stockChangeColor.
        binding.tvNetNumLast.setTextColor(stockChangeColor(this,NumberUtils.safeDouble(success?.operateRate2) - 0.5))

        binding.tvFollow.text = success?.followRate2?.toDoubleOrNull().formatPercentValue()
        binding.tvRank2.text = success?.followRate2RankNumerator.orDashes()
        binding.tvRankTemp.text = "/${success?.followRate2RankDenominator.orDashes()}"
        binding.tvFollow.setTextColor(stockChangeColor(this,NumberUtils.safeDouble(success?.followRate2) - 0.5))

        binding.tvRank6.text = "${selected?.countNumber.orDashes()}次"
        // A missing rank numerator shows as an empty string, not dashes, unlike the other rank
        // fields.
        binding.tvRank3.text = selected?.countRankNumerator?:""
        binding.tvTotal2.text = "/${selected?.countRankDenominator.orDashes()}"

        binding.tvRankNum.text = "${selected?.countNumber.orDashes()}次"
        binding.tvRankLast.text = selected?.countRankNumerator?:""
        binding.tvTotal6.text = "/${selected?.countRankDenominator.orDashes()}"

        // A missing sum shows "--". Otherwise formatAmount formats it.
        binding.tvTotal5.text = selected?.totalSum?.formatAmount() ?: "--"
        binding.tvRank4.text = selected?.totalRankNumerator.orDashes()
        binding.tvTotal3.text = "/${selected?.totalRankDenominator.orDashes()}"

        binding.tvNetNum.text = selected?.netSum?.formatAmount() ?: "--"
        binding.tvRank5.text = selected?.netRankNumerator.orDashes()
        binding.tvTotal4.text = "/${selected?.netRankDenominator.orDashes()}"
        // This color uses the net sum itself, so the sign of the net amount decides it with no 0.5
        // offset.
        binding.tvNetNum.setTextColor(stockChangeColor(this,NumberUtils.safeDouble(selected?.netSum)))
        // Whether tags are present decides which layout groups appear. clLayoutLast is made
        // invisible rather than gone when there are no tags, so it still takes up its space.
        if (data.tags.isNullOrEmpty()) {
            binding.clLayout1.setGone()
            binding.clLayoutTemp.setVisible()
            binding.clLayout4.setGone()
            binding.clLayoutLast.setInvisible()
        } else {
            binding.clLayout1.setVisible()
            binding.clLayoutTemp.setGone()
            binding.clLayout4.setVisible()
            binding.clLayoutLast.setGone()
        }
    }

    fun bindSales(list: List<GangSale>?) {
        if (list.isNullOrEmpty()) {
            binding.clDepartmentView.setGone()
        } else {
            // Only the first three departments are shown inline. The "more" view appears only when
            // there are more than three, and it opens a dialog with the full list.
            binding.tvMore.setVisibleWhen(list.size > 3)
            binding.clDepartmentView.setVisible()
            departmentAdapter.setNewData(list.take(3))
            // The click handler is set again on every bind, so the dialog always gets the latest
            // list.
            binding.tvMore.setDebouncedClick {
                DepartmentDialogFragment.newInstance(list as ArrayList<GangSale>).show(
                        supportFragmentManager,
                        "DepartmentDialogFragment")
            }
        }
    }

    private val operationAdapter: OperationDetailAdapter by lazy {
        // Created on first access in setupLists, with load-more turned on and a custom load-more
        // view.
        OperationDetailAdapter().apply {
            setLoadMoreView(LoadMoreView2())
            setEnableLoadMore(true)
        }
    }

    /**
     * These keys are shared by start, which writes the extras, and initView, which reads them
     * back.
     */
    companion object Launcher {
        const val EXTRA_CODE = "code"
        const val EXTRA_CATEGORY = "category"
        const val EXTRA_TAB_TITLE = "tab_title"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_POSITION = "position"
        const val EXTRA_NEED_SCROLL = "needScroll"

        /**
         * Source and position default to "other", and needScroll defaults to false. Null code or
         * category values are passed through and read back as an empty string.
         */
        fun start(context: Context, code: String?, category: String?,tabTitle: String?,source: String? = "other",position: String? = "other",needScroll:Boolean = false) {
            val intent = ActivityLauncher.createIntent(context, HotMoneyDetailActivity::class.java, arrayOf(
                    EXTRA_CODE to code,
                    EXTRA_CATEGORY to category,
                    EXTRA_TAB_TITLE to tabTitle,
                    EXTRA_SOURCE to source,
                    EXTRA_POSITION to position,
                    EXTRA_NEED_SCROLL to needScroll))
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
