/*
 * Shows stocks in a RecyclerView, one row per stock with a label icon, name, symbol, last price
 * and a change cell. updateStocks replaces the whole list and redraws every row. Rows are bound by
 * position through getItem, which returns null outside the list, so binding and clicks are skipped
 * rather than throwing. The change cell shows delisting text in gray for a fixed set of status
 * codes, and otherwise a theme-colored change figure.
 */
package plate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeProvider
import app.util2.labelIconForStock
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.module.NBApplication
import format.NumberFormatUtils

class PlateStockAdapter(
    private val themeResource: ThemeProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var stocks: List<Stock> = emptyList()
    var itemClickListener: ((Stock) -> Unit)? = null

    override fun getItemCount(): Int = stocks.size

    /**
     * Returns null for any index outside 0 until size, which includes every index when the list is
     * empty.
     */
    fun getItem(position: Int): Stock? {
        return if (position in 0 until stocks.size) stocks[position] else null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StockViewHolder) {
            // The listener uses the position captured at bind time, so it reports whichever stock
            // sits at that index when the row is tapped.
            holder.itemView.setOnClickListener {
                getItem(position)?.let {
                    itemClickListener?.invoke(it)
                }
            }
            getItem(position)?.let {
                holder.bindIcon(it)
                holder.bindNameAndPrice(it)
                holder.bindChangeStatus(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(com.nortevio.silver.R.layout.plate_stock_rv_item, parent, false)
        return StockViewHolder(parent.context, view, themeResource)
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the list is swapped without a
     * diff.
     */
    fun updateStocks(stocks: List<Stock>?) {
        if (stocks != null) {
            this.stocks = stocks
            notifyDataSetChanged()
        }
    }

    class StockViewHolder(context: Context?, val containerView: View,
                          private val themeResource: ThemeProvider,
    ) :
        RecyclerView.ViewHolder(containerView) {

        fun bindIcon(stock: Stock?) {
            containerView.findViewById<ImageView>(R.id.iv).setImageResource(labelIconForStock(stock))
        }

        fun bindNameAndPrice(stock: Stock?) {
            stock ?: return
            containerView.findViewById<TextView>(R.id.tv_stock_name).text = stock.name
            containerView.findViewById<TextView>(R.id.tv_stock_id).text = stock.symbol
            val tvLatestQuotedPrice =
                containerView.findViewById<TextView>(R.id.tv_lastest_quoted_price)
            // If the quotation is missing, the price shows as 0.0 rather than being left blank.
            val price = stock.dynaQuotation?.lastPrice ?: 0.0
            tvLatestQuotedPrice.text = NumberFormatUtils.formatNumber(price, false, 3)
        }

        fun bindChangeStatus(stock: Stock?) {
            if (stock == null) return
            // 以下状态显示退市文案
            if (stock.status == 17 || stock.status == 16 || stock.status == 20 || stock.status == 18 || stock.status == 21 || stock.status == 6) {
                // Text and color are both set here because rows are recycled and may still hold a
                // previous stock's colored change.
                containerView.findViewById<TextView>(R.id.tv_quoted_price_change).run {
                    text = context?.resources?.getString(com.nortevio.silver.R.string.text_optional_stock_delist)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.nortevio.silver.R.color.op_s_list_item_gray_text_color
                        )
                    )
                }

            } else {
                // Color comes from the theme, keyed by the change color picked for this stock. The
                // figure compares the last price with the previous close, each taken as 0 when
                // missing.
                containerView.findViewById<TextView>(R.id.tv_quoted_price_change).run {
                    setTextColor(
                        themeResource.getThemeColor(NumberFormatUtils.getStockChangeColor(
                            NBApplication.instance, stock
                        )))
                    text = NumberFormatUtils.formatChange((stock.dynaQuotation?.lastPrice ?: 0.0).toFloat(),
                        stock.statistics?.preClosePrice?.toFloat()
                            ?: 0.0f, 2)
                }

            }
        }
    }
}
