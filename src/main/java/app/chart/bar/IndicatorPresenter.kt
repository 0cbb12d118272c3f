/*
 * Connects a CategoryQuoteManager to two chart targets for the BULL_BEAR and DDX indicators. An
 * update method asks the data source to load one indicator for the configured line type and a
 * given FQType. It does so only when the permission check passes, the target exists and the config
 * names that indicator. The data source answers through the IndicatorListener callbacks, which
 * check the config again, set the visible range from the scroll helper's left and right indices
 * and pass the data to the target. The presenter registers itself as listener when it is created,
 * and detach and attach remove and restore it.
 */
package app.chart.bar

import app.chart2.CategoryQuoteManager
import app.chart2.IndicatorListener
import chart.builder.ChartParams
import chart.builder.ComboChartBuilder
import chart.touch.ChartScrollHelper
import com.nortevio.stock.vachart.model.BullBearData
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.vachart.model.DDXGrp
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.vachart.util.canUseBullBear
import com.nortevio.stock.vachart.util.hasDailyLinePermission

/**
 * 负责bull_bear及ddx指标的数据获取和展示
 */
class IndicatorPresenter(
        private val dataSource: CategoryQuoteManager?,
        private val bullBearView: ComboChartBuilder?,
        private val ddxView: ChartParams?,
        private val category: CategoryInfo?,
        private val quote: ChartScrollHelper?,
        private var config: IndicatorConfig?
) : IndicatorListener {

    init {
        dataSource?.indicatorListener = this
    }

    fun updateBullBearFq(fqType: FQType) {
        (dataSource ?: return)
        if (!canUseBullBear(category, config?.lineType) || bullBearView == null) {
            return
        }
        if (config?.bullBearKey == "BULL_BEAR") {
            dataSource.loadBullBear(config?.lineType, fqType)
        }
    }

    fun updateDdxFq(fqType: FQType) {
        (dataSource ?: return)
        if (!hasDailyLinePermission(category, config?.lineType) || ddxView == null) {
            return
        }
        if (config?.indexName == "DDX") {
            dataSource.loadDdx(config?.lineType, fqType)
        }
    }

    override fun onDdxLoaded(data: HashMap<String, DDXGrp>?, periodType: LineType?) {
        // Data is applied only when config names DDX and the scroll helper, view and data source
        // all exist.
        if (config?.indexName != "DDX" || quote == null || ddxView == null || dataSource == null) {
            return
        }
        // The range is taken from the scroll helper's indices at the time the data arrives, not at
        // the time it was requested.
        ddxView.setDdxRange(quote.leftIndex, quote.rightIndex)
        ddxView.setDdxData(data, config?.indexName, periodType)
    }

    override fun onBullBearLoaded(data: HashMap<String, BullBearData>?, periodType: LineType?) {
        if (config?.bullBearKey != "BULL_BEAR" || quote == null || bullBearView == null || dataSource == null) {
            return
        }
        // Unlike onDdxLoaded, the permission is checked again when the data arrives.
        if (!canUseBullBear(category, config?.lineType)) {
            return
        }
        bullBearView.setRange(quote.leftIndex, quote.rightIndex)
        bullBearView.setBullBearData(data, config?.bullBearKey, periodType)
    }

    fun detach() {
        // The listener slot is cleared even if another listener has replaced this presenter in it
        // since.
        dataSource?.indicatorListener = null
    }

    fun attach() {
        dataSource?.indicatorListener = this
    }
}
