/*
 * Binds broker rows into a RecyclerView grid whose cell width, name visibility and backgrounds
 * depend on a compact flag. The row count comes from itemCount, not from the list size, so
 * positions past the data bind as "--" placeholders. setItems replaces the list and rebinds every
 * row. setCompact and setItemCount only store values, which take effect on the next bind.
 * onCreateViewHolder records the screen width that onBindViewHolder divides into eight or two
 * columns, so cell widths depend on a holder having been created first.
 */
package app.trade.adapters

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeProvider
import app.util.ScreenUtils
import com.nortevio.silver.R
import com.lorneza.data.Broker

class BrokerAdapter(private var themeResource: ThemeProvider) : RecyclerView.Adapter<BrokerAdapter.BrokerHolder>() {
    private var brokers: MutableList<Broker.Data?> = ArrayList()
    /**
     * Reported row count, independent of brokers.size, with a default of five.
     */
    private var itemCount = 5
    // Compact mode: eight cells per row, names hidden, alternating grid backgrounds
    private var compact = false

    /**
     * Refreshed on each holder creation and zero until the first onCreateViewHolder.
     */
    private var screenWidth = 0

    override fun getItemCount(): Int {
        return itemCount
    }

    fun getItem(position: Int): Broker.Data? {
        // Out-of-range positions yield null, so the bind shows placeholders instead of throwing.
        return if (position >= 0 && position < brokers.size) brokers[position] else null
    }


    override fun onBindViewHolder(holder: BrokerHolder, position: Int) {
        val data = getItem(position)
        if (data != null) {
            val rowID = data.rowID
            // Every "s" in the id is removed, not just the leading one: "s123" shows "123" and
            // "s1s2" shows "12".
            if (rowID != null && rowID.startsWith("s")) {
                holder.idView?.text = rowID.replace("s", "")
            } else {
                holder.idView?.text = data.rowID
            }
            holder.nameView?.text = data.rowName.trim()

            holder.nameView?.setTextColor(themeResource.getThemeColor(R.color.ggt_buy_sell_economics_color))
            holder.idView?.setTextColor(themeResource.getThemeColor(R.color.ggt_buy_sell_economics_color))
            var layoutParams : RecyclerView.LayoutParams

            var paramTv: RelativeLayout.LayoutParams

            if (compact) {
                layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                // One eighth of the screen: a width of 1080 gives 1080.1 / 8 = 135 px per cell.
                layoutParams.width = ((screenWidth + 0.1f) / 8).toInt()
                holder.itemView.layoutParams = layoutParams

                holder.nameView?.visibility = View.GONE
                holder.idView?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                // This cast requires the id view's parent to be a RelativeLayout.
                paramTv = holder.idView?.layoutParams as RelativeLayout.LayoutParams
                // This sets a 9dp left margin converted to pixels.
                paramTv.setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, holder.itemView.context!!.resources.displayMetrics).toInt(), 0, 0, 0)
                holder.idView.layoutParams = paramTv

                // The background alternates every ten positions between the buy-grid and sell
                // colours. Positions 40 and above keep whatever background the recycled view last
                // had.
                when (position) {
                    in 0..9 -> holder.itemView.setBackgroundColor(this.themeResource.getThemeColor(R.color.ggt_broker_layout_bg_buy_grid))
                    in 10..19 -> holder.itemView.setBackgroundColor(this.themeResource.getThemeColor(R.color.ggt_broker_layout_bg_sell))
                    in 20..29 -> holder.itemView.setBackgroundColor(this.themeResource.getThemeColor(R.color.ggt_broker_layout_bg_buy_grid))
                    in 30..39 -> holder.itemView.setBackgroundColor(this.themeResource.getThemeColor(R.color.ggt_broker_layout_bg_sell))
                }
            } else {
                layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                // Half the screen: a width of 1080 gives 540 px per cell, so two cells fill a row.
                layoutParams.width = ((screenWidth + 0.1f) / 2).toInt()
                holder.itemView.layoutParams = layoutParams

                holder.nameView?.visibility = View.VISIBLE
                holder.idView?.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                paramTv = holder.idView?.layoutParams as RelativeLayout.LayoutParams
                // A 12dp left margin in pixels, wider than the 9dp used in compact mode.
                paramTv.setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, holder.itemView.context!!.resources.displayMetrics).toInt(), 0, 0, 0)
                holder.idView.layoutParams = paramTv

                // Here the background follows the row's isBuy flag rather than its position.
                holder.itemView.setBackgroundColor(this.themeResource.getThemeColor(if (data.isBuy) R.color.ggt_broker_layout_bg_buy else R.color.ggt_broker_layout_bg_sell))
            }
        } else {
            // Placeholder rows reset only their text. Width, margins and background stay as the
            // recycled view last had them.
            holder.idView?.text = "--"
            holder.nameView?.text = "--"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrokerHolder {
        // Stores the screen width that the bind step divides to size cells.
        screenWidth = ScreenUtils.getScreenWidth(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_buy_sell_economics, parent, false)
        return BrokerHolder(view)
    }

    fun setItems(brokerData: List<Broker.Data?>?) {
        if (brokerData == null) return
        brokers.clear()
        brokers.addAll(brokerData)
        // A null list is ignored and leaves the previous data. Otherwise the list is copied
        // element by element and every row rebinds.
        notifyDataSetChanged()
    }

    fun setCompact(compact: Boolean) {
        // No notify call here, so the new layout appears only when the adapter next rebinds.
        this.compact = compact
    }

    fun setItemCount(itemCount: Int) {
        // Changes the reported count without notifying, so the view picks it up on its next
        // rebind.
        this.itemCount = itemCount
    }

    class BrokerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These lookups can be null if the layout lacks the ids, which is why binding uses safe
         * calls.
         */
        val idView = itemView.findViewById<TextView>(R.id.tv_id)
        val nameView = itemView.findViewById<TextView>(R.id.tv_name)
    }
}
