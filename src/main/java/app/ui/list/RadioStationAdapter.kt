/*
 * Feeds a RecyclerView that lists radio songs, with pinned date title rows and one footer row
 * after the songs. getItemViewType picks each row's kind from the song list, and both
 * onBindViewHolder forms dispatch on that kind. Content rows go through bindContent, which wires
 * taps to SongActionListener, loads the cover, shows player state and shows at most two related
 * stocks in a nested horizontal list. updateStockQuotes edits quote data inside the held songs and
 * asks for a partial rebind with stockPayload. The payload form of onBindViewHolder answers that
 * by running bindContent and then resetting the stock list, and stock taps open the quotation
 * detail screen through the constructor context.
 */
package app.ui.list

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.home.adapter.CommonStockAdapter
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.support.widget.RadioStateImage
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.util2.TextFormats
import ext.gone
import ext.visible
import app.referer.RefererGlideUrlFactory
import player.PlayerConfig
import app.util.DateFormatter
import app.util.NumberFormatUtils

/**
 * 点播列表
 * [context] 上下文
 * [songs] 点播数据集合
 */
class RadioStationAdapter(private var context: Context? = null, private var songs: List<SongInfo>? = null) : PinnedHeaderAdapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when the footer row binds; setting it does not notify, so the footer shows a new
     * value only after that row is rebound.
     */
    var showFooter: Boolean = false
    /**
     * Receives item, more-stock and state-icon taps; while it is null, taps only reach the click
     * tracking.
     */
    var listener: SongActionListener? = null
    /**
     * Payload marker sent by updateStockQuotes so that a bind can tell a quote refresh from a full
     * rebind.
     */
    private val stockPayload = 1

    /**
     * Keeps the caller's list object itself, so later updateStockQuotes edits land in that same
     * list; the whole list is then redrawn.
     */
    fun setSongs(songs: List<SongInfo>?) {
        this.songs = songs
        notifyDataSetChanged()
    }

    /**
     * One extra slot for the footer after the songs: three songs give four rows, and no list gives
     * none.
     */
    override fun getItemCount(): Int = songs?.size?.plus(1) ?: 0

    /**
     * Example with songIds [a, a, b]: position 0 is pinned, 1 and 2 are normal, and 3 (equal to
     * the size) is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        this.songs?.let {
            // A row is a pinned date header when the next song shares its songId. The last song is
            // never pinned. Header and following row come from the same songId group.
            if (position + 1 < it.size && it[position].songId == it[position + 1].songId) {
                return PINNED_TYPE
            } else if (position == it.size) {
                return FOOTER_TYPE
            }
            return NORMAL_TYPE
        }
        // Only reached with no list, where getItemCount is zero.
        return 0
    }

    /**
     * Tells PinnedHeaderAdapter which positions are title rows, by the same songId test as
     * getItemViewType.
     */
    override fun isPinnedPosition(position: Int): Boolean {
        return getItemViewType(position) == PINNED_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (getItemViewType(position)) {
            PINNED_TYPE -> {
                // The song at a pinned position is drawn only as a date title from its
                // publishTime; a missing or non-numeric value leaves the title blank.
                val song = songs?.get(position) ?: return
                (holder as TitleHolder).titleName.text = song.publishTime?.toLongOrNull()?.let { DateFormatter.formatDateOrEmpty(it) } ?: ""
            }
            NORMAL_TYPE -> {
                val song = songs?.get(position) ?: return
                (holder as ContentHolder).apply {
                    // Content is rebound in full in both branches, so a payload bind adds to the
                    // normal bind rather than replacing it.
                    bindContent(this, song, position)
                    if (payloads.isNotEmpty()) {
                        // Only the first payload is checked; payload 1 from updateStockQuotes
                        // resets the nested list with the updated stocks, capped at the first two,
                        // without the visibility checks of bindStockList.
                        if (payloads[0] == stockPayload) {
                            if (song.stockList.size > 2) {
                                setupStockList(stockList, song.stockList.subList(0, 2))
                            } else {
                                setupStockList(stockList, song.stockList)
                            }
                        }
                    } else {
                        // With no payload the call is passed on to the superclass implementation
                        // after bindContent.
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
            FOOTER_TYPE -> {
                (holder as FooterHolder).apply {
                    noMoreView.visibility = if (showFooter) View.VISIBLE else View.GONE
                }
            }
            else -> return
        }
    }

    /**
     * Full bind without payloads; same dispatch as the payload form, minus the stock refresh.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            PINNED_TYPE -> {
                val song = songs?.get(position) ?: return
                (holder as TitleHolder).titleName.text = song.publishTime?.toLongOrNull()?.let { DateFormatter.formatDateOrEmpty(it) } ?: ""
            }
            NORMAL_TYPE -> {
                val song = songs?.get(position) ?: return
                bindContent(holder as ContentHolder, song, position)
            }
            FOOTER_TYPE -> {
                (holder as FooterHolder).noMoreView.visibility = if (showFooter) View.VISIBLE else View.GONE
            }
            else -> return
        }
    }

    /**
     * Any unknown view type falls back to the content layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            NORMAL_TYPE -> ContentHolder(inflater.inflate(R.layout.item_radio_content, parent, false))
            PINNED_TYPE -> TitleHolder(inflater.inflate(R.layout.view_radio_title, parent, false))
            FOOTER_TYPE -> FooterHolder(inflater.inflate(R.layout.foot_radio_station_list, parent, false))
            else -> ContentHolder(inflater.inflate(R.layout.item_radio_content, parent, false))
        }
    }

    /**
     * A recycled row keeps its nested adapter, so only the first bind creates the horizontal
     * layout manager and CommonStockAdapter; later binds cast the existing adapter and swap its
     * data. The tag tap handler is set again each time.
     */
    private fun setupStockList(stockList: RecyclerView?, data: List<Stock>) {
        stockList?.run {
            if (adapter == null) {
                layoutManager = LinearLayoutManager(this@RadioStationAdapter.context, LinearLayoutManager.HORIZONTAL, false)
                val adapter = CommonStockAdapter(0, 1)
                adapter.setNewData(data)
                adapter.onTagClickListener = { onStockClicked(it) }
                this.adapter = adapter
            } else {
                val adapter = this.adapter as CommonStockAdapter
                adapter.setNewData(data)
                adapter.onTagClickListener = { onStockClicked(it) }
            }
        }
    }

    /**
     * Only shows the list and its root; an empty stockList hides the list but leaves stockRoot and
     * moreStockTv as they were. moreStockTv is hidden in both branches, and more than two stocks
     * are cut to the first two, e.g. five stocks show indexes 0 and 1.
     */
    private fun bindStockList(holder: ContentHolder, song: SongInfo) {
        holder.stockList?.let {
            val strockList = song.stockList.takeIf { !it.isNullOrEmpty() }
            if (strockList.isNullOrEmpty()) {
                it.gone()
            } else {
                it.visible()
                holder.stockRoot.visible()
                if (strockList.size > 2) {
                    holder.moreStockTv.gone()
                    setupStockList(it, strockList.subList(0, 2))
                } else {
                    holder.moreStockTv.gone()
                    setupStockList(it, strockList)
                }
            }
        }
    }

    /**
     * Asks the PlayerConfig singleton whether this songId is the current song and passes that,
     * with the global play state, to the icon.
     */
    private fun bindRadioState(holder: ContentHolder, song: SongInfo) {
        val songInfo = song
        val config = PlayerConfig.getInstance()
        val songStatus = config.isCurrentSong(songInfo.songId)
        holder.radioState?.updateState(songStatus, config.getPlayState())
    }

    /**
     * Listeners are set again on every bind so they capture the song now at this position, not the
     * one the recycled holder showed before.
     */
    private fun bindContent(holder: ContentHolder, song: SongInfo, position: Int) {
        val context = holder.itemView.context
        holder.itemContainer.setOnClickListener {
            listener?.onSongClick(song)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.moreStockTv.setOnClickListener {
            listener?.onSongClick(song)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // radioState is forced non-null here, so the content layout must contain iv_status.
        holder.radioState!!.setOnClickListener {
            listener?.onFavoriteClick(song)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The let ignores the song and returns the adapter's list; a null list throws here.
        val songSize: Int = song.let {
            return@let songs
        }!!.size
        // The last song drops its divider because the footer follows: with three songs, position 2
        // hides it.
        if (position == songSize - 1) {
            holder.underline.visibility = View.GONE
        } else {
            holder.underline.visibility = View.VISIBLE
        }
        holder.apply {
            titleTv.text = TextFormats.stringOrDash(song.songName)
            authorTv.text = TextFormats.stringOrDash(song.artist)
            listenersTv.text = "${NumberFormatUtils.formatPlayCount(song.playCount.toLong())}播放"
            bgImage?.let {
                // The cover URL goes through the referer wrapper; a gray placeholder shows while
                // loading and radio_load_bg shows on failure.
                GlideRequestManagers.with(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(song.songCover))
                    .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
                    .error(R.drawable.radio_load_bg)
                    .centerCrop()
                    .into(it)
            }
            // Time is set only for a non-empty publishTime, which must then be numeric since it is
            // parsed with toLong; an empty value leaves the time text the recycled row already
            // had.
            song.publishTime.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                timeTv?.text = DateFormatter.formatHourMinute(song.publishTime.toLong())
            }
            bindRadioState(this, song)
        }
        // An empty stocks hides the whole stock area, whatever stockList holds.
        if (TextUtils.isEmpty(song.stocks)) {
            holder.moreStockTv.gone()
            holder.stockList?.gone()
            holder.stockRoot.gone()
        } else {
            // Any exception from binding the stocks, such as the adapter cast in setupStockList,
            // is printed and swallowed so the rest of the row stays bound.
            try {
                bindStockList(holder, song)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fields read with !! must exist in item_radio_content; radioState, bgImage, timeTv and
     * stockList may be null, though bindContent still forces radioState.
     */
    class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        val authorTv: TextView = itemView.findViewById<TextView>(R.id.tv_author_name)!!
        val radioState: RadioStateImage? = itemView.findViewById(R.id.iv_status)
        val bgImage: ImageView? = itemView.findViewById(R.id.iv_bg)
        val itemContainer: View = itemView.findViewById<View>(R.id.rl_item_container)!!
        val timeTv: TextView? = itemView.findViewById(com.hyphenate.im.R.id.tv_time)
        val listenersTv: TextView = itemView.findViewById<TextView>(R.id.tvListeners)!!
        val stockRoot: LinearLayout = itemView.findViewById<LinearLayout>(R.id.item_stock_root)!!
        val stockList: RecyclerView? = itemView.findViewById(R.id.stock_list)
        val moreStockTv: TextView = itemView.findViewById<TextView>(R.id.more_stock)!!
        val underline: View = itemView.findViewById<View>(R.id.radio_underline_broken_line)!!
    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleName: TextView = itemView.findViewById<TextView>(R.id.text_adapter_title_name)!!
    }

    /**
     * Its noMoreView visibility follows showFooter on each bind.
     */
    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val noMoreView: View = itemView.findViewById<View>(R.id.rlNoMore)!!
    }

    /**
     * 播放列表item点击接口
     */
    interface SongActionListener {
        /**
         * 点播item被点击监听
         * @param song 点击的歌曲
         */
        fun onSongClick(song: SongInfo)

        /**
         * 播放状态图标被点击监听
         * @param song 点击的歌曲
         */
        fun onFavoriteClick(song: SongInfo)
    }

    /**
     * Tap handler given to every nested stock adapter.
     */
    private fun onStockClicked(stock: Stock) {
        openQuotation(stock)
        // 此处增加详情跳转
    }

    /**
     * array holds song positions, which match adapter positions since the footer comes after all
     * songs. Every stock in those songs whose market code equals the given one, ignoring case,
     * takes its statistics and dynaQuotation. Each song with stocks is then notified with
     * stockPayload, even if none matched, and songs must be set since it is forced non-null.
     */
    fun updateStockQuotes(array: List<Int>, stock: Stock) {
        for (item in array) {
            if (!songs!!.get(item).stockList.isNullOrEmpty()) {
                for (childItem in songs!!.get(
                    item
                )!!.stockList) {
                    if (childItem.getMarketCode().equals(stock.getMarketCode(), true)) {
                        childItem.statistics = stock.statistics
                        childItem.dynaQuotation = stock.dynaQuotation
                    }
                }
                notifyItemChanged(item, stockPayload)
            }
        }
    }

    /**
     * Returns the last song's sortTimestamp as text, not its songId, e.g. with three songs it
     * reads index 2; with no list the result is null.
     */
    fun getLastSongId(): String? {
        val size = songs?.let {
            return@let it.size - 1
        } ?: 1
        return songs?.let {
            return@let it.get(size)?.sortTimestamp?.toString()
        }
    }

    /**
     * Uses the constructor context, and with none nothing opens; the stock and a fixed page tag go
     * to the detail screen's intent builder.
     */
    private fun openQuotation(stock: Stock) {
        context?.run {
            startActivity(QuotationDetailActivity.buildIntent(this, stock, "diantaipage"))
        }
    }

    /**
     * Type values: 0 for pinned titles, 1 for songs, 2 for the footer.
     */
    companion object {
        const val NORMAL_TYPE = 1
        const val FOOTER_TYPE = 2
        const val PINNED_TYPE = 0
    }
}
