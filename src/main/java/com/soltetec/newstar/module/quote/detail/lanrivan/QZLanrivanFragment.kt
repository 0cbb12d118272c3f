/*
 * Shows the price block for one quote in a fragment made by newInstance. onViewCreated reads the
 * Stock from the arguments and uses NBApplication's completed copy when one is returned. onResume
 * draws the views and subscribes to EventBus, and onPause unsubscribes. Each matching StockEvent
 * redraws from the fragment's own stock field; the event's stock is only compared by marketCode.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.module.NBApplication
import kotlinx.android.synthetic.main.fragment_lanrivan_qz.*
import app.base.arch.BaseRxPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import format.NumberFormatUtils
import app.stock.format.StockFormatter
import app.news2.StockEvent

class QZLanrivanFragment : NBBaseFragment<BaseRxPresenter<*, *>>() {

    /**
     * Null until onViewCreated reads the arguments. While it is null, updateQuoteViews leaves the
     * views as they are and onStockEvent ignores every event.
     */
    private var stock: Stock? = null

    @SuppressLint("SetTextI18n")
    fun updateQuoteViews() {
        stock?.let {
            // One themed change color is shared by the price, the change and the change percent.
            // Open, high and low get their own colors, and pre-close and volume keep the layout's
            // color.
            val color = getThemeColor(NumberFormatUtils.getChangeColor(NBApplication.getInstance(), it))
            tv_current_price.text = NumberFormatUtils.formatClosePrice(it)
            tv_current_price.setTextColor(color)
            tv_change.text = NumberFormatUtils.formatUpDrop(it)
            tv_change.setTextColor(color)
            tv_change_percent.text = NumberFormatUtils.formatUpDropPercent(it)
            tv_change_percent.setTextColor(color)

            tv_jk.text = NumberFormatUtils.formatOpenPrice(it)
            tv_jk.setTextColor(getThemeColor(NumberFormatUtils.getOpenColor(NBApplication.getInstance(), it)))
            tv_zs.text = NumberFormatUtils.formatPreClose(it)
            tv_cjl.text = StockFormatter.getVolumeText(it)
            tv_zuigao.text = NumberFormatUtils.formatHightest(it)
            tv_zuigao.setTextColor(getThemeColor(NumberFormatUtils.getHighestColor(NBApplication.getInstance(), it)))
            tv_zuidi.text = NumberFormatUtils.formatLowest(it)
            tv_zuidi.setTextColor(getThemeColor(NumberFormatUtils.getLowestColor(NBApplication.getInstance(), it)))

            // Without stockDetail, the unit and per-hand views keep their earlier text. The market
            // test ignores case: market "hkex" with contractUnit "50" shows "50港元/点" with price
            // unit "点". "COMEX" uses ounce units, and any other market falls to the
            // US-dollar-per-point text.
            if (it.stockDetail != null) {
                if ("HK".equals(it.market, true) || "HKEX".equals(it.market, true)
                    || "HKSE".equals(it.market, true) || "FHSI".equals(it.market, true)
                ) {
                    tv_contract_unit.text = it.stockDetail.contractUnit + "港元/点"
                    tv_cur_price_unit.text = "点"
                } else {
                    if (it.market.equals("COMEX", true)) {
                        tv_contract_unit.text = it.stockDetail.contractUnit + "盎司"
                        tv_cur_price_unit.text = "美元/盎司"
                    } else {
                        tv_contract_unit.text = it.stockDetail.contractUnit + "美元/点"
                        tv_cur_price_unit.text = "点"
                    }
                }
                tv_perhand.text = it.stockDetail.perHand
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lanrivan_qz, container, false)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Drawing before registering shows data that changed while the fragment was paused and
        // unsubscribed.
        updateQuoteViews()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Skips events of type 7, events without a stock and events for another marketCode.
        if (event.type != 7 && null != stock) {
            val eventStock = event.stock ?: return
            if (TextUtils.equals(eventStock.marketCode, stock?.marketCode)) {
                updateQuoteViews()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment was created without arguments. This runs before onResume, so
        // stock is set before the first draw.
        val bundle = arguments!!
        stock = bundle.getParcelable("stock")
        NBApplication.getInstance().completeStock(stock)?.let {
            stock = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The "stock" key must match the key that onViewCreated reads.
         */
        fun newInstance(stock: Stock): QZLanrivanFragment {
            val bundle = Bundle()
            bundle.putParcelable("stock", stock)
            val fragment = QZLanrivanFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
