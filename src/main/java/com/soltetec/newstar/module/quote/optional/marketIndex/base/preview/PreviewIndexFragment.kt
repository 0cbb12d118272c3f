/*
 * Shows a preview of one MarketIndex made of two child fragments, an AvgChartFragment chart and a
 * PreviewLanriVanFragment. Both are looked up by tag first, so restored instances are reused. The
 * index comes from saved state or from the "KEY_INDEX" argument set by newInstance and must be
 * read before either child is added. Touching the chart or tapping the root view opens the stock
 * detail. The chart callbacks switch the requested orientation, and onConfigurationChanged resizes
 * the chart and hides the lanrivan part in landscape. While visible, the fragment listens for
 * StockEvent pushes and turns the chart's flash on or off depending on whether the matching stock
 * is suspended.
 */
package com.soltetec.newstar.module.quote.optional.marketIndex.base.preview

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.base.arch.BaseRxPresenter
import chart.gesture.ChartActionCallback
import chart.gesture.OnChartTouchListener
import com.nortevio.silver.R
import com.nortevio.stock.chart.AvgChartFragment
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.LineType
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.optional.marketIndex.main.MarketIndexType
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.news2.StockEvent
import kotlinx.android.synthetic.main.fragment_preview_index.*
import app.market.index.MarketIndex
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.openConvertedStockDetail
import screen.ScreenUtils
import app.util2.FragmentUtils
import app.util2.StockUtils
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [PreviewIndexFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PreviewIndexFragment : NBLazyFragment<BaseRxPresenter<*, *>>(), ChartActionCallback,
    OnChartTouchListener, View.OnClickListener {

    private var avgChartFragment: AvgChartFragment? = null
    /**
     * Set in readMarketIndex at the start of onViewCreated, and every later use depends on that.
     */
    private lateinit var marketIndex: MarketIndex

    override fun getLayoutResource(): Int = R.layout.fragment_preview_index

    /**
     * Any touch on the chart opens the detail page instead of interacting with the chart.
     */
    override fun onChartTouch(event: MotionEvent?) {
        openStockDetail()
    }

    override fun isIndicatorSelected(position: Int): Boolean {
        // Using the ActivityInfo values, position 1 asks for landscape (0) and any other position
        // asks for portrait (1). The method always reports the indicator as handled.
        val i = if (position == 1) {
            0
        } else {
            1
        }
        activity!!.requestedOrientation = i
        return true
    }

    // The preview shows the main chart only: no sub chart and no indicator settings.
    override fun isSubChartEnabled(): Boolean = false

    /**
     * Full screen is taken to mean the activity requested landscape.
     */
    override fun isFullScreen(): Boolean =
        activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    override fun getIndicatorParams(): Map<String, String> = emptyMap()

    override fun onIndicatorChanged(selectedIndicatorType: LineType?, indicatorName: String?) {
        //忽略指标切换监听
    }

    override fun onPageChanged(position: Int) {
        //忽略滑动页面监听
    }

    override fun onDragMove() {
        //忽略拖动移除监听
    }

    override fun onDragEnd() {
        //忽略拖动结束监听
    }

    override fun onHighlightShow() {
        //忽略显示十字线监听
    }


    override fun onHighlightHide() {
        //忽略隐藏十字线监听
    }

    private fun openStockDetail() {
        // The detail page receives this index together with the whole MarketIndexType stock list
        // and the source tag "optional_index".
        val stock = marketIndex.toStock()
        openConvertedStockDetail(
            stock,
            MarketIndexType.Companion.stocks,
            requireActivity(),
            "optional_index"
        )
    }

    private fun addChartFragment() {
        var chartFragment = childFragmentManager.findFragmentByTag(
            AvgChartFragment::class.java.simpleName
        )
        // Only a fresh chart is built and added, and the CategoryInfo is used only then.
        if (chartFragment == null) {
            val categoryInfo = CategoryInfo()
            setCategoryInfo(categoryInfo)
            chartFragment = AvgChartFragment.newInstance(
                categoryInfo,
                true
            )
            FragmentUtils.replaceFragmentWithTag(
                childFragmentManager,
                R.id.fl_chart_container,
                chartFragment,
                AvgChartFragment::class.java.simpleName,
                false,
                true
            )
        }
        // Runs for both restored and new charts, so the listeners are attached to whichever
        // instance is live after each view creation.
        avgChartFragment = chartFragment as AvgChartFragment
        avgChartFragment!!.setHighlightListener(this@PreviewIndexFragment)
        avgChartFragment!!.addChartListener(this@PreviewIndexFragment)
    }

    private fun setCategoryInfo(categoryInfo: CategoryInfo) {
        categoryInfo.setMarketCode(marketIndex.market, marketIndex.code)
        categoryInfo.exchange = marketIndex.exchange
        // SH, SZ and CYB get type 0 and isHkUsHsgt false; every other index gets type 1 and
        // isHkUsHsgt true.
        categoryInfo.type = if (listOf(
                MarketIndex.SH,
                MarketIndex.SZ,
                MarketIndex.CYB
            ).contains(marketIndex)
        ) 0 else 1
        categoryInfo.isHkUsHsgt = !(listOf(
            MarketIndex.SH,
            MarketIndex.SZ,
            MarketIndex.CYB
        ).contains(marketIndex))
        categoryInfo.isUSDetail = false
    }

    private fun addLanriVanFragment() {
        // Uses the same tag lookup as the chart, so a restored lanrivan fragment is kept instead of
        // replaced.
        var lanriVanFragment = childFragmentManager.findFragmentByTag(
            PreviewLanriVanFragment::class.java.simpleName
        )
        if (lanriVanFragment == null) {
            lanriVanFragment = PreviewLanriVanFragment.newInstance(marketIndex)
            FragmentUtils.replaceFragmentWithTag(
                childFragmentManager,
                R.id.lanrivan_container,
                lanriVanFragment,
                PreviewLanriVanFragment::class.java.simpleName,
                false,
                true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before both add calls, because the chart's CategoryInfo and the lanrivan
        // fragment are built from marketIndex.
        readMarketIndex(savedInstanceState)
        addLanriVanFragment()
        addChartFragment()
        ll_root_view.setOnClickListener(this)
    }

    private fun readMarketIndex(savedInstanceState: Bundle?) {
        // An entry in savedInstanceState takes priority; if there is none, the argument must be
        // present, or the cast and !! throw.
        marketIndex = savedInstanceState?.getSerializable("KEY_INDEX") as MarketIndex?
            ?: arguments!!.getSerializable("KEY_INDEX") as MarketIndex
    }

    override fun onHandleBack(): Boolean {
        // When not in portrait, back first returns to portrait and consumes the press.
        return if (resources.configuration.orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            true
        } else {
            super.onHandleBack()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 检测屏幕的方向：纵向或横向
        if (activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            lanrivan_container?.visibility = View.VISIBLE
            val params = fl_chart_container?.layoutParams
            params?.height = resources.getDimensionPixelSize(R.dimen.quote_chart_height)
        } else {
            // In landscape the chart gets the screen height minus 54dp. For example, a 1080px
            // height at density 3 gives 1080 - 162 = 918px.
            lanrivan_container?.visibility = View.GONE
            val params = fl_chart_container?.layoutParams
            val screenHeight = ScreenUtils.getScreenHeight(context!!)
            params?.height =
                (screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f, resources.displayMetrics)).toInt()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Subscribes only while the page is shown, so stock pushes are handled only then.
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        val market = marketIndex.market.ifEmpty {
            ""
        }
        val code = marketIndex.code.ifEmpty {
            ""
        }
        // Pushed stocks are matched on this market+code string, compared case-insensitively with
        // the pushed marketCode.
        val marketCode = "$market$code"
        var stock: Stock? = null
        // 过滤推送数据
        stockEvent.stock?.let {
            if (TextUtils.equals(it.marketCode.lowercase(Locale.getDefault()), marketCode.lowercase(
                    Locale.getDefault()))) {
                stock = it
            }
            stock?.let {
                // Only a matching stock reaches this point, and the flash follows its suspended
                // state.
                avgChartFragment?.setShowFlash(StockUtils.isSuspended(it))
            }
        }
    }

    override fun onClick(v: View?) {
        // Tapping the root view has the same effect as touching the chart, and the click is also
        // reported to the analytics helper.
        openStockDetail()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {

        fun newInstance(marketIndex: MarketIndex) =
            PreviewIndexFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_INDEX", marketIndex)
                }
            }
    }
}
