/*
 * Keeps a list of StockNews for a RecyclerView and adds one footer row after them whenever the
 * list is not empty. Subclasses build news rows in createNewsItem and fill them in bindNewsItem,
 * while the base class routes the footer view type to its own holder. replaceItems clears the list
 * and then goes through appendItems, so both redraw the whole list. The footer's see-more view
 * reacts only when showMore is set, and its click goes to the listener.
 */
package app.headline2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.StockNews

abstract class BaseNewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface NewsItemListener {
        fun onNewsClick(news: StockNews, newsType: String)

        fun onSeeMoreClick()
    }

    val items: ArrayList<StockNews> = ArrayList()
    /**
     * Returned for every non-footer position, so all news rows share one type; a value of -1 would
     * clash with footerViewType.
     */
    var itemViewType = 0
    var showMore: Boolean = false
    var listener: NewsItemListener? = null

    fun replaceItems(news: List<StockNews>) {
        this.items.clear()
        appendItems(news)
    }

    fun appendItems(news: List<StockNews>) {
        this.items.addAll(news)
        notifyDataSetChanged()
    }

    /**
     * Gives null outside the list, including the footer position items.size, so callers can ask
     * for any adapter position.
     */
    fun getItem(position: Int): StockNews? {
        return if (position in 0 until this.items.size) {
            this.items[position]
        } else null
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val seeMoreView: TextView? = itemView.findViewById(R.id.tv_see_more)
    }

    abstract class BaseNewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder && showMore) {
            // Only a list of exactly 20 items shows the link; with 19 or 21 it is made INVISIBLE,
            // which keeps the footer's height.
            if (items.size == 20) {
                holder.seeMoreView?.visibility = View.VISIBLE
                holder.seeMoreView?.setOnClickListener {
                    listener?.onSeeMoreClick()
                }
            } else {
                holder.seeMoreView?.visibility = View.INVISIBLE
            }
        }
        if (holder is BaseNewsViewHolder) {
            bindNewsItem(holder, position)
        }
    }

    abstract fun bindNewsItem(holder: BaseNewsViewHolder?, position: Int)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == footerViewType) {
            val footerView = LayoutInflater.from(viewGroup.context).inflate(R.layout.home_common_footer, viewGroup, false)
            return FooterViewHolder(footerView)
        }
        return createNewsItem(viewGroup, viewType)
    }

    abstract fun createNewsItem(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder

    override fun getItemCount(): Int {
        // For example, 5 items give 6 rows, the last being the footer; an empty list gives 0 rows,
        // so no footer appears alone.
        return if (items.size > 0) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 items, position 5 is the footer and positions 0 to 4 get itemViewType.
        return if (items.size <= 0 || position != items.size) this.itemViewType else footerViewType
    }

    val footerViewType: Int = -1
}
