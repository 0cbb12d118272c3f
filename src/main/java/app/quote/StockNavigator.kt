/*
 * Opens the quotation detail screen and the plate list screen, and turns quote and response types
 * into Stock objects or Parcelable lists for those screens. Converters build a new Stock field by
 * field, and the list helpers swap index stocks for their index forms through StockUtils. Each
 * open function takes the current item, converts the surrounding list and starts
 * QuotationDetailActivity with an intent from one of its builders. Most of them open nothing when
 * the list is empty.
 */
@file:JvmName("StockNavigator")

package app.quote

import android.content.Context
import android.os.Parcelable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.data.OptionalListModel
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuotePlateListActivity
import com.sina.ggt.httpprovider.data.HSHotRankQuote
import com.sina.ggt.httpprovider.data.HSRankQuote
import com.sina.ggt.httpprovider.data.QuoteAlarm
import com.sina.ggt.httpprovider.data.ElroTo
import com.sina.ggt.httpprovider.data.StockTheme
import com.sina.ggt.httpprovider.data.SubStock
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo
import com.sina.ggt.httpprovider.data.search.NewPlateBean
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import app.stock.format.StockFormatter
import org.jetbrains.anko.startActivity
import quotes.PlateQuote
import quotes.SimpleQuote
import ai.radar.stockFromRadar
import app.stockchange.toStock
import app.util2.StockUtils

fun openStockDetail(
        stock: Stock,
        list: List<Stock>?,
        context: Context,
        source: String?,
        subSource: String? = ""
) {
    // The current stock is swapped for its US index form, then checked for an HK index code, in
    // that order. This converted value is only used in the list branch below.
    val toParcelable = if (StockUtils.isIndexStock(stock)) {
        StockUtils.toUsIndex(stock)
    } else if (StockUtils.isHkIndexCode(stock.marketCode)) {
        StockUtils.toHkIndex(stock)
    } else {
        stock
    }
    // With no list, the detail screen opens for the plain stock alone. Otherwise the converted
    // stock and list are passed so the screen can move among them. The two builders take source
    // and subSource in opposite order.
    if (list.isNullOrEmpty()) {
        context.startActivity(QuotationDetailActivity.buildK1dStockIntent(context, stock, subSource, source))
    } else {
        context.startActivity(QuotationDetailActivity.buildK1dIntent(context, toParcelable, toCodeParcelables(list as ArrayList<Stock>), source, subSource))
    }
}


fun openConvertedStockDetail(stock: Stock, list: List<Stock>?, context: Context, source: String?) {
    // Unlike openStockDetail, a null or empty list opens nothing here.
    if (list.isNullOrEmpty()) {
        return
    }
    var toParcelable: Parcelable = stock
    // The choice is made by market through StockFormatter rather than by index checks, so every US
    // or HK stock is converted.
    if (StockFormatter.isUs(stock.market)) {
        toParcelable = StockUtils.toUsIndex(stock)
    } else if (StockFormatter.isHk(stock.market)) {
        toParcelable = StockUtils.toHkIndex(stock)
    }
    context.startActivity(QuotationDetailActivity.buildIntentWithList(
            context,
            toParcelable,
            toMarketParcelables(list as ArrayList<Stock>),
            source))
}

fun openSubStockDetail(stock: SubStock, list: List<Stock>, context: Context, source: String) {
    // An empty list opens nothing. Otherwise the SubStock is converted and the list is passed on
    // unchanged.
    if (list.isNotEmpty()) {
        val stockSub: Stock = subStockToStock(stock)
        openStockDetail(stockSub, list, context, source)
    }
}


fun filterNonPlateStocks(item: Stock, data: List<Stock>): List<Stock> {
    // A plate item gets a one-element list of itself. Any other item gets data with all plates
    // removed, so [A, plate P, B] becomes [A, B].
    return if (StockUtils.isPlate(item)) {
        listOf(item)
    } else {
        data.filter { !StockUtils.isPlate(it) }
    }
}

