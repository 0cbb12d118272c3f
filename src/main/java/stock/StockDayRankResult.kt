/*
 * Holds one mutable day-rank result.
 */
package stock

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StockDayRank

class StockDayRankResult(
        var result: Result<StockDayRank>,
)
