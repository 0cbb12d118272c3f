/*
 * Renders the quote summary panel for one Hong Kong or US index, and keeps the Hong Kong one
 * current while the fragment is resumed. newInstance stores an HKIndex in the arguments, and
 * onViewCreated reads both index fields back from them. initLanrivanController builds a
 * LanriVanView and stores it in the inherited lanrivanController, which both update methods need
 * to be non-null. onResume draws whichever index is set, Hong Kong first, and then registers with
 * EventBus; onPause unregisters. Each update method fills the header texts and colours, hands a
 * short item list to setLanrivanItems, and binds a LanriVanModel through bindHkViews.
 */
package com.soltetec.newstar.module.quote.detail.lanrivan

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.ngt.quotation.data.USIndex
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.util2.StockUtils
import format.NumberFormatUtil
import app.stock.format.StockFormatter
import indexevent.USIndexEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.math.MathUtils as PriceFormatter
import app.quote.IndexUtils
import app.quote.detail.LanriVanCallback
import app.quote.detail.LanriVanData
import app.quote.detail.LanriVanView
import app.news2.StockEvent
import format.NumberFormatUtils

/**
 *港股美股盘口
 */
class HKUSLanriVanFragment : BaseHKUSLanrivanFragment() {
    /**
     * Set from the arguments and replaced on each matching StockEvent. When it is non-null it
     * takes precedence over usIndex in onResume and onMoreClick.
     */
    private var hkIndex: HKIndex? = null
    /**
     * Read from "key_usindex". newInstance writes only "key_hkindex", so a fragment built through
     * newInstance leaves this null.
     */
    private var usIndex: USIndex? = null

    companion object {

        /**
         * A null index is accepted. In that case onViewCreated leaves both fields null, and
         * onResume draws nothing.
         */
        fun newInstance(hkIndex: HKIndex?): HKUSLanriVanFragment {
            val fragment = HKUSLanriVanFragment()
            val args = Bundle()
            args.putParcelable("key_hkindex", hkIndex)
            fragment.arguments = args
            return fragment

        }
    }

    override fun initLanrivanController() {
        val manager = fragmentManager
        // With no FragmentManager, a null controller is passed on. Both update methods dereference
        // lanrivanController with !!, so they require it to be set.
        val lanrivanContracller = if (manager == null) null else {
            LanriVanView(
                requireView().findViewById<ConstraintLayout>(R.id.common_lanrivan_layout),
                manager,
                object : LanriVanCallback {
                    // Reports the market as "ganggu" for a Hong Kong index and "meigu" for a US
                    // index. If neither index is set, no event is sent.
                    override fun onMoreClick() {
                        if (hkIndex != null) {
                            SensorsBaseEvent.onEvent(
                                "click_disk_port_more", "title", hkIndex!!.name, "code",
                                hkIndex!!.code, "type", "index", "market", "ganggu"
                            )
                        } else if (usIndex != null) {
                            SensorsBaseEvent.onEvent(
                                "click_disk_port_more", "title", usIndex!!.name, "code",
                                usIndex!!.code, "type", "index", "market", "meigu"
                            )
                        }
                    }
                })
        }
        lanrivanController = lanrivanContracller
        requireView().findViewById<LinearLayout>(R.id.ll_deliver_news).visibility = View.GONE //发消息的布局隐藏
    }

