/*
 * Binds SongInfo audio programs into rows with cover, title, author, publish time, play status and
 * a horizontal nested list of at most two related stocks. convert does the full bind.
 * updateStockInPositions copies fresh quote data into the stored stocks and calls
 * notifyItemChanged with stockPayload, which convertPayloads handles by rebinding only the nested
 * list. The nested adapter is created once for each RecyclerView and is reused afterwards. Taps on
 * the cover, status and title reach the base adapter's child-click listener, and taps on a stock
 * tag open the quotation detail screen with the source "main_diantai".
 */
package com.soltetec.newstar.module.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.setGone
import app.ext.setVisible
import player.PlayerConfig
import app.referer.RefererGlideUrlFactory
import app.util.DisplayFormatter
import app.util2.TextFormats
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.support.widget.HomeRadioStateImage

class StockRadioGridAdapter :
    BaseQuickAdapter<SongInfo, StockRadioGridAdapter.RadioViewHolder>(R.layout.item_home_stock_radio) {

    class RadioViewHolder constructor(view: View?) : BaseViewHolder(view) {
        // 时间
        val timeView: TextView? = view?.findViewById(com.hyphenate.im.R.id.tv_time)

        //封面
        val coverView: AppCompatImageView? = view?.findViewById(R.id.iv_bg)

        //主播名称
        val authorView: TextView? = view?.findViewById(R.id.tv_author_name)

        //标题
        val titleView: TextView? = view?.findViewById(R.id.tv_title)

        //播放状态
        var statusView: HomeRadioStateImage? = view?.findViewById(R.id.iv_status)

        //相关个股
        var stockListView: RecyclerView? = view?.findViewById(R.id.stock_list)
    }


    /**
     * 刷新个股数据负载
     */
    private val stockPayload = 0x01

    /**
     * Returns when the view is null. The layout manager and CommonStockAdapter are created only
     * the first time; later calls reuse the existing adapter, replace its data and set the tag
     * listener again.
     */
    fun bindStockList(view: RecyclerView?, list: List<Stock>) {
        view ?: return
        if (view.adapter == null) {
            view.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            val adapter = CommonStockAdapter()

            adapter.setNewData(list)
            adapter.onTagClickListener = { stock -> openStockDetail(stock) }
            view.adapter = adapter
        } else {
            // The cast holds because this method is the only place shown that sets an adapter on
            // this view.
            val adapter = view.adapter as CommonStockAdapter

            adapter.setNewData(list)
            adapter.onTagClickListener = { stock -> openStockDetail(stock) }
        }
    }

    override fun convert(holder: RadioViewHolder, songInfo: SongInfo) {
        holder.addOnClickListener(R.id.iv_bg)
        holder.addOnClickListener(R.id.iv_status)
        holder.addOnClickListener(R.id.tv_title)

        //设置节目基础信息
        holder.titleView?.text = TextFormats.stringOrDash(songInfo.songName)
        holder.authorView?.text = TextFormats.stringOrDash(songInfo.artist)

        holder.coverView?.apply {
            GlideRequestManagers.getRequestManager(mContext)
                .load(RefererGlideUrlFactory.createRefererUrl(songInfo.songCover))
                .placeholder(R.drawable.radio_load_bg)
                .error(R.drawable.radio_load_bg)
                .into(this)
        }


        bindPublishInfo(holder, songInfo)
        // When stocks is empty the stock list is hidden. Any exception from binding stocks is caught
        // and printed, so the rest of the row still shows.
        if (TextUtils.isEmpty(songInfo.stocks)) {
            holder.stockListView?.apply {
                setGone()
            }
        } else {
            try {
                // bindStocks looks at stockList, not the stocks string, so a non-empty string with
                // an empty list still hides the nested list.
                bindStocks(holder, songInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Only the first payload is checked. When it equals stockPayload and the item is present, only
     * the nested stock list is rebound and the other views keep their state.
     */
    override fun convertPayloads(helper: RadioViewHolder, item: SongInfo?, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads[0] == stockPayload && null != item) {
                item.stockList?.apply {
                    // subList gives a view of the first two stocks, so the list shows at most two
                    // entries.
                    if (this.size > 2) {
                        bindStockList(helper.stockListView, this.subList(0, 2))
                    } else {
                        bindStockList(helper.stockListView, this)
                    }
                }
            }
        } else {
            super.convertPayloads(helper, item, payloads)
        }
    }


    private fun openStockDetail(stock: Stock) {
        mContext.startActivity(
            QuotationDetailActivity.buildIntent(
                mContext,
                stock,
                "main_diantai"
            )
        )
    }

    /**
     * 绑定个股数据
     */
    private fun bindStocks(holder: RadioViewHolder, info: SongInfo) {
        holder.stockListView?.apply {
            val stocks = info.stockList
            if (stocks.isNullOrEmpty()) {
                setGone()
            } else {
                setVisible()

                // The cut to two entries matches convertPayloads, so a full bind and a payload
                // bind show the same stocks.
                if (info.stockList.size > 2) {
                    bindStockList(this, info.stockList.subList(0, 2))
                } else {
                    bindStockList(this, info.stockList)
                }
            }

        }
    }


    /**
     * 绑定上架时间和播放状态
     */
    private fun bindPublishInfo(holder: RadioViewHolder, info: SongInfo) {
        // The time is set only when publishTime is non-empty. Otherwise the recycled view keeps its
        // previous text.
        info.publishTime.let {
            if (null != it && it.isNotEmpty()) {
                holder.timeView?.apply {
                    // publishTime is expected to hold a number in text form, since it goes through
                    // toLong before it is formatted.
                    text = DisplayFormatter.formatTime(info.publishTime.toLong())
                }
            }
        }

        val playConfig = PlayerConfig.getInstance()

        // The status icon reflects whether songId is the song PlayerConfig reports as current,
        // together with its play mode.
        val isCurrentPlaying = playConfig.isCurrentSong(info.songId)

        // The icon gets both whether this row is the current song and the player's play state, so
        // a non-current row can be drawn without treating the global state as its own.
        holder.statusView?.updatePlayState(isCurrentPlaying, playConfig.playState)

    }

    /**
     * 更新个股指定位置个股数据的 统计数据和行情数据
     */
    fun updateStockInPositions(array: MutableList<Int>, stock: Stock) {
        // Each position indexes getData() directly, so it must lie within the data range. Stock
        // codes match case-insensitively, so "SH600000" updates a stored "sh600000".
        array.forEach { pos ->
            val stocks = getData()[pos].stockList
            if (!stocks.isNullOrEmpty()) {
                stocks.forEach {
                    if (it.getMarketCode().toLowerCase() == stock.getMarketCode().toLowerCase()) {
                        it.statistics = stock.statistics
                        it.dynaQuotation = stock.dynaQuotation
                    }
                }

                // The payload refresh is sent for every position with a non-empty list, even when
                // no stock in it matched.
                notifyItemChanged(pos, stockPayload)
            }
        }
    }


}
