/*
 * Shows the user's simulated-trading positions in one of two modes, chosen by the companion's type
 * string, and isLorroRix decides every branch between them. onCreate reads the launch intent, sets
 * the titles, adds a MySimulateFragment and then a HoldPositionFragment. It also wires the click
 * handlers and an app-bar scroll listener. The hold fragment loads the positions and pushes
 * summary numbers into MySimulateFragment, which also runs the reset queries. The presenter
 * reports join status and reset-card count back through the ActivityTradeView methods, and these
 * decide whether the change rows and the reset button can be used.
 */
package com.example.lorrorix.my

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.CancelOrderDialog
import app.dialog.ResetDialog
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.referer.RefererGlideUrlFactory
import app.simulate.share.RenteNoShare
import app.simulate.share.createShareView
import app.simulate.share.trackEvent
import app.simulate2.SimulateServiceProxy
import app.util.MmkvUtils
import app.util.StatusBarUtils
import config.toTrackType
import com.bumptech.glide.Glide
import com.example.lorrorix.R
import com.google.android.material.appbar.AppBarLayout
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.abs
import mvp.ActivityModelImpl
import mvp.ActivityTradeModel
import mvp.ActivityTradeView
import mvp.BannerPresenter
import mvp.HoldPositionFragment
import mvp.ShareEvent
import mvp.TradeActivityPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import lorrorix.position.SimulatePositionAdapter
import screen.ScreenUtils
import app.util.ToastUtil
import app.dialog5.LoadingDialog

@NBSInstrumented

