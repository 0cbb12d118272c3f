/*
 * Shows the quote panel for one stock taken from the fragment arguments: price, change, net value,
 * high, low, previous close, turnover, market value, amplitude and share counts. On view creation
 * the stock is completed through NBApplication and the currency label is set. refreshQuote fills
 * the fields on every resume and whenever a StockEvent arrives for the same market code. The
 * EventBus registration lives only between onResume and onPause, so no events arrive while the
 * fragment is paused.
 */
package com.soltetec.newstar.module.quote.detail.plate

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.arch.BaseRxPresenter
import app.news2.StockEvent
import format.NumberFormatUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.module.NBApplication
import kotlinx.android.synthetic.main.pankou_plate.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlateLanrivanFragment : NBBaseFragment<BaseRxPresenter<*, *>>() {

    private var stock: Stock? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without arguments; newInstance always sets them.
        arguments!!.apply {
            stock = getParcelable(argStockKey)

            // Swaps in the completed stock; a null stock stays null.
            stock?.let {
                stock = NBApplication.instance().completeStock(it)
            }

            //价格类型 默认是港币
            updateMoneyType()
        }

    }

    /**
     * The US-dollar label is used only for US-exchange stocks. Every other case, including a null
     * stock, gets the Hong Kong dollar label.
     */
    private fun updateMoneyType() {
        if (stock != null) {
            if (stock!!.isUsExchange) {
                tv_money_type.text = "美元"
            } else {
                tv_money_type.text = "港元"
            }
        } else {
            tv_money_type.text = "港元"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lanrivan_plate, container, false)
    }

    /**
     * This is paired with the registration in onResume, so each resume registers exactly once and
     * each pause unregisters.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing before registering shows current values immediately, without waiting for the
        // next event.
        refreshQuote()
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        if (this.stock == null || stockEvent.stock == null) {
            return
        }

        // TextUtils.equals tolerates null codes. Events whose type is 7 never cause a refresh.
        if (TextUtils.equals(stockEvent.stock!!.marketCode, stock?.marketCode) && stockEvent.type != 7) {
            refreshQuote()
        }

    }

    /**
     * Does nothing when the stock is null. Price, change and change percent share the color of the
     * change value, while net value, high and low are each colored by their own change. The
     * remaining fields keep the default color.
     */
    private fun refreshQuote() {
        stock?.let {
            val changeValue = NumberFormatUtils.getChangeValue(NBApplication.instance(), it)
            val color = getThemeColor(changeValue)

            //现价
            tv_current_price.text = NumberFormatUtils.formatPrice(it)
            tv_current_price.setTextColor(color)
            //涨跌额
            tv_change.text = NumberFormatUtils.formatChange(it)
            tv_change.setTextColor(color)
            //涨跌幅
            tv_change_percent.text = NumberFormatUtils.formatChangePercent(it)
            tv_change_percent.setTextColor(color)
            //均价
            tv_jk.text = NumberFormatUtils.formatNetValue(it)
            tv_jk.setTextColor(getThemeColor(NumberFormatUtils.getNetValueChange(NBApplication.instance(), it)))
            //最高
            tv_zuigao.text = NumberFormatUtils.formatHighPrice(it)
            tv_zuigao.setTextColor(getThemeColor(NumberFormatUtils.getHighPriceChange(NBApplication.instance(), it)))
            //最低
            tv_zuidi.text = NumberFormatUtils.formatLowPrice(it)
            tv_zuidi.setTextColor(getThemeColor(NumberFormatUtils.getLowPriceChange(NBApplication.instance(), it)))
            //昨收
            tv_zs.text = NumberFormatUtils.formatPreClose(it)
            //成交额
            tv_cje.text = NumberFormatUtils.formatTurnover(it)
            //总市值

            tv_zsz.text = NumberFormatUtils.formatMarketValue(it)
            //成交量
            tv_cjl.text = NumberFormatUtils.formatVolumeRatio(it)
            //振幅
            tv_zhenfu.text = NumberFormatUtils.formatAmplitude(it)
            //总股数
            tv_zjs.text = NumberFormatUtils.formatTotalShares(it)
            //流通股数
            tv_djs.text = NumberFormatUtils.formatFloatShares(it)

        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        private val argStockKey = "stock"

        fun getArgKey(): String = argStockKey

        /**
         * Accepts a null stock. The label then falls back to the default and refreshQuote leaves
         * the fields untouched.
         */
        fun newInstance(stock: Stock?): PlateLanrivanFragment {
            return PlateLanrivanFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(getArgKey(), stock)
                }
            }
        }
    }
}
