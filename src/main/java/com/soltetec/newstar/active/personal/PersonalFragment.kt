/*
 * Shows one user's record in a simulated stock trading game: a summary card, a profit line chart,
 * recent deal orders and current holdings. LorroRixPresenter does the loading and calls back
 * through the SimulateGameView overrides, while a SimulateHoldFragment helper owns the holdings
 * list and its periodic refresh. Arguments must be read in onViewCreated before initView, because
 * the view setup and the holdings helper use userName and type. Data is first requested in
 * onFirstUserVisible, and visibility changes start and stop the holdings refresh. A type of "0"
 * means the user's own profile, and other types hide the bonus and trade entries and reload the
 * card count.
 */
package com.soltetec.newstar.active.personal

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lorrorix.my.MySimulateActivity
import com.lorneza.data.Stock
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.soltetec.newstar.active.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.simulategame.ActiveInfo
import com.sina.ggt.httpprovider.data.simulategame.ProfitEntry
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import com.sina.ggt.sensorsdata.track
import card.PeepCardInfoDialog
import app.chart.bindProfitData
import app.chart.setupChart
import common.BooleanHolder
import app.ext.setGone
import app.ext.setVisible
import kotlinx.android.synthetic.main.fragment_personal_record.*
import app.user.UserHelper
import navigation.Navigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.sdk27.coroutines.onClick
import lorrorix.position.SimulatePositionAdapter
import app.quicklogin.QuickLoginManager
import app.referer.RefererGlideUrlFactory
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureChartListener
import app.rx.scheduler.MainThreadScheduler
import app.simulate.share.RenteNoShare
import app.simulate2.SimulateServiceProxy
import app.trade.CantUseCardDialog
import app.trade.CardConfirmDialog
import app.trade.SimulateGameView
import app.trade.SimulateHoldFragment
import app.trade.LorroRixPresenter
import app.trade.LorroRixRepository
import app.util.DateUtil
import app.util.ToastUtil

/**
 * Acts as the presenter's view, as one click listener shared by many views (onClick picks the
 * branch by view identity), as the child-click listener for deal rows, and as the gesture listener
 * of the profit chart.
 */
@NBSInstrumented
class PersonalFragment : NBLazyFragment<LorroRixPresenter>(), SimulateGameView, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, OnChartGestureChartListener {

    /** 用户类型，"0" 表示自己 */
    private lateinit var type: String
    /**
     * Null until initView creates it and hands it to setupChart; showProfitEntries later feeds it
     * the same entries as the chart.
     */
    private var profitMarker: ProfitMarkerView? = null

    /** 持仓详情界面 */
    private var holdPresenter: SimulateHoldFragment? = null

    /** 交易记录适配器 */
    private lateinit var dealAdapter: PersonalDealAdapter

    /** 分享的逻辑类 */
    private lateinit var shareGameManager: RenteNoShare

    /** 点击偷窥卡信息时弹出的对话框 */
    private val peepCardDialog: PeepCardInfoDialog by lazy {
        // Lazy, so context!! is only evaluated on the first show, which happens from onClick while
        // the fragment is attached.
        PeepCardInfoDialog(context!!)
    }

    /** 用户名 */
    private lateinit var userName: String

    /**
     * Both masks contain the same child ids, so each text view and container below is looked up
     * from its own mask in initView.
     */
    private lateinit var dealUserPeepCard: TextView
    private lateinit var holdUserPeepCard: TextView
    private lateinit var peepCardInfo1: LinearLayout
    private lateinit var peepCardInfo2: LinearLayout

    companion object {
        /**
         * The user name is always stored, even when null, but the type is stored only when
         * non-null, so initArguments then falls back to "0".
         */
        fun create(userName: String?, type: String?): PersonalFragment {
            val personalFragment = PersonalFragment()
            val bundle = Bundle()
            bundle.putString("key_user_name", userName)
            type?.run {
                bundle.putString("key_user_type", type)
            }
            personalFragment.arguments = bundle
            return personalFragment
        }
    }

