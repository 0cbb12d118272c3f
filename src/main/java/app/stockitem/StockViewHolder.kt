/*
 * Binds one stock row: name, code, last price, tag icon and colored change rate. It also routes
 * row clicks to an optional callback and then to SensorsData tracking. bind must be called for
 * each stock shown, because it also replaces the click listener with one tied to that stock.
 */
package app.stockitem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog8.ViewHolder
import format.NumberFormatUtils
import app.theme.ThemeProvider
import app.util2.labelIconForStock
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class StockViewHolder(
        itemView: View,
        // 点击事件
        var onItemClickListener: ((Stock?) -> Unit)?,
        val themeResource: ThemeProvider
) : ViewHolder(NBApplication.instance, itemView) {

    /**
     * 股票名称
     */
    val nameView: TextView = itemView.findViewById(R.id.tv_stock_name)

    /**
     * 最新价
     */
    val priceView: TextView = itemView.findViewById(R.id.tv_lastest_quoted_price)

    /**
     * 股票代码
     */
    val codeView: TextView = itemView.findViewById(R.id.tv_stock_id)

    /**
     * 涨跌幅
     */
    val changeView: TextView = itemView.findViewById(R.id.tv_quoted_price_change)

    /**
     * 股票的tag图标
     */
    val iconView: ImageView = itemView.findViewById(R.id.iv)

    /**
     * 底部线条
     */
    val bottomLine: View = itemView.findViewById(R.id.v_bottom_cut_line)

    /**
     * Each call replaces the previous listener, so a click reports the stock from the latest bind.
     */
    fun bindClickListener(stock: Stock?) {
        //绑定item点击事件
        itemView.setOnClickListener { handleItemClick(this@StockViewHolder,stock,it) }
    }

    /**
     * Reads the callback from the holder at click time, so changing onItemClickListener after
     * binding still takes effect.
     */
    private fun handleItemClick(holder: StockViewHolder,stock: Stock?,view: View) {
        holder.onItemClickListener?.invoke(stock)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 设置股票价格
     */
    fun setPrice(view: TextView?, stock: Stock?) {
        // A missing quotation or last price leaves the text empty rather than showing 0.
        val lastPrice = stock?.dynaQuotation?.lastPrice
        var price = ""
        if (lastPrice != null) {
            // The number of digits comes from the stock's decimalDigits.
            price = NumberFormatUtils.formatNum(stock?.dynaQuotation?.lastPrice ?: 0.0, false, stock!!.decimalDigits)
        }
        view?.text = price
    }


    fun bind(stock: Stock?) {
        nameView.text = stock?.name
        codeView.text = stock?.symbol
        setPrice(priceView, stock)
        setIcon(iconView, stock)
        // Both prices default to 0 when their source is missing. For example, a last price of 10.5
        // with no statistics gives formatChangeRate(10.5, 0, 2).
        var buyPrice = 0f
        if (stock?.dynaQuotation != null) {
            buyPrice = (stock.dynaQuotation.lastPrice).toFloat()
        }
        var closePrice = 0f
        if (stock != null) {
            if (stock.statistics != null) {
                closePrice = (stock.statistics.preClosePrice)?.toFloat()?:0f
            }
        }
        val changeRate = NumberFormatUtils.formatChangeRate(buyPrice, closePrice, 2)
        // The theme color comes from NumberFormatUtils.changeType for this stock. The text and
        // color are set only inside this block.
        changeView.context?.let {
            val textColor = themeResource.getThemeColor(NumberFormatUtils.changeType(it, stock))
            changeView.text = changeRate
            changeView.setTextColor(textColor)
        }
        bindClickListener(stock)
    }

    /**
     * 设置股票的tag图标
     */
    fun setIcon(view: ImageView?, stock: Stock?) {
        view?.setImageDrawable(themeResource.getThemeMipmap(labelIconForStock(stock)))
    }

    /**
     * 设置底部线条是否隐藏
     */
    fun setBottomLineHidden(hidden: Boolean) {
        // Uses INVISIBLE rather than GONE, so the row height stays the same whether the line is
        // hidden or shown.
        bottomLine.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }
}