fun optionalModelsToStocks(list: List<OptionalListModel>?): ArrayList<Stock> {
    // Null and empty input both give a new empty list.
    return if (list.isNullOrEmpty()) {
        ArrayList(0)
    } else list.mapTo(arrayListOf()) {
        it.stock
    }
}

/**
 * 转换为定义的 code
 */
fun toCodeParcelables(list: ArrayList<Stock>?): ArrayList<Parcelable> {
    // Order and size are kept. Each stock is replaced by its US or HK index form when a check
    // matches, or added unchanged, so output position i matches input position i.
    if (list.isNullOrEmpty()) {
        return ArrayList(0)
    }
    val tempList: ArrayList<Parcelable> = ArrayList(list.size)
    list.forEach {
        when {
            StockUtils.isIndexStock(it) -> {
                tempList.add(StockUtils.toUsIndex(it))
            }
            StockUtils.isHkIndexCode(it.marketCode) -> {
                tempList.add(StockUtils.toHkIndex(it))
            }
            else -> {
                tempList.add(it)
            }
        }
    }
    return tempList
}


/**
 * Same shape as toCodeParcelables, but the choice is by market: every US-market stock goes through
 * toUsIndex and every HK-market stock through toHkIndex.
 */
fun toMarketParcelables(list: ArrayList<Stock>?): ArrayList<Parcelable> {
    if (list.isNullOrEmpty()) {
        return ArrayList(0)
    }
    val temp: ArrayList<Parcelable> = ArrayList(list.size)
    list.forEach {
        when {
            StockFormatter.isUs(it.market) -> {
                temp.add(StockUtils.toUsIndex(it))
            }
            StockFormatter.isHk(it.market) -> {
                temp.add(StockUtils.toHkIndex(it))
            }
            else -> {
                temp.add(it)
            }
        }
    }
    return temp
}


fun subStockToStock(stock: SubStock): Stock {
    return Stock().apply {
        // Null SubStock fields become empty strings, so these four Stock fields are never null.
        exchange = stock.exchange ?: ""
        name = stock.name ?: ""
        symbol = stock.symbol ?: ""
        market = stock.market ?: ""
    }
}

fun componentsToStocks(list: List<SimpleQuote>?): List<Stock> {
    val tempList: MutableList<Stock> = mutableListOf()
    // A null list gives an empty list, and each quote's code becomes the symbol.
    list?.forEach {
        tempList.add(Stock().apply {
            name = it.name
            symbol = it.code
            market = it.market
            exchange = it.exchange
        })
    }
    return tempList
}

fun openAlarmStockDetail(stock: QuoteAlarm.AlarmStock, list: List<QuoteAlarm.AlarmStock>, context: Context, source: String) {
    // Entries with a null or empty Symbol are dropped, and if none remain nothing opens. The
    // current stock itself is not filtered.
    val filterSymbol = list.filter {
        !it.Symbol.isNullOrEmpty()
    }
    if (filterSymbol.isEmpty()) {
        return
    }
    val toParcelable: Stock = alarmStockToStock(stock)
    val components: List<Stock> = filterSymbol.map {
        alarmStockToStock(it)
    }
    openStockDetail(toParcelable, components, context, source)
}

fun alarmStockToStock(stock: QuoteAlarm.AlarmStock) = Stock().apply {
    exchange = stock.Exchange
    market = stock.Market
    symbol = stock.Symbol
    name = stock.Name
}

fun rankQuotesToStocks(data: List<HSRankQuote>): List<Parcelable> {
    val ret = arrayListOf<Parcelable>()
    data.forEach {
        ret.add(rankQuoteToStock(it))
    }
    return ret
}

fun rankQuoteToStock(item: HSRankQuote): Stock {
    return Stock().apply {
        name = item.securityName
        symbol = item.code
        market = item.exchange
        // The exchange is set after market because isShStock and isSzStock read this stock. A
        // stock in neither market gets an empty exchange.
        exchange = if (StockUtils.isShStock(this)) {
            "SHA"
        } else if (StockUtils.isSzStock(this)) {
            "SZ"
        } else {
            ""
        }
    }
}

