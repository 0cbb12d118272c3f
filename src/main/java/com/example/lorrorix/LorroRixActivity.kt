/*
 * Hosts the simulated-trading screen as tabbed pages. The launch helpers pack a start tab, an
 * optional Stock, a source tag and a mode string into the Intent. onCreate reads them back, sets
 * the title and right-hand button by mode, and binds a PositionPagerAdapter to a ViewPager and
 * SlidingTabLayout. The creation and stop times feed a stay-time analytics event sent from onStop,
 * and onDestroy sends a second exit event with no parameters. Most lifecycle overrides wrap the
 * super call in monitoring-agent begin/end hooks.
 */
package com.example.lorrorix

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.presenter.ActivityPresenter
import app.ext.setGone
import app.ext.setVisible
import app.simulate2.SimulateServiceProxy
import app.util.StatusBarUtils
import com.lorneza.data.Stock
import com.flyco.tablayout.SlidingTabLayout
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.sensorsdata.SensorsDataHelper
import android.widget.ImageView
import android.widget.TextView
import position.PositionPagerAdapter
import app.simulate.share.trackEvent

/**
 * 模拟交易Activity
 */
@NBSInstrumented
class LorroRixActivity : CommonBaseActivity<ActivityPresenter<*, *>>(), ViewPager.OnPageChangeListener {

    /**
     * The extra keys used here must match those read back in readIntentExtras and initViewPager.
     */
    companion object {
        val welfareCenterWhere: String = "welfareCenter"
        /**
         * This helper puts no "where", "weekCode" or "trade_status" extras, so the activity reads
         * null, null and -1 for them and the right button always finishes.
         */
        fun startWithType(context: Activity, pos: Int, stock: Stock?, type: String?) {
            val intent = Intent()
            intent.setClass(context, LorroRixActivity::class.java)
            intent.putExtra("pos", pos)
            intent.putExtra("stock", stock)
            intent.putExtra("type_simulate", type)
            context.startActivity(intent)
        }

        /**
         * An empty simulateType is passed through as is, because readIntentExtras only replaces
         * null. initView then matches neither mode branch and sets no title or button text, and
         * trackExitSimulation reports it as a contest account.
         */
        fun startWithDetails(context: Activity, pos: Int, stock: Stock?, where: String?, simulateType: String? = "", weekCode: String? = "", tradeStatus: Int? = -1) {
            val intent = Intent()
            intent.setClass(context, LorroRixActivity::class.java)
            intent.putExtra("pos", pos)
            intent.putExtra("stock", stock)
            intent.putExtra("where", where)
            intent.putExtra("type_simulate", simulateType)
            intent.putExtra("weekCode", weekCode)
            intent.putExtra("trade_status",tradeStatus)
            context.startActivity(intent)
        }
    }

    /**
     * Both times are epoch milliseconds. Their difference, divided by 1000, becomes the stay time
     * in seconds.
     */
    private var createTime: Long = 0 //创建时间
    private var stopTime: Long = 0//停止时间
    /**
     * This is the tab to open first. It is read from "pos" and defaults to 0.
     */
    private var pagePosition = 0
    private var stock: Stock? = null
    private var where: String? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: PositionPagerAdapter? = null

    // type_simulate_game 股神模拟交易 type_simulate_trade 模拟交易
    private var simulateType = "type_simulate_trade"

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onRightClick(view: View) {
        //点击我的模拟埋点(来源是模拟交易页面)
        trackEvent("exit_mysimulation", "source", "simulation")
        // The account page opens only when the launcher passed where equal to "welfareCenter". Any
        // other source, including null, simply closes the screen.
        if (welfareCenterWhere == where) {
            SimulateServiceProxy.openAccountPage(this)
        } else {
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun trackExitSimulation() {
        //退出模拟埋点
        val type_account = if (simulateType == "type_simulate_trade") "simulation_trading_account" else "contest_trading_account"
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("exit_simulation")
            .withParam("staytime", (stopTime - createTime) / 1000)
            .withParam("type_account", type_account)
            .track()
    }

    private fun readIntentExtras() {
        // If there is no Intent, the fields keep their defaults: position 0, no stock, no source,
        // trade mode.
        intent?.let {
            pagePosition = it.getIntExtra("pos", 0)
            stock = it.getParcelableExtra("stock")
            where = it.getStringExtra("where")
            simulateType = it.getStringExtra("type_simulate") ?: "type_simulate_trade"
        }

    }

    fun initView() {
        // In game mode the right button is hidden, so onRightClick cannot be reached by tapping it
        // there.
        if (simulateType == "type_simulate_trade") {
            findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.tv_simulate_trade)
            findViewById<TextView>(R.id.tv_right_simulate).text = resources.getString(R.string.my_simulate)
            findViewById<TextView>(R.id.tv_right_simulate).setVisible()
        } else if (simulateType == "type_simulate_game") {
            findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.stock_king_sim)
            findViewById<TextView>(R.id.tv_right_simulate).text = resources.getString(R.string.my_stock_king)
            findViewById<TextView>(R.id.tv_right_simulate).setGone()
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener { onBackClick(it) }
        // The listener is attached whatever the button's visibility.
        findViewById<TextView>(R.id.tv_right_simulate).setOnClickListener { onRightClick(it) }
    }

    private fun setupStatusBar() {
        setStatusBarColor2(Color.parseColor("#ffffff"))
        StatusBarUtils.setStatusBarLightMode(true, false, this)
    }

    /**
     * readIntentExtras must run before initView and initViewPager, because both read the mode,
     * stock and position it fills. setContentView must precede every findViewById call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(LorroRixActivity::class.java.name)

        super.onCreate(savedInstanceState)
        createTime = System.currentTimeMillis()
        readIntentExtras()
        setContentView(R.layout.simulate_trade_activity)
        setupStatusBar()
        initView()
        initViewPager()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("exit_simulation")
            .track()
    }

    /**
     * The soft keyboard is hidden on every tab switch. This keeps an input opened on one page from
     * staying up over the next.
     */
    override fun onPageSelected(position: Int) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this)
        hideSoftKeyboard()
        NBSActionInstrumentation.onPageSelectedExit()
    }

    /**
     * onStop can run several times per instance. Each run sends a new event whose stay time is
     * measured from creation, not from the last start.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LorroRixActivity::class.java.name)
        super.onStop()
        stopTime = System.currentTimeMillis()
        trackExitSimulation()

    }

    private fun initViewPager() {
        // weekCode and trade_status are read straight from the Intent here rather than cached. A
        // missing trade_status gives -1.
        pagerAdapter = PositionPagerAdapter(supportFragmentManager, stock, pagePosition, where, simulateType, intent.getStringExtra("weekCode"), intent.getIntExtra("trade_status", -1))
        viewPager = findViewById(R.id.viewPager)
        val tabLayout: SlidingTabLayout = findViewById(R.id.tabLayout)
        viewPager?.adapter = pagerAdapter
        // Setting the limit to the page count keeps every page alive while the user switches tabs.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        tabLayout.setViewPager(viewPager)
        // The jump is skipped for 0, since the pager already starts there.
        if (pagePosition != 0) {
            viewPager?.currentItem = pagePosition
        }
        // The listener is added after the initial jump, so that jump does not trigger
        // onPageSelected.
        viewPager?.addOnPageChangeListener(this)
    }

    override fun onPageResume() {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LorroRixActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LorroRixActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LorroRixActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LorroRixActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }
}
