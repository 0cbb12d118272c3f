/*
 * Binds one side of an order book into a RecyclerView. Each row shows a level label, a price
 * coloured by comparison with a reference price, and a volume. The row count is a separate
 * itemCount rather than the data size, and positions without data show only their label. Precision
 * and reference price are plain setters read at bind time. Only setItems notifies the view.
 */
package app.trade.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import format.NumberFormatUtils
import app.theme.ThemeProvider
import com.nortevio.silver.R
import com.lorneza.data.Mmp

class BuySellAdapter(private var themeResource: ThemeProvider, private val buyMode: Boolean) : RecyclerView.Adapter<BuySellAdapter.BuySellHolder>() {
    private var itemCount = 5
    /**
     * Each price is compared with this value to pick its colour. It stays 0.0 until
     * setReferencePrice is called.
     */
    private var referencePrice = 0.0
    private var items: MutableList<Mmp.Data?> = ArrayList()
    /**
     * Decimal places passed to the price formatter, with a default of three.
     */
    private var precision = 3

    override fun getItemCount(): Int {
        return itemCount
    }

    fun getItem(position: Int): Mmp.Data? {
        return if (position >= 0 && position < items.size) items[position] else null
    }

    // Depth level label: buy/sell prefix followed by the level number
    fun getLevelText(position: Int): String {
        val levelText: String
        // Positions above four fall back to the first-level label, so a sixth row repeats level
        // one.
        when (position) {
            0 -> levelText = "一"
            1 -> levelText = "二"
            2 -> levelText = "三"
            3 -> levelText = "四"
            4 -> levelText = "五"
            else -> levelText = "一"
        }
        // buyMode selects the side prefix for every label this adapter produces.
        return (if (buyMode) "买" else "卖") + levelText
    }

    override fun onBindViewHolder(holder: BuySellHolder, position: Int) {
        val data = getItem(position)
        holder.volumeView?.setTextColor(themeResource.getThemeColor(R.color.ggt_buy_sell_volume_color))
        if (data != null) {
            holder.tagView?.text = getLevelText(position)
            holder.priceView?.text = NumberFormatUtils.formatPrice(data.price, false, precision)
            // Price and reference are narrowed to Float before being compared for the colour.
            holder.priceView?.setTextColor(themeResource.getThemeColor(NumberFormatUtils.getPriceColor(holder.itemView.context, data.price.toFloat(), referencePrice.toFloat())))
            holder.volumeView?.text = NumberFormatUtils.formatVolume(data.volume)
        } else {
            // Empty levels keep their label but clear price and volume. The price colour is also
            // reset, so a recycled view does not keep an old colour.
            holder.tagView?.text = getLevelText(position)
            holder.priceView?.text = ""
            holder.priceView?.setTextColor(themeResource.getThemeColor(R.color.ggt_buy_sell_volume_color))
            holder.volumeView?.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuySellHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_buy_sell, parent, false)
        return BuySellHolder(view)
    }

    fun setItems(itemData: List<Mmp.Data?>?) {
        if (itemData == null) return
        items.clear()
        items.addAll(itemData)
        // A null list is ignored. Otherwise the contents are replaced and every row rebinds.
        notifyDataSetChanged()
    }

    fun setPrecision(precision: Int) {
        this.precision = precision
    }

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    fun setReferencePrice(referencePrice: Double) {
        this.referencePrice = referencePrice
    }

    class BuySellHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tagView: TextView? = null
        var priceView: TextView? = null
        var volumeView: TextView? = null
        init {
            tagView = itemView.findViewById<TextView>(R.id.tv_tag)
            // The price and volume ids come from the com.hyphenate.im R class, unlike the tag id.
            priceView = itemView.findViewById<TextView>(com.hyphenate.im.R.id.tv_price)
            volumeView = itemView.findViewById<TextView>(com.hyphenate.im.R.id.tv_volume)
        }
    }
}
