/*
 * Hosts a vertical pager of stock video pages built from the view model's optional list, opened
 * through Launcher.start with the stock, source and click type as extras. initParams reads the
 * extras and reports page entry, initData fetches the list, and each non-empty list delivered to
 * initObserver replaces the adapter, jumps to the launched stock and registers a fresh page
 * callback that reports how the user switched. Two observers on the loading state drive the
 * loading view, the error layout and a one-time refetch when content expires. The shared flags
 * fromRecommend and contentExpired carry state between selectStock, the page callback and these
 * observers.
 */
package com.soltetec.vitrualanchor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.ext.setGone
import app.ext.setVisible
import com.lorneza.data.Stock
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.vitrualanchor.databinding.VaActivityZenbeMexMainBinding
import com.soltetec.vitrualanchor.mvvm.VaBaseMVVMActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import zenbemex.AppServices
import zenbemex.VaVideoPagerAdapter
import zenbemex.ZenbeMexViewModel
import rx.Subscription
import quabedex.AnchorFeatureGate
import quabedex.QuabeDexTracker

/**
 * 虚拟主持人视频
 *
 */
@NBSInstrumented
class ZenbeMexMainActivity :
    VaBaseMVVMActivity<ZenbeMexViewModel, VaActivityZenbeMexMainBinding>() {

    /**
     * Stock from the launch intent; it is re-located every time a new list arrives.
     */
    private var stock: Stock? = null
    private var source: String? = null
    private var sourceClickType: String? = null
    /**
     * Set by selectStock and consumed by the next onPageSelected, which reports that switch as
     * "recommend".
     */
    private var fromRecommend = false
    private var pagerAdapter: VaVideoPagerAdapter? = null
    private var subscription: Subscription? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Guards the expired-content toast and refetch so that they run once per list rather than on
     * every repeated state 2.
     */
    private var contentExpired = false
    /**
     * Extras must be read before tracking; with no stock extra the symbol and name are reported as
     * null.
     */
    override fun initParams() {
        readIntentExtras()
        QuabeDexTracker.trackEnterPage(source, sourceClickType, stock?.symbol, stock?.name)
    }

    private fun readIntentExtras(){
        source = intent.getStringExtra("source")
        sourceClickType = intent.getStringExtra("source_click_type")
        stock = intent.getParcelableExtra("stock")
        val type=intent.getStringExtra("type")
        if ("typeOptional"==type){
        }
    }

    override fun initView() {
        AppServices.services().config().init()
        if (AnchorFeatureGate.isEnabled()) {
            AnchorFeatureGate.attach(this)
        }
        // Tapping the error layout hides it and refetches, which is the retry path after state 2.
        getBinding().vaStateLayout.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                getBinding().vaStateLayout.setGone()
                viewModel!!.fetchOptionalList(true)
                NBSActionInstrumentation.onClickEventExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    override fun initData() {
        viewModel!!.fetchOptionalList(true)
    }

    override fun initObserver() {
        viewModel!!.getOptionalListLiveData().observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                // A new non-empty list clears the expired flag, so a later state 2 shows the
                // notice and refetches again; an empty list (state 2) keeps it set.
                contentExpired = false
                // A new adapter is built for each list, so pagerAdapter always matches the latest
                // data.
                val adapter = VaVideoPagerAdapter(this, it.toMutableList())
                pagerAdapter = adapter
                getBinding().vp2.adapter = adapter
                // Passes false because this jump comes from a list load, not a recommendation
                // click.
                selectStock(stock, false)
                //缓存tab页个数。预加载
                getBinding().vp2.offscreenPageLimit = 1
                // Removes the previous list's callback so that repeated loads leave only one
                // callback reporting switches.
                pageChangeCallback?.let { getBinding().vp2.unregisterOnPageChangeCallback(it) }
                val callback = object :
                    ViewPager2.OnPageChangeCallback() {
                    // Captured after selectStock has already moved the pager, so the initial jump
                    // is not reported as a swipe.
                    private var lastPosition = getBinding().vp2.currentItem
                    private var userScrolled = false

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        //用户有滑动的行为置位
                        if (state != ViewPager2.SCROLL_STATE_IDLE) {
                            userScrolled = true
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        NBSActionInstrumentation.onPageSelectedEnter(position, this)
                        super.onPageSelected(position)
                        // Only logged; tracking uses the item data for the raw position.
                        val realPosition = pagerAdapter!!.getRealPosition(position)
                        val data = pagerAdapter?.getItemData(position)
                        // 滑动方式（仅在用户触发切换时上报，点击推荐项为recommend）
                        val switchType = if (fromRecommend) {
                            fromRecommend = false
                            "recommend"
                        } else {
                            // A selection of the position that was last selected is not
                            // reported unless it came from a recommendation.
                            if (lastPosition == position) {
                                NBSActionInstrumentation.onPageSelectedExit()
                                return
                            }
                            // Lower page wins: moving from 10003 to 10004 gives "slide_up", moving
                            // to 10002 gives "glissade".
                            if (position > lastPosition) "slide_up" else "glissade"
                        }
                        lastPosition = position
                        QuabeDexTracker.trackSwitchMode(data?.symbol, data?.name, switchType)
                        Log.d("=====", "onPageSelected: $realPosition")
                        NBSActionInstrumentation.onPageSelectedExit()
                    }
                }
                pageChangeCallback = callback
                getBinding().vp2.registerOnPageChangeCallback(callback)
            }
        })

        // The first of two observers on the same state; for 2 both run, so the error layout
        // appears as well as the toast and refetch.
        viewModel!!.loadingLiveData.observe(this, Observer {
            when (it) {
                0 -> hideLoading()
                3 -> hideLoading()
                2 -> {
                    // Set after the first state 2 and cleared only by a non-empty list, so a
                    // refetch that fails again does not loop.
                    if (contentExpired) {
                        return@Observer
                    }
                    contentExpired = true
                    val toast = Toast.makeText(
                        application,
                        "当前内容已失效，3秒后播放最新诊股内容",
                        Toast.LENGTH_SHORT
                    )
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    viewModel!!.fetchOptionalList(true)
                }
            }
        })

        // Drives the loading view and the state layout; state 0 only hides the loading view via
        // the first observer.
        viewModel!!.loadingLiveData.observe(this, Observer {
            when (it) {
                1 -> showLoading()
                2 -> getBinding().vaStateLayout.showError()
                3 -> getBinding().vaStateLayout.showContent()
            }
        })
    }

    /**
     * 定位到中间一轮列表中该股票所在的页
     */
    fun selectStock(stock: Stock?, fromRecommend: Boolean = true) {
        // The flag stays set until some page is selected, including when no move happens below.
        this.fromRecommend = fromRecommend

        // Without a loaded list there is nothing to position, so the call is ignored.
        val data = viewModel!!.getOptionalListLiveData().value ?: return
        //定位item
        var itemPosition = 0
        //找到这个子代码在哪一个位置
        if (stock != null && !stock.symbol.isNullOrEmpty() && !stock.market.isNullOrEmpty()) {
            for (index in data.indices) {
                val item = data[index]
                val symbolEqual = item.symbol == stock.symbol
                // Symbol must match exactly, while market is compared ignoring case.
                val marketEqual = item.market.equals(stock.market, true)
                if (symbolEqual && marketEqual) {
                    //位置应该是index + 第一次切换的位置 + 到中间了，然后自己选择的位置
                    itemPosition = index
                    break
                }
            }
        }
        // Offsets by 2000 rounds of the list: with 5 items and the stock at index 3, the target is
        // 10000 + 3 = 10003.
        val itemCount = 2000 * data.size
        itemPosition += itemCount
        //定位
        if (itemPosition == getBinding().vp2.currentItem) {
            viewModel!!.getSelectedStockLiveData().value = stock
            return
        }
        // False jumps without a smooth scroll.
        getBinding().vp2.setCurrentItem(itemPosition, false)
    }

    private fun showLoading() {
        getBinding().vLoading.setVisible()
    }

    private fun hideLoading() {
        getBinding().vLoading.setGone()
    }

    /**
     * Tracing starts before super so that the creation work is inside the measured span.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(ZenbeMexMainActivity::class.java.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ZenbeMexMainActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ZenbeMexMainActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ZenbeMexMainActivity::class.java.name)
        super.onRestart()
        // Recommendations are reloaded each time the activity returns from the stopped state.
        viewModel!!.loadRecommendStocks()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ZenbeMexMainActivity::class.java.name)
        super.onStop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ZenbeMexMainActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Whatever super saved is discarded, so a recreated activity rebuilds from intent extras
        // and a fresh fetch.
        outState.clear()
    }

    override fun onDestroy() {
        val adapter = pagerAdapter
        if (adapter != null) {
            // Exit is reported for the page on screen, read before super.onDestroy tears the view
            // down.
            val data = adapter.getItemData(getBinding().vp2.currentItem)
            if (data != null) {
                QuabeDexTracker.trackExitPage(data.symbol, data.name)
            }
        }
        super.onDestroy()
        if (subscription != null && subscription!!.isUnsubscribed) {
            subscription?.unsubscribe()
        }
    }

    companion object Launcher {

        /**
         * Extra keys here must match those read in readIntentExtras; type defaults to an empty
         * string.
         */
        fun start(
            context: Context,
            stock: Stock,
            source: String,
            sourceClickType: String,
            type:String?=""
        ) {
            val intent = Intent(context, ZenbeMexMainActivity::class.java)
            intent.putExtra("stock", stock)
            intent.putExtra("source", source)
            intent.putExtra("source_click_type", sourceClickType)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

}
