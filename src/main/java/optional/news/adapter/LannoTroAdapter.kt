/*
 * Shows a list of news and announcement items, each tied to one stock, and fills the stock's name,
 * code, price and change from a separate quote cache. Callers load items with replaceNews or
 * appendNews and quotes with updateStockCache, and each call refreshes the whole list. Binding a
 * row reads both stores, so quotes that arrive after the items fill their rows on the next
 * refresh. NewsViewHolder writes the logo, then the texts, then the quote fields, so the quote
 * step has the final say on the change-percent text. Taps on the row or on its stock block go to
 * the single registered listener, tagged with an action type.
 */
package optional.news.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setVisible
import format.NumberFormatUtils
import quote.StockColorUtils
import app.stock.format.StockFormatter
import app.util.DateFormatter
import app.util2.StockUtils
import app.util2.getFixNumByMarket
import app.util2.colorForChange
import com.nortevio.silver.R as SilverR
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.module.quote.optional.news.fragment.NoticeScope
import com.soltetec.newstar.module.quote.optional.news.fragment.LannoTroAndNoticeIntentType
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroReponseListBean
import kotlinx.android.extensions.LayoutContainer
import java.util.Locale

class LannoTroAdapter(
    val noticeMode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One value returned for every position; onCreateViewHolder ignores it and always inflates the
     * same layout.
     */
    var viewType = 0
    private var listener: LannoTroListener? = null
    private var newsList = ArrayList<LannoTroReponseListBean>()
    /**
     * Keyed by lowercased market plus symbol. replaceNews does not clear it, so quotes persist
     * across item reloads, and the shown code never removes entries.
     */
    private val stockCache = HashMap<String, Stock>()

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(SilverR.layout.item_optional_notice, parent, false)
        return NewsViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is NewsViewHolder) {
            return
        }

        val newsItem = getNewsItem(position) ?: return
        // Hides the divider only under the last row and shows it again on every other row, since a
        // recycled holder may still have it hidden.
        if (holder.adapterPosition == itemCount - 1) {
            holder.containerView.findViewById<View>(R.id.optional_broken_line).setVisibility(View.GONE)
        } else {
            holder.containerView.findViewById<View>(R.id.optional_broken_line).setVisibility(View.VISIBLE)
        }
        holder.bindMarketLogo(newsItem)
        holder.bindTexts(newsItem)
        // The note appears only on the first row, and only when noticeMode equals the
        // ONLY_OPTIONAL_NOTICE scope value. Every other row hides it explicitly so recycled views
        // don't keep it.
        if( position == 0 && NoticeScope.ONLY_OPTIONAL_NOTICE.value == noticeMode ){
            holder.containerView.findViewById<TextView>(R.id.tv_note)?.setVisible()
        }else{
            holder.containerView.findViewById<TextView>(R.id.tv_note)?.setGone()
        }

        // Must run after bindTexts. Whether or not a quote is found, it overwrites the
        // change-percent text that bindTexts set.
        holder.bindStockQuote(newsItem, stockCache)
        holder.containerView.findViewById<RelativeLayout>(R.id.research_report_item).setOnClickListener {
            dispatchAction(
                newsItem,
                LannoTroAndNoticeIntentType.NEW_OR_NOTICE_DETAIL
            )
            // Rebinds this row after the listener has handled the tap, so any change made to the
            // item, such as isRead, is redrawn. The position is the one captured when the row was
            // bound.
            notifyItemChanged(position)
        }

        // Set on every bind because holders are recycled between the first row and the others.
        holder.updateTopMargin(position)
        holder.containerView.findViewById<ConstraintLayout>(R.id.research_report_stock_item).setOnClickListener {
            dispatchAction(
                newsItem,
                LannoTroAndNoticeIntentType.STOCK_DETAIL_ACTIVITY
            )
        }
    }

    override fun getItemCount() = newsList.size

    /**
     * Clears the list first and lets appendNews refresh once, so an empty input leaves an empty
     * list.
     */
    fun replaceNews(news: List<LannoTroReponseListBean>) {
        this.newsList.clear()
        appendNews(news)
    }

    fun appendNews(news: List<LannoTroReponseListBean>) {
        this.newsList.addAll(news)
        notifyDataSetChanged()
    }

    private fun getNewsItem(position: Int): LannoTroReponseListBean? {
        // Out-of-range positions return null, and onBindViewHolder then leaves the holder as it
        // was last bound.
        if (position < 0 || position >= newsList.size) return null
        return newsList[position]
    }

    private fun dispatchAction(
        newsItem: LannoTroReponseListBean,
        action: LannoTroAndNoticeIntentType
    ) {
        listener?.onNewsAction(newsItem, action)
    }

    /**
     * Full refresh, for callers that changed item fields in place without changing the list.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    /**
     * Holds only one listener and replaces any earlier one. With none set, taps do nothing.
     */
    fun setListener(lannoTroAndNoticeListener: LannoTroListener) {
        this.listener = lannoTroAndNoticeListener
    }

    fun updateStockCache(list: List<Stock>?) {
        // A null or empty list changes nothing and triggers no refresh.
        if (list == null || list.isEmpty()) return
        // Any exception is swallowed. Entries stored before the failure stay in the cache, but the
        // refresh is skipped.
        try {
            for (i in list.indices) {
                val item = list[i]
                // Key is the trimmed market followed by the trimmed symbol, lowercased
                val key = "${item.market.trim()}${item.symbol.trim()}".lowercase(Locale.getDefault())
                // A later entry with the same key replaces an earlier one. For example, market "
                // SH " and symbol "600000 " both map to "sh600000".
                stockCache[key] = item
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Looks each view up by id on every call instead of keeping references.
     */
    class NewsViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        fun bindMarketLogo(newsItem: LannoTroReponseListBean) {
            val marketLogo = containerView.findViewById<ImageView>(R.id.iv_item_market_logo)
            // Chooses the logo from the item's own stock market, not from the cached quote.
            marketLogo.setImageResource(StockFormatter.getExchangeLabelRes(newsItem.stock.market))
        }

        fun bindTexts(newsItem: LannoTroReponseListBean) {
            // An empty or null priceLimit shows "--". Otherwise the value gets a percent sign, so
            // "3.2" shows as "3.2%".
            if (TextUtils.isEmpty(newsItem.stock.priceLimit)) {
                containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_percent).text = "--"
            } else {
                containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_percent).text =
                    "${newsItem.stock.priceLimit}%"
            }

            // Type 2 takes the announcement branch: a fixed label, eventName and eventDate, with
            // the formatter flag false. Any other type uses media, title and ctime_str, with the
            // flag true.
            if (newsItem.type.toInt() == 2) {
                containerView.findViewById<TextView>(R.id.tv_institute).text = "公告"
                containerView.findViewById<TextView>(R.id.tv_title).text = newsItem.eventName
                containerView.findViewById<TextView>(R.id.tv_time).text =
                    DateFormatter.formatPublishTime(newsItem.eventDate, false)
            } else {
                containerView.findViewById<TextView>(R.id.tv_institute).text = newsItem.media
                containerView.findViewById<TextView>(R.id.tv_title).text = newsItem.title
                containerView.findViewById<TextView>(R.id.tv_time).text =
                    DateFormatter.formatPublishTime(newsItem.ctime_str, true)
            }
            // Gives the title, source and time the same selected state as isRead, so any
            // selected-state styling in the layout marks read items.
            containerView.findViewById<TextView>(R.id.tv_title).isSelected = newsItem.isRead
            containerView.findViewById<TextView>(R.id.tv_institute).isSelected = newsItem.isRead
            containerView.findViewById<TextView>(R.id.tv_time).isSelected = newsItem.isRead
        }

        fun bindStockQuote(newsItem: LannoTroReponseListBean, cacheStockMap: HashMap<String, Stock>) {
            try {
                // Must build the key exactly as updateStockCache does, or every lookup misses and
                // the row shows placeholders.
                val code = "${newsItem.stock.market.trim()}${newsItem.stock.symbol.trim()}".lowercase(Locale.getDefault())
                val stock: Stock? = cacheStockMap[code]

                if (stock != null) {
                    containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_percent)
                        .setTextColor(colorForChange(StockColorUtils.getChangeValue(stock)))
                    // Compares lastPrice with preClosePrice to two decimals. A missing quotation
                    // or statistics block is treated as 0 instead of failing.
                    containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_percent).text =
                        NumberFormatUtils.formatUpDownPercent(
                            stock.dynaQuotation?.lastPrice?.toFloat() ?: 0f,
                            stock.statistics?.preClosePrice?.toFloat() ?: 0f, 2
                        )
                    containerView.findViewById<TextView>(R.id.tv_company_name).text =
                        stock.name
                    containerView.findViewById<TextView>(R.id.tv_stock_code).text =
                        stock.symbol
                    // Shows a price only when live quotation data exists, using the decimal
                    // precision that getFixNumByMarket picks for the stock.
                    if (stock.dynaQuotation != null) {
                        containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_price).text =
                            NumberFormatUtils.formatPrice(
                                stock.dynaQuotation?.lastPrice ?: 0.0,
                                false, getFixNumByMarket(stock)
                            )
                        containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_price)
                            .setTextColor(colorForChange(StockColorUtils.getChangeValue(stock)))
                    } else {
                        containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_price).text =
                            "--"
                        containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_price)
                            .setTextColor(colorForChange(0.0))
                    }
                } else {
                    // With no cached quote, all four fields show "--" in the zero-change colour,
                    // which clears values a recycled holder kept from another row.
                    containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_percent).text =
                        "--"
                    containerView.findViewById<TextView>(R.id.tv_company_name).text =
                        "--"
                    containerView.findViewById<TextView>(R.id.tv_stock_code).text =
                        "--"
                    containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_price).text =
                        "--"
                    containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_percent)
                        .setTextColor(colorForChange(0.0))
                    containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_price)
                        .setTextColor(colorForChange(0.0))
                }
            } catch (e: Exception) {
                // Any failure during lookup or formatting shows the same placeholders as a missing
                // quote, so a half-filled row never mixes in stale data.
                containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_percent).text =
                    "--"
                containerView.findViewById<TextView>(R.id.tv_company_name).text =
                    "--"
                containerView.findViewById<TextView>(R.id.tv_stock_code).text =
                    "--"
                containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_price).text = "--"
                containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_percent)
                    .setTextColor(colorForChange(0.0))
                containerView.findViewById<DinMediumCompatTextView>(R.id.tv_up_down_price)
                    .setTextColor(colorForChange(0.0))
            }
        }

        fun updateTopMargin(position: Int) {
            val stockItem = containerView.findViewById<ConstraintLayout>(R.id.research_report_stock_item)
            // The cast works only if the stock block's parent is a LinearLayout. Any other parent
            // throws here, outside any try block.
            val params = stockItem.layoutParams as LinearLayout.LayoutParams
            if (position == 0) {
                // The first row is pulled up by 2dp and every other row gets a 15dp gap.
                params.topMargin = DensityUtils.dp2px(-2)
            } else {
                params.topMargin = DensityUtils.dp2px(15)
            }
            // Assigning the params back makes the view lay out again with the new margin.
            stockItem.layoutParams = params
        }
    }

    /**
     * Receives both the row tap and the stock-block tap, told apart by the action type.
     */
    interface LannoTroListener {
        fun onNewsAction(newsItem: LannoTroReponseListBean, action: LannoTroAndNoticeIntentType)
    }
}
