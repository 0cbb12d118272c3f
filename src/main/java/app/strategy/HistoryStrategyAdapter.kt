/*
 * Binds each row of a horizontally scrollable list of HistoryListItem entries, showing prices,
 * trade day, P/E, sector name and change rates. The parent ScrollSyncAdapter gets each row's
 * scroll view from createScrollView and does its own binding before this class fills in the cells.
 * Tapping the selection icon adds the stock to the watchlist. Tapping any other cell opens the
 * detail screen with the whole list. updateWithQuotation patches the price and change rate from
 * live quotes, matching rows by market plus symbol.
 */
package app.strategy

import android.content.Context
import android.os.Parcelable
import android.view.View
import ts.ScrollSyncAdapter
import app.ext.setDebouncedClick
import app.stock.format.StockFormatter
import app.util.DateUtil
import app.util.ToastUtil
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.HistoryListItemLayoutBinding
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.select.HistoryListItem
import com.sina.ggt.httpprovider.data.select.StrategyModel
import fund.select.addStockWithDefaultError

class HistoryStrategyAdapter :
    ScrollSyncAdapter<HistoryListItem, HistoryListItemLayoutBinding>() {
    /**
     * Tag passed with quote-driven refreshes so RecyclerView delivers them as payload changes
     * rather than plain full-row changes.
     */
    private val updatePayload = "update_subscribe"
    /**
     * Sent in every StrategyModel when the detail screen opens; it stays empty until a caller sets
     * it.
     */
    var strategyName: String = ""

    override fun createScrollView(viewBinding: HistoryListItemLayoutBinding): NewHorizontalScrollView {
        return viewBinding.scrollView
    }

    override fun onBindItem(
        viewBinding: HistoryListItemLayoutBinding,
        item: HistoryListItem,
        position: Int
    ) {
        super.onBindItem(viewBinding, item, position)
        // The watchlist key is market and symbol joined as one string, the same key that
        // updateWithQuotation compares against marketCode.
        var isSelected = OptionalManager.isCodeInGroups(item.market + item.symbol)
        viewBinding.selectedImage.setImageResource(
            if (isSelected) {
                R.mipmap.ic_fund_selected
            } else {
                R.mipmap.ic_fund_unselected
            }
        )
        viewBinding.run {
            stockCodeMarketView.bindStockInfo(item.name, item.market, item.symbol)
            inPriceText.text = StockFormatter.formatScaledDecimal(item.inPrice)
            lastPxText.text = StockFormatter.formatScaledDecimal(item.lastPx)
            // A null trade day leaves the text null, which shows as empty.
            tradeDayText.text = item.tradeDay?.let { DateUtil.formatDate(it.toLong()) }
            ttmPeRateText.setPercentText(item.ttmPeRate)
            hyPlateNameText.text = item.hyPlateName ?: "--"
            maxChangeRateText.setSignedPercentText(item.maxChangeRate, 100.0)
            pxChangeRateText.setSignedPercentText(item.pxChangRate, 100.0)
            // Copies whatever colors pxChangeRateText holds after the call above, so this must
            // stay after that line for the last price to match the change's color.
            lastPxText.setTextColor(pxChangeRateText.textColors)

            // Only an unselected stock triggers an add; on success the row is rebound and the icon
            // re-reads the watchlist state.
            selectedImage.setDebouncedClick {
                addToWatchlist(root.context, item, position, isSelected)
                if (!isSelected) {
                    isSelected = !isSelected
                }
            }

            rootLayout.bindDetailClick(item)
            stockCodeMarketView.bindDetailClick(item)
            inPriceText.bindDetailClick(item)
            lastPxText.bindDetailClick(item)
            maxChangeRateText.bindDetailClick(item)
            pxChangeRateText.bindDetailClick(item)
            tradeDayText.bindDetailClick(item)
            ttmPeRateText.bindDetailClick(item)
            hyPlateNameText.bindDetailClick(item)
        }
    }

    /**
     * Does nothing when isSelected is true, so this path never removes a stock from the watchlist.
     */
    private fun addToWatchlist(context: Context, item: HistoryListItem, position: Int, isSelected: Boolean) {
        if (!isSelected) {
            addStockWithDefaultError(
                context,
                item.name,
                item.market,
                item.symbol,
                "celuexuangu_lishilist_jiazixuan",
                onSuccess = {
                    ToastUtil.showToast(context.getString(R.string.text_added))
                    notifyItemChanged(position)
                },
                onFail = {
                    ToastUtil.showToast("添加失败，请稍候重试")
                }
            )
        }
    }

    /**
     * Every cell gets the same handler, so a tap anywhere in the row opens the same detail intent
     * for this item.
     */
    private fun View.bindDetailClick(item: HistoryListItem) {
        this.setDebouncedClick {
            val stock = Stock().apply {
                name = item.name
                symbol = item.symbol
                market = item.market
            }

            val stocks = ArrayList<Parcelable>()
            val strategyList = ArrayList<Parcelable>()

            // Builds two parallel lists from every row in data, in the same order, with one Stock
            // and one StrategyModel per row, so index i in both lists describes the same row.
            data.forEach {
                val stockSingle = Stock().apply {
                    name = it.name
                    symbol = it.symbol
                    market = it.market
                }
                val model = StrategyModel(strategyName, it.tradeDay?.toLong())
                stocks.add(stockSingle)
                strategyList.add(model)
            }

            it.context.startActivity(
                QuotationDetailActivity.buildStrategyIntent(
                    it.context,
                    stock,
                    stocks,
                    strategyList,
                    "MA",
                    "xuangu_lishibangdan_gegulist"
                )
            )
        }
    }

    /** 用行情刷新列表中对应股票的最新价与涨跌幅 */
    fun updateWithQuotation(stock: Stock) {
        // Every row whose code matches is updated, so duplicate codes are all refreshed; with no
        // match, nothing changes.
        data.forEachIndexed { index, item ->
            if ((item.market + item.symbol).equals(stock.marketCode, ignoreCase = true)) {
                // A missing quote or statistic becomes 0, so a row can show a last price of 0.
                val lastPrice = stock.dynaQuotation?.lastPrice?.toFloat() ?: 0f
                val preClosePrice = stock.statistics?.preClosePrice?.toFloat() ?: 0f
                item.lastPx = lastPrice.toDouble()
                // Skips the rate when the previous close is 0 to avoid dividing by zero; e.g. last
                // 11 and previous close 10 give a rate of 0.1.
                if (preClosePrice != 0f) {
                    item.pxChangRate = ((lastPrice - preClosePrice) / preClosePrice).toDouble()
                }
                notifyItemChanged(index, updatePayload)
            }
        }
    }
}
