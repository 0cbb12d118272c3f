package app.util2

import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroStockBean
import java.util.Locale

/**
 * Reads the user's saved optional stocks from OptionalManager storage and trims them to at most
 * ten entries. They come back either as beans carrying market and symbol, or as a comma-joined
 * uppercase code string for the HS market.
 */
object LannoTroStocks {

    /**
     * 获取全部自选股, 最多前10个
     * @return 自选股数组
     */
    @JvmStatic
    fun getAllNewsStocks(): Array<LannoTroStockBean?> {
        // Passes a limit of 10 and the ALL market label to buildNewsStocks.
        return buildNewsStocks(10, OptionalManager.MarketType.ALL.label)
    }

    @JvmStatic
    val hsStockCodes: String
        get() {
            val allStocks = OptionalManager.readStocks(OptionalManager.md5Hex(OptionalManager.MarketType.HS.label), OptionalManager.getStockStorageKey())
            val builder = StringBuilder()
            var i = 0
            val size = allStocks.size
            while (i < size) {
                builder.append(allStocks[i].marketCode.uppercase(Locale.getDefault()))
                builder.append(",")
                // Breaks after index 9, so at most ten codes are appended.
                if (i == 9) {
                    break
                }
                i++
            }
            // Drops the trailing comma, so two stocks give "A,B"; an empty list returns an empty
            // string.
            return if (allStocks.size > 0) {
                builder.substring(0, builder.length - 1)
            } else {
                builder.toString()
            }
        }

    private fun buildNewsStocks(count:Int,dataType:String): Array<LannoTroStockBean?> {
        val allStocks = OptionalManager.readStocks(OptionalManager.md5Hex(dataType), OptionalManager.getStockStorageKey())
        val stocksBean = ArrayList<LannoTroStockBean>()
        for (i in allStocks.indices) {
            val bean = LannoTroStockBean()
            bean.market = allStocks[i].market
            bean.symbol = allStocks[i].symbol
            stocksBean.add(bean)
            // Stops once count beans are collected; with fewer stored stocks the array is simply
            // shorter.
            if (stocksBean.size == count) {
                break
            }
        }
        return stocksBean.toTypedArray()
    }
}
