/*
 * Hosts a paper-trading screen. It inflates the layout and reads a mode from its arguments. It
 * embeds MySimulateFragment and AldeRelFragment as child fragments. It drives a
 * HoldPositionFragment that fills the holdings panel and reports header titles, asset totals, sort
 * visibility, clearing state and rank back through callbacks. The companion field tradeType picks
 * the trade mode ("type_simulate_trade") or another mode, and that choice steers reset, sharing,
 * the rule page and which account id is used. Login changes arrive through EventBus and re-run
 * refreshAll, so the background, holdings panel and header follow getCurrentUser()?.isLogin.
 */
package com.example.lorrorix.my

import android.Manifest
import android.graphics.Bitmap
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

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView

import com.bumptech.glide.Glide
import com.example.lorrorix.R
import com.example.lorrorix.data.PaperTrade
import com.example.lorrorix.data.WarnTime
import com.example.lorrorix.my.alderel.AldeRelFragment
import com.example.lorrorix.my.alderel.data.UpdateTime
import com.example.lorrorix.widget.FixedNestedScrollView
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.support.widget.DinRegularTextView
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import com.sina.ggt.httpprovider.utils.JsonUtilExtension
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper

import app.dialog.CancelOrderDialog
import app.dialog.ResetDialog
import app.base.arch.ApiResultException
import app.base.arch.ResultSubscriber
import ext.dp
import app.ext.isEmptyOrNullString
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.referer.RefererGlideUrlFactory
import app.simulate.share.RenteNoShare
import app.simulate.share.createShareView
import app.simulate.share.trackEvent
import app.simulate2.SimulateServiceProxy
import app.util.DateUtil
import app.util.MmkvUtils
import app.util.ToastUtil as NewStockToastUtil
import app.util.DensityUtils
import app.util.ToastUtil
import common.BooleanHolder
import image.glide.loadImageWithOptions
import mvp.ActivityModelImpl
import mvp.ActivityTradeModel
import mvp.ActivityTradeView
import mvp.BannerPresenter
import mvp.HoldPositionFragment
import mvp.ShareEvent
import mvp.TradeActivityPresenter
import param.normalize
import param.typeOf
import param.wrapParam
import simulate.hold.HoldRepository
import lorrorix.position.SimulatePositionAdapter

import eventbus.EventBusHelper

import com.bumptech.glide.request.transition.Transition

import io.reactivex.functions.Consumer

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import java.math.BigDecimal

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Subscription

/**
 * Implements View.OnClickListener for the reset and trade-rule rows, and ActivityTradeView so
 * TradeActivityPresenter can push back join status and reset-card counts.
 */