    /**
     * Pins the floating copy of the holdings header once the scroll passes the three summary
     * blocks, e.g. heights 200 + 300 + 150 = 650 show it at scrollY 651 and hide it at 650.
     */
    private fun onHoldScrolled(view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val detailHeight = layout1.height + layout2.height + layout3.height
        my_hold_header_show.visibility = if (scrollY > detailHeight) {
            //持仓标签悬浮
            View.VISIBLE
        } else {
            //持仓标签不悬浮
            View.GONE
        }
    }

    /**
     * 隐藏收益图的高亮和标记
     */
    private fun hideProfitHighlight() {
        chart_profit?.hideHighlight()
        profitMarker?.setGone()
    }

    /**
     * 获取持仓的信息
     */
    private fun loadHoldStock() {
        // The first callback retitles both header copies, e.g. the own profile with 5 positions
        // gives "我的持仓(5)", and zero positions gives the bare title; the second callback ignores
        // the account totals.
        val holdFragment = SimulateHoldFragment(
            activity!!,
            userName,
            type,
            SimulatePositionAdapter.MODE_FOLD,
            { positionSize, needShowMore ->
                //更新标题
                val stringBuilder = StringBuilder()
                if (type == "0") {
                    stringBuilder.append("我的持仓")
                } else {
                    stringBuilder.append("Ta的持仓")
                }

                if (positionSize != 0) {
                    stringBuilder.append("($positionSize)")
                }
                my_hold_header.setTitle(stringBuilder.toString())
                my_hold_header_show.setTitle(stringBuilder.toString())

                //更多按钮显示
                if (needShowMore) {
                    btn_hold_more.setVisible()
                } else {
                    btn_hold_more.setGone()
                }
            },
            { totalIncome, totalMarket,
              availableFunds, totalAsset ->
            })
        this.holdPresenter = holdFragment
        // Binds the helper to the hold_stock container before startRefresh begins loading
        // positions.
        holdFragment.bindToFragment(this, hold_stock)
        holdPresenter?.startRefresh()
        holdPresenter?.holdCallback = { }

        // The in-list header and its floating copy both forward sort changes to the same helper,
        // so either one can reorder the holdings.
        my_hold_header.setListener { headerIndex, sortType ->
            holdPresenter?.setSortState(headerIndex, sortType)
        }
        my_hold_header_show.setListener { headerIndex, sortType ->
            holdPresenter?.setSortState(headerIndex, sortType)
        }
    }

    /**
     * 显示蒙层
     */
    private fun setMaskVisible(isShow: Boolean) {
        // True hides both masks and false shows them; showDealOrders and setRefreshing pass
        // isUseCard, so the masks cover deal and hold data until a card is used.
        if (isShow) {
            iv_mask_deal.setGone()
            iv_mask_hold.setGone()
        } else {
            iv_mask_deal.setVisible()
            iv_mask_hold.setVisible()
        }
    }

    /**
     * 根据没有数据，显示默认的页面
     */
    private fun setEmptyViewVisible(falseVisible: Boolean) {
        // showError shows the chart placeholder, while onViewCreated, showProfitEntries and
        // hideContent hide it.
        if (falseVisible) {
            chart_empty_view.setVisible()
        } else {
            chart_empty_view.setGone()
        }
    }

    /**#################################################### 按钮事件 ########################################################################**/

    /**
     * 显示分享
     */
    fun showShareDialog() {
        activity ?: return
        // The dialog's callback opens sharing with a source tag picked by type: own achievement
        // for "0", others' achievement otherwise.
        val cantUseCardDialog = CantUseCardDialog(activity!!) {
            shareGameManager.show(
                true,
                true,
                true,
                if (type == "0") "personal_achievement" else "others_achievement"
            )
        }

        // The dialog is built fresh on each call, so this check runs on a new instance.
        if (!cantUseCardDialog.isShowing) {
            cantUseCardDialog.show()
        }
    }

