/*
 * Shows a list of Stock records as rows with name, last price, absolute change and percent change,
 * with the three numeric views tinted by one color taken from the stock's change rate. setStocks
 * replaces the whole list and redraws every row. Taps on a row or its add button go, with the
 * row's position and stock, to one optional listener. While the user is not logged in, row 0
 * becomes a login prompt and all other rows show the add button with its icon. Rows are recycled,
 * so each bind first resets the name text size and color that the prompt row may have changed.
 */
package hot.stock.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.ColorUtils
import app.util.DensityUtils
import app.format.NumberFormatUtil
import quote.StockColorUtils
import app.user.UserHelper
import app.util2.colorForChange
import app.util2.StockUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock

class WelmeVanAdapter2(private val context: Context) : RecyclerView.Adapter<WelmeVanAdapter2.WelmeVanViewHolder>() {

    /**
     * setStocks stores the caller's list itself rather than a copy, so later edits to that list
     * show up only after a notify call.
     */
    var items = ArrayList<Stock>()

    private var listener: OnStockClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WelmeVanViewHolder, position: Int) {
        val item: Stock? = items[position]
        // A missing quotation or statistics block gives 0.0f, so a stock without quotes still
        // binds and its price is formatted as zero.
        val lastPrice = if (item?.dynaQuotation == null) 0.0f else item.dynaQuotation.lastPrice.toFloat()
        val preClosePrice = if (item?.statistics == null) 0.0f else item.statistics.preClosePrice.toFloat()
        // The color is computed once per bind and applied to the change, the percent and the
        // price, so all three always match.
        val color = colorForChange(StockColorUtils.changeRate(item))
        holder.stockNameView?.text = item?.name
        holder.currentPriceView?.text = NumberFormatUtil.formatPrice(lastPrice, false, StockUtils.getFixNumByMarket(item))
        holder.upDownView?.text = NumberFormatUtil.formatUpDown(lastPrice, preClosePrice, StockUtils.getFixNumByMarket(item))
        // The percent always uses 2 decimals, while the price and the change use the digit count
        // that StockUtils gives for the stock's market.
        holder.upDownPercentView?.text = NumberFormatUtil.formatUpDownPercent(lastPrice, preClosePrice, 2)
        holder.upDownView?.setTextColor(color)
        holder.upDownPercentView?.setTextColor(color)
        holder.currentPriceView?.setTextColor(color)
        holder.stockNameView?.textSize=15f
        // This restores the layout's own name color, which the login prompt row replaces with
        // brand blue. Without it, a recycled prompt view would show a stock name in blue.
        holder.defaultNameColors?.let { holder.stockNameView?.setTextColor(it) }
        // The listener is read when the tap happens, so it may be set after binding. The position
        // is the one captured at this bind.
        holder.itemLayout?.setOnClickListener {
            listener?.onItemClick(position, item!!)
        }
        holder.addButton?.setOnClickListener {
            listener?.onAddClick(position, item!!)
        }
        // Login state is read on every bind, so a rebind after login turns row 0 back into a
        // normal stock row.
        if (!UserHelper.getInstance().isLogin && position == 0) {//游客状态展示登录按钮
            if (position == 0) {
                holder.stockNameView?.text = context.resources.getString(R.string.login_to_check)
                holder.stockNameView?.setTextColor(ColorUtils.getColor(context, com.hyphenate.im.R.color.common_brand_blue))
                holder.addButton?.text = "登录"
                // The icon is cleared because a recycled view may still carry the one set in the
                // logged-in branch.
                holder.addButton?.setCompoundDrawables(null, null, null, null)
            }
        } else {//已登录展示自选按钮
            val drawable = ColorUtils.getDrawable(context, R.mipmap.icon_add_hot_stock)
            // The icon's right edge is fixed at 12dp. Its left and bottom bounds come from
            // DensityUtils.
            drawable.setBounds(DensityUtils.boundsLeft(), 0, DensityUtils.dp(12), DensityUtils.boundsBottom())
            holder.addButton?.setCompoundDrawables(drawable, null, null, null)
            holder.addButton?.text = "自选"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelmeVanViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_hot_stock, parent, false)
        return WelmeVanViewHolder(view)
    }

    fun setStocks(stock: ArrayList<Stock>) {
        this.items = stock
        notifyDataSetChanged()
    }

    fun setOnStockClickListener(listener: OnStockClickListener?) {
        this.listener = listener
    }

    interface OnStockClickListener {
        fun onAddClick(position: Int, stock: Stock)
        fun onItemClick(position: Int, stock: Stock)
    }

    class WelmeVanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stockNameView = itemView.findViewById<TextView>(R.id.tv_stock_name)
        val upDownView = itemView.findViewById<TextView>(R.id.tv_up_down)
        val upDownPercentView = itemView.findViewById<TextView>(R.id.tv_up_down_percent)
        val currentPriceView = itemView.findViewById<TextView>(R.id.tv_current_price)
        val addButton = itemView.findViewById<TextView>(R.id.tv_add_hot_stock)
        val itemLayout = itemView.findViewById<LinearLayout>(R.id.ll_hot_stock_item)
        /**
         * This is read when the holder is created, before any bind changes it, so it keeps the
         * color defined in the layout.
         */
        val defaultNameColors = stockNameView?.textColors
    }
}
