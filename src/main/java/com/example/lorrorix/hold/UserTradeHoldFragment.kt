/*
 * Shows one user's simulated trading page: a header with that user's profile and profit, a profit
 * trend chart with start, middle and end time labels, the latest successful order, and an embedded
 * holdings panel. Arguments set in newInstance feed onViewCreated, which binds the view model,
 * builds the views and then the holdings panel, in that order. The view model's profit LiveData
 * then drives onProfitResource, which fills the header, order record and chart, or shows an error.
 * Login state, read at resume and on each event-bus login event, decides whether the holdings
 * panel is shown and whether it loads data or cancels its requests.
 */
package com.example.lorrorix.hold

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams
import com.example.lorrorix.R
import com.example.lorrorix.hold.userhold.UserHoldRecordView
import com.example.lorrorix.my.MySimulateHoldHeaderView
import com.github.mikephil.charting.charts.LineChart
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.AldeRelData
import com.sina.ggt.httpprovider.data.UserProfit
import common.BooleanHolder
import mvp.ActivityTradeModel
import mvp.ActivityTradeView
import mvp.TradeActivityPresenter
import app.base.arch.handleResource
import app.viewmodel.createViewModel
import ext.dp2px
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.simulate2.SimulateServiceProxy
import app.simulate.share.trackEvent
import com.nortevio.appframework.widget.TitleBar
import app.util.StatusBarUtils
import app.dialog5.MessageDialog
import simulate.hold.SimulateHoldFragment
import simulate.hold.setupChart
import simulate.hold.updateChartData
import lorrorix.position.SimulatePositionAdapter
import delegate.Delegates
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe

