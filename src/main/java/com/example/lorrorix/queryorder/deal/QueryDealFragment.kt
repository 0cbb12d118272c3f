/*
 * Shows a user's deal records in a pull-to-refresh list, queried over a date range. onCreate sets
 * a default range, onViewCreated builds the list and starts an auto refresh, and refresh or
 * load-more then go through requestData to the presenter. The presenter picks the history or the
 * normal deals request by page type and answers through the LorroRixView callbacks. Those
 * callbacks update the adapter data, its footer flag and the ProgressContent state. Choosing dates
 * in PickDateDialog replaces the range and reloads from the first page.
 */
package com.example.lorrorix.queryorder.deal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.lorrorix.R
import com.example.lorrorix.widget.PickDateDialog
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.LorroRixApi
import date.DateFormatter
import delegate.argument
import app.ext.setVisibleWhen
import app.rx.scheduler.MainThreadScheduler
import app.simulate2.SimulateServiceProxy
import lorrorix.LorroRixModelImpl
import lorrorix.LorroRixPresenter
import lorrorix.LorroRixView
import java.util.Date

class QueryDealFragment : NBBaseFragment<LorroRixPresenter>(), LorroRixView,
        OnRefreshListener, View.OnClickListener, PickDateDialog.DateSelectListener,
        ProgressContent.ProgressItemClickListener, OnLoadMoreListener {
    /**
     * These are bundle-backed arguments, filled by the companion factories before the fragment is
     * attached.
     */
    private var tradeType: String? by argument()
    private var pageType: String? by argument()
    private var weekCode: String? by argument()
    private var userToken: String? by argument()

    private lateinit var adapter: QueryDealAdapter
    /**
     * These are the bounds of the queried range, sent with every request and rendered by
     * dateRangeText.
     */
    private var beginDate = 0L
    private var endDate = 0L
    /**
     * The dialog is built on the first click and then reused.
     */
    private var dateDialog: PickDateDialog? = null

    private var repository: LorroRixModelImpl? = null

    override fun getLayoutResource(): Int {
        return R.layout.fragment_query_deal
    }

    override fun createPresenter(): LorroRixPresenter {
        val tradeApi: LorroRixApi = HttpApiFactory.getLorroRixApi()
        // The repository is kept so that initView can hand it weekCode again.
        repository = LorroRixModelImpl(tradeApi, weekCode)
        return LorroRixPresenter(MainThreadScheduler(), repository!!, this)
    }

    /**
     * This is left empty on purpose, since the presenter comes from createPresenter.
     */
    override fun setPresenter(presenter: LorroRixPresenter) {}

    /**
     * Selects which identity requestData sends: the account id for this trade type, otherwise the
     * device id.
     */
    fun isLorroRix(): Boolean {
        return "type_simulate_trade" == tradeType
    }

    /**
     * Both adjust pages count as history mode. This mode drives the adapter footer, the
     * empty-state text and the choice of history request.
     */
    private fun isHistoryMode(): Boolean {
        return "tag_user_adjust_his" == pageType
                || "tag_user_adjust_today" == pageType
    }

    override fun loadMore() {
        // 显示加载更多提示
        adapter.setLoadingMore(true)
        // The last row is rebound so that convert re-evaluates the footer condition.
        adapter.notifyItemChanged(adapter.getData().size - 1)

        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
    }

    /**
     * Must run before the first refresh, because it creates the adapter and registers the refresh
     * and load-more listeners.
     */
    private fun initView() {
        //将 weekCode 传给 model
        repository?.setWeekCode(weekCode)

        view!!.findViewById<RecyclerView>(R.id.recycler_view)
                .layoutManager = LinearLayoutManager(activity)
        adapter = QueryDealAdapter()
        // 显示更多
        adapter.setShowMore(isHistoryMode())
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        //关联刷新头 header
        val header: RefreshHeader? = SimulateServiceProxy.getTagData(requireActivity(), "QueryDealFragment")
        // If no header is supplied, the layout keeps its default header.
        if (header != null) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(header)
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(this)

        view!!.findViewById<ProgressContent>(R.id.progress_content).setProgressItemClickListener(this)

        val dateSelectTextView = view!!.findViewById<TextView>(R.id.date_select)
        dateSelectTextView.setOnClickListener(this)
        //设置日期选择的显示状态
        if ("tag_user_adjust_his" == pageType) {
            dateSelectTextView.setVisibleWhen(true)
            dateSelectTextView.text = dateRangeText
        } else if ("tag_user_adjust_today" == pageType) {
            dateSelectTextView.setVisibleWhen(false)
        } else {
            dateSelectTextView.setVisibleWhen(true)
            dateSelectTextView.text = dateRangeText
        }
    }

    override fun finishRefresh() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
    }

    override fun finishLoadMore() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
    }

    /**
     * When further loading is turned off, the footer is shown on the last row before load-more is
     * disabled.
     */
    override fun setLoadMoreEnabled(enable: Boolean) {
        if (!enable) {
            // 显示加载更多提示
            adapter.setLoadingMore(true)
            adapter.notifyItemChanged(adapter.getData().size - 1)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(enable)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The footer flag is cleared before requesting the first page again.
        adapter.setLoadingMore(false)
        requestData(true)
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        requestData(false)
    }

    override fun onProgressItemClick() {
        adapter.setLoadingMore(false)
        requestData(true)
    }

    /**
     * Switches back to the content view and starts an auto refresh, which calls onRefresh again.
     */
    override fun onLoadError() {
        view!!.findViewById<ProgressContent>(R.id.progress_content).showContent()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    override fun onDataReceived(isRefresh: Boolean, data: List<Any>) {
        view!!.findViewById<ProgressContent>(R.id.progress_content).showContent()
        adapter.setLoadingMore(false)
        // A refresh replaces the list, while a load-more appends to it. notifyDataSetChanged then
        // rebinds every row so the footer state is recomputed.
        if (isRefresh) {
            adapter.setNewData(data)
        } else {
            adapter.addData(data)
        }
        adapter.notifyDataSetChanged()
    }

    override fun showError() {
        adapter.setLoadingMore(false)
        // Passing null clears the list so the empty or error view stands alone.
        adapter.setNewData(null)
        view!!.findViewById<ProgressContent>(R.id.progress_content).showError()
    }

    override fun showEmpty() {
        adapter.setLoadingMore(false)
        adapter.setNewData(null)
        val progressContent = view!!.findViewById<ProgressContent>(R.id.progress_content)
        progressContent.setEmptyImgRes(R.mipmap.no_data)
        progressContent.showEmpty()
        // History pages replace the empty message with "no adjustment records yet".
        if (isHistoryMode()) {
            val tvMessage = progressContent.emptyView.findViewById<TextView>(R.id.tv_message)
            tvMessage?.text = "暂无调仓记录"
        }
    }

    /**
     * Expects at least two entries, the begin date at index 0 and the end date at index 1. A
     * shorter list throws.
     */
    override fun onDateSelected(dates: List<Long>) {
        beginDate = dates[0]
        endDate = dates[1]
        view!!.findViewById<TextView>(R.id.date_select)
                .text = dateRangeText
        requestData(true)
    }

    /**
     * Gives one date when both bounds fall on the same day, and otherwise "begin 至 end".
     */
    val dateRangeText: String
        get() = if (DateFormatter.isSameDay(beginDate, endDate))
            DateFormatter.formatDate(beginDate)
        else
            "${DateFormatter.formatDate(beginDate)} 至 ${DateFormatter.formatDate(endDate)}"

    override fun onClick(v: View?) {
        if (v == view!!.findViewById<TextView>(R.id.date_select)) {
            if (dateDialog == null) {
                dateDialog = PickDateDialog()
                        .setDateSelectListener(this)

                // The start time is set only when the dialog is created, using the begin date at
                // that moment.
                dateDialog?.setStartTime(beginDate)
            }
            fragmentManager?.let { manager ->
                dateDialog?.show(manager, "pickDate")
            }
        }
    }

    /**
     * Reads pageType, so the arguments must already be set. The default range is today, from the
     * start of day to the end of day. On the history-adjust page the start moves back to
     * DateFormatter.getHistoryStart().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化时间
        val now = Date()
        beginDate = DateFormatter.getStartOfDay(now)
        endDate = DateFormatter.getEndOfDay(now)

        if ("tag_user_adjust_his" == pageType) {
            beginDate = DateFormatter.getHistoryStart()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Runs after initView, so the refresh listener and adapter already exist when onRefresh
        // fires.
        view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    private fun requestData(refresh: Boolean) {
        val presenter = this.presenter
        // If the proxy returns null, a fixed fallback string is sent as the identity instead.
        val tradeIdentity = if (isLorroRix())
            SimulateServiceProxy.getAccountId() ?: "hxg_normal"
        else
            SimulateServiceProxy.getDeviceId() ?: "hxg_game"

        if (isHistoryMode()) {
            presenter?.requestHistoryDeals(refresh, beginDate, endDate, tradeIdentity, userToken)
        } else {
            presenter?.requestDeals(refresh, beginDate, endDate, tradeIdentity, userToken)
        }
    }

    companion object {
        /**
         * Leaves pageType and userToken null, so the fragment is not in history mode and the date
         * selector is visible.
         */
        fun newInstance(tradeType: String, weekCode: String?): QueryDealFragment {
            val fragment = QueryDealFragment()
            fragment.tradeType = tradeType
            fragment.weekCode = weekCode
            return fragment
        }

        fun newInstanceWithParams(
                tradeType: String, userToken: String?, pageType: String?, weekCode: String?
        ): QueryDealFragment {
            val fragment = QueryDealFragment()
            fragment.tradeType = tradeType
            fragment.userToken = userToken
            fragment.pageType = pageType
            fragment.weekCode = weekCode
            return fragment
        }
    }
}
