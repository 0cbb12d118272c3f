/*
 * Holds the quote header's text views for two layouts, one set found by bindQuoteViews and one by
 * bindHkViews, and fills them from a LanriVanModel. Callers must bind views before pushing data,
 * since every setter uses safe calls and skips views not yet found. bindFullView and
 * bindVolumeRatioView wrap the first set, relabel the cjl caption and then call bindPriceData.
 * Clicking rootView toggles a lazily built LanriVanPopupWindow whose two lists come from
 * setBuyList and setSellList; once bindHkViews finds hkCurrentPrice, the click does nothing.
 */
package app.quote.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.format.NumberFormatUtil
import app.quote.StockColorHelper
import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.detail.lanrivan.LanriVanModel
import com.soltetec.newstar.module.quote.detail.lanrivan.LanriVanPopupWindow

/**
 * 盘口视图管理类，负责：
 * - 盘口现价信息
 * - 港股盘口信息
 * - 买卖数据
 * - PopupWindow管理
 */
class LanriVanView @JvmOverloads constructor(
    val rootView: ViewGroup,
    manager: FragmentManager?,
    val callback: LanriVanCallback? = null,
) {
    // A股盘口控件
    var currentPrice: TextView? = null
        private set
    var change: TextView? = null
        private set
    var changePercent: TextView? = null
        private set
    var jk: TextView? = null
        private set
    var zs: TextView? = null
        private set
    var zuigao: TextView? = null
        private set
    var zuidi: TextView? = null
        private set
    var cjl: TextView? = null
        private set
    var perhand: TextView? = null
        private set

    // 港股盘口控件
    var hkCurrentPrice: TextView? = null
        private set
    private var hkChange: TextView? = null
    private var hkChangePercent: TextView? = null
    var hkJk: TextView? = null
        private set
    var hkZs: TextView? = null
        private set
    var hkZuigao: TextView? = null
        private set
    var hkZuidi: TextView? = null
        private set
    var hkCjl: TextView? = null
        private set
    var hkPerhand: TextView? = null
        private set

    // PopupWindow相关
    val popupWindow: LanriVanPopupWindow by lazy {
        LanriVanPopupWindow(rootView.context)
    }

    /**
     * Registers the click handler at construction; the handler reads hkCurrentPrice at click time,
     * so binding views later still changes its behaviour.
     */
    init {
        setupPopupToggle()
    }

    /**
     * 绑定A股和通用控件（使用外部传入的颜色值）
     * @param color 外部传入的颜色值
     * @param highColor 外部传入的最高价颜色值
     * @param lowColor 外部传入的最低价颜色值
     */
    fun bindQuoteViews(view: View, color: Int, highColor: Int, lowColor: Int) {
        currentPrice = view.findViewById<TextView>(R.id.tv_current_price)
        change = view.findViewById<TextView>(R.id.tv_change)
        changePercent = view.findViewById<TextView>(R.id.tv_change_percent)
        jk = view.findViewById<TextView>(R.id.tv_jk)
        zs = view.findViewById<TextView>(R.id.tv_zs)
        zuigao = view.findViewById<TextView>(R.id.tv_zuigao)
        zuidi = view.findViewById<TextView>(R.id.tv_zuidi)
        cjl = view.findViewById<TextView>(R.id.tv_cjl)
        perhand = view.findViewById<TextView>(R.id.tv_perhand)
        jk?.setTextColor(color)
        zuigao?.setTextColor(highColor)
        zuidi?.setTextColor(lowColor)
    }

    /**
     * 绑定港股控件
     * @param model 盘口数据模型
     * @param color 涨跌颜色
     */
    fun bindHkViews(view: View, model: LanriVanModel, color: Int) {
        hkCurrentPrice = view.findViewById<TextView>(R.id.hk_tv_current_price)
        hkChange = view.findViewById<TextView>(R.id.hk_tv_change)
        hkChangePercent = view.findViewById<TextView>(R.id.hk_tv_change_percent)
        // 高开低收（港股）
        hkJk = view.findViewById<TextView>(R.id.hk_tv_jk)
        hkZs = view.findViewById<TextView>(R.id.hk_tv_zs)
        hkJk?.setTextColor(color)

        // 总量（港股）和每手（港股）
        hkCjl = view.findViewById<TextView>(R.id.hk_tv_cjl)
        hkPerhand = view.findViewById<TextView>(R.id.hk_tv_perhand)

        bindHkData( model)
    }

    /**
     * Compares by equals, so a list equal to the popup's current contentItems causes no update.
     */
    fun setBuyList(buyList:List<LanriVanData>){
        if(popupWindow.contentItems!=buyList){
            popupWindow.updateContentItems(buyList)
        }
    }

    /**
     * Same rule as setBuyList, applied to the popup's ztjyItems.
     */
    fun setSellList(sellList:List<LanriVanData>){
        if(popupWindow.ztjyItems!=sellList){
            popupWindow.updateZtjyItems(sellList)
        }
    }

    /**
     * 设置Popup按钮切换事件
     */
    fun setupPopupToggle() {
        rootView.setDebouncedClick {
            // 港股时禁止弹出窗口
            if (hkCurrentPrice==null) {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                } else {
                    popupWindow.showPopupWindow(rootView)
                }
                // 通知回调
                callback?.onLanriVanClick()
            }
        }
    }

    /**
     * 绑定A股盘口现价信息数据
     */
    fun bindPriceData(model: LanriVanModel) {
        jk?.text = model.todayOpens
        zs?.text = model.yesterdayClose
        zuigao?.text = model.highest
        zuidi?.text = model.lowest
        // 只有当last和preClose都不为0时，才更新现价、涨跌额和涨跌幅
        if (model.last != 0f && model.preClose != 0f) {
            val colorId = ColorUtils.getColor(rootView.context, StockColorHelper.getColorByDiff(model.last, model.preClose))
            currentPrice?.text = NumberFormatUtil.formatNumber(model.last, false, 2)
            currentPrice?.setTextColor(colorId)
            change?.text = NumberFormatUtil.formatChange(model.last, model.preClose)
            change?.setTextColor(colorId)
            changePercent?.text = NumberFormatUtil.formatChangePercent(model.last, model.preClose, 2)
            changePercent?.setTextColor(colorId)
        }
        // cjl and perhand are set whatever the zero check gives; perhand shows model.turnover.
        cjl?.text=model.volume
        perhand?.text=model.turnover
    }

    /**
     * 绑定盘口信息区域，包括现价、涨跌、高开低收、总量、每手等信息
     * @param view 容器视图
     * @param model 盘口数据模型
     * @param color 涨跌颜色
     * @param highColor 最高价颜色
     * @param lowColor 最低价颜色
     * @param isHandUnit 是否使用"手"作为单位，true显示"总手"，false显示"总量"
     */
    fun bindFullView(view: View, model: LanriVanModel, color: Int, highColor: Int, lowColor: Int, isHandUnit:Boolean=false) {
        bindQuoteViews(view,color, highColor, lowColor)

        // 更新总量/总手标签
        val tvCjlText = view.findViewById<TextView>(R.id.tv_cjl_text)
        // isHandUnit defaults to false, which gives the 总量 label.
        tvCjlText?.text = if (isHandUnit) "总手" else "总量"

        bindPriceData(model)
    }

    /**
     * 绑定量比区域的内容
     * @param view 容器视图
     * @param model 盘口数据模型
     * @param color 涨跌颜色
     * @param highColor 最高价颜色
     * @param lowColor 最低价颜色
     */
    fun bindVolumeRatioView(
        view: View,
        model: LanriVanModel,
        color: Int,
        highColor: Int,
        lowColor: Int
    ) {
        bindQuoteViews(view,color, highColor, lowColor)
        // 更新字段标签为"量比"
        val tvCjlText = view.findViewById<TextView>(R.id.tv_cjl_text)
        tvCjlText?.text = "量比"

        // 使用StockFormatter设置量比颜色
        cjl?.setTextColor(StockFormatter.getRatioColor(view.context, model.dVolume))
        bindPriceData(model)
    }

    /**
     * 绑定港股控件的数据
     * @param model 盘口数据模型
     */
    fun bindHkData(model: LanriVanModel) {
        hkJk?.text = model.todayOpens
        hkZs?.text = model.yesterdayClose
        hkZuigao?.text = model.highest
        hkZuidi?.text = model.lowest
        hkCjl?.text = model.volume
        hkPerhand?.text = model.amplitude
    }
}
