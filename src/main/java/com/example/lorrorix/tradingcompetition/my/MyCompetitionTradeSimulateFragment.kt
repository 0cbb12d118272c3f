/*
 * Hosts the user's own simulated-trading screen inside a competition page. It embeds a
 * MyCompetitionSimulateFragment for account assets and a CompetitionAldeRelFragment, and drives a
 * HoldPositionFragment that fills the holdings area. Setup runs in a fixed order in onViewCreated:
 * the arguments set the shared companion tradeType, and initTradeSwitch copies it into
 * ConfigHelper's isLorroRix flag. Most later branches read that flag: the reset dialog or the
 * reset card, the rules page or the article, and the share path. Login changes arrive through
 * EventBus and login callbacks and end in refreshLoginState, which swaps the holdings layout with
 * the not-logged-in prompt and either reloads or releases the holdings.
 */
package com.example.lorrorix.tradingcompetition.my

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import config.ConfigHelper
import app.dialog.CancelOrderDialog
import app.dialog.ResetDialog
import eventbus.EventBusHelper
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.dialog5.LoadingDialog
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.referer.RefererGlideUrlFactory
import app.simulate.share.RenteNoShare
import app.simulate.share.createShareView
import app.simulate.share.trackEvent
import app.simulate2.SimulateServiceProxy
import app.util.DateUtil
import app.util.MmkvUtils
import app.util.ScreenUtils
import app.util.StatusBarUtils
import app.util.ToastUtil
import com.nortevio.appframework.widget.TitleBar
import com.bumptech.glide.Glide
import com.example.lorrorix.R
import com.example.lorrorix.data.WarnTime
import com.example.lorrorix.my.MySimulateHoldHeaderView
import com.example.lorrorix.my.alderel.data.UpdateTime
import com.example.lorrorix.tradingcompetition.alderel.CompetitionAldeRelFragment
import com.example.lorrorix.widget.FixedNestedScrollView
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.support.widget.DinRegularTextView
import com.sina.ggt.httpprovider.utils.JsonUtilExtension
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import common.BooleanHolder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import mvp.ActivityModelImpl
import mvp.ActivityTradeView
import mvp.ActivityTradeModel
import mvp.BannerPresenter
import mvp.HoldPositionFragment
import mvp.ShareEvent
import mvp.TradeActivityPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import lorrorix.position.SimulatePositionAdapter
import java.math.BigDecimal
import kotlin.math.min

/**
 * Serves as the ActivityTradeView for TradeActivityPresenter and as the click listener for the
 * reset and rules rows registered in bindClickListeners.
 */
