/*
 * Runs the simulated stock trading screen. It binds three delegates (account header, chart,
 * holdings and history) into layout containers and shows a clear-loss button only when the account
 * is both under an asset threshold and marked eligible by the server. The button depends on two
 * pieces of state: TdFoundEvent sets totalAsset, and refreshAccount sets clearable. Either path
 * then re-evaluates visibility. A reset confirmed in the dialog posts TdOperateEvent, which this
 * activity also receives to reload eligibility. EventBus registration is paired between onCreate
 * and onDestroy, and both subscriptions are cancelled before reuse and on destroy.
 */
package com.soltetec.newstar.module.simulateStock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import com.nortevio.silver.R
import com.soltetec.newstar.module.contact.quotation.QuoteFacade
import com.soltetec.newstar.module.simulateStock.dialog.ClearZeroDialogFragment
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.track
import app.simulate.delegate.BottomHoldPagerFragment
import app.simulate.delegate.SimulateChartFragment
import app.simulate.delegate.TopHoldDelegate
import app.data.RefreshHoldEvent
import app.data.TdFoundEvent
import event.TdOperateEvent
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.activity_simulate_stock.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import app.simulate.LorroRixRepository
import rx.Subscription
import subscriber.ApiSubscriber
import app.util.StatusBarUtils
import app.util.ToastUtil
import app.webview.WebViewActivityUtil

/**
 * 虚拟炒股游戏界面
 */
class SimulateStockDetailActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(), View.OnClickListener {

