/*
 * Shows one kind of trading record, chosen by the integer query type in the launching intent. Type
 * 1 is deals, 2 is orders, 3 is resets, and 4 is another user's position changes, which reuses the
 * deal fragment. onCreate sets the title, pushes the fragment and sends tracking events. It then
 * binds a LorroRixPresenter to that fragment, using the intent's week code. The other lifecycle
 * overrides only bracket their super calls with NBS instrumentation calls.
 */
package com.example.lorrorix.queryorder

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import app.base.arch.BaseMvpPresenter
import com.nortevio.mvp.frameworks.BaseFragment
import com.example.lorrorix.R
import com.example.lorrorix.queryorder.deal.QueryDealFragment
import com.example.lorrorix.queryorder.delegate.QueryDelegateFragment
import com.example.lorrorix.queryorder.reset.QueryResetFragment
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import app.rx.scheduler.MainThreadScheduler
import lorrorix.LorroRixModelImpl
import lorrorix.LorroRixPresenter
import lorrorix.LorroRixView
import tracker.TradeTracker
import app.util.StatusBarUtils

/**
 * 成交记录 委托记录 重置记录
 */
@NBSInstrumented
class QueryDetailActivity : CommonBaseActivity<BaseMvpPresenter<*, *>>() {

    /**
     * Overwritten in onCreate from the intent; if the extra is absent it becomes "", so
     * isLorroRix() is false and contest tracking is used.
     */
    var tradeType: String = "type_simulate_trade"


    /**
     * These extra keys are shared with QueryOperationFragment, which imports them for its own
     * arguments.
     */
    companion object {
        const val INTENT_QUERY_TYPE = "query_type"
        const val INTENT_TYPE = "trade_type"
        const val WEEK_CODE = "weekCode"//周赛code

        /**
         * This is the only launch path shown. weekCode may be null, in which case the fragments
         * receive a null week code.
         */
        fun start(context: Activity, queryType: Int, tradeType: String, weekCode: String?) {
            val intent = Intent()
            intent.setClass(context, QueryDetailActivity::class.java)
            intent.putExtra(INTENT_QUERY_TYPE, queryType)
            intent.putExtra(INTENT_TYPE, tradeType)
            intent.putExtra(WEEK_CODE, weekCode)
            context.startActivity(intent)
        }
    }

    override fun onPageResume() {
    }

    /**
     * The account label depends only on tradeType, so it gives the correct label only after
     * onCreate has read the intent.
     */
    fun reportAccountType(eventName: String) {
        if (isLorroRix()) {
            TradeTracker.trackAccount(eventName, "type_account", "simulation_trading_account")
        } else {
            TradeTracker.trackAccount(eventName, "type_account", "contest_trading_account")
        }
    }

    fun isLorroRix(): Boolean {
        return tradeType == "type_simulate_trade"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the superclass setup is included in the trace
        // that ends at activityCreateEndIns.
        NBSTraceEngine.startTracing(QueryDetailActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common_titlebar_with_fragment)
        setStatusBarColor2(Color.parseColor("#ffffff"))
        StatusBarUtils.setStatusBarMode(true, false, this)
        var trackClickEventName: String = ""
        var view: LorroRixView? = null
        if (intent != null) {
            // The literal key is the same string as INTENT_TYPE.
            val type = intent.getStringExtra("trade_type")
            tradeType = type ?: ""
            // A missing or unknown query type matches no branch. No fragment is added, view stays
            // null and no presenter is created.
            val queryType = intent.getIntExtra(INTENT_QUERY_TYPE, 0)
            when (queryType) {
                1 -> {  //成交记录
                    val queryDealFragment = QueryDealFragment.newInstance(tradeType, intent.getStringExtra(WEEK_CODE))
                    addTabFragment("成交", "QueryDealFragment", queryDealFragment)
                    trackClickEventName = "click_deal"
                    // The account-type event and the click event below both use the same event
                    // name.
                    reportAccountType(trackClickEventName)
                    view = queryDealFragment
                }
                2 -> {  //委托记录
                    val fragment = QueryDelegateFragment.newInstance(tradeType, intent.getStringExtra(WEEK_CODE))
                    addTabFragment("委托", "QueryDelegateFragment", fragment)
                    trackClickEventName = "click_entrust"
                    reportAccountType(trackClickEventName)
                    view = fragment
                }
                3 -> {  //重置记录
                    val queryResetFragment = QueryResetFragment.newInstance(tradeType)
                    addTabFragment("重置记录", "QueryResetFragment", queryResetFragment)
                    trackClickEventName = "click_reset_record"
                    reportAccountType(trackClickEventName)
                    view = queryResetFragment
                }
                // Type 4 sets no event name, so the click event below is sent with an empty
                // string.
                4 -> {  //他的调仓记录
                    val queryDealFragment = QueryDealFragment.newInstance(tradeType, intent.getStringExtra(WEEK_CODE))
                    addTabFragment("他的调仓", "QueryResetFragment", queryDealFragment)
                    view = queryDealFragment
                }
            }
            // Runs once for every intent, including types with no event name.
            TradeTracker.trackClick(trackClickEventName)
        }
        // The presenter is given the fragment as its view and is not stored by the activity. The
        // model reads the week code from the intent again.
        view?.let {
            LorroRixPresenter(MainThreadScheduler(), LorroRixModelImpl(HttpApiFactory.getLorroRixApi(), intent.getStringExtra(WEEK_CODE)), it)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The title is set before the fragment is pushed, so the title bar is ready when the fragment
     * appears.
     */
    fun addTabFragment(title: String, tag: String, fragment: BaseFragment<LorroRixPresenter>) {
        setTitle2(title)
        pushFragment(fragment, tag)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, QueryDetailActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // Each begin/end pair surrounds the super call, so the recorded span covers only the
        // superclass lifecycle work.
        NBSAppInstrumentation.activityRestartBeginIns(QueryDetailActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(QueryDetailActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // Start and stop are reported to the application state monitor before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(QueryDetailActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(QueryDetailActivity::class.java.name)
        super.onStop()
    }
}