    override fun onPause() {

        super.onPause()
        // Unregistering here and registering in onResume limits updates to the resumed state. It
        // also keeps the pair balanced, because EventBus rejects a second register of the same
        // subscriber.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Draws the cached values first, so the panel is filled before any live event arrives.
        if (hkIndex != null) {
            updateHkIndexView(hkIndex!!)
        } else if (usIndex != null) {
            updateUsIndexView(usIndex!!)
        }
        EventBus.getDefault().register(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        // Events of type 7 are ignored. Other events are matched to the shown index by name only.
        if (event.type != 7) {
            if (hkIndex != null
                && TextUtils.equals(event.stock.name, hkIndex?.name)
            ) {
                // The whole HKIndex is rebuilt from event.stock, so every field shown comes from
                // the newest event.
                hkIndex = StockUtils.toHkIndex(event.stock)
                updateHkIndexView(hkIndex!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsIndexEvent(usindexEvent: USIndexEvent) {
        throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! requires the fragment to have been created with arguments, as newInstance does.
        hkIndex = arguments!!.getParcelable("key_hkindex")
        usIndex = arguments!!.getParcelable("key_usindex")
    }

    private fun updateHkIndexView(index: HKIndex) {

        // Both update methods hide a_lanrivan_layout and show hk_lanrivan_layout_new, so either
        // index type ends in the same layout.
        requireView().findViewById<LinearLayout>(R.id.a_lanrivan_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.hk_lanrivan_layout_new).visibility = View.VISIBLE

        // color tints the price, change and percent texts. openColor goes only to bindHkViews.
        val color = getThemeColor(IndexUtils.getHkChangeColor(index))
        val openColor = getThemeColor(IndexUtils.getHkOpenChangeColor(index))
        //当前价格
        requireView().findViewById<DinMediumCompatTextView>(R.id.hk_tv_current_price).text =
                PriceFormatter.format(index.price, 3)
        //涨跌额
        requireView().findViewById<DinMediumCompatTextView>(R.id.hk_tv_change).text = NumberFormatUtil.formatChange(
                index.price.toFloat(), index.preClose.toFloat(), 3
        )
        //涨跌幅
        requireView().findViewById<DinMediumCompatTextView>(R.id.hk_tv_change_percent).text =
                NumberFormatUtil.formatChangePercent(
                        index.price.toFloat(), index.preClose.toFloat(), 2
                )
        //更新颜色
        requireView().findViewById<DinMediumCompatTextView>(R.id.hk_tv_current_price).setTextColor(color)
        requireView().findViewById<DinMediumCompatTextView>(R.id.hk_tv_change_percent).setTextColor(color)
        requireView().findViewById<DinMediumCompatTextView>(R.id.hk_tv_change).setTextColor(color)
        //更新列表数据
        val dataItems = ArrayList<LanriVanData>()
        // An open or previous close of zero or below is shown as "--".
        val todayOpens = if (index.open <= 0) "--" else PriceFormatter.format(index.open, 3)
        dataItems.add(LanriVanData("今开", todayOpens))
        val yesterdayClose =
                if (index.preClose <= 0) "--" else PriceFormatter.format(index.preClose, 3)
        dataItems.add(LanriVanData("昨收", yesterdayClose))
        // Turnover shows "--" when cje is negative or when the index name is exactly "恒生指数".
        // Otherwise IndexUtils.formatAmount formats it.
        val turnover = if (index.cje < 0 || TextUtils.equals(
                index.name,
                "恒生指数"
            )
        ) "--" else IndexUtils.formatAmount(index.cje)
        dataItems.add(LanriVanData("成交额", turnover))
        // Amplitude is (high - low) / preClose * 100. For example, high 20500, low 20000 and
        // preClose 20000 give 2.5, which is formatted to 2 decimals with "%" added. The preClose
        // <= 0 guard avoids dividing by zero.
        val amplitude = if (index.preClose <= 0) "--" else
                PriceFormatter.format((index.high - index.low) / index.preClose * 100, 2) + "%"
        dataItems.add(LanriVanData("振幅", amplitude))
        setLanrivanItems(dataItems)
        // The list above feeds setLanrivanItems. This model feeds the expanded view at different
        // precision: open and previous close to 3 decimals, high and low to 2.
        val model: LanriVanModel = LanriVanModel().also {
            it.todayOpens = NumberFormatUtil.formatNum(index.open, ifColor = false, num = 3)//"今开"
            it.yesterdayClose = NumberFormatUtil.formatNum(
                    index.preClose,
                    ifColor = false,
                    num = 3
            ) //"昨收"
            it.highest = NumberFormatUtil.formatNum(
                    index.high,
                    ifColor = false,
                    num = 2
            ) // "最高"
            it.lowest =
                    NumberFormatUtil.formatNum(index.low, ifColor = false, num = 2) //"最低"
            // Volume and turnover in the model come from StockFormatter and formatMoney. They have
            // none of the "--" checks used for the list items.
            it.volume =
                    StockFormatter.getHkVolumeText(index) //"成交量"
            it.turnover = NumberFormatUtil.formatMoney(index.cje, 2) //"成交额"
            it.amplitude = StockFormatter.getAmplitude2(index) //"振幅"
        }

        // Binds into the same layout that was just made visible, with the open-price colour.
        lanrivanController!!.bindHkViews(
                requireView().findViewById<LinearLayout>(R.id.hk_lanrivan_layout_new),
                model,
                openColor
        )
    }

    /**
     * Mirrors updateHkIndexView but writes to the tv_* views instead of the hk_tv_* ones. It takes
     * change and percent directly from upDrop and upDropPercent instead of computing them from
     * price and preClose.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUsIndexView(index: USIndex) {

        requireView().findViewById<LinearLayout>(R.id.a_lanrivan_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.hk_lanrivan_layout_new).visibility = View.VISIBLE
        val color = getThemeColor(IndexUtils.getUsChangeColor(index))
        val openColor = getThemeColor(IndexUtils.getUsOpenChangeColor(index))
        //当前价格

        requireView().findViewById<DinMediumCompatTextView>(R.id.tv_current_price).text =
            PriceFormatter.format(index.price, 3)
        //涨跌额
        if (index.upDrop > 0) {
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change).text =
                "+" + PriceFormatter.format(index.upDrop, 3)
        } else {
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change).text =
                PriceFormatter.format(index.upDrop, 3)
        }
        //涨跌幅
        if (index.upDropPercent > 0) {
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change_percent).text =
                "+" + PriceFormatter.format(index.upDropPercent, 2) + "%"
        } else {
            requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change_percent).text =
                PriceFormatter.format(index.upDropPercent, 2) + "%"
        }
        //更新颜色
        requireView().findViewById<DinMediumCompatTextView>(R.id.tv_current_price).setTextColor(color)
        requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change_percent).setTextColor(color)
        requireView().findViewById<DinMediumCompatTextView>(R.id.tv_change).setTextColor(color)
        //更新列表数据
        val dataItems = ArrayList<LanriVanData>()
        val todayOpens = if (index.open <= 0) "--" else PriceFormatter.format(index.open, 3)
        dataItems.add(LanriVanData("今开", todayOpens))
        val yesterdayClose =
            if (index.preClose <= 0) "--" else PriceFormatter.format(index.preClose, 3)
        dataItems.add(LanriVanData("昨收", yesterdayClose))
        // The third list item here is volume, not turnover. A negative volume shows "--股".
        val turnover = if (index.volume < 0) "--股" else IndexUtils.formatAmount(index.volume)
        dataItems.add(LanriVanData("成交量", turnover))
        val amplitude = if (index.preClose <= 0) "--" else
            PriceFormatter.format((index.high - index.low) / index.preClose * 100, 2) + "%"
        dataItems.add(LanriVanData("振幅", amplitude))

        setLanrivanItems(dataItems)

        val model: LanriVanModel = LanriVanModel().also {
            // Open and previous close use 2 decimals in this model, while the Hong Kong model uses
            // 3.
            it.todayOpens = NumberFormatUtil.formatNum(index.open, ifColor = false, num = 2)//"今开"
            it.yesterdayClose = NumberFormatUtil.formatNum(
                index.preClose,
                ifColor = false,
                num = 2
            ) //"昨收"
            it.highest = NumberFormatUtil.formatNum(
                index.high,
                ifColor = false,
                num = 2
            ) // "最高"
            it.lowest =
                NumberFormatUtil.formatNum(index.low, ifColor = false, num = 2) //"最低"
            // Volume is divided by 100.0 before formatting. For example, 250000 becomes 2500.0 and
            // is then formatted with a unit to 2 decimals.
            it.volume =
                NumberFormatUtils.formatNumWithUnitSpecial(index.volume / 100.0, 2) //"成交量"
            it.turnover = NumberFormatUtil.formatMoney(index.cje, 2) //"成交额"
            // Amplitude is computed by NumberFormatUtil.getAmplitude from float high, low and
            // previous close, rather than by the inline formula used for the list.
            it.amplitude = NumberFormatUtil.getAmplitude(
                index.high.toFloat(),
                index.low.toFloat(),
                index.preClose.toFloat(),
                2
            ) //"振幅"
        }

        // US indexes are also bound through bindHkViews into hk_lanrivan_layout_new.
        lanrivanController!!.bindHkViews(
            requireView().findViewById<LinearLayout>(R.id.hk_lanrivan_layout_new),
            model,
            openColor
        )
    }
}
