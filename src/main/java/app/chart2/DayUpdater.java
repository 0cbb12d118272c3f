/*
 * Detects a trade-day change in incoming quotes for its owning CategoryQuoteManager and then
 * invalidates the owner's daily, weekly and monthly QFQ data.
 */
package app.chart2;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;

public class DayUpdater {
    public CategoryQuoteManager owner;

    public DayUpdater(CategoryQuoteManager owner) {
        this.owner = owner;
    }

    // 是否是新的交易日
    public boolean isNewTradeDay(QuoteData latestQuote) {
        // A null quote or a close of 0 never counts. The owner's first quote does count. After
        // that, dates are compared as yyyy-MM-dd strings, so quotes at different times on one day
        // do not count.
        boolean isNewTradeDay = false;
        if (latestQuote == null || latestQuote.close == 0) { // 收到无效数据返回
            isNewTradeDay = false;
        } else if (owner.latestQuote == null) {
            isNewTradeDay = true;
        } else if (!owner.latestQuote.tradeDate.toString("yyyy-MM-dd").equals(latestQuote.tradeDate.toString("yyyy-MM-dd"))) {
            isNewTradeDay = true;
        }
        return isNewTradeDay;
    }

    /**
     * Only the QFQ variants are invalidated; other FQ types keep their data.
     */
    public void updatePeriods(QuoteData latestQuote) {
        // 处理新的时间；时间相等，保留不变
        if (isNewTradeDay(latestQuote)) {
            owner.invalidate(LineType.k1d, FQType.QFQ);
            owner.invalidate(LineType.k1w, FQType.QFQ);
            owner.invalidate(LineType.k1M, FQType.QFQ);
        }
    }
}
