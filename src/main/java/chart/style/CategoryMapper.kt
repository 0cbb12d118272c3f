/*
 * Turns nullable FuncParams into a CategoryInfo, and joins a code with an upper-cased market
 * suffix. Both methods are stateless and return null or an empty string when their key input is
 * missing.
 */
package chart.style

import com.nortevio.stock.chart.model.CategoryInfo
import com.soltetec.vitrualanchor.logic.data.FuncParams
import java.util.Locale

object CategoryMapper {
    fun toCategoryInfo(params: FuncParams?): CategoryInfo? {
        if (params == null) return null

        val categoryInfo = CategoryInfo()
        categoryInfo.setMarketCode(params.market, params.symbol)
        categoryInfo.name = params.name
        categoryInfo.exchange = params.exchange
        categoryInfo.haveBullBearPermission = true
        categoryInfo.type = 0

        return categoryInfo
    }

    fun joinCode(code: String?, market: String?): String {
        return when {
            // A null code gives "" even when a market is set, and a null market returns the code
            // unchanged. For example, "600000" with "sh" gives "600000.SH". Locale.ROOT keeps the
            // upper-casing the same whatever the device locale.
            code == null -> ""
            market == null -> code
            else -> "${code}.${market.toUpperCase(Locale.ROOT)}"
        }
    }
}
