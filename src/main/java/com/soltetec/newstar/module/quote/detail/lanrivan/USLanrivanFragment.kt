/*
 * Shows a quote panel built on BaseHKUSLanrivanFragment. onViewCreated loads the Stock and the
 * market type from the arguments. initLanrivanController builds a LanriVanView over the layout
 * with an analytics callback, and refreshLanrivan pushes formatted prices and a positioned cell
 * list into the base class and that controller. onResume redraws and subscribes to EventBus, and
 * onPause unsubscribes, so StockEvents only trigger redraws while resumed. Every redraw reads the
 * fragment's stock field; whether the stock is an ETF picks both the cell layout and the analytics
 * parameters.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorneza.data.DynaQuotation
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.quote.detail.LanriVanCallback
import app.quote.detail.LanriVanData
import app.quote.detail.LanriVanView
import app.quote.StockColorHelper
import app.stock.format.StockFormatter
import app.news2.StockEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import format.NumberFormatUtils
import chart.util.NumberFormatter

/**
 * Description: 美股盘口
 */
class USLanrivanFragment : BaseHKUSLanrivanFragment() {

    companion object {
        /**
         * newInstance and onViewCreated share these keys. Changing one side without the other
         * leaves the matching field null.
         */
        val keyStock = "stock"
        val keyMarket = "key_market"

        /**
         * marketType is later compared with "market_guzhi" only when an ETF's "more" button is
         * tapped.
         */
        fun newInstance(stock: Stock, marketType: String): USLanrivanFragment {
            return USLanrivanFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(keyStock, stock)
                    putString(keyMarket, marketType)
                }
            }
        }
    }

    /**
     * Null until onViewCreated runs. While it is null, refreshLanrivan does nothing and
     * onStockEvent ignores events.
     */
    private var stock: Stock? = null

    /**
     * Starts as "" but onViewCreated overwrites it with getString, which gives null when the key
     * is missing.
     */
    private var marketType: String? = ""

    /**
     * lanrivanController stays null when fragmentManager is null, and refreshLanrivan dereferences it
     * with !!.
     */
    override fun initLanrivanController() {
        lanrivanController = fragmentManager?.let {
            LanriVanView(
                requireView().findViewById<ConstraintLayout>(R.id.common_lanrivan_layout), it, object : LanriVanCallback {
                    // Sends one analytics event per tap. An ETF reports type "index", with market
                    // "guzhi" only when marketType is exactly "market_guzhi" and "meigu"
                    // otherwise. A non-ETF stock always reports "gegu" and "meigu". stock!! throws
                    // if a tap comes before stock is set.
                    override fun onMoreClick() {
                        if (isEtf()) {
                            if ("market_guzhi" == marketType) {
                                SensorsBaseEvent.onEvent(
                                    "click_disk_port_more",
                                    "title", stock!!.name,
                                    "code", stock!!.code,
                                    "type", "index",
                                    "market", "guzhi"
                                )
                            } else {
                                SensorsBaseEvent.onEvent(
                                    "click_disk_port_more",
                                    "title", stock!!.name,
                                    "code", stock!!.code,
                                    "type", "index",
                                    "market", "meigu"
                                )
                            }
                        } else {
                            SensorsBaseEvent.onEvent(
                                "click_disk_port_more",
                                "title", stock!!.name,
                                "code", stock!!.code,
                                "type", "gegu",
                                "market", "meigu"
                            )
                        }
                    }
                })
        }
        //美港不显示小喇叭
        requireView().findViewById<LinearLayout>(R.id.ll_deliver_news).visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Redrawing before registering shows data that changed while the fragment was paused and
     * unsubscribed.
     */
    override fun onResume() {
        super.onResume()
        refreshLanrivan()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Both stocks must be non-null and their marketCodes must match; TextUtils.equals also
        // counts two nulls as equal. Events of type 7 are skipped. The redraw uses this fragment's
        // stock, not the event's.
        if (stock != null && event.stock != null) {
            if (TextUtils.equals(
                    event.stock!!.marketCode,
                    stock?.marketCode
                ) && event.type != 7) {
                refreshLanrivan()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment was created without arguments. completeStock's result replaces
        // stock only when it is non-null.
        val bundle = arguments!!
        stock = bundle.getParcelable(keyStock)
        marketType = bundle.getString(keyMarket)
        NBApplication.getInstance()
            .completeStock(stock)?.let {
                stock = it
            }
    }

    /**
     * False when stock or its stockDetail is null. Only isEtf == 1 counts as an ETF, so any other
     * value gets the stock layout and the "gegu" analytics type.
     */
    fun isEtf(): Boolean {
        return stock != null && stock!!.stockDetail != null && stock!!.stockDetail.isEtf == 1
    }

    /**
     * Does nothing when stock is null. It calls requireView, so it must run only while the
     * fragment's view exists.
     */
    fun refreshLanrivan() {
        stock?.let {
            // updatePrices receives the themed change color, which it uses for the price, the
            // change and the change percent.
            val color: Int = NumberFormatUtils.getChangeColor(NBApplication.getInstance(), it)
            val currentPrice = NumberFormatUtils.formatClosePrice(it)
            val change = NumberFormatUtils.formatUpDrop(it)
            val changePercent = NumberFormatUtils.formatUpDropPercent(it)
            updatePrices(currentPrice, change, changePercent, getThemeColor(color))

            val openColor = StockColorHelper.getOpenPriceColor(it)
            val highColor = StockColorHelper.getHighPriceColor(it)
            val lowColor = StockColorHelper.getLowPriceColor(it)
            val avgColor = StockColorHelper.getAvgPriceColor(it)

            // Themed colors go only to bindFullView, while the LanriVanData cells receive the raw
            // color values.
            val todayOpen = getThemeColor(openColor)
            val highest = getThemeColor(highColor)
            val lowest = getThemeColor(lowColor)
            // The order and the empty LanriVanData placeholders fix each value's cell position, so
            // adding or removing one entry shifts every later cell. The ETF list is four groups of
            // four values and a final group of three, each group but the last followed by two
            // placeholders. The stock list starts with a group of six.
            val lanrivanList = ArrayList<LanriVanData>()
            // The ETF list has no 均价 cell and puts 振幅 and 市净率 in its last group. The stock list
            // puts 均价 and 振幅 in its first group. Editing either branch means recounting the cell
            // positions.
            if (isEtf()) {
                lanrivanList.add(LanriVanData("今开", NumberFormatUtils.formatOpenPrice(it), openColor))
                lanrivanList.add(LanriVanData("最高", NumberFormatUtils.formatHightest(it), highColor))
                lanrivanList.add(LanriVanData("昨收", NumberFormatUtils.formatPreClose(it)))
                lanrivanList.add(LanriVanData("最低", NumberFormatUtils.formatLowest(it), lowColor))
                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData("总量", StockFormatter.getVolumeText(it)))
                lanrivanList.add(LanriVanData("市盈率", NumberFormatUtils.formatSyttm(it)))
                lanrivanList.add(LanriVanData("金额", NumberFormatUtils.formatAmount(it)))
                lanrivanList.add(LanriVanData("换手率", StockFormatter.getTurnoverRate(it)))
                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData("总市值", NumberFormatUtils.formatTotalMarketPrice(it)))
                lanrivanList.add(LanriVanData("股息", StockFormatter.getTtmDivText(it)))
                lanrivanList.add(LanriVanData("总股本", StockFormatter.getSharesOutText(it)))
                lanrivanList.add(LanriVanData("股息率", StockFormatter.getDivRatio(it)))
                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData("每手股数", StockFormatter.getTradingUnitText(it)))
                lanrivanList.add(LanriVanData("每股收益", StockFormatter.getTtmEpsText(it)))
                lanrivanList.add(LanriVanData("每手金额", StockFormatter.getMarketValue(it)))
                lanrivanList.add(LanriVanData("每股净资产", NumberFormatUtils.formatMeiguJzc(it)))
                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData())
                // The 市盈TTM cell shows "--" when NumberFormatter finds netProfTTM invalid.
                // Otherwise it repeats the formatSyttm value already shown for 市盈率.
                if (NumberFormatter.isInvalid(stock!!.netProfTTM)) {
                    lanrivanList.add(LanriVanData("市盈TTM", "--"))
                } else {
                    lanrivanList.add(LanriVanData("市盈TTM", NumberFormatUtils.formatSyttm(it)))
                }
                lanrivanList.add(LanriVanData("振幅", NumberFormatUtils.formatAmplitude(it)))
                lanrivanList.add(LanriVanData("市净率", NumberFormatUtils.formatSjl(it)))
            } else {
                lanrivanList.add(LanriVanData("今开", NumberFormatUtils.formatOpenPrice(it), openColor))
                lanrivanList.add(LanriVanData("最高", NumberFormatUtils.formatHightest(it), highColor))
                lanrivanList.add(LanriVanData("昨收", NumberFormatUtils.formatPreClose(it)))
                lanrivanList.add(LanriVanData("最低", NumberFormatUtils.formatLowest(it), lowColor))
                // Without a dynaQuotation, the 均价 cell shows "--" but keeps the average color.
                // Either way one entry is added, so the first group keeps six entries.
                it.dynaQuotation?.let { dynaQuotation: DynaQuotation ->
                    lanrivanList.add(
                        LanriVanData(
                            "均价",
                            NumberFormatUtils.formatNum(
                                dynaQuotation.avg,
                                false,
                                3
                            ), avgColor
                        )
                    )
                } ?: let {
                    lanrivanList.add(LanriVanData("均价", "--", avgColor))
                }
                lanrivanList.add(LanriVanData("振幅", NumberFormatUtils.formatAmplitude(it)))
                //以上为第一行
                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData())

                //第二行
                lanrivanList.add(LanriVanData("总量", StockFormatter.getVolumeText(it)))
                lanrivanList.add(LanriVanData("市盈率", NumberFormatUtils.formatSyttm(it)))
                lanrivanList.add(LanriVanData("金额", NumberFormatUtils.formatAmount(it)))
                // In this branch the turnover rate comes from NumberFormatUtils; the ETF branch
                // uses StockFormatter.getTurnoverRate.
                lanrivanList.add(LanriVanData("换手率", NumberFormatUtils.formatTurnoverRate(it)))
                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData())

                //第三行
                lanrivanList.add(LanriVanData("总市值", NumberFormatUtils.formatTotalMarketPrice(it)))
                lanrivanList.add(LanriVanData("每手股数", StockFormatter.getTradingUnitText(it)))
                lanrivanList.add(LanriVanData("总股本", StockFormatter.getSharesOutText(it)))
                lanrivanList.add(LanriVanData("每手金额", StockFormatter.getMarketValue(it)))

                lanrivanList.add(LanriVanData())
                lanrivanList.add(LanriVanData())

                //第四行
                lanrivanList.add(LanriVanData("股息", StockFormatter.getTtmDivText(it)))
                lanrivanList.add(LanriVanData("每股收益", StockFormatter.getTtmEpsText(it)))
                lanrivanList.add(LanriVanData("股息率", StockFormatter.getDivRatio(it)))
            }

            // The cell list goes to the base class before the full view is bound. The same stock
            // is formatted again below for the model.
            setLanrivanItems(lanrivanList)

            // The model gets the same formatted open, pre-close, high, low, volume, amount and
            // amplitude strings as the cells. bindFullView renders it into a_lanrivan_layout.
            val lanrivanModel = LanriVanModel()
            lanrivanModel.todayOpens = NumberFormatUtils.formatOpenPrice(it)
            lanrivanModel.yesterdayClose = NumberFormatUtils.formatPreClose(it)
            lanrivanModel.highest = NumberFormatUtils.formatHightest(it)
            lanrivanModel.lowest = NumberFormatUtils.formatLowest(it)
            lanrivanModel.volume = StockFormatter.getVolumeText(it)
            lanrivanModel.turnover = NumberFormatUtils.formatAmount(it)
            lanrivanModel.amplitude = NumberFormatUtils.formatAmplitude(it)

            // Throws if initLanrivanController has not set lanrivanController.
            lanrivanController!!.bindFullView(
                requireView().findViewById<LinearLayout>(R.id.a_lanrivan_layout),
                lanrivanModel,
                todayOpen,
                highest,
                lowest
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