class MyCompetitionTradeSimulateFragment : NBBaseFragment<TradeActivityPresenter>(),
    ActivityTradeView, View.OnClickListener {
    /**
     * Game-mode sharing goes through this object, and onDestroy cancels its pending request.
     */
    private var renteNoShare: RenteNoShare? = null
    /**
     * Built in initHoldView. Its callbacks write into this fragment's header and rank row and into
     * the child simulate fragment, so it is released on logout and in onDestroy.
     */
    private var holdPositionFragment: HoldPositionFragment? = null

    /**
     * Filled by showRestCardCount. showLoginForReset opens the reset-card dialog only while this
     * is above zero, and the value stays 0 if the count request fails.
     */
    private var restCardCount: Int = 0

    /**
     * Set asynchronously by loadAvatar, either to the circle-cropped avatar or to the fallback
     * logo on failure. It is nulled in onDestroy.
     */
    private var avatarBitmap: Bitmap? = null

    /**
     * Copied from the current user in onResume. loadAvatar starts only when this is non-null.
     */
    private var headImage: String? = ""
    /**
     * The presenter reports back through showJoinStatus, showRestCardCount and
     * showRestCardCountError.
     */
    override fun createPresenter(): TradeActivityPresenter = TradeActivityPresenter(
        ActivityTradeModel(), this
    )

    /**
     * Created in onViewCreated before initHoldView, because the hold fragment's asset callback and
     * both reset requests go through it. onResume dereferences it with !!, so it must exist before
     * the first resume.
     */
    private var simulateFragment: MyCompetitionSimulateFragment? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.competition_trade_fund_my_simulate, container, false
        )
    }

    /**
     * Order matters here. parseArguments must run before initTradeSwitch and before the child
     * fragment is created, because both read tradeType. initHoldView needs simulateFragment
     * already set. The register call pairs with the unregister in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)

        checkTradeEnabled()
        parseArguments()
        initView()
        initTradeSwitch()

        // Passes the shared tradeType, which parseArguments may just have changed to
        // type_simulate_game.
        simulateFragment =
            MyCompetitionSimulateFragment.newInstance(tradeType, "simulate")
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of losing it if the state is later restored.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                simulateFragment!!
            )
            .commitAllowingStateLoss()

        initHoldView()
        bindClickListeners()

        // renteNoShare stays null unless trading is enabled. In that case the game-mode share
        // calls in onLoginStatusShare do nothing.
        if (SimulateServiceProxy.isTradeEnabled(requireActivity()) == true) {
            renteNoShare = RenteNoShare(requireActivity(), "", 0)
        }

        // Fills the aldeRel container, whose height initView sets from the scroll view height.
        childFragmentManager.beginTransaction().replace(
            R.id.aldeRel, CompetitionAldeRelFragment.newInstance("")
        ).commitAllowingStateLoss()
    }


    /**
     * Wires the scroll-driven title bar, the bottom bar, the not-logged-in prompt and the
     * login-dependent layouts, then sizes the aldeRel container. Its loadHoldData call runs before
     * initHoldView, so it can only update the header.
     */
    fun initView() {
        // Each scroll event looks up nsv_trade again and forwards only scrollY to onScrollChanged.
        requireView().findViewById<FixedNestedScrollView>(R.id.nsv_trade)
            .setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
                    this.onScrollChanged(
                        requireView().findViewById(R.id.nsv_trade),
                        scrollY
                    )
                })
        val titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        val layoutParams = titleBar.layoutParams as RelativeLayout.LayoutParams
        // Places the title bar under the status bar with 12dp of overlap. For example, a 72px
        // status bar at 3x density gives 72 - 36 = 36px.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(requireContext()) - DensityUtils.dp2px(12)
        titleBar.layoutParams = layoutParams
        requireView().findViewById<CompetitionBottomView>(R.id.cbv).setPlan {

        }
        requireView().findViewById<CompetitionBottomView>(R.id.cbv).setShare {

        }
        requireView().findViewById<CompetitionBottomView>(R.id.cbv).setGoHome {
        }
        requireView().findViewById<CompetitionBottomView>(R.id.cbv).setTry {
        }
        // Tapping the not-logged-in prompt starts login. On success, refreshLoginState shows the
        // holdings layout and loads its data.
        requireView().findViewById<View>(R.id.my_trade_simulate_list_no_login).setDebouncedClick {

            LoginHelper.requireLoginForResult(requireActivity(),"other",
                buildLoginCallback {
                    setLoginOkCallback {
                        refreshLoginState()
                    }
                })
        }
        // Assigning flags replaces every paint flag with the underline flag rather than adding it
        // to the existing ones.
        requireView().findViewById<View>(R.id.my_trade_simulate_list_no_login)
            .findViewById<TextView>(R.id.tv_no_login_text).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        updateLoginLayouts()
        loadHoldData()


        // If the scroll view already has a valid layout, its height is used right away; otherwise
        // a listener waits for the first layout pass. Either way aldeRel gets the scroll view
        // height minus 45dp, so a 1800px view at 3x density gives 1800 - 135 = 1665px.
        val scrollView = requireView().findViewById<FixedNestedScrollView>(R.id.nsv_trade)
        scrollView?.let { sv ->
            if (ViewCompat.isLaidOut(sv) && !sv.isLayoutRequested) {
                //修改测量结果
                if (sv.height > 0) {
                    val aldeRelLayout = requireView().findViewById<FragmentContainerView>(R.id.aldeRel)
                    val layoutParams = aldeRelLayout.layoutParams as LinearLayout.LayoutParams
                    layoutParams.height = sv.height - DensityUtils.dp2px(45)
                    aldeRelLayout.layoutParams = layoutParams
                }
            } else {
                sv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first, so the resize happens once and not on every later layout
                        // change.
                        sv.removeOnLayoutChangeListener(this)
                        // A zero height means no size has been produced yet, and the container
                        // then keeps its XML height.
                        if (sv.height > 0) {
                            val aldeRelLayout = requireView().findViewById<FragmentContainerView>(R.id.aldeRel)
                            val layoutParams =
                                aldeRelLayout.layoutParams as LinearLayout.LayoutParams
                            layoutParams.height = sv.height - DensityUtils.dp2px(45)
                            aldeRelLayout.layoutParams = layoutParams
                        }
                    }
                })
            }
        }

    }


    /**
     * alpha is scrollY clamped to the title bar height, taken as a fraction from 0 to 1. The
     * background alpha is that fraction tripled and capped at 255. With a 150px bar, scrollY 30
     * gives 0.2 and background alpha 153, and scrollY 50 or more gives 255.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollY: Int) {
        val titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        var alpha: Float = min(scrollY, titleBar.height) * 1.0f / titleBar.height
        titleBar.setTitleBarBgColor(
            resources.getColor(
                R.color.white
            )
        )
        titleBar.titleContainer.background.alpha = min(255f, 255 * alpha * 3).toInt()
        // Any scroll away from the top switches to dark status-bar icons on white. Only scrollY 0
        // restores the transparent status bar.
        if (alpha > 0) {
            StatusBarUtils.setDarkMode(true, activity)
            StatusBarUtils.setStatusBarColor(requireActivity(), R.color.white)
        } else {
            StatusBarUtils.setDarkMode(false, activity)
            StatusBarUtils.setStatusBarColor(
                requireActivity(),
                R.color.base_trans
            )
        }
    }


    /**
     * Hides the trading-hours warning and clears the container's top margin when the service gives
     * no time window, when requireLoginOrRun returns false, or when the current time falls outside
     * the window. Inside the window the layout keeps its current state.
     */
    private fun showWarn() {
        val time = SimulateServiceProxy.getService()?.getStartEndTime(requireContext())

        if (time.isNullOrEmpty()
            || !LoginHelper.requireLoginOrRun(requireActivity(),"")) {
            requireView().findViewById<FrameLayout>(R.id.fl_warn)?.setGone()
            requireView().findViewById<FrameLayout>(R.id.fragment_container)?.let {
                val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = 0
                it.layoutParams = layoutParams
            }
            return
        }

        // The JSON parse sits outside the try block, so only the date handling below is guarded.
        val warnTime = JsonUtilExtension.fromJsonToObject(time, WarnTime::class.java)
        try {
            val data = DateUtil.currentDate()
            // Start and end are today's date with the configured startTime and endTime appended
            // after a space. The check below treats start as inclusive and end as exclusive.
            val start = data + " " + warnTime.startTime
            val end = data + " " + warnTime.endTime

            val now = DateUtil.parseDateTime(DateUtil.currentDateTime())
            val nowLong = DateUtil.parseDateTime(start)
            val endLong = DateUtil.parseDateTime(end)
            if (!(now >= nowLong && now < endLong)) {

                requireView().findViewById<FrameLayout>(R.id.fragment_container)?.let {
                    val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                    layoutParams.topMargin = 0
                    it.layoutParams = layoutParams
                }
                requireView().findViewById<FrameLayout>(R.id.fl_warn)?.setVisibleWhen(false)
            }
        } catch (e: Exception) {

        }

    }


    /**
     * Exactly one of the holdings layout and the not-logged-in prompt is visible at a time, and a
     * null user counts as logged out.
     */
    private fun updateLoginLayouts() {
        val user = SimulateServiceProxy.getCurrentUser()
        if (user != null && user.isLogin) {
            requireView().findViewById<FrameLayout>(R.id.my_simulate_hold_layout).setVisible()
            requireView().findViewById<View>(R.id.my_trade_simulate_list_no_login).setGone()
        } else {
            requireView().findViewById<FrameLayout>(R.id.my_simulate_hold_layout).setGone()
            requireView().findViewById<View>(R.id.my_trade_simulate_list_no_login).setVisible()
        }
    }


    /**
     * Compares the clicked view with the two rows bound in bindClickListeners. The rules row opens
     * a web page in isLorroRix mode and an article otherwise, and both paths send the rule-click
     * analytics event.
     */
    override fun onClick(v: View) {
        if (v == requireView().findViewById<RelativeLayout>(R.id.reset_account_layout)) {
            showLoginForReset()
        } else if (v == requireView().findViewById<LinearLayout>(R.id.trade_rules_layout)) {
            trackEvent("click_traderule")
            if (ConfigHelper.isLorroRix()) {
                SimulateServiceProxy.openWebPage(
                    requireActivity(),
                    "模拟炒股规则"
                )
            } else {
                SimulateServiceProxy.openArticle(
                    requireActivity(),
                    "交易规则"
                )
            }
            ConfigHelper.isLorroRix()
            trackRuleClick()
        }
    }

    fun resetLayout() {
    }

    /**
     * In isLorroRix mode the account id is used, and in game mode the device id; each falls back
     * to a fixed literal when the service returns null. initHoldView reads this once, after
     * initTradeSwitch has set the mode.
     */
    fun getAccountType(): String {
        return if (ConfigHelper.isLorroRix()) {
            SimulateServiceProxy.getAccountId() ?: "hxg_normal"
        } else {
            SimulateServiceProxy.getDeviceId() ?: "hxg_game"
        }
    }


    fun onTypeChanged(type: String) {
    }

    /**
     * Builds the holdings fragment with five callbacks, in this order: header title, asset totals
     * forwarded to simulateFragment, sort-bar visibility based on whether the list is empty, sort
     * visibility, and rank spacing.
     */
    private fun initHoldView() {
        holdPositionFragment = HoldPositionFragment(
            requireActivity(),
            SimulatePositionAdapter.MODE_NORMAL,
            getAccountType(),
            { text: String? ->
                requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
                    .let {
                        it.setTitle(text)
                        it.setDivider(true)
                    }
            },
            { a: BigDecimal?, b: BigDecimal?, c: BigDecimal?, d: BigDecimal? ->
                simulateFragment?.updateAssetViews(
                    a, b, c, d
                )
            },
            { isEmpty: Boolean? ->
                requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
                    .setSimulateSortLayoutVisible(!isEmpty!!)
            },
            { visible: Boolean? ->
                if (visible != null) {
                    // Null visibility values are dropped and do not reach onSortVisibilityChanged.
                    onSortVisibilityChanged(visible)
                }
            },
            { rank: Int? ->
                val rankLayout = requireView().findViewById<RelativeLayout>(R.id.ll_rank)
                val rankLayoutParams = rankLayout.layoutParams as LinearLayout.LayoutParams
                // Ranks 1 to 3 give the rank row a 20dp top margin, and a null or higher rank
                // gives none. For example, rank 3 gets 20dp and rank 4 gets 0.
                rankLayoutParams.topMargin =
                    if (rank != null && rank <= 3) DensityUtils.dp2px(20) else 0
                rankLayout.layoutParams = rankLayoutParams
            }
        )

        // Attaches the holdings UI to my_simulate_hold_layout, the container that
        // updateLoginLayouts shows or hides.
        holdPositionFragment!!.bindToFragment(
            this,
            requireView().findViewById<FrameLayout>(R.id.my_simulate_hold_layout)
        )

        requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
            .setResetAccount {
                showLoginForReset()
            }

        // At setup the reset button's visibility follows requireLoginOrRun; afterwards it follows
        // the enabled flag of each login event.
        requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
            .setResetVisible(LoginHelper.requireLoginOrRun(requireActivity(),""))

        // Sort changes from the header go straight to the holdings fragment as a direction and a
        // field.
        requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
            .setListener { direction: Int, sortField: Int ->
            holdPositionFragment?.setSortParams(direction, sortField)
        }
    }

    fun onSortVisibilityChanged(visible: Boolean) {
    }

    /**
     * Lazy, so the dialog is built on the first share.
     */
    private val loadingDialog: LoadingDialog by lazy {
        createLoadingDialog()
    }

    /**
     * Reset confirmation for isLorroRix mode. Confirming calls requestAssetData. The lazy delegate
     * uses requireActivity on its first access.
     */
    private val resetDialog: CancelOrderDialog by lazy {
        CancelOrderDialog(
            requireActivity(),
            getString(R.string.simulate_account_reset)
        ).apply {
            sureListener = { requestAssetData() }
        }
    }

    /**
     * Reset dialog for game mode. Its reset action calls requestRecordData.
     */
    private val resetCardDialog: ResetDialog by lazy {
        ResetDialog(requireActivity()).apply {
            resetListener = {
                requestRecordData()
            }
        }
    }

    /**
     * With no thread mode set, this runs on the posting thread. event.enabled is taken as the new
     * login state for the child fragment and for the reset button.
     */
    @Subscribe
    fun onLoginStatusChanged(event: BooleanHolder) {
        refreshLoginState()
        simulateFragment?.updateLoginLayouts(event.enabled)
        requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
            .setResetVisible(event.enabled)
    }

    /**
     * Shared by the login-prompt callback and by login events: the layouts are updated first, then
     * the holdings are loaded or released.
     */
    private fun refreshLoginState() {
        updateLoginLayouts()
        loadHoldData()
    }

    /**
     * Subscribes to the child fragment's reset request, and an error is reported as a failure. If
     * simulateFragment is null, nothing is sent and no toast appears.
     */
    @SuppressLint("CheckResult", "AutoDispose")
    private fun requestAssetData() {
        simulateFragment?.requestAssetData(
            ConfigHelper.isLorroRix()
        )?.subscribe(
            { result -> onResetResult(result.isNewSuccess) },
            { throwable -> onResetResult(false) })
    }

    /**
     * Game-mode counterpart of requestAssetData, with the same error and null handling; the result
     * goes to onResetResultFromGame.
     */
    @SuppressLint("CheckResult", "AutoDispose")
    private fun requestRecordData() {
        simulateFragment?.requestRecordData(
            ConfigHelper.isLorroRix()
        )?.subscribe(
            { result -> onResetResultFromGame(result.isNewSuccess) },
            { throwable -> onResetResultFromGame(false) })
    }

    /**
     * On success, reloads the holdings with loadData(true) and logs the confirm event before the
     * toast. On failure it only shows the toast.
     */
    private fun onResetResult(success: Boolean) {
        val message = if (success) {
            holdPositionFragment?.loadData(true)
            trackEvent("confirm_reset", "position", "mysimulation")
            "重置资金成功!"
        } else {
            "重置资金失败!"
        }
        ToastUtil.show(requireActivity(), message)
    }

    /**
     * Produces the same reload, event and toasts as onResetResult, for the game-mode reset path.
     */
    private fun onResetResultFromGame(success: Boolean) {
        val message = if (success) {
            holdPositionFragment?.loadData(true)
            trackEvent("confirm_reset", "position", "mysimulation")
            "重置资金成功!"
        } else {
            "重置资金失败!"
        }
        ToastUtil.show(requireActivity(), message)
    }

    /**
     * For a logged-in user this triggers initData. Otherwise it releases the holdings and resets
     * the header to a fixed title with the sort bar hidden. holdPositionFragment is still null
     * during the call from initView, so only the header update takes effect there.
     */
    private fun loadHoldData() {
        if (SimulateServiceProxy.getCurrentUser()?.isLogin == true) {
            holdPositionFragment?.initData()
        } else {
            holdPositionFragment?.releaseResources()
            requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header).apply {
                setTitle("我的持仓")
                setSimulateSortLayoutVisible(false)
            }
        }
    }

    /**
     * Called only from initTradeSwitch in game mode. It uses the device id with the same fallback
     * literal as getAccountType, and the answer arrives in showRestCardCount or
     * showRestCardCountError.
     */
    private fun loadRestCardCount() {
        presenter.loadRestCardCount(
            SimulateServiceProxy.getDeviceId() ?: "hxg_game"
        )
    }

    /**
     * Join status is requested only when trading is enabled, and the answer arrives in
     * showJoinStatus.
     */
    private fun checkTradeEnabled() {
        if (SimulateServiceProxy.isTradeEnabled(requireActivity()) == true) {
            presenter.loadJoinStatus()
        }
    }

    /**
     * Only the exact string type_simulate_trade counts as trade type; any other value means game
     * mode.
     */
    private fun isTradeType(): Boolean {
        return tradeType == "type_simulate_trade"
    }

    /**
     * ConfigHelper holds the flag that every isLorroRix check in this class reads, so this must
     * run before those checks.
     */
    private fun initTradeSwitch() {
        ConfigHelper.setLorroRix(isTradeType())

        if (!ConfigHelper.isLorroRix()) {
            loadRestCardCount()
        }
    }

    /**
     * Clickable and enabled are set together. An exception silently skips the remaining views.
     */
    private fun setViewsEnabled(enabled: Boolean, vararg views: View) {
        try {
            for (view in views) {
                view.isClickable = enabled
                view.isEnabled = enabled
            }
        } catch (e: Exception) {
        }
    }


    /**
     * tradeType lives in the companion, so every instance shares it; without arguments it keeps
     * its previous value. A non-empty source forces game mode whatever the type, so type
     * type_simulate_trade with any source ends up as type_simulate_game.
     */
    private fun parseArguments() {
        arguments?.let {
            tradeType = it.getString("type", "")
            if (!TextUtils.isEmpty(it.getString("source", ""))) {
                tradeType = "type_simulate_game"
                onTypeChanged("type_simulate_game")

            }
        }
    }

    /**
     * The chosen action runs only after login succeeds. isLorroRix mode shows the confirm dialog.
     * Game mode shows the reset-card dialog when restCardCount > 0 and a toast otherwise.
     */
    private fun showLoginForReset() {
        LoginHelper.requireLoginForResult(requireActivity(), "other",
            buildLoginCallback {
                setLoginOkCallback {
                    trackEvent("click_reset", "position", "mysimulation")
                    if (ConfigHelper.isLorroRix()) {
                        resetDialog.show()
                    } else {
                        if (restCardCount > 0) {
                            resetCardDialog.show()
                        } else {
                            ToastUtil.show(requireActivity(), "暂无资金重置卡")
                        }
                    }
                }
            }
        )
    }

    /**
     * Both rows route to onClick, which tells them apart by comparing views.
     */
    private fun bindClickListeners() {
        requireView().findViewById<RelativeLayout>(R.id.reset_account_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.trade_rules_layout).setOnClickListener(this)
        resetLayout()
    }

    /**
     * On a failed count request the counter is hidden, and restCardCount keeps its last value.
     */
    override fun showRestCardCountError() {
        view?.findViewById<TextView>(R.id.tv_can_reset)?.setGone()
    }

    /**
     * cardCount must be an Int, or the cast throws. The count is stored in both modes but displayed only
     * in game mode.
     */
    override fun showRestCardCount(cardCount: Any) {
        restCardCount = cardCount as Int
        if (ConfigHelper.isLorroRix()) {
            view?.findViewById<TextView>(R.id.tv_can_reset)?.setGone()
        } else {
            view?.findViewById<TextView>(R.id.tv_can_reset)?.setVisible()
            view?.findViewById<TextView>(R.id.tv_can_reset)?.apply {
                // The count fills the can_reset_count format string, so a count of 2 is inserted
                // as the text "2".
                text = String.format(getString(R.string.can_reset_count), cardCount.toString())
            }
        }
    }

    /**
     * The switch icons are shown and both rows enabled only when all three conditions hold: the
     * user has joined, the game-time flag stored in mmkv_file_name_game is true (it defaults to
     * false), and trading is enabled. Otherwise the icons are hidden and both rows are disabled.
     */
    override fun showJoinStatus(isJoin: Boolean) {
        if (isJoin
            && MmkvUtils.getBooleanOrDefault("mmkv_file_name_game","simulate_game_time",false)
            && SimulateServiceProxy.isTradeEnabled(requireActivity()) == true) {
            requireView().findViewById<ImageView>(R.id.img_change_trade).setVisible()
            requireView().findViewById<ImageView>(R.id.img_change).setVisible()
            setViewsEnabled(true, requireView().findViewById<RelativeLayout>(R.id.rl_change_trade),
                requireView().findViewById<RelativeLayout>(R.id.rl_change)
            )
        } else {
            requireView().findViewById<ImageView>(R.id.img_change_trade).setGone()
            requireView().findViewById<ImageView>(R.id.img_change).setGone()
            setViewsEnabled(false, requireView().findViewById<RelativeLayout>(R.id.rl_change_trade),
                requireView().findViewById<RelativeLayout>(R.id.rl_change)
            )
        }
    }


    private fun trackRuleClick() {
        SensorsBaseEvent.onEvent("click_trade_rule")
    }

    /**
     * Loads headImage through a referer URL, resized to width by width and circle-cropped, into
     * avatarBitmap. On failure it decodes the no-login logo instead.
     */
    private fun loadAvatar(width: Int) {
        Glide.with(this).asBitmap().load(
            RefererGlideUrlFactory.createRefererUrl(headImage)
        ).override(width, width).apply(RequestOptions.circleCropTransform())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    avatarBitmap = BitmapFactory.decodeResource(resources, R.mipmap.simulate_no_login_logo)
                }

                override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                    avatarBitmap = resource
                }
            })
    }

    /**
     * Storage permissions requested before sharing, and passed to checkPermissions when they are
     * denied.
     */
    private val permissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    /**
     * Shows the loading dialog before the permission request, and onLoginStatusShare dismisses it
     * in every branch. isPermission is force-unwrapped, so a null emission throws.
     */
    private fun shareActivity() {

        loadingDialog.show()
        trackEvent("click_share", "type", "mysimulation")
        val fragment = this
        SimulateServiceProxy.requestPermissions(*permissions)?.subscribe(
            { isPermission: Boolean? ->
                fragment.onLoginStatusShare(isPermission!!)
            })
    }

    /**
     * When permission is granted in isLorroRix mode, it builds a share view from the child's total
     * profit and shares it; when granted in game mode, it goes through renteNoShare. When denied,
     * it calls checkPermissions with fixed flags.
     */
    private fun onLoginStatusShare(isPermission: Boolean) {
        if (isPermission) {
            if (ConfigHelper.isLorroRix()) {
                loadingDialog.dismiss()
                val share = createShareView(requireActivity(), simulateFragment?.getTotalProfit())
                SimulateServiceProxy.share(
                    requireActivity(), share
                )
            } else {
                renteNoShare?.showLoginIfNeeded(requireActivity())
                renteNoShare?.show()
                loadingDialog.dismiss()
            }
        } else {
            loadingDialog.dismiss()
            SimulateServiceProxy.checkPermissions(
                requireActivity(), permissions, true, false, false
            )
        }
    }

    /**
     * Delivered on the main thread, so shareActivity's dialog and view work runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(shareEvent: ShareEvent) {
        shareActivity()
    }


    /**
     * Shows the formatted time when event.time is present and "--" when it is null. The time is
     * converted with toLong before formatting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateTime) {
        view?.findViewById<DinRegularTextView>(R.id.tv_time)?.text =
            (event.time?.let { t ->
                DateUtil.formatTime(
                    t.toLong()
                )
            } ?: "--").toString()
    }

    /**
     * Releases the holdings and logs the exit before super, then cancels any pending renteNoShare
     * request afterwards. avatarBitmap is nulled so the reference is dropped.
     */
    override fun onDestroy() {
        avatarBitmap?.apply {
            if (isRecycled) {
                recycle()
            }
        }
        avatarBitmap = null

        holdPositionFragment?.releaseResources()
        // 上报页面退出事件
        trackEvent("exit_mysimulation")
        super.onDestroy()
        renteNoShare?.cancelRequest()
    }

    /**
     * Pairs with the register call in onViewCreated. The subscribers call requireView, so delivery
     * must stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * Runs on every resume. It refreshes the avatar when the user has a head image, builds a
     * BannerPresenter on simulateFragment, reloads the holdings and the warning, then sets light
     * status-bar icons and immersive mode.
     */
    override fun onResume() {
        super.onResume()

        //刷新头像
        val user = SimulateServiceProxy.getCurrentUser()
        if (user != null) {
            headImage = user.headImage
            if (headImage != null) {
                // The avatar is requested at 68dp converted to pixels, for example 204px at 3x
                // density.
                loadAvatar(ScreenUtils.dp2px(resources, 68f).toInt())
            }
        }

        // The presenter instance is not stored. simulateFragment!! requires onViewCreated to have
        // run first.
        BannerPresenter(
            ActivityModelImpl(), simulateFragment!!
        )

        loadHoldData()
        showWarn()
        StatusBarUtils.setDarkMode(false, requireActivity())
        StatusBarUtils.setImmersive(requireActivity())
    }

    companion object {
        @JvmField
        var tradeType: String = "type_simulate_trade"

        /**
         * Stores type and source in the arguments; a non-empty source later switches the fragment
         * to game mode in parseArguments.
         */
        fun newInstance(type: String, source: String = ""): MyCompetitionTradeSimulateFragment {
            val fragment = MyCompetitionTradeSimulateFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("source", source)
            fragment.arguments = bundle
            return fragment
        }
    }
}