    companion object {
        fun start(context: Context, source: String = "") {
            val intent = Intent(context, SimulateStockDetailActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }

        /**
         * Passes no source extra, so the enter event is tracked with an empty source; the result
         * arrives under request code 1000.
         */
        fun startForResult(activity: Activity) {
            activity.startActivityForResult(Intent(activity, SimulateStockDetailActivity::class.java), 1000)
        }
    }

    private lateinit var simulateTopHoldDelegate: TopHoldDelegate
    private lateinit var centerChartDelegate: SimulateChartFragment
    private lateinit var bottomDelegate: BottomHoldPagerFragment

    /**
     * Starts at 0, so until a TdFoundEvent arrives the asset test passes and visibility depends
     * only on clearable.
     */
    private var totalAsset: Float = 0F
    private var clearable = false

    /**
     * Kept so an in-flight request can be cancelled before a new one of the same kind starts, and
     * when the activity is destroyed.
     */
    private var resetSubscription: Subscription? = null
    private var accountSubscription: Subscription? = null

    private val repository: LorroRixRepository by lazy { LorroRixRepository() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //如果行情没连接，去连下
        if (!QuoteFacade.getInstance().isConnected) {
            QuoteFacade.getInstance().requestQuote(0)
        }
        trackEnterEvent()
        setContentView(R.layout.activity_simulate_stock)
        // Registration comes after setContentView, so event handlers that touch fab_clear_loss
        // never run before the layout exists.
        EventBus.getDefault().register(this)
        initView()
        setupView()
    }


    private fun initView() {
        initTitleBar()
        initClearLossButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unsubscribeSafely(accountSubscription)
        unsubscribeSafely(resetSubscription)
    }

    override fun onResume() {
        super.onResume()
        // Relies on setupView having created the delegate in onCreate; the lateinit field would
        // throw if this ran first.
        simulateTopHoldDelegate.onUserVisible()
        // Broadcasts a refresh request to any holdings listeners each time the screen returns to
        // the foreground.
        EventBus.getDefault().post(RefreshHoldEvent())
        refreshAccount()
    }

    override fun onStop() {
        super.onStop()
        simulateTopHoldDelegate.onUserInvisible()
    }

    /**
     * Delivered on the main thread, so the handler can change view visibility directly whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTDFoundEvent(event: TdFoundEvent) {
        totalAsset = event.totalAsset
        updateClearButtonVisibility()
    }

    /**
     * This activity posts TdOperateEvent itself after a successful reset, so a reset also ends up
     * here and re-checks eligibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTdOperateEvent(event: TdOperateEvent) {
        refreshAccount()
    }

    private fun setupView() {
        simulateTopHoldDelegate = TopHoldDelegate()
        simulateTopHoldDelegate.bindToActivity(this, ll_simulate_top_my_account)
        centerChartDelegate = SimulateChartFragment(supportFragmentManager)
        centerChartDelegate.bindToActivity(this, ll_simulate_center_chart)
        bottomDelegate = BottomHoldPagerFragment()
        bottomDelegate.bindToActivity(this, ll_simulate_bottom_hold_and_history)
    }

    private fun initTitleBar() {
        StatusBarUtils.setTransparent(this)
        title_bar_simulate_stock_home.apply {
            tvTitle.setTextColor(Color.WHITE)
            setLeftIconAction { onBackClick(it) }
            findViewById<TextView>(com.soltetec.newstar.R.id.tv_title_right).textColor =
                    ContextCompat.getColor(this@SimulateStockDetailActivity, R.color.simulate_title_right)
            setRightTextAction { onTradingRuleClick(it) }
        }
    }

    private fun initClearLossButton() {
        fab_clear_loss.setOnClickListener(this)
    }

    private fun trackEnterEvent() {
        // A missing source extra is tracked as an empty string rather than null.
        intent.getStringExtra("source").let {
            track("enter_gold_trading", "source" to (it ?: ""))
        }
    }

    /**
     * Accepts null and skips subscriptions that have already ended.
     */
    private fun unsubscribeSafely(subscription: Subscription?) {
        subscription?.apply {
            if (!isUnsubscribed) {
                unsubscribe()
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onTradingRuleClick(view: View) {
        trackClick("click_trading_rule")
        startActivity(WebViewActivityUtil.buildGameGoldRulesIntent(this))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fab_clear_loss -> {
                // 弹框提示清仓
                showClearZeroDialog()
            }
        }
    }

    private fun updateClearButtonVisibility() {
        // Both conditions are required. For example, totalAsset 320000 with clearable true gives
        // VISIBLE, while 600000 gives INVISIBLE. INVISIBLE keeps the button's layout space.
        if (totalAsset < 500000F && clearable) {
            fab_clear_loss.visibility = View.VISIBLE
        } else {
            fab_clear_loss.visibility = View.INVISIBLE
        }
    }

    private fun showClearZeroDialog() {
        trackClick("click_trading_ksql")
        val dialog = ClearZeroDialogFragment()
        dialog.onConfirmClickListener = {
            unsubscribeSafely(resetSubscription)
            resetSubscription = repository.resetCard().subscribe(object : ApiSubscriber<Result<Boolean>>() {
                override fun onNext(t: Result<Boolean>) {
                    // Success needs both the result status and a true data flag; every other
                    // outcome shows the same failure toast.
                    if (t.isNewSuccess) {
                        if (t.data) {
                            ToastUtil.showToast("你的账户已重置")
                            // The header is refreshed directly, and the posted event also triggers
                            // refreshAccount through onTdOperateEvent.
                            simulateTopHoldDelegate.fetchUserAccount()
                            EventBus.getDefault().post(TdOperateEvent())
                        } else {
                            ToastUtil.showToast("重置失败")
                        }
                    } else {
                        ToastUtil.showToast("重置失败")
                    }
                }

                override fun onError(exception: ApiResultException?) {
                    // The base handling runs first, then the failure toast is shown.
                    super.onError(exception)
                    ToastUtil.showToast("重置失败")
                }
            })
        }
        dialog.show(supportFragmentManager, "ClearZeroDialogFragment")
    }

    private fun refreshAccount() {
        unsubscribeSafely(accountSubscription)
        // Only successful results update clearable; failures leave the previous value, and errors
        // fall to the base ApiSubscriber handling.
        accountSubscription = repository.getAvailableCard().subscribe(object : ApiSubscriber<Result<Boolean>>() {
            override fun onNext(t: Result<Boolean>) {
                if (t.isNewSuccess) {
                    clearable = t.data
                    updateClearButtonVisibility()
                }
            }
        })
    }

    /**
     * Sends a NativeAppClick analytics event whose element content is the given identifier.
     */
    private fun trackClick(string: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(string)
                .track()
    }
}