@NBSInstrumented
class MyTradeSimulateFragment : NBBaseFragment<TradeActivityPresenter>(), View.OnClickListener,
    ActivityTradeView {

    /**
     * Created in setupPresenter and bound into my_simulate_hold_layout. Null until then, which is
     * why the login, sort and reset paths call it with ?.
     */
    private var holdPresenter: HoldPositionFragment? = null

    /**
     * Makes refreshOrLoad fetch holdings only on its first call; later calls only re-check the
     * clearing tip.
     */
    private var firstLoad = true

    /**
     * Set from a holdings result code or from the hold presenter's pending callback.
     * showClearingTip reads it together with resumed.
     */
    private var clearingPending = false

    /** 持仓列表加载订阅 */

    private var holderDisposable: Subscription? = null

    /**
     * Child fragment shown in fragment_container; it receives asset totals, answers the reset
     * eligibility queries and supplies the profit used for sharing.
     */
    private var simulateFragment: MySimulateFragment? = null
    /**
     * Filled by loadHeadImage with the circle-cropped head image, or with the bundled logo when
     * loading fails.
     */
    private var backgroundBitmap: Bitmap? = null
    /**
     * Set in onResume only when the current user has a non-null headImage, then used as the Glide
     * source in loadHeadImage.
     */
    private var headImageUrl: String? = ""

    //------------------------------------重置资金------------------------------
    private var resetCount = 0

    /**
     * Created in onViewCreated only when SimulateServiceProxy.isTradeEnabled returns true, so the
     * share popup and its cancelRequest are skipped otherwise.
     */
    private var tradePopup: RenteNoShare? = null

    /**
     * Starts true and is toggled by onResume/onPause, so the clearing toast appears only while the
     * fragment is in the foreground.
     */
    private var resumed = true

    /**
     * Built on first show in trade-mode reset; confirming runs subscribeHoldings, which reports
     * success or failure as a toast.
     */
    private val resetDialog by lazy {
        CancelOrderDialog(requireActivity(), getString(R.string.simulate_account_reset)).apply {
            sureListener = {
                subscribeHoldings()
            }
        }
    }
    /**
     * Non-trade-mode reset dialog, reached only when resetCount is above zero; its reset action
     * runs subscribeSummary.
     */
    private val resetCardDialog by lazy {
        ResetDialog(requireActivity()).apply {
            resetListener = {
                subscribeSummary()
            }
        }
    }

    /**
     * Shown at the start of onShareClick and dismissed in each branch of the permission result.
     */
    val loadingDialog by lazy { createLoadingDialog() }

    /**
     * Storage permissions requested before sharing and passed again to checkPermissions when any
     * of them is denied.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    companion object {

        // Lives in the companion object, so one value is shared by every instance. parseArguments
        // overwrites it, and each mode check compares against "type_simulate_trade".
        @JvmField
        var tradeType = "type_simulate_trade"

        // Packs type and source into the arguments bundle that parseArguments reads. A non-empty
        // source switches the fragment to "type_simulate_game" whatever the type is.
        fun newInstance(type: String, source: String = ""): MyTradeSimulateFragment {
            val args = Bundle().apply {
                putString("type", type)
                putString("source", source)
            }
            val fragment = MyTradeSimulateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // ========== Click Handlers ==========

    override fun onClick(v: View) {
        // Compares the clicked view with freshly looked-up views, because these two rows are the
        // only views bindClickListeners registers with this listener.
        if (v == requireView().findViewById<RelativeLayout>(R.id.reset_account_layout)) {
            startLoginForReset()
        } else if (v == requireView().findViewById<LinearLayout>(R.id.trade_rules_layout)) {
            trackEvent("click_traderule")

            // Trade mode opens the rules web page; any other mode opens the rules article.
            if (isTradeModeCheck()) {
                SimulateServiceProxy.openWebPage(requireActivity(), "模拟炒股规则")
            } else {
                SimulateServiceProxy.openArticle(requireActivity(), "交易规则")
            }
            isTradeModeCheck()
            trackTradeRuleClick()
        }
    }

    // ========== 初始化与参数解析 ==========

    fun parseArguments() {
        // A missing "type" key gives "", which fails isTradeModeCheck and so behaves as non-trade
        // mode. For example, type "type_simulate_trade" with source "" stays in trade mode, while
        // any non-empty source forces game mode and logs an entry event.
        arguments?.let {
            tradeType = it.getString("type", "")
            val source = it.getString("source", "")
            if (!TextUtils.isEmpty(source)) {
                tradeType = "type_simulate_game"
                trackEnterSimulation("type_simulate_game")
            }
        }
    }

    // ========== View 初始化与样式 ==========

    fun bindClickListeners() {
        requireView().findViewById<RelativeLayout>(R.id.reset_account_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.trade_rules_layout).setOnClickListener(this)
    }

    /**
     * Toggles both clickable and enabled on every view given. Any exception is swallowed, so a
     * failure just leaves the remaining views unchanged.
     */
    fun setViewsEnabled(enabled: Boolean, vararg views: View) {
        try {
            views.forEach {
                it.isClickable = enabled
                it.isEnabled = enabled
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Shows the fl_warn banner only inside today's warning window, and then pushes the container
     * and background down by 20dp. Otherwise it hides the banner and resets both margins to 0.
     */
    fun updateWarnLayout() {
        val time = SimulateServiceProxy.getService()?.getStartEndTime(requireContext())
        // An empty or null time config, or a false result from requireLoginOrRun, takes the
        // no-banner layout and returns before any parsing.
        if (time.isNullOrEmpty() || !LoginHelper.requireLoginOrRun(requireActivity(), "")) {
            requireView().findViewById<FrameLayout>(R.id.fl_warn)?.setGone()
            requireView().findViewById<FrameLayout>(R.id.fragment_container)?.apply {
                (layoutParams as RelativeLayout.LayoutParams).let {
                    it.topMargin = 0
                    layoutParams = it
                }
            }
            requireView().findViewById<AppCompatImageView>(R.id.trade_simulate_bg)?.apply {
                (layoutParams as RelativeLayout.LayoutParams).let {
                    it.topMargin = 0
                    layoutParams = it
                }
            }
            return
        }
        val warnTimeBean = JsonUtilExtension.fromJsonToObject(time, WarnTime::class.java)
        try {
            // The configured start and end are joined to today's date. The window is half-open:
            // with a start of 09:00 and an end of 15:00, 09:00 counts as inside and 15:00 counts
            // as outside.
            val startMillis = DateUtil.currentDate() + " " + warnTimeBean.startTime
            val endMillis = DateUtil.currentDate() + " " + warnTimeBean.endTime
            val currentTimeMillis: Long = DateUtil.parseDateTime(DateUtil.currentDateTime())
            if (currentTimeMillis >= DateUtil.parseDateTime(startMillis) &&
                currentTimeMillis < DateUtil.parseDateTime(endMillis)
            ) {

                requireView().findViewById<FrameLayout>(R.id.fragment_container)?.apply {
                    (layoutParams as RelativeLayout.LayoutParams).let {
                        it.topMargin = 20.dp
                        layoutParams = it
                    }
                }
                requireView().findViewById<AppCompatImageView>(R.id.trade_simulate_bg)?.apply {
                    (layoutParams as RelativeLayout.LayoutParams).let {
                        it.topMargin = 20.dp
                        layoutParams = it
                    }
                }
                requireView().findViewById<FrameLayout>(R.id.fl_warn)?.setVisibleWhen(true)
            } else {
                requireView().findViewById<FrameLayout>(R.id.fragment_container)?.apply {
                    (layoutParams as RelativeLayout.LayoutParams).let {
                        it.topMargin = 0
                        layoutParams = it
                    }
                }
                requireView().findViewById<AppCompatImageView>(R.id.trade_simulate_bg)?.apply {
                    (layoutParams as RelativeLayout.LayoutParams).let {
                        it.topMargin = 0
                        layoutParams = it
                    }
                }
                requireView().findViewById<FrameLayout>(R.id.fl_warn)?.setVisibleWhen(false)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Asks the presenter for join status when trading is enabled, so showJoinStatus answers later.
     * It then shows iv_trade only if the user JSON has show == true.
     */
    fun loadTradeBanner() {
        if (SimulateServiceProxy.isTradeEnabled(requireActivity()) == true) {
            presenter.loadJoinStatus()
        }
        val userJson = SimulateServiceProxy.getSimulateUserId(requireActivity())
        if (userJson.isEmptyOrNullString()) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_trade).setGone()
        } else {
            try {
                val simulateUserIdBean =
                    JsonUtilExtension.fromJsonToObject(userJson, PaperTrade::class.java)
                if (simulateUserIdBean.show == true) {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_trade).setVisible()
                    requireView().findViewById<AppCompatImageView>(R.id.iv_trade).loadImageWithOptions(
                        simulateUserIdBean.imageUrl
                    )
                    requireView().findViewById<AppCompatImageView>(R.id.iv_trade).setDebouncedClick {
                        // A null jumpUrl is passed as an empty string rather than skipping the
                        // click.
                        SimulateServiceProxy.openUrl(
                            simulateUserIdBean.jumpUrl ?: "",
                            requireContext()
                        )
                    }
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.iv_trade).setGone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun loadSimulateAccount() {
        // Falls back to "hxg_game" when no device id is available. The presenter answers through
        // showRestCardCount or showRestCardCountError.
        presenter.loadRestCardCount(SimulateServiceProxy.getDeviceId() ?: "hxg_game")
    }

    fun loadHeadImage(width: Int) {
        // Loads a width×width circle-cropped bitmap. On success it keeps the result, and on
        // failure it decodes R.mipmap.simulate_no_login_logo instead, so backgroundBitmap is set
        // in both cases.
        Glide.with(this).asBitmap()
            .load(RefererGlideUrlFactory.createRefererUrl(headImageUrl))
            .override(width, width)
            .apply(RequestOptions.circleCropTransform())
            .into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    backgroundBitmap = resource
                }

                override fun onLoadFailed(placeholder: Drawable?) {
                    super.onLoadFailed(placeholder)
                    backgroundBitmap = NBSBitmapFactoryInstrumentation.decodeResource(
                        resources,
                        R.mipmap.simulate_no_login_logo
                    )
                }
            })
    }

    /**
     * Reset-card counts are only requested in trade mode.
     */
    fun loadIfTradeMode() {
        if (isTradeModeCheck()) {
            loadSimulateAccount()
        }
    }

    /**
     * Sends the enter event with the source and with typeOf(source) as the type parameter.
     */
    fun trackEnterSimulation(source: String) {
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("enter_mysimulation")
            .withParam("source", source)
            .withParam("type", typeOf(source))
            .track()
    }

    fun trackTradeRuleClick() {
        SensorsBaseEvent.onEvent("click_trade_rule")
    }

    // ========== 数据加载与刷新 ==========

    fun loadHolderData() {
        // Any earlier holdings request is passed to unsubscribe before being replaced, so only the
        // latest result updates the clearing flag.
        unsubscribe(holderDisposable)
        holderDisposable = HoldRepository.instance
            .getHoldList(wrapParam(normalize(tradeType)))
            ?.subscribe(object : ResultSubscriber<Result<HolderData>>() {
                // On an API error the clearing flag is cleared before the tip check, so no toast
                // follows an error.
                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    setClearingPending(false)
                    showClearingTip()
                }

                override fun onNext(value: Result<HolderData>?) {
                    // Only a result code of exactly 333000 marks clearing as pending; any other
                    // code or a null result clears it.
                    setClearingPending(value?.code == 333000)
                    showClearingTip()
                }
            })
    }

    /**
     * The first call fetches holdings, which shows the tip once the result lands. Later calls
     * reuse the last known flag without a new request.
     */
    fun refreshOrLoad() {
        if (firstLoad) {
            loadHolderData()
            firstLoad = false
        } else {
            showClearingTip()
        }
    }

    fun showClearingTip() {
        // Needs both flags: a pending clearing state reported while paused shows nothing until the
        // tip is checked again after resume.
        if (clearingPending && resumed) NewStockToastUtil.showNewToast("当前为系统清算时间")
    }

    /**
     * The logged-in user gets the login background; a logged-out or missing user gets the default
     * top background.
     */
    fun updateBackground() {
        requireView().findViewById<AppCompatImageView>(R.id.trade_simulate_bg).setImageResource(
            if (SimulateServiceProxy.getCurrentUser()
                    ?.isLogin == true
            ) R.mipmap.ic_trade_simulate_login_bg
            else R.mipmap.ic_trade_fund_top_bg
        )
    }

    /**
     * Logged in shows the holdings panel and hides the no-login prompt; otherwise it does the
     * reverse.
     */
    fun updateLoginLayout() {
        if (SimulateServiceProxy.getCurrentUser()?.isLogin == true) {
            requireView().findViewById<FrameLayout>(R.id.my_simulate_hold_layout).setVisible()
            requireView().findViewById<View>(R.id.my_trade_simulate_list_no_login).setGone()
        } else {
            requireView().findViewById<FrameLayout>(R.id.my_simulate_hold_layout).setGone()
            requireView().findViewById<View>(R.id.my_trade_simulate_list_no_login).setVisible()
        }
    }

    /**
     * Logged out releases the hold presenter and resets the header to a plain title with the sort
     * controls hidden. Logged in lets the presenter load its data again.
     */
    fun updateHoldHeader() {
        if (SimulateServiceProxy.getCurrentUser()?.isLogin == true) {
            holdPresenter?.initData()
        } else {
            holdPresenter?.releaseResources()
            requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header).apply {
                setTitle("我的持仓")
                setSimulateSortLayoutVisible(false)
            }
        }
    }

    /**
     * Called from initView, after a login from the no-login prompt, and on each login status
     * event, so all three login-dependent parts stay in step.
     */
    private fun refreshAll() {
        updateBackground()
        updateLoginLayout()
        updateHoldHeader()
    }

    /**
     * The callbacks are passed in this order: a time title for the header, asset totals forwarded
     * to simulateFragment, a no-data flag, a clearing-pending flag and a rank. The hold presenter
     * invokes them as its data arrives.
     */
    fun setupPresenter() {
        holdPresenter = HoldPositionFragment(
            requireActivity(),
            SimulatePositionAdapter.MODE_NORMAL, getTradeTypeValue(),
            { time ->
                requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
                    .setTitle(time)
                // Every time title also turns on the header divider.
                requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
                    .setDivider(true)
            },
            { mDayIncomeMoney: BigDecimal?, mTotalIncome: BigDecimal?, mTotalTradeMoney: BigDecimal?, mTotalTradeIssuedMoney: BigDecimal? ->
                simulateFragment?.updateAssetsText(
                    mDayIncomeMoney,
                    mTotalIncome,
                    mTotalTradeMoney,
                    mTotalTradeIssuedMoney
                )
            },
            { noData: Boolean? ->
                requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
                    .setSimulateSortLayoutVisible(!noData!!)
            },
            { pending: Boolean? ->
                pending?.apply {
                    // A null pending value is ignored and leaves the previous clearing flag in
                    // place.
                    setClearingPending(this)
                }
            },
            { rank: Int? ->
                requireView().findViewById<LinearLayout>(R.id.ll_rank).apply {
                    (layoutParams as LinearLayout.LayoutParams).let {
                        // Ranks 1 to 3 get a 20dp top margin; rank 4, or a null rank, gets 0.
                        it.topMargin = if (rank != null && rank <= 3) 20.dp else 0
                        layoutParams = it
                    }
                }
            }, tradeType)
        // Binding needs the presenter just built above; it places the holdings list inside
        // my_simulate_hold_layout.
        holdPresenter!!.bindToActivity(
            requireActivity(),
            requireView().findViewById<FrameLayout>(R.id.my_simulate_hold_layout)
        )
        requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
            .setResetAccount {
                startLoginForReset()
            }
        // The reset entry in the header starts visible according to requireLoginOrRun, and
        // onLoginStatusChanged updates it later.
        requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
            .setResetVisible(LoginHelper.requireLoginOrRun(requireActivity(), ""))
        // Sort changes from the header go straight to the hold presenter as a name and type pair.
        requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
            .setListener { sortName: Int, sortType: Int ->
                holdPresenter?.setSortParams(sortName, sortType)
            }
    }

    // ========== 登录与游戏状态处理 ==========

    private fun startLoginForReset() {
        // Everything runs only after login succeeds. Trade mode confirms through resetDialog.
        // Other modes need at least one reset card: resetCount 2 opens resetCardDialog, while 0
        // only shows a toast.
        LoginHelper.requireLoginForResult(requireActivity(), "other", buildLoginCallback {
            setLoginOkCallback {
                trackEvent("click_reset", "position", "mysimulation")
                if (isTradeModeCheck()) {
                    resetDialog.show()
                } else {
                    if (resetCount > 0) {
                        resetCardDialog.show()
                    } else {
                        ToastUtil.showToast(requireActivity(), "暂无资金重置卡")
                    }
                }
            }
        })
    }

    /**
     * The switch icons and their two rows are enabled only when joined, the MMKV flag
     * simulate_game_time is true and trading is enabled. If any of these fails, the icons are
     * hidden and the rows disabled.
     */
    override fun showJoinStatus(joinStatus: Boolean) {
        if (joinStatus && MmkvUtils.getBooleanOrDefault(
                "mmkv_file_name_game",
                "simulate_game_time", false
            ) && SimulateServiceProxy.isTradeEnabled(requireActivity()) == true
        ) {
            requireView().findViewById<ImageView>(R.id.img_change_trade).setVisible()
            requireView().findViewById<ImageView>(R.id.img_change).setVisible()
            val tvTradeClick = requireView().findViewById<RelativeLayout>(R.id.rl_change_trade)
            val tvDeviceClick = requireView().findViewById<RelativeLayout>(R.id.rl_change)
            setViewsEnabled(true, tvTradeClick, tvDeviceClick)
        } else {
            requireView().findViewById<ImageView>(R.id.img_change_trade).setGone()
            requireView().findViewById<ImageView>(R.id.img_change).setGone()
            val tvTradeClick = requireView().findViewById<RelativeLayout>(R.id.rl_change_trade)
            val tvDeviceClick = requireView().findViewById<RelativeLayout>(R.id.rl_change)
            setViewsEnabled(false, tvTradeClick, tvDeviceClick)
        }
    }

    override fun createPresenter(): TradeActivityPresenter {
        return TradeActivityPresenter(ActivityTradeModel(), this)
    }

    /**
     * An exact string match, so "" or "type_simulate_game" both count as non-trade mode.
     */
    private fun isTradeModeCheck(): Boolean {
        return tradeType == "type_simulate_trade"
    }

    /**
     * Trade mode uses the account id, falling back to "hxg_normal"; other modes use the device id,
     * falling back to "hxg_game".
     */
    fun getTradeTypeValue(): String {
        return if (isTradeModeCheck()) {
            SimulateServiceProxy.getAccountId() ?: "hxg_normal"
        } else SimulateServiceProxy.getDeviceId() ?: "hxg_game"
    }

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    fun setClearingPending(pending: Boolean) {
        clearingPending = pending
    }

    override fun showRestCardCount(cardCount: Any) {
        // cardCount must be an Int; the cast stores it as resetCount. This is the only place
        // resetCount changes, and it gates the reset-card dialog.
        resetCount = cardCount as Int
        // Trade mode hides the count; other modes show it formatted into can_reset_count, so a
        // count of 2 is passed in as "2".
        if (isTradeModeCheck()) {
            requireView().findViewById<TextView>(R.id.tv_can_reset)?.setGone()
        } else {
            requireView().findViewById<TextView>(R.id.tv_can_reset)?.setVisible()
            requireView().findViewById<TextView>(R.id.tv_can_reset)?.text =
                String.format(getString(R.string.can_reset_count), cardCount.toString())
        }
    }

    override fun showRestCardCountError() {
        requireView().findViewById<TextView>(R.id.tv_can_reset)?.setGone()
    }

    private fun subscribeHoldings() {
        // Asks simulateFragment for eligibility in the current mode. An error is reported as a
        // failed reset. Nothing happens when simulateFragment is null.
        simulateFragment?.queryBuyEligibility(isTradeModeCheck())
            ?.subscribe(Consumer {
                showResetResult(it.isNewSuccess)
            }, Consumer {
                showResetResult(false)
            })
    }

    private fun subscribeSummary() {
        simulateFragment?.querySellEligibility(isTradeModeCheck())
            ?.subscribe(Consumer {
                showResetSummaryResult(it.isNewSuccess)
            }, Consumer {
                showResetSummaryResult(false)
            })
    }

    /**
     * On success the hold presenter is reloaded with true and a confirm event is tracked before
     * the success toast; on failure only the failure toast appears.
     */
    fun showResetResult(success: Boolean) {
        val message = if (success) {
            holdPresenter?.loadData(true)
            trackEvent("confirm_reset", "position", "mysimulation")
            "重置资金成功!"
        } else "重置资金失败!"
        ToastUtil.showToast(requireActivity(), message)
    }

    /**
     * Same steps as showResetResult, used by the reset-card path.
     */
    fun showResetSummaryResult(success: Boolean) {
        val message = if (success) {
            holdPresenter?.loadData(true)
            trackEvent("confirm_reset", "position", "mysimulation")
            "重置资金成功!"
        } else "重置资金失败!"
        ToastUtil.showToast(requireActivity(), message)
    }

    // ========== 分享功能 ==========

    fun onShareClick() {
        // The loading dialog goes up before the permission request and is dismissed on every
        // branch of its result.
        loadingDialog.show()
        trackEvent("click_share", "type", "mysimulation")
        SimulateServiceProxy.requestPermissions(*permissions)?.subscribe { isAllGranted ->
            if (isAllGranted) {
                // Trade mode shares a view built from simulateFragment's total profit. Other modes
                // show tradePopup, which exists only if trading was enabled when the view was
                // created.
                if (isTradeModeCheck()) {
                    loadingDialog.dismiss()
                    SimulateServiceProxy.share(
                        requireActivity(),
                        createShareView(requireActivity(), simulateFragment?.getTotalProfit())
                    )
                } else {
                    tradePopup?.showLoginIfNeeded(requireActivity())
                    tradePopup?.show()
                    loadingDialog.dismiss()
                }
            } else {
                loadingDialog.dismiss()
                // On denial, checkPermissions is called with the same permission list and fixed
                // flags.
                SimulateServiceProxy.checkPermissions(
                    requireActivity(),
                    permissions,
                    true,
                    false,
                    false
                )
            }
        }
    }

    // ========== 事件处理 ==========

    @Subscribe
    fun onLoginStatusChanged(status: BooleanHolder) {
        // No thread mode is given, so EventBus runs this on the posting thread; it rebuilds every
        // login-dependent view from the current user.
        refreshAll()

        // Uses the event's enabled flag, rather than getCurrentUser(), for the child fragment and
        // for the header's reset entry.
        simulateFragment?.updateLoginLayout(status.enabled)
        requireView().findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header)
            .setResetVisible(status.enabled)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(shareEvent: ShareEvent) {
        onShareClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(updateTime: UpdateTime) {
        // A null time shows "--"; otherwise the time is formatted by DateUtil.formatMonthDayTime.
        val time = updateTime.time
        requireView().findViewById<DinRegularTextView>(R.id.tv_time)?.text =
            (if (time == null) "--" else DateUtil.formatMonthDayTime(time)).toString()
    }

    fun initView() {
        // Tapping the no-login prompt asks for login and, on success, refreshes the
        // login-dependent views.
        requireView().findViewById<View>(R.id.my_trade_simulate_list_no_login).apply {
            setDebouncedClick {
                LoginHelper.requireLoginForResult(requireActivity(), "other", buildLoginCallback {
                    setLoginOkCallback {
                        refreshAll()
                    }
                })
            }
        }
        requireView().findViewById<View>(R.id.my_trade_simulate_list_no_login)
            .findViewById<TextView>(R.id.tv_no_login_text)
            .paint.flags = Paint.UNDERLINE_TEXT_FLAG

        refreshAll()
        val nsv = requireView().findViewById<FixedNestedScrollView>(R.id.nsv_trade)
        if (nsv != null) {
            // If the scroll view already has a valid layout, aldeRel is sized to the scroll height
            // minus 45.dp. For example, a 1000-pixel scroll view with 45.dp at 135 pixels gives
            // 865.
            if (ViewCompat.isLaidOut(nsv) && !nsv.isLayoutRequested) {
                if (nsv.height > 0) {

                    requireView().findViewById<FragmentContainerView>(R.id.aldeRel).apply {
                        (layoutParams as LinearLayout.LayoutParams).let {
                            it.height = nsv.height - 45.dp
                            layoutParams = it
                        }
                    }
                }
            } else {
                // Otherwise a one-shot listener waits for the first layout and removes itself
                // first, so the height is applied once.
                nsv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        // A zero height is skipped, which leaves aldeRel at its layout-defined
                        // height.
                        if (v.height > 0) {


                            requireView().findViewById<FragmentContainerView>(R.id.aldeRel).apply {
                                (layoutParams as LinearLayout.LayoutParams).let {
                                    it.height = v.height - 45.dp
                                    layoutParams = it
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    // ========== Fragment 生命周期 ==========

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.trade_fund_my_simulate, container, false)
    }

    /**
     * Order matters: parseArguments sets tradeType before initView, loadIfTradeMode, the
     * MySimulateFragment instance and setupPresenter read it. simulateFragment must also exist
     * before onResume dereferences it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the event handlers, which all call
        // requireView, run only while the view exists.
        EventBusHelper.register(this)
        loadTradeBanner()
        parseArguments()
        initView()
        loadIfTradeMode()
        simulateFragment = MySimulateFragment.newInstance(tradeType, "trade_fund")
        // Replacing rather than adding keeps a single child fragment in fragment_container.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, simulateFragment!!).commit()
        setupPresenter()
        bindClickListeners()
        if (SimulateServiceProxy.isTradeEnabled(requireActivity()) == true) {
            tradePopup = RenteNoShare(
                requireActivity(),
                "",
                0
            )
        }
        // The second child transaction fills aldeRel, whose height initView has already set or
        // scheduled.
        childFragmentManager.beginTransaction()
            .replace(R.id.aldeRel, AldeRelFragment.newInstance(""))
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // The head image is reloaded at a 68dp size only when the user has one; otherwise the
        // previous URL and bitmap stay.
        SimulateServiceProxy.getCurrentUser()?.let {
            if (it.headImage != null) {
                headImageUrl = it.headImage
                loadHeadImage(DensityUtils.dpToPx(resources, 68f).toInt())
            }
        }
        val model = ActivityModelImpl()
        // Needs simulateFragment, which onViewCreated has already created.
        BannerPresenter(model, simulateFragment!!)
        updateHoldHeader()
        setResumed(true)

        // Re-checked on each resume because the warning window depends on the current time and
        // login state.
        updateWarnLayout()
    }

    override fun onPause() {
        super.onPause()
        // From here until the next resume, showClearingTip stays silent.
        setResumed(false)
    }

    override fun onDestroy() {
        backgroundBitmap?.takeIf { it.isRecycled }?.let { it.recycle() }
        backgroundBitmap = null
        // Releases the hold presenter and drops the holdings subscription before the exit event is
        // tracked.
        holdPresenter?.releaseResources()
        unsubscribe(holderDisposable)
        trackEvent("exit_mysimulation")
        super.onDestroy()
        // Runs after super.onDestroy and only if the popup was created in onViewCreated.
        tradePopup?.cancelRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }
}
