/*
 * Shows the detail page for one stock pattern: a single RecyclerView whose adapter carries three
 * inflated header views (intro, one-year statistics with a line chart, period title) above a list
 * of recently selected stocks. onViewCreated reads the shape code, inflates and attaches the
 * headers, then calls presenter.loadData. The presenter reports back through the PatternSelectView
 * overrides, and hideLoading is what triggers the one-year and list requests. Whenever header
 * content changes, measurements are posted to run after layout. A lock overlay with a swapped
 * layout manager is shown while the user lacks pattern permission.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.detail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.os.Parcelable
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import app.promo.AppExtendStatus
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.github.mikephil.charting.charts.LineChart
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.adapter.RecentSelectAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.patternselect.NewSelectInfoItem
import com.sina.ggt.httpprovider.data.patternselect.NewSelectItem
import com.sina.ggt.httpprovider.data.patternselect.OneYearExpression
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.featureExposureEnd
import com.sina.ggt.sensorsdata.featureExposureStart
import app.dialog8.PermissionDialog2
import app.dialog6.RecentExplainDialog
import app.ext.ColorUtils
import app.ext.isVisible
import app.ext.setGone
import app.ext.setVisible
import app.util2.StockNavigator
import app.util2.RemoteConfig
import app.util2.StockUtils
import app.util2.openLoginPage
import image.glide.loadResourceImage
import kotlinx.android.synthetic.main.fragment_one_year_behave.*
import kotlinx.android.synthetic.main.fragment_one_year_behave.view.*
import kotlinx.android.synthetic.main.fragment_pattern_detail.*
import kotlinx.android.synthetic.main.fragment_pattern_detail_header.view.*
import kotlinx.android.synthetic.main.fragment_period_selected.view.*
import kotlinx.android.synthetic.main.pattern_empty_view.*
import kotlinx.android.synthetic.main.pattern_empty_view.view.*
import loadmore.LoadMoreView2
import app.market.index.StockMapper
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.permission2.PermissionPurchase
import stock.convert.fixExchangeCode
import stock.convert.getQuoteColorRes
import pattern.select.PatternSelectPresenter
import pattern.select.PatternSelectRepository
import pattern.select.formatPercentFloat
import pattern.select.shapeLayoutName
import pattern.select.styleLineChart
import pattern.select.updateHistoryChart
import app.pattern.checkPatternPermission
import app.pattern.hasPatternPermission
import app.pattern.isFreeUser
import app.pattern.isSameJobEnabled
import app.pattern.isVipUser
import app.pattern.fillOptionalStatus
import app.pattern.select.PatternSelectView
import app.user.UserHelper
import app.util.DateFormatter
import app.util.ToastUtil
import home.feed.WebLoginNavigator

/**
 * Acts as the presenter's view, the adapter's load-more and child-click listener, and the click
 * listener for the lock, empty image and description icon.
 */
