/*
 * Fills the Hong Kong quote header for one stock passed in through the arguments. onViewCreated
 * reads the stock and swaps in the application's complete copy. onResume refreshes the display and
 * subscribes to EventBus, and onPause unsubscribes, so stock events reach the fragment only while
 * it is resumed. Each matching StockEvent replaces the stored stock and calls refreshQuotation,
 * which formats prices into the header, into a fixed-order grid of cells, and into a separate
 * model for the full view.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.quote.detail.LanriVanCallback
import app.quote.detail.LanriVanData
import app.quote.detail.LanriVanView
import app.quote.StockColorHelper
import app.stock.format.StockFormatter
import format.NumberFormatUtils
import app.news2.StockEvent
import kotlinx.android.synthetic.main.fragment_lanrivan_common_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 港股盘口
 *
 */
class HKLanrivanFragment : BaseHKUSLanrivanFragment() {

    companion object {
        /**
         * Stores the stock under the key "stock", which onViewCreated reads back. A fragment
         * created any other way has null arguments, and onViewCreated then throws.
         */
        fun newInstance(stock: Stock): HKLanrivanFragment {
            val fragment = HKLanrivanFragment()
            val args = Bundle()
            args.putParcelable("stock", stock)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until onViewCreated. While it is null, refreshQuotation does nothing and onStockEvent
     * ignores every event.
     */
    private var stock: Stock? = null

    /**
     * Same setup as the base class but with a callback. onMoreClick logs an analytics event
     * carrying the current stock's name and code, and it forces the stock non-null at that moment.
     */
    override fun initLanrivanController() {
        lanrivanController = fragmentManager?.let {
            LanriVanView(
                common_lanrivan_layout,
                it,
                object : LanriVanCallback {
                    override fun onMoreClick() {
                        SensorsBaseEvent.onEvent(
                            "click_disk_port_more", "title", stock!!.name,
                            "code", stock!!.code, "type", "gegu", "market", "ganggu"
                        )
                    }
                }
            )
        }
        ll_deliver_news.visibility = View.GONE
        
    }

    /**
     * Inflates the same layout that getLayoutResource names, without attaching it to the
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lanrivan_common_new, container, false)
    }


    override fun onPause() {
        super.onPause()
        // Pairs with the register in onResume, so a paused fragment gets no events and is not
        // registered twice on the next resume.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs before registering, so the header shows the current stock even if no
        // event arrives.
        refreshQuotation()
        EventBus.getDefault().register(this)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Events of type 7 are skipped. Any other event replaces the stock only when the two
        // market codes match by TextUtils.equals, so events for other stocks leave the display
        // untouched.
        if (event.type != 7 && stock != null) {
            event.stock?.let {
                if (TextUtils.equals(it.marketCode, stock?.marketCode)) {
                    stock = event.stock
                    refreshQuotation()
                }
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stock = arguments!!.getParcelable<Stock>("stock")
        // prefer the application's complete copy of the stock when there is one
        val completeStock = NBApplication.getInstance().completeStock(stock)
        if (completeStock != null) {
            stock = completeStock
        }
    }

    fun refreshQuotation() {
        stock?.let { stock ->
            val changeColor =
                if (stock.dynaQuotation != null && stock.statistics != null) {
                    // The sign and size of the price difference pick the color. For example, a
                    // last price of 10.5 against a previous close of 10.0 gives 0.5 × 100 = 50f.
                    // Without a quote or statistics, the color for 0f is used as returned, without
                    // going through getThemeColor.
                    getThemeColor(
                        NumberFormatUtils.colorOf(
                            NBApplication.getInstance(),
                            (stock.dynaQuotation.lastPrice - stock.statistics.preClosePrice).toFloat() * 100f
                        )
                    )
                } else {
                    NumberFormatUtils.colorOf(NBApplication.getInstance(), 0f)
                }

            val openColor = StockColorHelper.getOpenPriceColor(stock)
            val highColor = StockColorHelper.getHighPriceColor(stock)
            val lowColor = StockColorHelper.getLowPriceColor(stock)
            val avgColor = StockColorHelper.getAvgPriceColor(stock)

            // Theme-adjusted colors go only to bindFullView; the grid cells below receive the raw
            // colors.
            val themeOpenColor = getThemeColor(openColor)
            val themeHighColor = getThemeColor(highColor)
            val themeLowColor = getThemeColor(lowColor)

            //标题
            updatePrices(
                NumberFormatUtils.formatClosePrice(stock), NumberFormatUtils.formatUpDrop(stock),
                NumberFormatUtils.formatUpDropPercent(stock), changeColor
            )
            // Each cell carries a label, a formatted value and, for price cells, a color. Cells
            // built without a color argument take LanriVanData's default.
            val dataList = mutableListOf<LanriVanData>()

            dataList.add(LanriVanData("今开", NumberFormatUtils.formatOpenPrice(stock), openColor))
            dataList.add(LanriVanData("最高", NumberFormatUtils.formatHightest(stock), highColor))
            dataList.add(LanriVanData("昨收", NumberFormatUtils.formatPreClose(stock)))
            dataList.add(LanriVanData("最低", NumberFormatUtils.formatLowest(stock), lowColor))
            //均价
            if (stock.dynaQuotation != null) {
                // The average comes straight from the quote through formatNum. With no quote, the
                // cell shows "--" but still gets avgColor.
                dataList.add(
                    LanriVanData("均价", NumberFormatUtils.formatNum(stock.dynaQuotation.avg, false, 3), avgColor )
                )
            } else {
                dataList.add(LanriVanData("均价", "--", avgColor ))
            }

            dataList.add(LanriVanData("振幅", NumberFormatUtils.formatAmplitude(stock)))
            // Order matters: setBuyList receives the cells in exactly this sequence, and the
            // argument-less LanriVanData() entries occupy fixed slots between label pairs.
            dataList.add(LanriVanData())
            dataList.add(LanriVanData())

            dataList.add(LanriVanData("总量", StockFormatter.getVolumeText(stock)))
            dataList.add(LanriVanData("市盈率", NumberFormatUtils.formatSyttm(stock)))

            dataList.add(LanriVanData("金额", NumberFormatUtils.formatAmount(stock)))
            dataList.add(LanriVanData("换手率", StockFormatter.getTurnoverRate(stock)))

            dataList.add(LanriVanData())
            dataList.add(LanriVanData())

            dataList.add(LanriVanData("总市值", NumberFormatUtils.formatTotalMarketPrice(stock)))
            // Unlike the other price cells, the 52-week high and low use fixed red and green color
            // resources rather than a color derived from the stock.
            dataList.add(
                LanriVanData(
                    "52周高",
                    NumberFormatUtils.format52Hightest(stock),
                    R.color.ggt_stock_red_color
                )
            )

            dataList.add(LanriVanData("总股本", StockFormatter.getSharesOutText(stock)))
            dataList.add(
                LanriVanData(
                    "52周低",
                    NumberFormatUtils.format52Lowest(stock),
                    R.color.ggt_stock_green_color
                )
            )
            dataList.add(LanriVanData())
            dataList.add(LanriVanData())

            dataList.add(LanriVanData("每手股数", StockFormatter.getTradingUnitText(stock)))
            dataList.add(LanriVanData("每股收益", StockFormatter.getTtmEpsText(stock)))
            dataList.add(LanriVanData("每手金额", StockFormatter.getMarketValue(stock)))
            // Cells made with a single space and no value fill positions that have no data, so the
            // cells after them keep their slots.
            dataList.add(LanriVanData(" "))

            dataList.add(LanriVanData())
            dataList.add(LanriVanData())
            dataList.add(LanriVanData("股息", StockFormatter.getTtmDivText(stock)))
            dataList.add(LanriVanData(" "))
            dataList.add(LanriVanData("股息率", StockFormatter.getDivRatio(stock)))

            setLanrivanItems(dataList)

            //点开盘口详情设置下方的列表数据
            val lanrivanModel = LanriVanModel()
            //今开,昨收,最高，最低，成交额，振幅
            lanrivanModel.todayOpens = NumberFormatUtils.formatOpenPrice(stock)
            // The full view gets its own LanriVanModel, filled by calling the same formatters again
            // rather than sharing the list entries.
            lanrivanModel.yesterdayClose = NumberFormatUtils.formatPreClose(stock)
            lanrivanModel.highest = NumberFormatUtils.formatHightest(stock)
            lanrivanModel.lowest = NumberFormatUtils.formatLowest(stock)
            //成交量
            lanrivanModel.volume = StockFormatter.getVolumeText(stock)
            // turnover takes formatAmount, the same text as the 金额 grid cell, while volume takes
            // the 总量 text. Together with the open, close, high, low and amplitude fields, this
            // model feeds bindFullView below.
            lanrivanModel.turnover = NumberFormatUtils.formatAmount(stock)
            //振幅
            lanrivanModel.amplitude = NumberFormatUtils.formatAmplitude(stock)

            // lanrivanController is forced non-null. It is built in onViewCreated when a
            // FragmentManager is present, which precedes the onResume call that reaches here.
            lanrivanController!!.bindFullView(
                a_lanrivan_layout,
                lanrivanModel,
                themeOpenColor,
                themeHighColor,
                themeLowColor
            )
        }
    }
}
