/*
 * Renders the full quote summary panel for a single Stock and redraws it on matching stock events
 * while the fragment is resumed. newInstance puts the Stock under STOCK_KEY. onViewCreated reads
 * it back and swaps in NBApplication's completed copy when one is returned. onResume redraws and
 * registers with EventBus, and onPause unregisters. updateStockView sets the price and change
 * texts and colours, passes ten labelled items to setLanrivanItems, and binds a LanriVanModel
 * through bindFullView into a_lanrivan_layout.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.StockColorHelper
import app.quote.detail.LanriVanCallback
import app.quote.detail.LanriVanData
import app.quote.detail.LanriVanView
import app.news2.StockEvent
import format.NumberFormatUtils

class HSGTLanrivanFragment : BaseHKUSLanrivanFragment() {
    /**
     * Assigned only in onViewCreated. Stock events trigger a redraw but never replace this object.
     */
    private var stock: Stock? = null

    companion object {
        /**
         * The same key is used by newInstance to write the stock and by onViewCreated to read it.
         */
        val STOCK_KEY = "stock"

        fun newInstance(stock: Stock): HSGTLanrivanFragment {
            val fragment = HSGTLanrivanFragment()
            val args = Bundle()
            args.putParcelable(STOCK_KEY, stock)
            fragment.arguments = args
            return fragment

        }
    }

    override fun initLanrivanController() {
        val manager = fragmentManager
        val lanrivanContracller = if (manager == null) null else {
            LanriVanView(
                requireView().findViewById<ConstraintLayout>(R.id.common_lanrivan_layout),
                manager,
                object : LanriVanCallback {
                    // The !! requires stock to be set by the time the "more" click happens. The
                    // event is reported with type "gegu" and market "hushen".
                    override fun onMoreClick() {
                        SensorsBaseEvent.onEvent(
                            "click_disk_port_more", "title", stock!!.name, "code",
                            stock!!.code, "type", "gegu", "market", "hushen"
                        )
                    }
                })
        }
        lanrivanController = lanrivanContracller
        requireView().findViewById<LinearLayout>(R.id.ll_deliver_news).visibility = View.GONE //发消息的布局隐藏

    }

    override fun onPause() {

        super.onPause()
        // Pairs with the register call in onResume, so this fragment receives events only while it
        // is resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        updateStockView()
        EventBus.getDefault().register(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Type 7 events are skipped. Other events are matched by marketCode, and the redraw reads
        // the stored stock, not event.stock.
        if (event.type != 7) {
            if (stock != null
                && event.stock != null
                && TextUtils.equals(event.stock.marketCode, stock?.marketCode)
            ) {
                updateStockView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! requires the fragment to have been created with arguments, as newInstance does.
        stock = arguments!!.getParcelable(STOCK_KEY)
        // If completeStock returns null, the stock from the arguments is kept as it is.
        val stockCompleted = NBApplication.getInstance().completeStock(stock)
        if (stockCompleted != null) {
            stock = stockCompleted
        }
    }

    private fun updateStockView() {
        // Does nothing while stock is null. Inside this block, this refers to the Stock.
        stock?.apply {
            //stock不为空时更新
            val color = getThemeColor(NumberFormatUtils.getPriceColor(NBApplication.getInstance(), this))
            //更新现价
            val currentPrice = NumberFormatUtils.formatPrice(this)
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_current_price).text = currentPrice
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_current_price).setTextColor(color)

            // Long prices get a smaller font. For example, "12345.678" (9 characters) is drawn at
            // 25, while "12.34" is drawn at 28.
            if (currentPrice.length > 7) {
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_current_price).textSize = 25f
            } else {
                requireView().findViewById<DinMediumCompatTextView>(R.id.tv_current_price).textSize = 28f
            }
            //更新涨跌额、涨跌幅
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change).text =
                NumberFormatUtils.formatChange(this)
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change).setTextColor(color)
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change_percent).text =
                NumberFormatUtils.formatChangePercent(this)
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change_percent).setTextColor(color)
            // These raw colours tag the open, high and low list items. They are also resolved
            // through getThemeColor for bindFullView.
            val openPriceColor = StockColorHelper.getOpenPriceColor(this)
            val highColor = StockColorHelper.getHighPriceColor(this)
            val lowColor = StockColorHelper.getLowPriceColor(this)
            // Items are passed to setLanrivanItems in the order they are added here.
            val dataItems = java.util.ArrayList<LanriVanData>()
            // Ten items are added in total: open, high, volume, previous close, low, turnover,
            // turnover rate, P/E, total market value and amplitude.
            val todayOpens = NumberFormatUtils.formatOpenPrice(this)
            dataItems.add(LanriVanData("今开", todayOpens, openPriceColor))
            val highestPrice = NumberFormatUtils.formatHightest(this)
            dataItems.add(LanriVanData("最高", highestPrice, highColor))
            val volume = NumberFormatUtils.formatVolumn(this)
            dataItems.add(LanriVanData("成交量", volume))
            val yesterdayClose = NumberFormatUtils.formatPreClose(this)
            dataItems.add(LanriVanData("昨收", yesterdayClose))
            val lowestPrice = NumberFormatUtils.formatLowest(this)
            dataItems.add(LanriVanData("最低", lowestPrice, lowColor))
            val amt = NumberFormatUtils.formatAmount(this)
            dataItems.add(LanriVanData("成交额", amt))
            val turnoverRate = NumberFormatUtils.formatTurnoverRate(this)
            dataItems.add(LanriVanData("换手率", turnoverRate))
            val peRatio = NumberFormatUtils.formatPeRatio(this)
            dataItems.add(LanriVanData("市盈率", peRatio))
            val totalMarketPrice = NumberFormatUtils.formatTotalMarketPrice(this)
            dataItems.add(LanriVanData("总市值", totalMarketPrice))
            val amplitude = NumberFormatUtils.formatAmplitude(this)
            dataItems.add(LanriVanData("振幅", amplitude))

            setLanrivanItems(dataItems)

            // The model reuses the list's formatters, so the full view and the item list show
            // identical open, close, high, low, volume, turnover and amplitude strings.
            val model: LanriVanModel = LanriVanModel().also {
                it.todayOpens = NumberFormatUtils.formatOpenPrice(this)//"今开"
                it.yesterdayClose = NumberFormatUtils.formatPreClose(this) //"昨收"
                it.highest = NumberFormatUtils.formatHightest(this) // "最高"
                it.lowest = NumberFormatUtils.formatLowest(this) //"最低"
                it.volume = NumberFormatUtils.formatVolumn(this) //"成交量"
                it.turnover = NumberFormatUtils.formatAmount(this) //"成交额"
                it.amplitude = NumberFormatUtils.formatAmplitude(this) //"振幅"
            }

            //涨跌颜色
            lanrivanController!!.bindFullView(
                requireView().findViewById<LinearLayout>(R.id.a_lanrivan_layout),
                model,
                getThemeColor(openPriceColor),
                getThemeColor(highColor),
                getThemeColor(lowColor)
            )
        }

    }

}
