/*
 * Ties one stock to a CategoryChart source for the avg line with QFQ adjustment. subscribe
 * registers the listener and starts a load. The source then calls deliverQuotes, which checks the
 * code, line type and adjustment. fetchAvgData reads the source's cached data on an io thread and
 * rebuilds the AvgDataCache entry. On the main thread it posts OptionalStockHolder only when the
 * stored line grows from at most one point.
 */
package app.quote.avgchart

import app.base.arch.ResultObserver
import app.chart.data.CategoryChart
import app.chart.data.ChartDataSource
import app.optional.OptionalStockHolder
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QueryType
import com.nortevio.stock.chart.model.QuoteData
import com.lorneza.data.Stock
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class StockAvgChart(stockInfo: Stock) {

    val stock = stockInfo
    /**
     * Stops repeated subscribe calls from adding the listener twice; startLoad still runs on every
     * call.
     */
    private var subscribed: Boolean = false
    private val dataSource: CategoryChart
    private val lineType: LineType = LineType.avg
    private val fqType: FQType = FQType.QFQ

    init {
        dataSource = CategoryChart.getInstance(AvgDataBuilder.buildCategoryInfo(stockInfo))
        dataSource.lineType = lineType
    }

    private val listener: ChartDataSource = object : ChartDataSource {

        override fun deliverQuotes(
            quoteDatas: MutableList<QuoteData>?,
            code: String?,
            lineType: LineType?,
            queryType: QueryType?,
            fqType: FQType?
        ) {
            if (quoteDatas == null) {
                return
            }
            // The id is rebuilt on every delivery. Null lists and deliveries for another code,
            // line type or adjustment are ignored.
            if (AvgDataBuilder.buildCategoryInfo(stock).id == code
                && this@StockAvgChart.fqType == fqType
                && this@StockAvgChart.lineType == lineType
            ) {
                // Empty FUTURE or HISTORY deliveries are dropped. Any other query type goes on to
                // fetch, even when empty.
                if (queryType == QueryType.FUTURE) {
                    val datas = quoteDatas
                    if (datas.isEmpty()) {
                        return
                    }
                } else if (queryType == QueryType.HISTORY) {
                    val datas = quoteDatas
                    if (datas.isEmpty()) {
                        return
                    }
                }
                fetchAvgData()
            }
        }

        override fun requestQuotes(
            code: String?,
            lineType: LineType?,
            queryType: QueryType?,
            fqType: FQType?
        ) {
        }

        override fun isReady(): Boolean {
            return false
        }

        // Restarts a NORMAL load only for this chart's own line type and adjustment.
        override fun refreshLine(lineType: LineType?, fqType: FQType?) {
            if (lineType == this@StockAvgChart.lineType && fqType == this@StockAvgChart.fqType) {
                dataSource.startLoad(this@StockAvgChart.lineType, QueryType.NORMAL, fqType)
            }
        }
    }


    fun unsubscribe() {
        dataSource.removeReceiver(listener)
        dataSource.refreshHistory()
        // Cleared so the next subscribe adds the listener again.
        subscribed = false
    }

    fun subscribe() {
        if (!subscribed) {
            dataSource.addReceiver(listener)
            dataSource.refreshTrend()
            subscribed = true
        }
        dataSource.startLoad(lineType, QueryType.NORMAL, fqType)
    }

    private fun cacheAvgData(data: List<QuoteData>?) {
        val key = stock.marketCode
        AvgDataCache.putEntity(key, AvgDataBuilder.buildAvgData(data))
    }

    private fun fetchAvgData() {
        val obx = object : ResultObserver<Boolean>() {

            // Posts only on true, which loadAvgData emits when the stored line first gains more
            // than one point.
            override fun onNext(result: Boolean) {
                if (result) {
                    EventBus.getDefault().post(OptionalStockHolder(stock))
                }
            }
        }
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            loadAvgData(emitter)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(obx)
    }


    private fun loadAvgData(emitter: ObservableEmitter<Boolean>) {
        // Example: the stored entity has 1 entry and the source has 30 points, so the entry is
        // rebuilt and true is emitted. With 30 stored entries, the rebuild still happens but false
        // is emitted. Null or single-point data also rebuilds and emits false.
        var data = this.dataSource.getCachedData2(lineType, fqType)
        if (data != null && data.size > 1) {
            val key = stock.marketCode
            val entity = AvgDataCache.getEntity(key)
            // notify only while the cached line has at most one point
            if ((entity?.dataSet?.entryCount ?: 0) <= 1) {
                cacheAvgData(data)
                emitter.onNext(true)
                return
            }
        }
        cacheAvgData(data)
        emitter.onNext(false)
    }
}
