/*
 * Shows one stock card built from the TinderSelectorStockBean passed in the arguments: name and
 * code, price and change, the selection reason, up to two related plates and an intraday chart as
 * a child fragment. onCreate reads the bean, creates an empty `stock` and registers on the event
 * bus. initView fills the views from the bean and copies the stock's identity into `stock`. Later
 * StockEvents for that same stock replace `stock` and repaint the price and percent from the live
 * quote. onDestroy unregisters from the bus.
 */
package com.soltetec.newstar.module.select.fund.condition.selection

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.orZero
import app.ext.setGone
import app.ext.setVisibleWhen
import app.news2.StockEvent
import app.quote.StockColorHelper
import app.stock.format.StockFormatter
import app.util.DrawableFactory
import app.util2.StockUtils
import com.nortevio.stock.chart.AvgChartFragment
import com.nortevio.stock.chart.model.CategoryInfo
import com.lorneza.data.Stock
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.TinderStockItemLayoutBinding
import com.soltetec.newstar.module.select.fund.main.StockInfoItemView
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorStockBean
import eventbus.EventBusHelper
import app.format.NumberFormatUtil
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TinderStockFragment : BaseMVVMFragment<LifecycleViewModel, TinderStockItemLayoutBinding>() {

    /**
     * Read from the "data" argument in onCreate; while it is null, initView returns without
     * filling any view.
     */
    private var stockBean: TinderSelectorStockBean? = null
    /**
     * Created in initView and shown in fragmentLayout; onStockEvent switches its flash on or off
     * according to whether the stock is suspended.
     */
    var avgChartFragment: AvgChartFragment? = null

    companion object {
        /**
         * The bean goes in under the "data" key, the same key onCreate reads it back from.
         */
        fun newInstance(data: TinderSelectorStockBean): TinderStockFragment {
            val fragment = TinderStockFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun renderPlates(binding: TinderStockItemLayoutBinding, data: TinderSelectorStockBean) {
        // Old children are cleared first, so calling this again does not stack a second set of
        // plate views.
        binding.plateLayout.removeAllViews()

        val itemPadding = DensityUtils.dpToPx(8)

        // A null or empty plate list hides both the plate title and its container, and nothing is
        // added.
        if (data.plateList.isNullOrEmpty()) {
            binding.tvPlate.setGone()
            binding.plateLayout.setGone()
            return
        }

        // At most the first two plates are shown
        val list = data.plateList?.take(2)
        // Built from the same (at most two) plates and handed to every item view, so each item
        // receives the full list that is shown.
        val plateStocks = list?.map {
            val stock = Stock()
            stock.name = it.name
            stock.market = it.market
            stock.symbol = it.code
            stock
        }

        list?.forEachIndexed { index, item ->
            val params = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            // Zero width with weight 1 splits the row evenly; only the second item gets the 13dp
            // gap before it.
            params.marginStart = if (index == 0) 0 else DensityUtils.dpToPx(13)

            binding.plateLayout.addView(
                StockInfoItemView(requireContext()).also {
                    it.updateWithPercent(
                        stockName = item.name,
                        exchange = item.market,
                        symbol = item.code,
                        percent = item.pxChangRate,
                        refColor = 100.0,
                        stocks = plateStocks
                    )
                    it.background = DrawableFactory.createBuilder(requireContext())
                        .setSolidColorRes(R.color.common_brand_7)
                        .setCornerRadius(2f)
                        .build()
                    it.setStockNameTextSize(11)
                    it.setPercentTextSize(12)
                    // Vertical padding is half the horizontal: 8dp on the sides and 4dp at top and
                    // bottom.
                    it.setPadding(itemPadding, itemPadding / 2, itemPadding, itemPadding / 2)
                    it.layoutParams = params
                }
            )
        }
    }

    private fun updatePrice(price: Double?, pct: Double?) {
        // A null price is shown as 0, with two decimals.
        binding.tvLastPrice.text = StockFormatter.formatLargeNumber(price.orZero(), 2)
        binding.tvPercent.setSignedPercentText(pct, 100.0)
        // The color helper gets the change scaled by 100, so 0.0123 is passed as 1.23; a null
        // change counts as 0.
        binding.tvLastPrice.setTextColor(
            binding.tvPercent.getChangeColor(requireContext(), pct.orZero() * 100)
        )
    }

    private fun updateReason(binding: TinderStockItemLayoutBinding, data: TinderSelectorStockBean) {
        // The reason icon and text are shown only when selectWay is neither null nor empty.
        val selectReasonEmpty = data.selectWay.isNullOrEmpty()
        binding.ivReason.setVisibleWhen(!selectReasonEmpty)
        binding.tvReason.setVisibleWhen(!selectReasonEmpty)
        binding.tvReason.text = data.selectWay
    }

    override fun initViewModel() = Unit

    override fun initView() {
        val data = stockBean ?: return
        val binding = this.binding
        // Copying name, market and symbol into `stock` is what lets onStockEvent match incoming
        // events to this card.
        stock.apply {
            this?.name = data.name.orEmpty()
            this?.market = data.market.orEmpty()
            this?.symbol = data.symbol.orEmpty()
        }

        binding.root.background =
            DrawableFactory.createCodeAccountDrawable(requireContext(), 12, Color.WHITE)
        binding.tvStockName.text = data.name
        // For example, symbol "600000" with market "sh" shows as "600000.SH".
        binding.tvStockCode.text =
            "${data.symbol}.${data.market?.uppercase(Locale.ROOT)}"
        updatePrice(data.lastPx, data.pxChangRate)
        updateReason(binding, data)

        val categoryInfo = CategoryInfo()
        categoryInfo.setMarketCode(data.market, data.symbol)
        categoryInfo.name = data.name

        avgChartFragment =
            AvgChartFragment.newInstance(categoryInfo, false)
        // replace swaps out any chart already in fragmentLayout instead of adding a second one.
        childFragmentManager
            .beginTransaction()
            .replace(binding.fragmentLayout.id, avgChartFragment!!)
            .commit()

        renderPlates(binding, data)
    }

    var stock: Stock? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stockBean = arguments?.getParcelable("data")
        stock = Stock()
        // Paired with the unregister in onDestroy.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Events of type 7 are ignored
        if (event.type == 7) return
        // Only events for the same stock as this card are applied.
        if (StockUtils.isSameValidItem(event, stock)) {
            // The incoming stock replaces the old one as a whole, so a blank name in the event is
            // filled from the previous name.
            if (TextUtils.isEmpty(event.stock.name)) {
                event.stock.name = stock?.name.orEmpty()
            }
            stock = event.stock
            refreshQuote()
            avgChartFragment?.setShowFlash(StockUtils.isSuspended(stock))
        }
    }

    private fun refreshQuote() {
        // `open` holds the last price. A missing last price or previous close counts as 0, and the
        // text color comes from comparing the two.
        val open = stock?.dynaQuotation?.lastPrice?.toFloat() ?: 0f
        val pre = stock?.statistics?.preClosePrice?.toFloat() ?: 0f
        val priceString = NumberFormatUtil.formatValue(open, false, 2)
        val color = StockColorHelper.getColorByDiff(open, pre)
        val priceColor = ColorUtils.getColor(requireActivity(), color)

        binding.tvPercent.text = NumberFormatUtil.formatChangePercent(open, pre, 2)
        binding.tvPercent.setTextColor(priceColor)
        binding.tvLastPrice.text = priceString
        binding.tvLastPrice.setTextColor(priceColor)
    }
}