    /**
     * 显示使用探针卡的dialog
     */
    private fun showUseCardDialog() {
        activity ?: return
        // Falls back to a count of 0 when there is no presenter; confirming asks the presenter to
        // use a card on the viewed user.
        val cardConfirmDialog = CardConfirmDialog(activity!!, presenter?.getCardCount() ?: 0) {
            //使用探针卡,刷新相关页面
            presenter?.loadUseCard(userName, type)
        }
        if (!cardConfirmDialog.isShowing) {
            cardConfirmDialog.show()
        }
    }

    /**
     * 初始化接收过来的值
     */
    private fun initArguments() {
        // A missing name becomes an empty string and a missing type becomes "0", the own profile.
        userName = arguments?.getString("key_user_name") ?: ""
        type = arguments?.getString("key_user_type") ?: "0"
    }

    /**
     * 显示交易数据
     */
    override fun showDealOrders(isHaveCard: Boolean, isUseCard: Boolean, deals: List<Any?>) {
        // A used card removes the deal and hold masks.
        setMaskVisible(isUseCard)

        //显示交易信息
        progress_deal_content.showContent()

        //显示更多按钮
        if (isHaveCard) {
            // With a card available the list is cut to three rows unless expanded, e.g. 7 deals
            // collapsed show 3; without one the button is hidden and every deal is shown.
            btn_deal_more.setVisible()
            if (btn_deal_more.isSelected) {
                dealAdapter.setNewData(deals)
            } else {
                //如果不展开，且大于3笔，需要隐藏
                dealAdapter.setNewData(deals.take(3))
            }
        } else {
            btn_deal_more.setGone()
            dealAdapter.setNewData(deals)
        }
    }

    override fun showContent() {
        // This callback only shows a toast saying that using the peep card failed; chart and deal
        // content are shown by their own callbacks.
        ToastUtil.showToast("偷窥卡使用失败！")
    }


    /**
     * 加载出来收益，展示接口数据
     */
    override fun showProfitEntries(profitEntries: List<ProfitEntry>) {
        progress_profit_content.showContent()
        //显示收益折线
        val profitChart = chart_profit
        // The chart and the marker each get their own mutable copy of the entries.
        bindProfitData(profitChart, profitEntries.toMutableList())

        //设置标记视图数据
        profitMarker?.setData(profitEntries.toMutableList())

        //显示首尾时间
        updateTimeLabels(profitEntries)
        setEmptyViewVisible(false)
    }

    /**
     * 有数据后，更新首尾时间
     */
    private fun updateTimeLabels(profitEntries: List<ProfitEntry>?) {
        // A null or empty list leaves the labels unchanged. One entry fills only the middle label;
        // two or more fill start and end from the first and last entry, e.g. entries 0 and 2 of
        // three.
        if (!profitEntries.isNullOrEmpty()) {
            if (profitEntries.size == 1) {
                tv_time_mid.text = DateUtil.formatSlashMonthDay(profitEntries[0].tradingDay)
                tv_time_mid.setVisible()
                tv_time_start.setGone()
                tv_time_end.setGone()
            } else {
                tv_time_mid.setGone()
                tv_time_start.setVisible()
                tv_time_end.setVisible()
                tv_time_start.text = DateUtil.formatSlashMonthDay(profitEntries[0].tradingDay)
                tv_time_end.text = DateUtil.formatSlashMonthDay(profitEntries[profitEntries.size - 1].tradingDay)
            }
        }
    }

    override fun showError() {
        // Only the chart placeholder changes here; the profit progress state is left as it was.
        setEmptyViewVisible(true)
    }

    override fun hideContent() {
        // Puts the profit area into its error state, whose tap reloads the profit in initView, and
        // hides the placeholder.
        progress_profit_content.showError()
        setEmptyViewVisible(false)
    }