@SuppressLint("CheckResult")
class PatternDetailFragment : NBLazyFragment<PatternSelectPresenter>(),
    BaseQuickAdapter.RequestLoadMoreListener, PatternSelectView,
    View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Read from the "shape_code" argument and stays "" if it is absent; every list and one-year
     * request, and the analytics source name, use it.
     */
    private var shapeCode = ""
    /**
     * All header views are null until initView runs, which is why they are used through ?.
     * everywhere.
     */
    private var periodHeaderView: View? = null
    private var emptyView: View? = null
    private var detailHeaderView: View? = null
    private var oneYearView: View? = null
    private var footerView: View? = null
    /**
     * Last total reported by a refresh or removal response; a null total keeps the previous value,
     * and the initial 0 gives the empty state a count of "0".
     */
    private var totalCount = 0
    /**
     * Written by updatePeriodLayout and read by applyLockTopMargin, so the lock overlay is placed
     * below the measured headers.
     */
    private var topMargin = 0
    /**
     * Built lazily with childFragmentManager, so it must not be touched before the fragment is
     * attached.
     */
    private val recentAdapter: RecentSelectAdapter by lazy { RecentSelectAdapter(childFragmentManager) }
    /**
     * Permission snapshot taken in onViewCreated and onPause, then handed to
     * checkPatternPermission when the page becomes visible again.
     */
    private var isLoggedIn = false
    /**
     * Receives false when the lock overlay is shown and true when it is hidden.
     */
    var lockStateCallback: ((Boolean) -> Unit)? = null
    /**
     * Fired with the name, video and cover of shapeItems each time a one-year result arrives.
     */
    var shapePlayCallback: ((String, String, String) -> Unit)? = null //拉取视频的回调通知
    /**
     * Kept in a field so the branch in handleOpenLock builds and shows it only while it is still
     * null.
     */
    private var dialog: PermissionDialog2? = null
    /**
     * Returned by featureExposureStart and handed back to featureExposureEnd, pairing the start
     * and end of a lock exposure.
     */
    private var exposureId = ""

    companion object {
        /**
         * Stores both values under "shape_code" and "shape_type"; newInstance needs the public
         * no-argument constructor, and only shape_code is read back later.
         */
        fun create(
            shapeCode: String,
            shapeType: String
        ): PatternDetailFragment {
            val fragment = PatternDetailFragment::class.java.newInstance()
            val bundle = bundleOf("shape_code" to shapeCode, "shape_type" to shapeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Formats the count into this_period_select and the time through formatMonthDayTimeOrDash,
     * then writes both texts to the in-list header and to the ceiling copy.
     */
    @SuppressLint("StringFormatInvalid")
    private fun updatePeriodTitle(count: String, time: Long) {
        val period = String.format(requireContext().getString(R.string.this_period_select), count)
        val select_time = String.format(
            requireContext().getString(R.string.time_update),
            DateFormatter.formatMonthDayTimeOrDash(time)
        )
        periodHeaderView?.tv_period?.setTitle(period)
        // The ceiling views are accessed without ?., so this needs the fragment's view to exist.
        tv_period_ceiling.setTitle(period)
        periodHeaderView?.tv_select_time?.text = select_time
        tv_select_time_ceiling.text = select_time
    }

    /**
     * setHeaderAndEmpty(true) keeps the three headers visible above the empty view; the title uses
     * the current time because there is no server time here.
     */
    private fun showEmptyResult() {
        recentAdapter.setHeaderAndEmpty(true)
        recentAdapter.setEmptyView(emptyView)
        updatePeriodTitle("$totalCount", System.currentTimeMillis())
    }

    /**
     * Swaps the one-year statistics block for the no-data image.
     */
    private fun toggleOneYearView() {
        rl_one_year?.setGone()
        img_empty?.setVisible()
    }

    /**
     * Fills the intro and one-year statistics from the server result, then re-measures the headers
     * because their heights change.
     */
    override fun showOneYearExpression(oneYearExpression: OneYearExpression) {
        rl_one_year.setVisible()
        img_empty.setGone()
        oneYearExpression.shapeItems.run {
            shapePlayCallback?.invoke(name, video, cover)
        }
        detailHeaderView?.apply {
            val introString = requireContext().getString(R.string.pattern_intro_content)
            tv_detail_intro.text = String.format(introString, oneYearExpression.shapeItems.introduction)
        }

        oneYearView?.run {
            val mapData = oneYearExpression.shapeItems
            // The average is divided by 100 before formatting to two digits, so an average of 253
            // is passed as 2.53, while the text colour comes from the undivided value.
            history_win_up.text = formatPercentFloat(mapData.getAverage().toFloat() / 100, 2)
            history_win_up.setTextColor(
                    ColorUtils.getColor(
                            requireActivity(),
                            getQuoteColorRes(mapData.getAverage().toFloat()))
            )
            // 预期胜率
            history_win_rate.text = mapData.getWinRateText()

            // 历史最佳胜率出现时间
            val bestRateDateText = requireContext().getString(R.string.best_select_day)
            history_win_day.text = String.format(bestRateDateText, mapData.bestRateDay.toString())
        }
        // Must follow the text updates so the posted measurement sees the new header height.
        refreshHeaderLayout()

        // 历史胜率图
        updateHistoryChart(oneYearView?.findViewById<LineChart>(R.id.line_chart), oneYearExpression.result)
    }

    /**
     * A refresh replaces the rows and updates the total and title; otherwise rows are appended.
     * Null or empty results leave the list untouched, but load-more is still closed and the footer
     * set.
     */
    override fun updateSelectInfo(newSelectInfo: NewSelectInfoItem, isRefresh: Boolean) {
        if (!newSelectInfo.results.isNullOrEmpty()) {
            if (isRefresh) {
                // A null total leaves totalCount unchanged.
                newSelectInfo.total?.toInt()?.let { totalCount = it }
                // 初始化加自选状态
                val tempNewSelectInfo = fillOptionalStatus(newSelectInfo)
                recentAdapter.setNewData(tempNewSelectInfo.results)
                updatePeriodTitle("$totalCount", newSelectInfo.upTime)
            } else {
                // 加载更多
                val tempNewSelectInfo = fillOptionalStatus(newSelectInfo)
                recentAdapter.addData(tempNewSelectInfo.results)
            }
        }
        recentAdapter.loadMoreComplete()
        recentAdapter.loadMoreEnd()
        // Load-more is switched off after every response, so further pages arrive only through
        // onItemAdded.
        recentAdapter.setEnableLoadMore(false)
        recentAdapter.setFooterView(footerView)
        // Hands the presenter the adapter's current rows so both sides see the same list.
        presenter.updateDataList(recentAdapter.data)
    }

    /**
     * Loading shows the headers with the empty view and a "0" style title until data arrives.
     */
    override fun showLoading() {
        showEmptyResult()
    }

    /**
     * The synthetic rl_one_year is null when the view is gone, so the swap and re-measure are
     * skipped then.
     */
    override fun showEmpty() {
        if (rl_one_year != null) {
            toggleOneYearView()
            refreshHeaderLayout()
        }
    }

    /**
     * Appends rows without touching totalCount or the title.
     */
    override fun onItemAdded(newSelectInfo: NewSelectInfoItem) {
        recentAdapter.loadMoreComplete()
        // 加自选状态
        val tempNewSelectInfo = fillOptionalStatus(newSelectInfo)
        recentAdapter.addData(tempNewSelectInfo.results)
        presenter.updateDataList(recentAdapter.data)
    }

    override fun showError() {
        showEmptyResult()
    }

    /**
     * Hides the list and lock and shows the error layout; tapping it calls presenter.loadData
     * again.
     */
    override fun onRetry() {
        rv_period_select.setGone()
        con_lock.setGone()
        rl_error_home.setVisible()
        progress_content.showError()
    }

    /**
     * Leaves the error state if it is showing, then fires the one-year request and a refreshing
     * list request.
     */
    override fun hideLoading() {
        if (rl_error_home.isVisible()) {
            rl_error_home.setGone()
            progress_content.showContent()
        }
        rv_period_select.setVisible()
        presenter.requestOneYearExpression(shapeCode)
        presenter.requestShapeList(true, shapeCode)
    }

    /**
     * Replaces the whole list and updates the title from the response's total and time.
     */
    override fun onItemRemoved(newSelectInfo: NewSelectInfoItem) {
        newSelectInfo.total?.toInt()?.let { totalCount = it }
        updatePeriodTitle("$totalCount", newSelectInfo.upTime)
        // 加自选状态
        val tempNewSelectInfo = fillOptionalStatus(newSelectInfo)
        recentAdapter.setNewData(tempNewSelectInfo.results)
        presenter.updateDataList(recentAdapter.data)
    }


    /**
     * 初始化视图
     */
    private fun initView() {
        // Headers are inflated against con_detail for layout params but not attached; the footer
        // is inflated with no parent.
        val inflater = layoutInflater
        periodHeaderView = inflater.inflate(
            R.layout.fragment_period_selected,
            con_detail, false
        )
        oneYearView = inflater.inflate(
            R.layout.fragment_one_year_behave,
            con_detail,
            false
        )
        detailHeaderView = inflater.inflate(
            R.layout.fragment_pattern_detail_header,
            con_detail,
            false
        )
        footerView =
            inflater.inflate(R.layout.focus_footer_view_no_line, null, false)
        emptyView = inflater.inflate(R.layout.pattern_empty_view, con_detail, false)
        oneYearView?.run {
            this.img_description?.run {
                setOnClickListener(this@PatternDetailFragment)
            }
        }

        // Must run after inflation, because setupAdapter adds these header views.
        setupAdapter()
        emptyView?.iv_empty?.run {
            setOnClickListener(this@PatternDetailFragment)
        }

        // 设置图表样式
        styleLineChart(oneYearView?.findViewById<LineChart>(R.id.line_chart))

        // 重试时的点击事件
        progress_content.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            // Empty clicks are ignored; retry is handled by iv_empty instead.
            override fun onEmptyClick() {
            }

            override fun onErrorClick() {
                // 重试
                presenter.loadData(requireContext())
            }
        })
        img_empty?.loadResourceImage(R.mipmap.iocn_history_no_data)
    }

    /**
     * Same swap and re-measure as showEmpty, without the null guard.
     */
    override fun showRefreshComplete() {
        toggleOneYearView()
        refreshHeaderLayout()
    }

    /**
     * Dispatches by comparing the clicked view with the synthetic view references.
     */
    override fun onClick(v: View) {
        if (v == img_description) {
            //弹出解释框
            RecentExplainDialog(requireContext()).show()
            //点击图标埋点
            SensorsBaseEvent.onEvent("click_illustration")
        } else if (v == ll_open_lock) {
            handleOpenLock()
        } else if (v == iv_empty) {
            // Tapping the empty image re-requests the list as a refresh.
            presenter.requestShapeList(true, shapeCode)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Rows are cast to NewSelectItem; other data types would throw here.
        val item = adapter.data[position] as NewSelectItem
        when (view?.id) {
            R.id.ll_select_up, R.id.ll_select_name, R.id.ll_select_price -> {
                // The previous index is read before overwriting, so switchExpanded can collapse
                // the old row and expand the new one.
                val lastPosition = recentAdapter.expandedPosition
                recentAdapter.expandedPosition = position
                recentAdapter.switchExpanded(lastPosition, position)
            }
            R.id.fl_cycle_chart -> {
                // Passes every row's stock so the detail screen gets the full list along with the
                // tapped, normalized symbol.
                val mDataList = recentAdapter.data.map { it.stock }
                this.requireActivity().run {
                    this.startActivity(
                        QuotationDetailActivity.buildIntentWithList(
                            this,
                            StockMapper.normalizeSymbol(item.stock),
                            ArrayList<Parcelable>(mDataList),
                            shapeLayoutName(shapeCode, 1)
                        )
                    )
                }
            }
            R.id.img_add_optional -> {
                //加自选
                addOptionalStock(item.stock)
            }
        }
    }

    /**
     * Requests a further, non-refreshing page for the current shape code.
     */
    override fun onLoadMoreRequested() {
        presenter.requestShapeList(false, shapeCode)
    }

    override fun onPause() {
        super.onPause()
        // Snapshot compared on return in checkLoginState.
        isLoggedIn = hasPatternPermission()
    }

    /**
     * Ends the exposure only if the lock is on screen, matching the start in onUserVisible or
     * updateLockState.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        val conLock = con_lock
        if (null != conLock && conLock.isShown) {
            featureExposureEnd(exposureId, "shape_xuangu_listpage")
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Runs before the exposure check so a fresh permission result can hide the lock first.
        checkLoginState()
        con_lock?.run {
            if (this.visibility == View.VISIBLE) {
                exposureId = featureExposureStart("shape_xuangu_listpage")
            }
        }
    }


    /**
     * Order matters: permission snapshot, then shapeCode (needed by later requests), then views,
     * then the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLoggedIn = hasPatternPermission()
        readArguments()
        initView()
        presenter.loadData(requireContext())
    }

    /**
     * Builds the presenter on the pattern-select API, with this fragment as its view.
     */
    override fun createPresenter(): PatternSelectPresenter {
        return PatternSelectPresenter(
            PatternSelectRepository(HttpApiFactory.getPatternSelectApi()),
            this
        )
    }

    override fun getLayoutResource(): Int = R.layout.fragment_pattern_detail

    /**
     * 初始化适配器控件
     */
    private fun setupAdapter() {
        // Headers go in at fixed indices 0 to 2; load-more starts disabled and is bound to
        // rv_period_select.
        recentAdapter.run {
            addHeaderView(detailHeaderView, 0)
            addHeaderView(oneYearView, 1)
            addHeaderView(periodHeaderView, 2)
            setLoadMoreView(LoadMoreView2())
            setEnableLoadMore(false)
            setOnLoadMoreListener(
                this@PatternDetailFragment,
                rv_period_select
            )
            onItemChildClickListener = this@PatternDetailFragment
        }
        // Removing the item animator avoids change animations when rows expand or optional state
        // flips.
        rv_period_select?.itemAnimator = null
        rv_period_select?.adapter = recentAdapter
    }

    /**
     * 添加自选
     */
    private fun addOptionalStock(stock: Stock) {
        // Adds only while OptionalManager reports room, fixing the exchange code first, then
        // records an add_optional event with the stock's symbol, name and category.
        if (OptionalManager.canAddMoreStocks()) {
            fixExchangeCode(stock)
            OptionalManager.addStock(requireContext(), stock)
            //显示已添加的提示
            ToastUtil.showToast("已添加")
            SensorsBaseEvent.onEvent(
                "add_optional",
                "source",
                shapeLayoutName(shapeCode, 1),
                "code",
                stock.symbol,
                "title",
                stock.name,
                "type",
                "gegu",
                "market",
                StockUtils.getCategory(stock)
            )
        } else {
            ToastUtil.showToast(requireContext().getString(R.string.add_stock_failed))
        }
    }

    /**
     * Passes the header count so the adapter can offset the data position past the three headers.
     */
    override fun updateStockItem(position: Int, stock: Stock) {
        val headerViewsCount = recentAdapter.headerLayoutCount
        recentAdapter.updateStock(position, headerViewsCount, stock)
    }

    /**
     * Opens the web login with code 11 and the list-page source when the permission dialog is
     * confirmed.
     */
    class LoginCallback(private val context: Context) : PermissionDialog2.ActionListener {
        override fun onConfirm() {
            WebLoginNavigator.open(context, 11, "shape_xuangu_listpage")
        }
    }

    /**
     * shape_type is read but its value is discarded.
     */
    private fun readArguments() {
        arguments?.run {
            shapeCode = getString("shape_code", "")
            getString("shape_type", "")
        }
    }


    /**
     * The post defers measuring until after layout, when header heights are known; updateLockState
     * posts to the same view afterward, so it runs with the new topMargin.
     */
    private fun refreshHeaderLayout() {
        detailHeaderView?.post {
            updatePeriodLayout()
        }
        updateLockState()
    }

    private fun updatePeriodLayout() {
        // topMargin is derived from the intro and one-year header heights, then applied to the
        // list and the pinned header with the period header's height.
        topMargin = measureTopMargin(detailHeaderView, oneYearView)
        val periodHeaderViewHeight = measureHeight(periodHeaderView)
        applyPeriodLayout(
            rv_period_select,
            rv_pattern_header,
            topMargin,
            periodHeaderViewHeight
        )
    }

    /**
     * Branches on the remote extend state: "2" opens a purchase, "0" checks login and binding, and
     * any other value falls through to login handling. Both success callbacks re-run
     * updateLockState.
     */
    private fun handleOpenLock() {
        val mContext = requireContext()
        val extendState = RemoteConfig.getExtendState(NBApplication.getInstance())
        if (extendState == "2") {
            val purchase = PermissionPurchase(mContext)
            purchase.openPermission(
                StockCategory.PATTERN_SELECT_STOCK,
                object : PermissionPurchase.OnSuccessListener {
                    override fun onSuccess() {
                        updateLockState()
                    }

                }
            )
        } else if (extendState == "0") {
            StockNavigator.checkLoginAndBind(
                mContext,
                StockCategory.PATTERN_SELECT_STOCK,
                "other",
                object : PermissionPurchase.OnSuccessListener {
                    override fun onSuccess() {
                        updateLockState()
                    }
                }
            )
        } else {
            // A logged-in user with a permission record gets the dialog, one without a record gets
            // the web login, and a logged-out user gets the login page.
            if (UserHelper.getInstance().isLogin()) {
                if (UserPermissionManager.getInstance()
                        .findPermission(StockCategory.PATTERN_SELECT_STOCK.code) != null
                ) {
                    if (dialog == null) {
                        dialog = PermissionDialog2(mContext, 1)
                        dialog?.setActionListener(LoginCallback(mContext))
                        dialog?.show()
                    }
                } else {
                    WebLoginNavigator.open(
                        mContext, 11, "shape_xuangu_listpage"
                    )
                }

            } else {
                mContext.openLoginPage("")
            }
        }
    }

    /**
     * Treats the code as a stock code whose optional badge must be refreshed.
     */
    override fun showMessage(code: String) {
        recentAdapter.notifyOptionalChanged(code)
    }

    private fun checkLoginState() {
        // Re-evaluates the lock only when permission is reported; otherwise the current state
        // stays.
        checkPatternPermission(isLoggedIn, true) { hasPermission ->
            if (hasPermission) {
                updateLockState()
            }
        }
    }

    /**
     * Shows a network error toast and marks load-more failed so it can be retried.
     */
    override fun showNoMore() {
        ToastUtil.showToast("网络异常")
        recentAdapter.loadMoreFail()
    }

    /**
     * The lock shows only when the user has no pattern permission and isSameJobEnabled is false;
     * it starts an exposure and swaps in the non-scrollable layout manager.
     */
    private fun updateLockState() {
        if (!hasPatternPermission() && !isSameJobEnabled(requireContext())) {
            con_lock?.setVisible()
            exposureId = featureExposureStart("shape_xuangu_listpage")
            ll_open_lock?.setOnClickListener(this)
            detailHeaderView?.post { applyLockTopMargin() }
            // VIP or free users get a hint chosen by extend state; "0" and any other value share
            // the expired text.
            if (isVipUser() || isFreeUser()) {
                when (RemoteConfig.getExtendState(NBApplication.getInstance())) {
                    "2" -> {
                        tv_show?.text = getString(R.string.app_no_extend_free_hint2)
                    }
                    "0" -> {
                        tv_show?.text = getString(R.string.pattern_per_expired)
                    }
                    else -> {
                        tv_show?.text = getString(R.string.pattern_per_expired)
                    }
                }
            }

            // This check runs after the one above, so its hint takes precedence whenever extend
            // status two is active.
            if (AppExtendStatus.isExtendStatusTwo() && !hasPatternPermission()) {
                tv_show?.text = getString(R.string.app_no_extend_free_hint2)
            }

            lockStateCallback?.invoke(false)
            rv_period_select?.layoutManager = createNonScrollableLayoutManager(requireContext())
        } else {
            // con_lock is used without ?. here, so the view must exist.
            con_lock.setGone()
            rv_period_select?.layoutManager = createScrollableLayoutManager(requireContext())
            lockStateCallback?.invoke(true)

        }
    }

    /**
     * Assumes con_lock sits in a RelativeLayout; it moves the overlay down by the last measured
     * topMargin.
     */
    private fun applyLockTopMargin() {
        con_lock?.let {
            val params = it.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = topMargin
            it.layoutParams = params
        }
    }

}
