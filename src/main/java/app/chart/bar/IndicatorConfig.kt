/*
 * Supplies the line type and indicator keys that IndicatorPresenter matches.
 */
package app.chart.bar

import com.nortevio.stock.chart.model.LineType

interface IndicatorConfig {
    val lineType: LineType?
    val indexName: String?
    val bullBearKey: String?
}
