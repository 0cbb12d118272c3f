/*
 * Shows a user's competition trading page: a profile header, profit figures, the latest hold
 * record, a profit trend chart with time-axis labels and, for a logged-in viewer, an embedded
 * SimulateHoldFragment that lists positions. onViewCreated registers with EventBus, requests the
 * profile from the argument data, then builds the views. Results arrive through userProfitLiveData
 * and switch the progress container to content or error. Login state, read from
 * SimulateServiceProxy on resume and on every BooleanHolder event, decides whether the holdings
 * section is visible and whether holdView loads data or cancels its requests.
 */
package com.example.lorrorix.tradingcompetition.hold

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.lorrorix.R
import com.example.lorrorix.hold.UserHoldViewModel
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sina.ggt.httpprovider.data.AldeRelData
import common.BooleanHolder
import mvp.ActivityTradeModel
import mvp.ActivityTradeView
import mvp.TradeActivityPresenter
import app.base.arch.onCallback
import app.dialog5.MessageDialog
import app.viewmodel.createViewModel
import app.simulate.share.trackEvent
import app.util.StatusBarUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.simulate2.SimulateServiceProxy
import eventbus.EventBusHelper
import delegate.argument
import kotlinx.android.synthetic.main.com_fragment_user_trade_hold.*
import org.greenrobot.eventbus.Subscribe
import simulate.hold.SimulateHoldFragment
import simulate.hold.setupChart
import simulate.hold.updateChartData
import lorrorix.position.SimulatePositionAdapter