class MySimulateActivity : CommonBaseActivity<TradeActivityPresenter>(), View.OnClickListener, ActivityTradeView {
    companion object {
        /**
         * Stored in the companion, not the instance, so the mode set by the last start call or by
         * readIntentArgs carries over to later instances of this activity in the same process.
         */
        private var type = "type_simulate_trade"

        @JvmStatic
        fun start(context: Activity, type: String) {
            // Adds no extras, so readIntentArgs leaves the type chosen here untouched.
            this.type = type
            context.startActivity(Intent(context, MySimulateActivity::class.java))
        }

        /**
         * Passing a source makes readIntentArgs switch type to type_simulate_game and record an
         * entry event, whatever type was given here.
         */
        fun start(context: Activity, type: String, source: String) {
            this.type = type
            val intent = Intent(context, MySimulateActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }

    /**
     * Set asynchronously by loadHeadImage, either to the loaded avatar or to the no-login logo on
     * failure; stays null when the current user has no head image.
     */
    private var headBitmap: Bitmap? = null

    private var headImageUrl: String? = ""

    /**
     * Last count from showRestCardCount; onResetClick offers the reset-card dialog in non-LorroRix
     * mode only when this is above zero.
     */
    private var resetCount = 0

    private var holdPresenter: HoldPositionFragment? = null

    private val permissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    /**
     * Sets clickable and enabled together on each view; an exception part way is swallowed,
     * leaving the remaining views as they were.
     */
    private fun Array<out View>.setViewsEnabled(isEnabled: Boolean) {
        try {
            forEach {
                it.isClickable = isEnabled
                it.isEnabled = isEnabled
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Built on first use; getLoadingDialog always hands back this one instance, so share and
     * gameDialog show and dismiss the same dialog.
     */
    private val loadingDialog2 by lazy {
        LoadingDialog(this)
    }

    /**
     * Confirming runs subscribeReset; onResetClick shows it only in LorroRix mode.
     */
    @get:JvmName("lazyResetAccountDialog")
    private val resetAccountDialog by lazy {
        CancelOrderDialog(this, this.getString(R.string.simulate_account_reset)).apply {
            sureListener = {
                subscribeReset()
            }
        }
    }

    /**
     * The reset listener runs subscribeAccountReset; shown only in non-LorroRix mode when
     * resetCount is above zero.
     */
    @get:JvmName("lazyResetCardDialog")
    private val resetCardDialog by lazy {
        ResetDialog(this).apply {
            resetListener = {
                subscribeAccountReset()
            }
        }
    }

    /**
     * True only for the exact string type_simulate_trade; any other value, including
     * type_simulate_game, selects the other mode.
     */
    private fun isLorroRix(): Boolean {
        return type == "type_simulate_trade"
    }

    /**
     * Presenter callback when the reset-card count can't be loaded; the count label is simply
     * hidden and resetCount keeps its previous value.
     */
    override fun showRestCardCountError() {
        val tvCanReset = findViewById<TextView>(R.id.tv_can_reset)
        tvCanReset?.setGone()
    }

    /**
     * 更新标题
     */
    private fun updateTitleText() {
        // Runs after a successful loadByActivityId; in LorroRix mode it also requests the
        // reset-card count, whose answer comes back through showRestCardCount.
        if (!isLorroRix()) {
            trackTabClick("contest_simulation")
            findViewById<TextView>(R.id.title_text_trade).text = resources.getString(R.string.my_simulate)
            findViewById<TextView>(R.id.title_text).text = resources.getString(R.string.my_simulate)
            findViewById<TextView>(R.id.tv_can_reset)?.setGone()
        } else {
            trackTabClick("my_simulation")
            findViewById<TextView>(R.id.title_text_trade).text = resources.getString(R.string.my_stock_king)
            findViewById<TextView>(R.id.title_text).text = resources.getString(R.string.my_stock_king)
            refreshGameData()
        }
    }

    @JvmName("currentLoadingDialog")
    private fun getLoadingDialog(): LoadingDialog {
        return loadingDialog2
    }

    private fun getResetAccountDialog(): CancelOrderDialog {
        return resetAccountDialog
    }

    private fun getResetCardDialog(): ResetDialog {
        return resetCardDialog
    }

    @SuppressLint("CheckResult", "AutoDispose")
    private fun subscribeReset() {
        // The mode flag is passed to the fragment's query; a result counts as success through
        // isNewSuccess and any error is shown as failure. With no fragment nothing is subscribed
        // and no toast appears.
        fragment?.queryBuyEligibility(isLorroRix())
            ?.subscribe({ result ->
                showResetFundResult(result.isNewSuccess())
            }, { showResetFundResult(false) })
    }

    /**
     * 账户重置card
     */
    @SuppressLint("CheckResult", "AutoDispose")
    private fun subscribeAccountReset() {
        // Same pattern as subscribeReset but uses querySellEligibility, reached from the
        // reset-card dialog.
        fragment?.querySellEligibility(isLorroRix())
            ?.subscribe({ result ->
                showAccountResetResult(result.isNewSuccess())
            }, { showAccountResetResult(false) })
    }

    /**
     * 重置资金
     */
    private fun showResetFundResult(isSuccess: Boolean) {
        // On success the hold fragment is told to loadData(true) and the confirm event is tracked
        // before the success text is chosen; on failure only the failure toast is shown.
        ToastUtil.show(this, if (isSuccess) {
            holdPresenter?.loadData(true)
            trackEvent(
                "confirm_reset",
                "position",
                "mysimulation"
            )
            "重置资金成功!"
        } else {
            "重置资金失败!"
        })
    }

    /**
     * Only called from readIntentArgs after type has been forced to the game value, so the type
     * param is that value mapped by toTrackType.
     */
    private fun trackEnter(source: String) {
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("enter_mysimulation")
            .withParam("source", source)
            .withParam("type", type.toTrackType())
            .track()
    }

    /**
     * 重置资金
     */
    private fun showAccountResetResult(isSuccess: Boolean) {
        ToastUtil.show(this, if (isSuccess) {
            holdPresenter?.loadData(true)
            trackEvent(
                "confirm_reset",
                "position",
                "mysimulation"
            )
            "重置资金成功!"
        } else {
            "重置资金失败!"
        })
    }

    private fun trackTabClick(name: String) {
        SensorsBaseEvent.onEvent("click_tab", "position", name)
    }

    private fun trackTradeRuleClick() {
        SensorsBaseEvent.onEvent("click_trade_rule")
    }

    private fun bindClickListeners() {
        // Half of what remains of the app bar after the header and toolbar heights is the switch
        // point. Example: app bar 600, header 200, toolbar 100 gives maxHeight (600-200-100)/2 =
        // 150.
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val maxHeight = (appBarLayout.height - findViewById<MySimulateHoldHeaderView>(
                R.id.my_simulate_hold_header).height - findViewById<Toolbar>(R.id.toolbar).height) / 2
            // Past that point the white toolbar and dark status bar take over and the fragment is
            // told it is not visible; otherwise the plain toolbar shows.
            if (abs(verticalOffset) > maxHeight) {
                StatusBarUtils.setStatusBarDarkMode(true, this)
                findViewById<ConstraintLayout>(R.id.toolbar_simulate).setGone()
                findViewById<ConstraintLayout>(R.id.toolbar_simulate_white).setVisible()
                fragment?.setVisibleHint(false)
            } else {
                StatusBarUtils.setStatusBarDarkMode(false, this)
                findViewById<ConstraintLayout>(R.id.toolbar_simulate_white).setGone()
                findViewById<ConstraintLayout>(R.id.toolbar_simulate).setVisible()
                fragment?.setVisibleHint(true)
            }
            // Fades the two toolbars against each other. With maxHeight 150 and offset -75, the
            // plain toolbar alpha is 1-75/150 = 0.5. The white toolbar gets (75-150)/150 = -0.5
            // and is hidden anyway.
            findViewById<ConstraintLayout>(R.id.toolbar_simulate).alpha =
                1 - abs(verticalOffset.toFloat()) / maxHeight.toFloat()
            // With offset -225 the white toolbar gets (225-150)/150 = 0.5 while the plain one is
            // gone.
            findViewById<ConstraintLayout>(R.id.toolbar_simulate_white).alpha =
                (abs(verticalOffset) - maxHeight) / maxHeight.toFloat()
        }
        findViewById<ImageView>(R.id.back_image).setOnClickListener(this)
        findViewById<TextView>(R.id.share_text).setOnClickListener(this)
        findViewById<ImageView>(R.id.back_image_ceiling).setOnClickListener(this)
        findViewById<TextView>(R.id.share_text_ceiling).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.reset_account_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.trade_rules_layout).setOnClickListener(this)
        bindChangeTradeClicks()
    }

    /**
     * Both change rows do the same thing. They show loading and reload positions for the current
     * mode's simulate id, and resetAccount hides the loading again. initData and showJoinStatus
     * decide whether these rows are enabled.
     */
    private fun bindChangeTradeClicks() {
        findViewById<RelativeLayout>(R.id.rl_change_trade).setDebouncedClick {
            showLoading()
            resetAccount(getSimulateId())
        }
        findViewById<RelativeLayout>(R.id.rl_change).setDebouncedClick {
            showLoading()
            resetAccount(getSimulateId())
        }
    }

    /**
     * Must run after the fragment is assigned, because summaryListener forwards each summary to
     * fragment.updateAssetsText. The header receives titles, with its divider turned on, and sends
     * sort choices back through setSortParams.
     */
    private fun initHoldPresenter() {
        holdPresenter = HoldPositionFragment(
            this, SimulatePositionAdapter.MODE_NORMAL, getHoldType(),
            titleListener = { title ->
                findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header).also {
                    it.setTitle(title)
                    it.setDivider(true)
                }
            },
            summaryListener = { currentRaffleCount, overAllFloatProfitLoss, availableCapital, positionMvMarket ->
                fragment?.updateAssetsText(
                        currentRaffleCount,
                        overAllFloatProfitLoss,
                        availableCapital,
                        positionMvMarket
                )
            }
        ).also {
            it.bindToActivity(this, findViewById<FrameLayout>(R.id.my_simulate_hold_layout))
        }
        findViewById<MySimulateHoldHeaderView>(R.id.my_simulate_hold_header).setListener { conditionId, sortType ->
            holdPresenter?.setSortParams(conditionId, sortType)
        }
    }

    /**
     * Non-LorroRix mode uses the account id and LorroRix mode the device id; a missing id becomes
     * the empty string. getHoldType maps the two modes the other way round, with literal
     * fallbacks.
     */
    private fun getSimulateId(): String {
        return if (!isLorroRix()) {
            SimulateServiceProxy.getAccountId() ?: ""
        } else {
            SimulateServiceProxy.getDeviceId() ?: ""
        }
    }

    /**
     * The callback always hides the loading shown by the change-row click; titles and reset count
     * refresh only when the load reports true.
     */
    private fun resetAccount(simulateId: String) {
        holdPresenter?.loadByActivityId(simulateId) {
            if (it) {
                updateTitleText()
            }
            hideLoading()
        }
    }

    private var guideDialog: RenteNoShare? = null

    private var fragment: MySimulateFragment? = null

    /**
     * Shows loading, then asks for storage permissions. When granted, LorroRix mode shares a view
     * built from the fragment's total profit, while the other mode opens the guide dialog. When
     * refused, loading is dismissed and the permission check runs.
     */
    private fun share() {
        getLoadingDialog().show()
        trackEvent("click_share", "type", "mysimulation")
        SimulateServiceProxy.requestPermissions(*permissions)?.subscribe { b ->
            if (b) {
                if (isLorroRix()) {
                    getLoadingDialog().dismiss()
                    SimulateServiceProxy.share(this, createShareView(this, fragment?.getTotalProfit()))
                } else {
                    gameDialog()
                }
            } else {
                getLoadingDialog().dismiss()
                SimulateServiceProxy.checkPermissions(this, permissions, true, false, false)
            }
        }
    }

    /**
     * guideDialog exists only if trade was enabled in onCreate; otherwise this just dismisses the
     * loading dialog.
     */
    private fun gameDialog() {
        guideDialog?.let {
            it.bind(this)
            it.show()
        }
        getLoadingDialog().dismiss()
    }

    /**
     * With trade disabled, both change rows are disabled up front and no join status is requested
     * from here.
     */
    private fun initData() {
        if (SimulateServiceProxy.isTradeEnabled(this) == true) {
            presenter.loadJoinStatus()
        } else {
            arrayOf(findViewById<RelativeLayout>(R.id.rl_change_trade),findViewById<RelativeLayout>(R.id.rl_change)).setViewsEnabled(false)
        }
    }

    override fun createPresenter(): TradeActivityPresenter = TradeActivityPresenter(ActivityTradeModel(), this)

    /**
     * Loads a circle-cropped square bitmap headSize pixels wide through a referer-wrapped URL; on
     * failure the no-login logo is decoded instead.
     */
    private fun loadHeadImage(headSize: Int) {
        Glide.with(this@MySimulateActivity).asBitmap().load(RefererGlideUrlFactory.createRefererUrl(headImageUrl))
            .override(headSize, headSize)
            .apply(RequestOptions.circleCropTransform())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    headBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.mipmap.simulate_no_login_logo)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    headBitmap = resource
                }

            })
    }

    /**
     * Uses the literal hxg_game when there is no device id.
     */
    private fun refreshGameData() {
        presenter.loadRestCardCount(SimulateServiceProxy.getDeviceId() ?: "hxg_game")
    }

    /**
     * 从intent获取参数
     */
    private fun readIntentArgs() {
        // An explicit type extra overrides the companion value first.
        intent?.getStringExtra("type_simulate_game")?.let { type = it }
        // A source extra then wins over both, forcing game mode, so trackEnter sees the final
        // type.
        intent.getStringExtra("source")?.let {
            type = "type_simulate_game"
            trackEnter(it)
        }
    }

    /**
     * 判断持仓类型
     */
    private fun getHoldType(): String {
        // Non-LorroRix uses the device id, falling back to hxg_game; LorroRix uses the account id,
        // falling back to hxg_normal.
        return if (!isLorroRix()) {
            SimulateServiceProxy.getDeviceId() ?: "hxg_game"
        } else {
            SimulateServiceProxy.getAccountId() ?: "hxg_normal"
        }

    }

    /**
     * 更新标题
     */
    private fun updateTitles() {
        // Sets the initial titles from type before any reload: my_simulate in LorroRix mode,
        // my_stock_king otherwise. updateTitleText rewrites both after a successful reload.
        findViewById<TextView>(R.id.title_text_trade).text =
            resources.getString(if (isLorroRix()) R.string.my_simulate else R.string.my_stock_king)
        findViewById<TextView>(R.id.title_text).text =
            resources.getString(if (isLorroRix()) R.string.my_simulate else R.string.my_stock_king)

        // In this first pass only non-LorroRix mode asks for the reset-card count.
        if (!isLorroRix()) {
            refreshGameData()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Views are matched by looking them up again and comparing, so each branch relies on the
        // ids bound in bindClickListeners. The normal and ceiling back and share buttons behave
        // the same.
        when (v) {
            findViewById<ImageView>(R.id.back_image) -> {
                finish()
            }
            findViewById<TextView>(R.id.share_text) -> {
                share()
            }
            findViewById<ImageView>(R.id.back_image_ceiling) -> {
                finish()
            }
            findViewById<TextView>(R.id.share_text_ceiling) -> {
                share()
            }
            findViewById<RelativeLayout>(R.id.reset_account_layout) -> {
                onResetClick()
            }
            findViewById<LinearLayout>(R.id.trade_rules_layout) -> {
                trackEvent(
                    "click_traderule"
                )
                if (isLorroRix()) {
                    SimulateServiceProxy.openWebPage(this, "模拟炒股规则")
                } else {
                    SimulateServiceProxy.openArticle(this, "交易规则")
                }
                trackTradeRuleClick()
            }
        }
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onResetClick() {
        trackEvent(
            "click_reset",
            "position",
            "mysimulation"
        )
        // LorroRix mode always confirms through the account-reset dialog; the other mode needs at
        // least one reset card, otherwise a toast is shown.
        if (isLorroRix()) {
            getResetAccountDialog().show()
        } else {
            if (resetCount > 0) {
                getResetCardDialog().show()
            } else {
                ToastUtil.show(this, "暂无资金重置卡")
            }
        }
    }

    /**
     * The order matters. The layout must exist before initData touches views, and type must be
     * final before updateTitles, the fragment and the hold fragment read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(MySimulateActivity::class.java.getName())
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        setContentView(R.layout.activity_my_simulate)
        StatusBarUtils.setTranslucentStatus(this)
        initData()
        readIntentArgs()
        updateTitles()

        // The fragment is created with the final type, and a BannerPresenter is bound to it before
        // it is stored for later calls.
        MySimulateFragment.newInstance(type, "simulate").also {
            addFragment(it)
            BannerPresenter(ActivityModelImpl(), it)
            fragment = it
        }

        // The avatar is requested at 68dp converted to pixels, and only when the current user has
        // a head image.
        SimulateServiceProxy.getCurrentUser()?.let { user ->
            headImageUrl = user.headImage
            if (headImageUrl != null) {
                loadHeadImage(ScreenUtils.dpToPx(resources, 68f).toInt())
            }
        }

        // The hold fragment comes after fragment is set, since its summary listener writes into
        // it; click binding needs the hold header view present.
        initHoldPresenter()
        bindClickListeners()

        // The share guide dialog is created only when trade is enabled, so gameDialog may find it
        // null.
        if (SimulateServiceProxy.isTradeEnabled(this) == true) {
            guideDialog = RenteNoShare(this, "", 0)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Releases the hold fragment's resources, clears headBitmap, cancels the guide dialog's
     * request and unregisters from the event bus joined in onCreate.
     */
    override fun onDestroy() {
        headBitmap?.let { if (it.isRecycled) it else null }?.recycle()
        headBitmap = null
        holdPresenter?.releaseResources()
        trackEvent("exit_mysimulation")
        super.onDestroy()
        guideDialog?.cancelRequest()
        EventBusHelper.unregister(this)
    }

    /**
     * The hold fragment's initData runs on every resume, not just the first.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MySimulateActivity::class.java.getName())
        super.onResume()
        holdPresenter?.initData()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Delivered on the main thread while this activity is registered; any ShareEvent starts the
     * same flow as the share buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(event: ShareEvent) {
        share()
    }

    override fun showRestCardCount(cardCount: Any) {
        // Expects an Int; any other type throws ClassCastException. Example: cardCount 3 stores
        // resetCount 3 and, outside LorroRix mode, fills can_reset_count with "3".
        resetCount = cardCount as Int
        if (isLorroRix()) {
            findViewById<TextView>(R.id.tv_can_reset)?.setGone()
        } else {
            findViewById<TextView>(R.id.tv_can_reset)?.setVisible()
            findViewById<TextView>(R.id.tv_can_reset)?.text =
                String.format(getString(R.string.can_reset_count), cardCount.toString())
        }
    }

    /**
     * The change icons show and both change rows become usable only if the user has joined, the
     * stored simulate_game_time flag (default false) is true, and trade is enabled. Otherwise all
     * of them are hidden and disabled.
     */
    override fun showJoinStatus(isJoin: Boolean) {
        if (isJoin && MmkvUtils.getBooleanOrDefault(
                "mmkv_file_name_game", "simulate_game_time",
                false
            ) && SimulateServiceProxy.isTradeEnabled(this) == true
        ) {
            findViewById<ImageView>(R.id.img_change_trade).setVisible()
            findViewById<ImageView>(R.id.img_change).setVisible()
            arrayOf(findViewById<RelativeLayout>(R.id.rl_change_trade), findViewById<RelativeLayout>(R.id.rl_change)).setViewsEnabled(true)
        } else {
            findViewById<ImageView>(R.id.img_change_trade).setGone()
            findViewById<ImageView>(R.id.img_change).setGone()
            arrayOf(findViewById<RelativeLayout>(R.id.rl_change_trade), findViewById<RelativeLayout>(R.id.rl_change)).setViewsEnabled(false)
        }
    }

    fun showError() {
    }

    /**
     * This and the following lifecycle overrides only add instrumentation calls around the
     * superclass behaviour.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MySimulateActivity::class.java.getName())
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MySimulateActivity::class.java.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MySimulateActivity::class.java.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MySimulateActivity::class.java.getName())
        super.onStop()
    }
}
