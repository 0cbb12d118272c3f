/*
 * Shows the game-mode trading profile of the user named by the data argument: a profit header, a
 * profit trend chart with time labels, deal-order records and a holdings list. onViewCreated
 * starts three view-model requests and observes their LiveData, then binds a SimulateHoldFragment
 * controller into user_simulate_hold_layout, which reports its title, empty state and row count
 * back through callbacks. Login state from SimulateServiceProxy decides whether the holdings
 * layout is shown and whether the controller is started or cancelled. It is checked again on
 * resume and on each BooleanHolder event from EventBus, which is registered in onViewCreated and
 * unregistered in onDestroyView.
 */
package com.example.lorrorix.hold

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import config.ConfigHelper
import com.example.lorrorix.R
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.ProfitTrendResponse
import com.sina.ggt.httpprovider.data.UserProfit
import com.sina.ggt.httpprovider.data.UserProfitGame
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import app.base.arch.onCallback
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.dialog5.MessageDialog
import app.simulate2.SimulateServiceProxy
import app.util.StatusBarUtils
import app.viewmodel.createViewModel
import common.BooleanHolder
import app.simulate.share.trackEvent
import kotlinx.android.synthetic.main.fragment_user_trade_hold.*
import mvp.ActivityTradeModel
import mvp.ActivityTradeView
import mvp.TradeActivityPresenter
import org.greenrobot.eventbus.Subscribe
import eventbus.EventBusHelper
import delegate.argument
import delegate.argumentOrNull
import simulate.hold.SimulateHoldFragment
import simulate.hold.setupChart
import simulate.hold.updateChartData
import lorrorix.position.SimulatePositionAdapter