fun hotRanksToStocks(data: List<HSHotRankQuote>): List<Stock> {
    val ret: MutableList<Stock> = mutableListOf()
    data.forEach {
        ret.add(Stock().apply {
            name = it.name
            symbol = it.code
            market = it.exchange
            // The ranking's exchange value fills both market and exchange.
            exchange = it.exchange
        })
    }
    return ret
}

fun plateBeansToParcelables(list: List<NewPlateBean>) = arrayListOf<Parcelable>().apply {
    // Each entry becomes a plate Stock with market "AHZSECTOR", the value openPlateDetail checks
    // for. The index is ignored.
    list.mapIndexed { _, data ->
        add(Stock().apply {
            name = data.instrumentName
            symbol = data.instrumentID
            market = "AHZSECTOR"
        })
    }
}

fun themesToParcelables(list: List<StockTheme>) = arrayListOf<Parcelable>().apply {
    list.mapIndexed { _, theme ->
        add(Stock().apply {
            name = theme.name
            symbol = theme.id
            market = "AHZSECTOR"
        })
    }
}

fun sectorComponentsToParcelables(list: List<PlateQuote>) = arrayListOf<Parcelable>().apply {
    list.mapIndexed { _, component ->
        add(Stock().apply {
            name = component.name
            symbol = component.code
            market = "AHZSECTOR"
        })
    }
}

fun openPlateDetail(context: Context?, list: ArrayList<Parcelable>, mMarket: String, bankuaiName: String, bankuaiCode: String, source: String?, nameList: List<QuoteListSlideModel>, position: Int) {
    // Only "AHZSECTOR" opens the detail screen with the given list. Any other market opens the
    // plate list at that position. A null context does nothing.
    if (mMarket == "AHZSECTOR") {
        context?.let {
            // The plate itself is built from bankuaiName and bankuaiCode as the current item and
            // is shown with the given list.
            val filterSymbol = Stock().apply {
                name =
                    bankuaiName
                symbol =
                    bankuaiCode
                market = "AHZSECTOR"
            }
            it.startActivity(QuotationDetailActivity.buildIntentWithList(it, filterSymbol, list, source))
        }
    } else {
        if (nameList.isEmpty()) {
            return
        }
        context?.startActivity<QuotePlateListActivity>(
                "quote_list_slide_model" to nameList,
                "plate_cur_position" to position)
    }
}

fun openRadarStocks(info: SignalRadarInfo, list: List<SignalRadarInfo>, context: Context) {
    // Signal pool data opens with source "market_leida_xhc" and subSource "RADAR". Observable pool
    // data uses "market_leida_gcc" with the default subSource, and other info opens nothing. The
    // whole list is converted, whatever pool each entry is in.
    if (info.isSignalPoolData()) {
        openStockDetail(stockFromRadar(info), list.map { stockFromRadar(it) }, context, "market_leida_xhc", "RADAR")
    } else if (info.isObservablePoolData()) {
        openStockDetail(stockFromRadar(info), list.map {
            stockFromRadar(it)
        }, context, "market_leida_gcc")
    }
}

fun List<ElroTo>.specialStocksToStocks(): List<Stock> {
    return map {
        Stock().apply {
            exchange = it.exchange
            market = it.market
            name = it.name
            // The inst value fills symbol.
            symbol = it.inst
        }
    }
}

fun openStockChangeDetail(stockChangeBean: StockChangeInfo, adapter: BaseQuickAdapter<Any, BaseViewHolder>, context: Context) {
    val current = toStock(stockChangeBean)
    // Each adapter item is converted as a StockChangeInfo to build the list, which opens with
    // source "other".
    val list = adapter.data.map { toStock(it as StockChangeInfo) }
    openStockDetail(current, list, context, "other")
}
