/*
 * Shows a pull-to-refresh, load-more list of reset records for one trade type, which it loads
 * through a LorroRixPresenter and receives back through the LorroRixView callbacks. newInstance
 * stores the type in the arguments, and onCreate reads it back. onViewCreated builds the list and
 * refresh layout, then starts the first refresh. Each gesture calls loadData with a restart flag,
 * and updateList then replaces or appends rows to match.
 */
package com.example.lorrorix.queryorder.reset

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.lorrorix.R
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.simulate2.SimulateServiceProxy
import lorrorix.LorroRixPresenter
import lorrorix.LorroRixView
import com.scwang.smartrefresh.layout.api.RefreshLayout

class QueryResetFragment : NBBaseFragment<LorroRixPresenter>(), LorroRixView,
    OnRefreshListener, OnLoadMoreListener, ProgressContent.ProgressItemClickListener {

    /**
     * Created in initViews, so callbacks touching it before onViewCreated would throw.
     */
    private lateinit var mAdapter: QueryResetAdapter
    /**
     * Null if the arguments lack the key; null and empty both select the device id.
     */
    private var tradeType: String? = ""

    /**
     * 关闭刷新动画
     */
    override fun finishRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
    }

    /**
     * 关闭刷新动画
     */
    override fun finishRefreshIfAttached() {
        // Uses the nullable view, so a late callback after the view is gone does nothing instead
        // of throwing.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
    }

    /**
     * 关闭加载更多动画
     */
    override fun finishLoadMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
    }

    /**
     * 设置能否加载更多
     */
    override fun setLoadMoreEnabled(enable: Boolean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(enable)
    }

    /**
     * 刷新回调
     */
    override fun onRefresh(refreshLayout: RefreshLayout) = presenter?.loadData(true, getAccountId()) ?: Unit

    /**
     * 加载回调
     */
    override fun onLoadMore(refreshlayout: RefreshLayout) = presenter?.loadData(false, getAccountId()) ?: Unit

    /**
     * Returns to the loading state, and autoRefresh then fires onRefresh, which reloads with
     * refresh=true.
     */
    override fun onDataLoaded() {
        requireView().findViewById<ProgressContent>(R.id.progress_content).showProgress()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_query_reset

    /**
     * true replaces the rows, as after a pull-down; false appends the next page.
     */
    override fun updateList(refresh: Boolean, list: List<Any>) {
        if (refresh) {
            mAdapter.setNewData(list)
        } else {
            mAdapter.addData(list)
        }
    }

    override fun onLoadError() {
        mAdapter.setNewData(null)
        requireView().findViewById<ProgressContent>(R.id.progress_content).showError()
    }

    override fun showEmpty() {
        mAdapter.setNewData(null)
        requireView().findViewById<ProgressContent>(R.id.progress_content).apply {
            setEmptyImgRes(R.mipmap.no_data)
            showEmpty()
        }
    }

    /**
     * Only this exact string matches; newInstance("type_simulate_game") takes the device-id path.
     */
    private fun isLorroRix() = tradeType == "type_simulate_trade"

    /**
     * Uses the simulate account id for the simulate-trade type and the device id otherwise,
     * falling back to "" so loadData never gets null.
     */
    private fun getAccountId() =
        (if (isLorroRix()) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId())
            ?: ""

    companion object {
        fun newInstance(type: String): QueryResetFragment {
            return QueryResetFragment().apply {
                arguments = Bundle().apply {
                    putString("trade_type", type)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so tradeType is ready when the first refresh calls
        // getAccountId.
        arguments?.let { tradeType = it.getString("trade_type") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede autoRefresh, because the listener that turns it into onRefresh is
        // registered here.
        initViews()

        //首次进主动刷新
        view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    private fun initViews() {

        //list列表
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = QueryResetAdapter()
        recyclerView.adapter = mAdapter

        //下拉刷新
        SimulateServiceProxy.getTagData(requireActivity(), "QueryResetFragment")
            ?.let { view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(it) }
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            // This fragment implements both OnRefreshListener and OnLoadMoreListener and is passed to both calls.
            setOnRefreshListener(this@QueryResetFragment)
            setOnLoadMoreListener(this@QueryResetFragment)
        }

        //点击事件
        view!!.findViewById<ProgressContent>(R.id.progress_content)
            .setProgressItemClickListener(this)
    }

    /**
     * Until this is set, onRefresh and onLoadMore do nothing because of their null-safe calls.
     */
    override fun setPresenter(presenter: LorroRixPresenter) {
        this.presenter = presenter
    }

    override fun onLoadComplete() {
        requireView().findViewById<ProgressContent>(R.id.progress_content).showProgress()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }
}