class UserTradeHoldGameFragment : NBBaseFragment<TradeActivityPresenter>(), View.OnClickListener,
    ActivityTradeView {
    /**
     * Compared with the current username to pick the profit title, and passed to all three
     * requests and to the hold controller.
     */
    var data: String by argument()//获取相应的数据参数
    var tradeType: String? by argumentOrNull()

    var weekCode: String? by argumentOrNull()
    var status: Int? by argumentOrNull()

    //封装的持仓列表管理器
    private var holdController: SimulateHoldFragment? = null
    /**
     * Set only by a successful profit response; until then look_more passes an empty username.
     */
    private var profitGame: UserProfitGame? = null

    /**
     * Created on first access in loadHoldData; requireContext means the fragment must be attached
     * by then.
     */
    private val viewModel by lazy { requireContext().createViewModel(UserHoldViewModel::class.java) }

    companion object {
        /**
         * Values are stored through the argument delegates, so they come back after the fragment
         * is recreated. tradeType and weekCode are non-null here but are read as nullable
         * elsewhere.
         */
        fun newInstance(data: String, tradeType: String, weekCode: String, status: Int?): UserTradeHoldGameFragment {
            return UserTradeHoldGameFragment().apply {
                this.data = data
                this.tradeType = tradeType
                this.weekCode = weekCode
                this.status = status
            }
        }
    }

    override fun createPresenter(): TradeActivityPresenter {
        return TradeActivityPresenter(ActivityTradeModel(), this)
    }

    /**
     * ActivityTradeView callbacks from the presenter are accepted and ignored.
     */
    override fun showRestCardCount(cardCount: Any) {
    }

    override fun showRestCardCountError() {
    }

    override fun showJoinStatus(isJoin: Boolean) {
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_trade_hold, container, false)
    }

    /**
     * loadHoldData runs before initView, but its observers use viewLifecycleOwner, which delivers
     * results only once the view is started. So results never arrive before initView's
     * pc.showLoading().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //事件注册
        EventBusHelper.register(this)
        //初始化页面请求数据
        loadHoldData()
        //解析参数
        readArguments()
        //初始化View
        initView()
        //初始化持仓控制器
        initHoldController()
        refreshData()
    }

    private fun refreshData() {
        this.onPendingRefresh()
    }

    private fun onPendingRefresh() {
    }

    private fun readArguments() {
        arguments?.getString("source", "")
    }

    private fun initView() {
        pc.showLoading()
        // Error retry sends all three requests again through loadHoldData.
        pc.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                loadHoldData()
            }

            override fun onEmptyClick() {
            }
        })
        // Moves the title bar below the status bar; the cast needs a LinearLayout parent.
        val params = titleBar.layoutParams as LinearLayout.LayoutParams
        params.topMargin = StatusBarUtils.getStatusBarHeight(requireContext())
        titleBar.layoutParams = params
        // Opens the rules dialog with only a confirm button, which dismisses it.
        titleBar.setRightIconAction {
            val dialog = MessageDialog(requireContext()).apply {
                setLeftText("")
                setRightText("确认")
                setGravity(Gravity.LEFT)
                setTitleText("活动规则")
                setContentText("用户操作页面的收益率、调仓记录、他的持仓、收益走势为实时数据，与收益排行榜中收益率不一致为正常情况；" +
                        "如用户有重置账号的行为，会导致重置前的模拟炒股数据丢失，页面数据将以重置账号后的数据为准")
                setRightListener(View.OnClickListener {
                    dismiss()
                })
            }
            dialog.show()
        }
        setStatusBarColor(Color.WHITE)
        setStatusBarTextColor(true)
        refreshLoginState()
        // Uses the username from the latest profit response, so it is empty before that response
        // arrives.
        look_more.setDebouncedClick {
            UserAjustHoldActivity.start(requireContext(), profitGame?.username ?: "", tradeType ?: "", weekCode)
        }

        setupChart(chart_profit)

        // Only an explicit true shows the switch row and the name-profit label; any other result
        // hides both.
        val isCreateAccount =SimulateServiceProxy.isTradeEnabled(requireActivity()) == true

        if(isCreateAccount){
            rl_change.setVisible()
            tv_name_profit.setVisible()
        }else{
            rl_change.setGone()
            tv_name_profit.setGone()
        }

    }

    private fun refreshLoginState() {
        updateLayoutVisibility()
        updateHeaderForLogin()
    }

    /**
     * Must run after initView, whose refreshLoginState ran while holdController was still null.
     * The first onShow therefore comes from onResume or a login event.
     */
    private fun initHoldController() {
        my_simulate_hold_header.setTitleSize(20f)
        //持仓列表管理类
        holdController = SimulateHoldFragment(
            requireActivity(),
            SimulatePositionAdapter.MODE_NORMAL,
            this.data,
            titleCallback = { title ->
                my_simulate_hold_header.apply {
                    setTitle(title)
                    setDivider(true)
                }
            },
            totalCallback = { text, isLand, resetPosition, marketEmpty ->
            },
            emptyCallback = { isClick ->
                my_simulate_hold_header.setSimulateSortLayoutVisible(!isClick!!)
            },
            loadingCallback = {it?.let { isOpened -> onSortLayoutChanged(isOpened) }},
            countCallback = { top ->
                val layoutParams = tv_name_profit.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = if (top != null && (top <= 3)) DensityUtils.dp2px(20) else 0
                tv_name_profit.layoutParams = layoutParams
            },
            this.tradeType,
            this.weekCode,
            this.status
        )
        // Attaches the controller's list to this fragment inside user_simulate_hold_layout.
        holdController?.bindToFragment(this, user_simulate_hold_layout)

        //点击排序区域
        my_simulate_hold_header.setListener { type, sortType -> holdController?.setSortState(type, sortType) }

    }

    fun onSortLayoutChanged(isOpened: Boolean) {

    }

    private fun updateLayoutVisibility() {
        if (SimulateServiceProxy.getCurrentUser()?.isLogin() == true) {
            user_simulate_hold_layout.setVisible()
        } else {
            //未登录时隐藏持仓布局
            user_simulate_hold_layout.setGone()
        }
    }

    private fun loadHoldData() {
        val type = tradeType
        // Passes true only when tradeType equals TRADE_TYPE_TRADE; a null or any other value
        // passes false.
        val convertedTradeType = ConfigHelper.getSimulateType(type != null && ConfigHelper.TRADE_TYPE_TRADE == type)//得到tradeType
        viewModel?.userHoldInfoGame(weekCode,convertedTradeType, data)//获取用户的持仓
        viewModel?.queryUserEarningsGame(data,convertedTradeType, weekCode,status)//获取用户的收益
        viewModel?.fetchGameDealOrderV2(data,convertedTradeType,weekCode)
        // When there is no current user, the comparison fails and the title shows "他的收益".
        tv_his.text = if(data == SimulateServiceProxy.getCurrentUser()?.username) "我的收益" else "他的收益"
        // These observers are tied to the view lifecycle, so they stop receiving after
        // onDestroyView.
        viewModel?.userProfitGameLiveData?.observe(viewLifecycleOwner) { resource -> handleProfitResource(resource) }
        viewModel?.profitTrendLiveData?.observe(viewLifecycleOwner) { resource ->  handleTrendResource(resource) }
        viewModel?.dealOrdersLiveData?.observe(viewLifecycleOwner) { resource -> handleDealOrderResource(resource)  }
    }

    /**
     * On success the content is shown even if data is null; the fields are copied into a
     * UserProfit for bindProfit. On error the error state appears, and clicking it retries.
     */
    private fun handleProfitResource(resource: Resource<UserProfitGame>) {
        resource.onCallback {
            onSuccess {
                pc.showContent()
                resource.data?.also { data ->
                    profitGame = data
                    user_header_view.setHeaderData(data)
                    val userProfit = UserProfit().apply {
                        username = data.username
                        // 收益率
                        monthProfit = data.monthProfit
                        totalProfit = data.totalProfit
                        // 周度收益
                        weekProfit = data.weeklyProfit
                        totalRank = data.totalRank

                        totalProfit = data.totalProfit
                        // 日度收益
                        dailyProfit = data.dailyProfit
                    }
                    user_header_view.bindProfit(userProfit, true)
                }
            }
            onError {
                pc.showError()
            }
        }
    }

    /**
     * Null data shows the empty view. Otherwise the chart update is posted to the chart's queue,
     * so it runs after the current pass, and the labels are set straight away. Errors leave the
     * chart as it was.
     */
    private fun handleTrendResource(resource: Resource<ProfitTrendResponse>) {
        resource.onCallback {
            onSuccess {
                if (resource.data == null) {
                    chart_empty_view.setVisible()
                } else {
                    chart_empty_view.setGone()
                    val data = resource.data!!
                    chart_profit?.post {
                        updateChartData(chart_profit, data.timeLongList, data.shProfitList, data.userProfitList)
                    }
                    updateTimeLabels(data.timeList)
                }
            }
            onError { }
        }
    }

    /**
     * A null or empty result becomes an empty list, so the record view always receives a list and
     * stale rows are cleared.
     */
    private fun handleDealOrderResource(resource: Resource<List<DealOrder>>) {
        resource.onCallback {
            onSuccess {
                if (resource.data.isNullOrEmpty()) {
                    userHoldRecord.setData(emptyList()) //此处设置空列表
                } else {
                    userHoldRecord.setData(resource.data!!)
                }
            }
            onError { }
        }
    }

    //更新图表区域底部显示的时间，并设置显示方式
    private fun updateTimeLabels(time: List<String>?) {
        if (time.isNullOrEmpty()) return
        when {
            time.size == 1 -> {
                tv_time_mid.run {
                    text = time[0]
                    setVisible()
                }
                tv_time_start.setGone()
                tv_time_end.setGone()
            }
            time.size == 2 -> {
                tv_time_mid.setGone()
                tv_time_start.setVisible()
                tv_time_end.setVisible()
                tv_time_start.text = time[0]
                tv_time_end.text = time[time.size - 1]
            }
            else -> {
                tv_time_mid.setVisible()
                tv_time_mid.text = time[time.size / 2]
                tv_time_start.setVisible()
                tv_time_end.setVisible()
                tv_time_start.text = time[0]
                tv_time_end.text = time[time.size - 1]
            }
        }
    }

    /**
     * Any BooleanHolder posted on EventBus triggers a refresh; the event's value is not read.
     */
    @Subscribe
    fun onLoginStatusChanged(event: BooleanHolder) {
        refreshLoginState()
    }

    /**
     * When logged out, it cancels the controller's requests, resets the title and hides the sort
     * layout. When logged in, it calls onShow. Both branches do nothing to the controller while it
     * is still null.
     */
    private fun updateHeaderForLogin() {
        val user = SimulateServiceProxy.getCurrentUser()
        if (user == null || !user.isLogin()) {
            holdController?.cancelRequests()
            my_simulate_hold_header.setTitle("我的持仓")
            my_simulate_hold_header.setSimulateSortLayoutVisible(false)
        } else {
            holdController?.onShow()
        }
    }

    override fun onResume() {
        super.onResume()
        updateHeaderForLogin()
    }

    /**
     * Cancels the controller's requests and sends the exit event before the base class tears the
     * fragment down.
     */
    override fun onDestroy() {
        holdController?.cancelRequests()
        trackEvent("exit_mysimulation")
        super.onDestroy()
    }

    /**
     * Unregistering here matches the registration in onViewCreated, so events stop once the view's
     * widgets are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }
}