@NBSInstrumented
class UserTradeHoldFragment : NBBaseFragment<TradeActivityPresenter>(), View.OnClickListener,
    ActivityTradeView {
    /**
     * Holdings panel built in initPopup. It stays null until then, so earlier calls reach it only
     * through ?. and do nothing. Its requests are cancelled in onDestroy and whenever the user is
     * logged out.
     */
    private var holdPopup: SimulateHoldFragment? = null
    /**
     * Created lazily on first use, which is in bindViewModel. The fragment is attached by then, as
     * requireContext() needs.
     */
    private val viewModel: UserHoldViewModel? by lazy {
        createViewModel(
            requireContext(),
            UserHoldViewModel::class.java
        )
    }
    /**
     * Both are backed by Delegates.argument(). The username in data drives the header, the profit
     * request, the holdings panel and the adjust-holdings screen.
     */
    var data: AldeRelData? by Delegates.argument()
    var tradeType: String? by Delegates.argument()

    companion object {
        // Sets both argument-backed properties before the fragment is added, so they are readable
        // from onViewCreated on.
        fun newInstance(data: AldeRelData?, tradeType: String): UserTradeHoldFragment {
            val userTradeHoldFragment = UserTradeHoldFragment()
            userTradeHoldFragment.data = data
            userTradeHoldFragment.tradeType = tradeType
            return userTradeHoldFragment
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * On success, switches the progress container to content, fills the header, and gives the
     * record view a list holding just delegateSuccessDTO. When that is absent, it passes an empty
     * list so older rows are cleared. It then shows the placeholder image or redraws the chart and
     * time labels.
     */
    private fun onProfitResource(resource:Resource<UserProfit>){
        handleResource(resource){
            onSuccess {
          requireView().findViewById<ProgressContent>(R.id.pc).showContent()

                requireView().findViewById<UserHoldHeaderView>(R.id.user_header_view).bindProfit(resource.data)
                val delegateSuccess = resource.data?.delegateSuccessDTO
                if(delegateSuccess!=null){
                    requireView().findViewById<UserHoldRecordView>(R.id.userHoldRecord).setData(listOf(delegateSuccess))
                }else{
                    requireView().findViewById<UserHoldRecordView>(R.id.userHoldRecord).setData(emptyList())
                }
                val timeList = resource.data?.profitTrendResponseDTO?.timeList
                // A null or empty timeList counts as no trend. Only the placeholder image is
                // shown, and the chart is not given new data.
                if(timeList==null||timeList.isEmpty()){
                    requireView().findViewById<ImageView>(R.id.chart_empty_view).setVisible()
                }else{
                    requireView().findViewById<ImageView>(R.id.chart_empty_view).setGone()
                    val profitTrendResp = resource.data?.profitTrendResponseDTO
                    if(profitTrendResp!=null){
                        val chart = requireView().findViewById<LineChart>(R.id.chart_profit)
                        // The update is posted to the chart's message queue instead of run inline,
                        // so it happens after the current pass. The block uses the chart captured
                        // here.
                        chart?.post {
                            updateChartData(chart, profitTrendResp.timeLongList, profitTrendResp.shProfitList, profitTrendResp.userProfitList)
                        }
                        // Labels come from the string timeList, while the chart points use
                        // timeLongList.
                        updateTimeAxis(profitTrendResp.timeList)
                    }
                }

            }
            // An error leaves the header, record and chart untouched and shows the error state,
            // whose retry calls bindViewModel again.
            onError {
                requireView().findViewById<ProgressContent>(R.id.pc).showError()
            }
        }
    }

    override fun onDestroy() {
        // Stops the holdings panel's pending requests and sends the exit event before the base
        // teardown.
        holdPopup?.cancelRequests()
        trackEvent("exit_mysimulation")
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tracing hooks bracket the inflation. The layout is inflated without attaching to
        // container, as a fragment's view must be.
        NBSFragmentSession.fragmentOnCreateViewBegin(
            UserTradeHoldFragment::class.java.name,
            "com.example.lorrorix.hold.UserTradeHoldFragment",
            container
        )
        val view = inflater.inflate(R.layout.fragment_user_trade_hold, container, false)
        NBSFragmentSession.fragmentOnCreateViewEnd(
            UserTradeHoldFragment::class.java.name,
            "com.example.lorrorix.hold.UserTradeHoldFragment"
        )
        return view
    }

    /**
     * 使用createPresenter来创建一个presenter对象
     */
    override fun createPresenter(): TradeActivityPresenter {
        // The presenter receives this fragment as its ActivityTradeView, so its results arrive in
        // showJoinStatus, showRestCardCount and showRestCardCountError.
        return TradeActivityPresenter(ActivityTradeModel(), this)
    }

    /**
     * 真正与UI绑定在此方法
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered per view and unregistered in onDestroyView, so login events arrive only while
        // requireView() can succeed.
        EventBusHelper.register(this)
        bindViewModel()
        getSource()
        // initView calls refreshLoginState before initPopup has created holdPopup. On this first
        // pass, only the container visibility changes and, when logged out, the header title. The
        // panel itself is first told to show by updateHoldPanel in onResume, which runs after
        // onViewCreated.
        initView()
        initPopup()
        initData()
    }

    /**
     * Fills the header from the argument data and asks the view model for that username's profit.
     * With null data, no request is sent.
     */
    private fun bindViewModel() {
        data?.let { revenueData ->
            requireView().findViewById<UserHoldHeaderView>(R.id.user_header_view).also {
                it.setHeaderData(revenueData)
            }

            viewModel?.userHoldInfo(revenueData.username)

        }
        // Shows "my earnings" when the shown username equals the logged-in user's, otherwise "his
        // earnings". With both null, null == null picks "my earnings".
        requireView().findViewById<AppCompatTextView>(R.id.tv_his).text =   if(data?.username==SimulateServiceProxy.getCurrentUser()?.username){
            "我的收益"
        }else{
            "他的收益"
        }



        // onRetry calls this method again. Removing old observers first stops each retry from
        // adding another observer that would render the same result.
        viewModel?.userProfitLiveData?.removeObservers(viewLifecycleOwner)
        viewModel?.userProfitLiveData?.observe(viewLifecycleOwner) { onProfitResource(it) }
    }

    /**
     * Each BooleanHolder event only triggers a fresh read of the login state; the event's value is
     * not used.
     */
    @Subscribe
    fun onLoginStatusChanged(event: BooleanHolder) {
        refreshLoginState()
    }

    @SensorsDataInstrumented
    private fun showActivityRules(view: View) {
        // One-button rules dialog. The empty left text leaves only the confirm button, which
        // dismisses it. The text says the page shows live figures that may differ from the
        // ranking, and that a reset account loses its earlier data.
        val messageDialog = MessageDialog(requireContext())
        messageDialog.setLeftText("")
        messageDialog.setRightText("确认")
            .setGravity(Gravity.LEFT)
            .setTitleText("活动规则")
            .setContentText("用户操作页面的收益率、调仓记录、他的持仓、收益走势为实时数据，与收益排行榜中收益率不一致为正常情况；如用户有重置账号的行为，会导致重置前的模拟炒股数据丢失，页面数据将以重置账号后的数据为准")
            .setRightListener {
                messageDialog.dismiss()
            }
        messageDialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            UserTradeHoldFragment::class.java.name,
            "com.example.lorrorix.hold.UserTradeHoldFragment"
        );
        super.onResume()
        // Every resume reloads or clears the holdings panel to match the current login state,
        // after the base resume has run.
        updateHoldPanel()
        NBSFragmentSession.fragmentSessionResumeEnd(
            UserTradeHoldFragment::class.java.name,
            "com.example.lorrorix.hold.UserTradeHoldFragment"
        );
    }

    override fun onPause() {
        // Lifecycle overrides here and below only surround the base calls with tracing hooks.
        NBSFragmentSession.getInstance().fragmentSessionPause(
            UserTradeHoldFragment::class.java.name, isVisible
        );
        super.onPause()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(UserTradeHoldFragment::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(UserTradeHoldFragment::class.java.name)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            UserTradeHoldFragment::class.java.name,
            "com.example.lorrorix.hold.UserTradeHoldFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            UserTradeHoldFragment::class.java.name,
            "com.example.lorrorix.hold.UserTradeHoldFragment"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, UserTradeHoldFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated. Later events would call requireView()
        // with no view and throw.
        EventBusHelper.unregister(this)
    }

    fun onHoldFlagChanged(flag:Boolean){

    }



    private fun getSource() {
        arguments?.getString("source","")
    }

    override fun showJoinStatus(isJoin: Boolean) {

    }

    private fun initData() {
        loadData()
    }

    private fun loadData() {

    }

    override fun showRestCardCount(cardCount: Any) {

    }

    override fun showRestCardCountError() {
    }

    /**
     * Shared by initView and login events: first toggles the panel container, then the panel's
     * requests and header.
     */
    private fun refreshLoginState() {
        updateLayoutVisibility()
        updateHoldPanel()
    }

    private fun updateHoldPanel() {
        // Logged in: calls the panel's onShow. Logged out: cancels its pending requests, sets the
        // header title to "my holdings" and hides the sort controls.
        if (SimulateServiceProxy.getCurrentUser()?.isLogin == true) {
            holdPopup?.onShow()
        } else {
            holdPopup?.cancelRequests()
            requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header).setTitle("我的持仓")
            requireView().findViewById<MySimulateHoldHeaderView>(
                R.id.my_simulate_hold_header
            ).setSimulateSortLayoutVisible(false)
        }
    }

    private fun initPopup() {
        // Builds the panel for the shown username, or an empty string when data is null. In order,
        // its lambdas set the header title and divider, ignore a four-argument callback, hide the
        // sort controls when given true, pass non-null flags to onHoldFlagChanged, and set the
        // profit title's top margin.
        requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header).setTitleSize(20f)

        holdPopup = SimulateHoldFragment(
            requireActivity(),
            SimulatePositionAdapter.MODE_NORMAL,
            data?.username ?: "",
            {
                requireView().findViewById<MySimulateHoldHeaderView>(
                    R.id.my_simulate_hold_header
                ).run {
                    setTitle(it)
                    setDivider(true)
                }
            },
            { _, _, _, _ ->

            },
            {
                requireView().findViewById<MySimulateHoldHeaderView>(
                    R.id.my_simulate_hold_header
                ).setSimulateSortLayoutVisible(!it!!)
            },
            {
                if (it != null) {
                    onHoldFlagChanged(it)
                }
            },
            {
                requireView().findViewById<MediumBoldTextView>(R.id.tv_name_profit).apply {//修改 顶部距离
                    updateLayoutParams<LinearLayout.LayoutParams> {
                        // A non-null value of 3 or less gives a 20dp top margin, and anything else
                        // gives 0. For example, 2 gives dp2px(20), while 5 or null gives 0.
                        topMargin = if (it != null && it <= 3) {
                            dp2px(20)
                        } else {
                            0
                        }
                    }
                }
            },tradeType
        )
        // The panel draws into user_simulate_hold_layout. The header's sort listener is set
        // afterwards and forwards each sort choice to the panel.
        holdPopup!!.bindToFragment(this, requireView().findViewById<FrameLayout>(R.id.user_simulate_hold_layout))
        requireView().findViewById<MySimulateHoldHeaderView>(
            R.id.my_simulate_hold_header
        ).setListener { tradeType, order -> holdPopup?.setSortState(tradeType, order) }
    }

    private fun updateTimeAxis(times: List<String>?) {
        // Labels at most three points. One time shows only the middle label, and two show start
        // and end. Three or more show first, middle and last, with middle at index size/2: 5 times
        // gives index 2, and 4 times also gives index 2.
        if (times == null || times.isEmpty()) return
        when (times.size) {
            1 -> {
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_mid).apply {
                    text = times[0]
                    setVisible()
                }
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_start).setGone()
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_end).setGone()
            }
            2 -> {
                // The middle label is hidden explicitly, since an earlier call with one time or
                // three or more may have shown it.
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_mid).setGone()
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_start).setVisible()
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_end).setVisible()
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_start).text = times[0]
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_end).text = times[times.size - 1]
            }
            else -> {
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_mid).apply {
                    setVisible()
                    text = times[times.size / 2]
                }
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_start).setVisible()
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_end).setVisible()
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_start).text = times[0]
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_time_end).text = times[times.size - 1]
            }
        }
    }

    private fun updateLayoutVisibility() {
        // When logged out, the whole holdings container is removed from layout, not just emptied.
        if (SimulateServiceProxy.getCurrentUser()?.isLogin == true) {
            requireView().findViewById<FrameLayout>(R.id.user_simulate_hold_layout).setVisible()
        } else {
            requireView().findViewById<FrameLayout>(R.id.user_simulate_hold_layout).setGone()
        }
    }

    private fun initView() {
        // The page shows loading until the profit LiveData delivers a result. Retry reruns
        // bindViewModel; the empty-click handler does nothing.
        requireView().findViewById<ProgressContent>(R.id.pc).showLoading()
        requireView().findViewById<ProgressContent>(R.id.pc).setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {

            }

            override fun onRetry() {
                bindViewModel()
            }

        })
        requireView().findViewById<TitleBar>(R.id.titleBar).apply {
            // The cast requires the title bar to sit in a LinearLayout. Its top margin equals the
            // status bar height, so the bar starts below the white status bar set next.
            val params = layoutParams as LinearLayout.LayoutParams
            params.topMargin = StatusBarUtils.getStatusBarHeight(requireContext())
            layoutParams = params
            setRightIconAction { showActivityRules(it) }
        }
        setStatusBarColor(Color.WHITE)
        setStatusBarTextColor(true)
        refreshLoginState()


        requireView().findViewById<LinearLayoutCompat>(R.id.look_more).setDebouncedClick {
            // Opens the adjust-holdings screen for the shown user, passing an empty string for a
            // null username or tradeType.
            UserAjustHoldActivity.start(requireContext(), data?.username?:"",tradeType?:"")

        }

        // The chart is set up once here; onProfitResource only posts new data into it.
        setupChart(requireView().findViewById<LineChart>(R.id.chart_profit))
        // A null answer counts as disabled, which hides both rl_change and the profit title.
        val tradeEnable = SimulateServiceProxy.isTradeEnabled(requireActivity())?:false
        if(tradeEnable){
            requireView().findViewById<RelativeLayout>(R.id.rl_change).setVisible()
            requireView().findViewById<MediumBoldTextView>(R.id.tv_name_profit).setVisible()
        }else{
            requireView().findViewById<RelativeLayout>(R.id.rl_change).setGone()
            requireView().findViewById<MediumBoldTextView>(R.id.tv_name_profit).setGone()
        }
    }
}
