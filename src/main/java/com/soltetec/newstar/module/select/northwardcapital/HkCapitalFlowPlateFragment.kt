/*
 * Shows net capital flow per sector, either for one trading day (mType 0) or over a period of days
 * picked by mType. Both view-model streams feed one handler, which fills the list and records the
 * server's latest trading day in MMKV. It then posts PositionDuration and VisibilityFlag events.
 * The fragment subscribes to the EventBus only while visible, and becoming visible, a timestamp
 * event or a reset event each changes queryTime and reloads. The isFromActivity flag switches
 * between a full page of 20 with an error view and an embedded page of 3 that falls back to
 * placeholder rows.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentHkCapitalFlowPlateBinding
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.HkCapitalFlowPlateData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.HkCapitalFlowPlateInfo
import app.base.arch.onCallback
import app.util.MmkvUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import delegate.argument
import app.data.FlowTimeResetEvent
import app.data.PositionDuration
import app.data.TimestampHolder
import app.data.VisibilityFlag

class HkCapitalFlowPlateFragment : BaseMVVMFragment<NorthwardCapitalViewModel, FragmentHkCapitalFlowPlateBinding>() {
    companion object {
        /**
         * Here mType selects the query path, a nonzero currentTime seeds queryTime in initView,
         * and isFromActivity picks the page size, placeholders, error handling and the source tag.
         */
        fun newInstance(type: Int, currentTime: Long, isFromActivity: Boolean): HkCapitalFlowPlateFragment {
            return HkCapitalFlowPlateFragment().apply {
                this.mType = type
                this.mCurrentTime = currentTime
                this.mIsFromActivity = isFromActivity
            }
        }
    }

    private var mType: Int by argument()
    private var mCurrentTime: Long by argument()
    private var mIsFromActivity: Boolean by argument()
    /**
     * Every child tap builds a sibling list of all loaded sectors under the "AHZSECTOR" market.
     * Only a tap on the header view registered in the adapter opens the quotation detail screen.
     */
    private val adapter: HkCapitalFlowPlateAdapter by lazy {
        HkCapitalFlowPlateAdapter().apply {
            onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                (adapter.data[position] as HkCapitalFlowPlateInfo).run {
                    val stockList = arrayListOf<Parcelable>()
                    (adapter as HkCapitalFlowPlateAdapter).data.forEach {
                        val stock = Stock().apply {
                            name = it.sectorName
                            symbol = it.sectorCode
                            market = "AHZSECTOR"
                        }
                        stockList.add(stock)
                    }
                    if (view.id == R.id.ll_top_layout) {
                        val stock = Stock().apply {
                            name = this@run.sectorName
                            symbol = this@run.sectorCode
                            market = "AHZSECTOR"
                        }
                        val intent = QuotationDetailActivity.buildIntentWithList(requireContext(), stock, stockList, if (mIsFromActivity) "gangzi_list" else "bshome_gzlist")
                        requireContext().startActivity(intent)
                    }
                }
            }
        }
    }
    /**
     * Overwritten in initView before any request is made: 20 when opened from an activity,
     * otherwise 3.
     */
    private var pageSize = 3

    // Trading day sent with the date request; 0 means the latest one
    private var queryTime = 0L

    override fun initView() {
        viewBinding.listView.layoutManager = LinearLayoutManager(requireContext())
        pageSize = if (mIsFromActivity) 20 else 3
        viewBinding.listView.adapter = adapter
        if (!mIsFromActivity) {
            // The embedded list starts with three blank rows so its height is filled before data
            // arrives.
            adapter.setNewData(createPlaceholders())
        }
        viewBinding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                requestData()
            }

            override fun onEmptyClick() {

            }
        })
        // A zero currentTime keeps queryTime at 0, which requests the latest day.
        if (mCurrentTime != 0L) {
            queryTime = mCurrentTime
        }
    }

    /**
     * fragment不可见时处理事件
     */
    override fun onFragmentInvisible(hidden: Boolean) {
        // Paired with the registration in onFragmentVisible, so flow events are received only
        // while the fragment is visible.
        super.onFragmentInvisible(hidden)
        EventBusHelper.unregister(this)
    }

    /**
     * fragment可见时处理事件
     */
    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        EventBusHelper.register(this)
        //标题日期拖拽时间切换是否重置一天
        if (MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "is_flow_reset", false)) {
            queryTime = 0L
        }
        // Each time the fragment becomes visible it reloads with the current queryTime.
        requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFlowDataEvent(event: TimestampHolder) {
        // The new timestamp affects only the date path. For period types the reload repeats the
        // same period query.
        queryTime = event.timestamp
        requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlowTimeResetEvent) {
        queryTime = 0L
        requestData()
    }

    override fun initViewModel() {
        bindViewModel {
            // Both streams go to one handler, so whichever query path ran, its result fills the
            // same list.
            getPlateFlowData().observe(this@HkCapitalFlowPlateFragment, Observer {
                handleResource(it)
            })
            getPlatePeriodFlowData().observe(this@HkCapitalFlowPlateFragment, Observer {
                handleResource(it)
            })
        }
    }

    override fun initData() {

    }

    private fun requestData() {
        // Maps the period type to a day count: 1 gives 5, 2 gives 20 and 3 gives 60, while 0 and
        // unknown types give 4. For example, mType 2 calls loadPlateFlowByDays(20, pageSize). Type
        // 0 takes the date path and ignores this value.
        val interval = when (mType) {
            0 -> 4
            1 -> 5
            2 -> 20
            3 -> 60
            else -> 4
        }
        if (mType == 0) {
            viewModel.loadPlateFlowByDate(queryTime, pageSize)
        } else {
            viewModel.loadPlateFlowByDays(interval, pageSize)
        }
    }

    /**
     * Three blank rows, matching the embedded page size of 3.
     */
    private fun createPlaceholders() = listOf(
            HkCapitalFlowPlateInfo(0, null, null, null, null, null, null, null, null),
            HkCapitalFlowPlateInfo(0, null, null, null, null, null, null, null, null),
            HkCapitalFlowPlateInfo(0, null, null, null, null, null, null, null, null)
    )

    private fun handleResource(resource: Resource<HkCapitalFlowPlateData>) {
        resource.onCallback {
            onSuccess {
                // Posted on every success, even an empty one. An error posts false instead.
                EventBus.getDefault().post(VisibilityFlag(true))
                resource.data?.run {
                    // An empty or null info list shows the empty view, but the trading-day storage
                    // and PositionDuration event below still run.
                    if (info.isNullOrEmpty()) {
                        viewBinding.progressContent.showEmpty()
                    } else {
                        viewBinding.progressContent.showContent()
                        adapter.setFromGangzi(mIsFromActivity)
                        adapter.setNewData(info)
                        // Only a latest-day query (queryTime 0) stores the server's
                        // latestTradingDay as the calendar time. A query for a chosen date leaves
                        // it unchanged.
                        if (queryTime == 0L) {
                            MmkvUtils.putLong2("com.nortevio.silve", "flow_calendar_time", latestTradingDay)
                        }
                    }
                    // Period types store the latest trading day under a separate key, even when
                    // the list is empty.
                    if (mType != 0) {
                        MmkvUtils.putLong2("com.nortevio.silve", "flow_day_time", latestTradingDay)
                    }
                    // Tells subscribers which period type loaded and the trading day it refers to.
                    val positionDuration = PositionDuration(mType, latestTradingDay)
                    EventBus.getDefault().post(positionDuration)
                }
            }
            onError {
                // The full-page list shows the error view, whose click retries through
                // requestData. The embedded list quietly goes back to placeholders.
                if (mIsFromActivity) {
                    viewBinding.progressContent.showError()
                } else {
                    adapter.setNewData(createPlaceholders())
                }
                EventBus.getDefault().post(VisibilityFlag(false))
            }
        }
    }
}
