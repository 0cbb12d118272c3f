/*
 * Fetches quote alarms from the HTTP API and reshapes them before delivery on the Android main
 * thread. fetchQuoteAlarms maps each Result through groupAlarmStocks, which edits each alarm in
 * place: it merges the category stock lists into Stocks, records one typed AlarmStockObject per
 * non-empty category, and indexes Stocks by market and symbol.
 */
package app.quote5

import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.QuoteAlarm
import com.sina.ggt.httpprovider.data.Result
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.Locale

class QuoteAlarmRepository : ObservableConverter() {
    companion object {
        /**
         * Only a result with isNewSuccess and non-null data is changed; the same Result object is
         * always returned.
         */
        private fun groupAlarmStocks(result: Result<List<QuoteAlarm>>): Result<List<QuoteAlarm>> {
            if (result.isNewSuccess) {
                val alarms = result.data
                alarms?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (!item.popularityStocks.isNullOrEmpty()) {
                            // Categories are appended in the fixed order popularity, achievement,
                            // market, related, so Stocks and alarmStockObjectList keep that order.
                            item.Stocks.addAll(item.popularityStocks)
                            item.alarmStockObjectList.add(QuoteAlarm.AlarmStockObject().apply {
                                type = "popularity"
                                stockList = item.popularityStocks
                            })
                        }

                        if (!item.achievementStocks.isNullOrEmpty()) {
                            item.Stocks.addAll(item.achievementStocks)
                            item.alarmStockObjectList.add(QuoteAlarm.AlarmStockObject().apply {
                                type = "achievement"
                                stockList = item.achievementStocks
                            })
                        }

                        if (!item.marketStocks.isNullOrEmpty()) {
                            item.Stocks.addAll(item.marketStocks)
                            item.alarmStockObjectList.add(QuoteAlarm.AlarmStockObject().apply {
                                type = "market"
                                stockList = item.marketStocks
                            })
                        }

                        if (!item.relatedStocks.isNullOrEmpty()) {
                            item.Stocks.addAll(item.relatedStocks)
                            item.alarmStockObjectList.add(QuoteAlarm.AlarmStockObject().apply {
                                type = "related"
                                stockList = item.relatedStocks
                            })
                        }

                        //当热点异动，业绩异动，大盘异动的数量都为1的时候，标记为单标记
                        if (item.popularityStocks?.size == 1
                            && item.achievementStocks?.size == 1
                            && item.marketStocks?.size == 1
                        ) {
                            // Related stocks are not part of this check, and a null list in any of
                            // the three categories leaves singleItem as it was.
                            item.singleItem = true
                        }

                        //将列表放进map中提高查询速度
                        if (!item.Stocks.isNullOrEmpty()) {
                            // Market "SH" with Symbol "600000" gives the key "sh600000"; if two
                            // stocks share a key, toMap keeps the last one.
                            val map = item.Stocks.map { "${it.Market}${it.Symbol}".lowercase(Locale.getDefault()) to it }.toMap()
                            item.stocksMap = map
                        }
                    }
                }
            }
            return result
        }
    }

    fun fetchQuoteAlarms(
        id: Long?,
        maxPerPage: Int? = 1,
        timestamp: Int? = -1
    ): Observable<Result<List<QuoteAlarm>>> {
        // The grouping in map runs on whatever thread emits the response; only the later callbacks
        // move to the main thread.
        return HttpApiFactory.getHQNewApi().getQuoteAlarms(id, maxPerPage, timestamp)
            .map {
                groupAlarmStocks(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