class UserCompetitionTradeHoldFragment : NBBaseFragment<TradeActivityPresenter>(),
    ActivityTradeView,
    View.OnClickListener {

    private var holdView: SimulateHoldFragment? = null
    /**
     * Read from the fragment arguments; when null, bindUserData fills no header and sends no
     * request.
     */
    private val data: AldeRelData? by argument()

    /**
     * Created on first use, so it needs the fragment to be attached because requireContext throws
     * otherwise.
     */
    private val userHoldViewModel by lazy {
        createViewModel(requireContext(), UserHoldViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with unregister in onDestroyView, so events are only handled while the synthetic
        // view references exist.
        EventBusHelper.register(this)

        //接受实体
        bindUserData()

        // 读取参数
        getRankHomeArgs()

        // initView runs refreshLoginState while holdView is still null, so its onShow or
        // cancelRequests calls do nothing on this pass; onResume calls updateHeader again once
        // holdView has been built.
        initView()
        setupSimulateDetailView()
        setupData()
    }

    private fun getRankHomeArgs() {
        arguments?.getString("source", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.com_fragment_user_trade_hold, container, false)
    }

    override fun createPresenter(): TradeActivityPresenter = TradeActivityPresenter(ActivityTradeModel(), this)

    private fun initView() {
        // Progress stays visible until the observer in bindUserData reports success or error;
        // retry reruns bindUserData, which re-observes.
        pc.showProgress()
        pc.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                //重新请求数据
                bindUserData()
            }

            override fun onEmpty() {
            }
        })
        //添加顶部高度
        titleBar.apply {
            // Pushes the title bar below the transparent status bar set further down; the cast
            // requires the parent to be a ConstraintLayout.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = StatusBarUtils.getStatusBarHeight(requireContext())
            }
            this.setRightIconAction {
                // Single-button rules dialog: the left text is blanked and the confirm button only
                // dismisses it.
                MessageDialog(requireContext()).apply {
                    setLeftText("")
                    setRightText("确认")
                        .setGravity(Gravity.LEFT)
                        .setTitleText("活动规则")
                        .setContentText("用户操作页面的收益率、调仓记录、他的持仓、收益走势为实时数据，与收益排行榜中收益率不一致为正常情况；如用户有重置账号的行为，会导致重置前的模拟炒股数据丢失，页面数据将以重置账号后的数据为准")
                        .setRightListener {
                            dismiss()
                        }
                }.show()
            }
        }
        setStatusBarColor(Color.TRANSPARENT)
        setStatusBarTextColor(true)
        refreshLoginState()
        look_more.setDebouncedClick {
        }
        setupChart(chart_profit)

        //判断是否开通模拟炒股
        val isOpenAnalogy: Boolean = SimulateServiceProxy.getService()?.isSwitchOn(requireContext()) ?: false
        // The service may be absent, in which case the elvis above treats the switch as off and
        // hides the change area and profit label.
        if (isOpenAnalogy) {
            rl_change.setVisible()
            tv_name_profit.setVisible()
        } else {
            rl_change.setGone()
            tv_name_profit.setGone()
        }
    }

    private fun setupSimulateDetailView() {
        val mySimulateHoldHeader = my_simulate_hold_header
        mySimulateHoldHeader.setTitleSize(20f)
        val uniqueId = data?.username.orEmpty()

        // The callbacks set the header title and divider, show the sort layout only when hasData
        // is false, forward sort-bar visibility, and move tv_name_profit with the last value.
        holdView = SimulateHoldFragment(
            requireActivity(),
            SimulatePositionAdapter.MODE_NORMAL,
            uniqueId,
            { info ->
                my_simulate_hold_header.setTitle(info)
                my_simulate_hold_header.setDivider(true)
            },
            { marketStatus, total, session, select ->  },
            { hasData ->
                my_simulate_hold_header.setSimulateSortLayoutVisible(!hasData!!)
            },
            { visible ->
                if (visible != null) {
                    onSortVisibilityChanged(visible)
                }
            },
            {
                val text = tv_name_profit
                val params = text.layoutParams as LinearLayout.LayoutParams
                // Example: 2 gives a 20dp top margin, while 5 or null gives 0.
                params.topMargin = if (it != null && it <= 3) DensityUtils.dp(20) else 0
                text.layoutParams = params
            }
        )

        // Hosted inside user_simulate_hold_layout, whose visibility refreshSimulateDetailVisible
        // toggles by login state.
        holdView?.bindToFragment(this, user_simulate_hold_layout)

        // Header sort taps pass the column index and ascending flag straight to the holdings list.
        mySimulateHoldHeader.setListener { idx, asc -> holdView?.setSortState(idx, asc) }
    }

    override fun onResume() {
        //登录状态变化的时候,切换显示不同的title
        super.onResume()
        updateHeader()
    }

    override fun onDestroy() {
        // Pending holdings requests are cancelled before the fragment is torn down.
        holdView?.cancelRequests()
        // 离开模拟炒股
        trackEvent("exit_mysimulation")
        super.onDestroy()
    }

    override fun onClick(v: View) {
    }

    override fun showRestCardCountError() {
    }

    override fun showRestCardCount(cardCount: Any) {

    }

    override fun showJoinStatus(isJoin: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * 监听登录的消息
     */
    @Subscribe
    fun onLoginStatusChanged(event: BooleanHolder) {
        // The event's value is not read; any BooleanHolder post re-reads login from
        // SimulateServiceProxy.
        refreshLoginState()
    }

    private fun refreshLoginState() {
        refreshSimulateDetailVisible()
        updateHeader()
    }

    private fun updateHeader() {
        // A missing current user counts as logged out.
        val isLogin = SimulateServiceProxy.getCurrentUser()?.isLogin == true
        if (isLogin) {
            holdView?.onShow()
        } else {
            // Logged out: requests stop, and the header falls back to the plain "我的持仓" title with
            // sorting hidden.
            holdView?.cancelRequests()
            my_simulate_hold_header.setTitle("我的持仓")
            my_simulate_hold_header.setSimulateSortLayoutVisible(false)
        }
    }

    /**
     * Fills up to three axis labels from the trend's time list; a null or empty list leaves the
     * previous labels untouched.
     */
    private fun setTimeAxisLabels(hours: List<String>?) {
        when {
            hours.isNullOrEmpty() -> {
                return
            }

            hours.size == 1 -> {
                tv_time_mid.text = hours[0]
                tv_time_mid.setVisible()
                tv_time_start.setGone()
                tv_time_end.setGone()
            }

            hours.size == 2 -> {
                tv_time_mid.setGone()
                tv_time_start.setVisible()
                tv_time_end.setVisible()
                tv_time_start.text = hours[0]
                tv_time_end.text = hours[hours.size - 1]
            }

            else -> {
                tv_time_mid.setVisible()
                // Middle index is size / 2: with 5 labels, start shows hours[0], middle hours[2]
                // and end hours[4]; with 4 labels, middle is hours[2].
                tv_time_mid.text = hours[hours.size / 2]
                tv_time_start.setVisible()
                tv_time_end.setVisible()
                tv_time_start.text = hours[0]
                tv_time_end.text = hours[hours.size - 1]
            }
        }
    }


    private fun refreshSimulateDetailVisible() {
        if (SimulateServiceProxy.getCurrentUser()?.isLogin == true) {
            user_simulate_hold_layout.setVisible()
        } else {
            user_simulate_hold_layout.setGone()
        }
    }

    private fun bindUserData() {
        // 刷新头部
        data?.let {
            user_header_view.setHeaderData(it)
            // The request result arrives through userProfitLiveData, which is observed below.
            userHoldViewModel?.userHoldInfo(it.username)
        }
        // 更新收益排名描述
        tv_his.text = if (data?.username == SimulateServiceProxy.getCurrentUser()?.username) "我的收益" else "他的收益"
        // Removing earlier observers stops retries from stacking observers that would each update
        // the views again.
        userHoldViewModel?.userProfitLiveData?.removeObservers(viewLifecycleOwner)
        userHoldViewModel?.userProfitLiveData?.observe(viewLifecycleOwner) { resource ->
            resource.onCallback {
                onSuccess {
                    pc.showContent()
                    user_header_view.setData(resource.data)
                    //持仓记录
                    if (resource.data.delegateSuccessDTO != null) {
                        // The record view always gets a list of at most one item, the latest
                        // successful delegate.
                        userHoldRecord.setData(
                            listOf(
                                resource.data.delegateSuccessDTO!!
                            )
                        )
                    } else {
                        userHoldRecord.setData(
                            emptyList()
                        )
                    }
                    //收益走势
                    if (resource.data.profitTrendResponseDTO?.timeList.isNullOrEmpty()) {
                        // A null trend or an empty time list both show the empty-chart view.
                        chart_empty_view.setVisible()
                    } else {
                        chart_empty_view.setGone()
                        val profitTrendResponse = resource.data.profitTrendResponseDTO
                        if (profitTrendResponse != null) {
                            val chart = chart_profit
                            // Chart drawing is posted to run after the current layout pass, while
                            // the axis labels are set immediately.
                            chart?.post {
                                updateChartData(
                                    chart,
                                    profitTrendResponse.timeLongList,
                                    profitTrendResponse.shProfitList,
                                    profitTrendResponse.userProfitList
                                )
                            }
                            setTimeAxisLabels(profitTrendResponse.timeList)
                        }
                    }
                }
                onError {
                    // The error state offers retry, which calls bindUserData again through
                    // onRetry.
                    pc.showError()
                }
            }
        }
    }

    fun onSortVisibilityChanged(visible: Boolean) {

    }

    private fun setupData() {
        onDataLoad()
    }

    fun onDataLoad() {

    }

    companion object
}