    /**
     * 展示活动信息
     */
    override fun showActiveInfo(activeInfo: ActiveInfo) {
        // A null nickname shows "--", the same placeholder that hideLoading writes.
        var nickName = activeInfo.nickName
        if (nickName == null) {
            nickName = "--"
        }
        tv_name.text = nickName
        tv_reward.text = activeInfo.getReward()

        // The avatar is only loaded while a context is attached, with the default avatar as both
        // placeholder and error image.
        context?.let {
            val defaultResId = R.mipmap.ic_default_circle_avatar
            Glide.with(it).load(RefererGlideUrlFactory.createRefererUrl(activeInfo.image)).placeholder(defaultResId)
                .error(defaultResId).into(
                civ_avatar
            )
        }

        // Index 0 fills the day list and 1 the total list, the same values onClick passes to
        // Navigator for those two rows.
        tv_day_list.text = activeInfo.getStockRank(0)
        tv_total_list.text = activeInfo.getStockRank(1)
        tv_total_assets.text = activeInfo.getTotalAsset()
        tv_total_value.text = activeInfo.getTotalMarketValue()
        tv_profit_change.text = activeInfo.getProfit()
    }

    /**
     * 按下或移动图表时禁止外层滚动拦截，抬起时恢复
     */
    override fun onChartMove(me: MotionEvent?, chart: BarLineChartBase<*>?) {
        // Down and move keep the outer scroll view from taking over the drag while the chart is
        // touched; up hands scrolling back, and other actions such as cancel leave the flag
        // unchanged.
        if (me?.action == MotionEvent.ACTION_DOWN || me?.action == MotionEvent.ACTION_MOVE) {
            fixed_hold_scrollview.requestDisallowInterceptTouchEvent(true)
        } else if (me?.action == MotionEvent.ACTION_UP) {
            fixed_hold_scrollview.requestDisallowInterceptTouchEvent(false)
        }
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        //延迟隐藏选中点
        chart_profit.postDelayed({
            hideProfitHighlight()
        }, 300)
    }

    override fun showLoading() {
        // Removes both masks and requests the deal orders again.
        iv_mask_deal.setGone()
        iv_mask_hold.setGone()
        presenter?.loadDealOrders(userName, type)
    }

    override fun setRefreshing(isUseCard: Boolean) {
        // Sets the masks from isUseCard and shows the deal empty state, whose tap reloads the
        // deals.
        setMaskVisible(isUseCard)
        progress_deal_content.showEmpty()
    }

    override fun setButtonEnabled(falseEnabled: Boolean) {
        // Sets the masks from the flag and shows the deal error state, whose tap reloads the
        // deals.
        setMaskVisible(falseEnabled)
        progress_deal_content.showError()
    }

    override fun hideLoading() {
        // Resets every summary field to the "--" placeholder.
        tv_name.text = "--"
        tv_reward.text = "--"
        tv_day_list.text = "--"
        tv_total_list.text = "--"
        tv_total_assets.text = "--"
        tv_total_value.text = "--"
        tv_profit_change.text = "--"

    }

    /** ##################################################### 生命周期 ########################################################################**/

    override fun getLayoutResource(): Int {
        return R.layout.fragment_personal_record
    }

    /**
     * 初始化数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The guard prevents a second registration when the view is recreated; unregistering waits
        // until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Reads the user name straight from the arguments because initArguments has not run yet;
        // pending requests are cancelled in onDestroyView.
        shareGameManager = RenteNoShare(activity!!, arguments?.getString("key_user_name") ?: "", 1)

        //初始化参数
        initArguments()

        //初始化view
        initView()

        //默认隐藏空界面
        setEmptyViewVisible(false)
    }

    /**
     * Results return on the main-thread scheduler through the SimulateGameView overrides of this
     * fragment.
     */
    override fun createPresenter(): LorroRixPresenter {
        return LorroRixPresenter(
            MainThreadScheduler(),
            LorroRixRepository(HttpApiFactory.getLorroRixApi()),
            this
        )
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first visible moment triggers the three loads; holdings are loaded separately by
        // loadHoldStock during initView.
        presenter?.loadDealOrders(userName, type)
        presenter?.loadActiveInfo(userName, type)
        presenter?.loadProfit(userName, type)
    }

    private fun initView() {
        iv_go_bounds.setOnClickListener(this)
        tv_reward.setOnClickListener(this)
        layout_day_list.setOnClickListener(this)
        layout_total_list.setOnClickListener(this)
        // Every scroll change goes to onHoldScrolled to pin or unpin the holdings header.
        fixed_hold_scrollview?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                onHoldScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        })
        iv_go_trade.onClick {
            activity?.run {
                MySimulateActivity.start(this, "type_simulate_game", "personal_achievement")
            }
        }
        //显示收益折线图
        profitMarker = ProfitMarkerView(context, R.layout.layout_profit_marker)
        // Chart gestures are delivered to this fragment's onChartMove and onChartGestureEnd
        // overrides.
        chart_profit.onChartGestureListener = this
        // The gesture listener is set before setupChart, which receives the marker created above.
        setupChart(chart_profit, profitMarker!!)

        //加载持仓股信息
        loadHoldStock()

        btn_hold_more.setOnClickListener(this)
        btn_deal_more.setOnClickListener(this)
        // Both the error and the empty tap show loading again and reload the deals; the profit
        // area below does the same with loadProfit.
        progress_deal_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                progress_deal_content.showLoading()
                presenter?.loadDealOrders(userName, type)
            }

            override fun onEmptyClick() {
                progress_deal_content.showLoading()
                presenter?.loadDealOrders(userName, type)
            }
        })

        progress_profit_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                progress_profit_content.showLoading()
                presenter?.loadProfit(userName, type)
            }

            override fun onEmptyClick() {
                progress_profit_content.showLoading()
                presenter?.loadProfit(userName, type)
            }
        })
        //交易详情
        rv_deal.layoutManager = LinearLayoutManager(activity)
        dealAdapter = PersonalDealAdapter()
        rv_deal.adapter = dealAdapter
        // Taps on child views inside deal rows go to onItemChildClick.
        dealAdapter.onItemChildClickListener = this


        dealUserPeepCard = iv_mask_deal.findViewById(R.id.tv_use_peep_card_bottom)
        holdUserPeepCard = iv_mask_hold.findViewById(R.id.tv_use_peep_card_bottom)
        peepCardInfo1 = iv_mask_deal.findViewById(R.id.rl_text_container)
        peepCardInfo2 = iv_mask_hold.findViewById(R.id.rl_text_container)

        peepCardInfo1.setOnClickListener(this)
        peepCardInfo2.setOnClickListener(this)
        dealUserPeepCard.setOnClickListener(this)
        holdUserPeepCard.setOnClickListener(this)
        // Only the hold mask gets this label; the deal mask keeps its layout text.
        iv_mask_hold.findViewById<TextView>(R.id.tv_ta_hold).text = "查看ta的持仓"

        // Own profile shows the bonus and trade entries; other types hide them and relabel the
        // bonus.
        if (type == "0") {
            //展示
            iv_go_bounds.setVisible()
            iv_go_trade.setVisible()
            label_reward.text = "我的奖金(元)"
        } else {
            //隐藏
            iv_go_bounds.setGone()
            iv_go_trade.setGone()
            label_reward.text = "TA的奖金(元)"
        }
    }

    /**
     * 点击交易记录中的操作按钮，跳转到股票交易
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (adapter is PersonalDealAdapter) {
            // Each row is cast to DealOrder; tapping tv_op opens trading for a Stock built from
            // the order's name, code and market.
            val dealOrder = adapter.data[position] as DealOrder
            when (view?.id) {
                R.id.tv_op -> {
                    val stock = Stock()
                    stock.name = dealOrder.stockName
                    stock.symbol = dealOrder.stockCode
                    stock.market = dealOrder.market
                    SimulateServiceProxy.openStockTrade(activity, stock, "personal_achievement")
                }
            }
        }
    }

    /**
     * Each branch handles one view and returns, so only the first match runs.
     */
    override fun onClick(view: View?) {

        if (view == null) {
            return
        }
        if (view == btn_hold_more) {
            // Selected means expanded: the button then reads "收起" and the helper shows every
            // position.
            view.isSelected = !view.isSelected

            val needDown = view.isSelected
            btn_hold_more.text = if (needDown) "收起" else "更多"

            holdPresenter?.setShowAll(view.isSelected)

            return
        }


        if (view == btn_deal_more) {
            view.isSelected = !view.isSelected
            //根据isSelected显示
            if (view.isSelected) {
                btn_deal_more.text = "收起"
                dealAdapter.setNewData(presenter?.getDealOrders())
            } else {
                btn_deal_more.text = "更多"
                dealAdapter.setNewData(presenter?.getDealOrders()?.take(3))
            }
            return
        }

        // A logged-out user is sent to quick login and nothing else happens; otherwise the click
        // is tracked and a card count above 0 opens the confirm dialog, else the share dialog.
        if (view == dealUserPeepCard || view == holdUserPeepCard) {
            //判断是否是登录状态
            if (!UserHelper.getInstance().isLogin()) {
                activity?.run {
                    QuickLoginManager.getLazyInstance().quickLogin(this, "other")
                }
                return
            }

            // The tracked rank falls back to "--" when the presenter has no active info yet.
            track(
                "click_use_peeped", "type_peeped_name" to userName,
                "tag_peeped_rank" to (presenter?.getActiveInfo()?.stockTradeInfo?.totalRank
                    ?: "--")
            )
            if (presenter!!.getCardCount() > 0) {
                //显示使用的dialog
                showUseCardDialog()
            } else {
                //调用分享
                showShareDialog()
            }

            return
        }

        if (view == iv_go_bounds || view == tv_reward) {
            // Type "1" ignores these taps; any other type opens the game page.
            if (type == "1") {
                return
            }
            activity?.run {
                MySimulateActivity.start(this, "type_simulate_game", "personal_achievement")
            }

            return
        }
        // Either info container opens the same lazily built dialog.
        if (view == peepCardInfo1 || view == peepCardInfo2) {
            peepCardDialog.show()
            return
        }

        // The day list row opens with "0" and the total list row with "1".
        if (view == layout_day_list) {
            Navigator.open(context!!, "personal_achievement", "0")
            return
        }
        if (view == layout_total_list) {
            Navigator.open(context!!, "personal_achievement", "1")
            return
        }
    }

    @Subscribe
    fun onLoginEvent(isLogin: BooleanHolder) {
        if (type != "0") {
            if (isLogin.enabled) {
                presenter?.loadCardCount(userName, type)
            }
        }
    }

    /**
     * Stops the holdings refresh while hidden; onUserVisible starts it again.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        holdPresenter?.stopRefresh()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Restarts the holdings refresh and reloads the card count for another user's profile.
        holdPresenter?.startRefresh()
        if (type != "0") {
            presenter?.loadCardCount(userName, type)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the refresh and cancels share requests once the view is gone, since both depend on
        // it.
        holdPresenter?.stopRefresh()
        shareGameManager.cancelRequest()
    }

    /**
     * These gesture callbacks come with the listener interface and do nothing; only onChartMove
     * and onChartGestureEnd act.
     */
    override fun onChartLongPressed(me: MotionEvent?) {

    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {

    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {

    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float, lineLineChartBase: BarLineChartBase<*>?) {

    }

    override fun onChartSingleTapped(chart: Chart<*>?, e: MotionEvent?) {
    }

    override fun onChartDoubleTapped(chart: Chart<*>?, e: MotionEvent?) {
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
    }
}
