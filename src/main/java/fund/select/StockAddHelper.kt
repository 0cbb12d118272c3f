/*
 * Adds a stock to the optional list from the fund selector screens. addStockWithDefaultError
 * supplies a default toast text and delegates to addStockToOptional. That function builds a Stock,
 * checks capacity with OptionalManager, adds the stock, reports it through reportAddOptional and
 * then calls the caller's success or failure callback.
 */
package fund.select

import android.content.Context
import android.text.TextUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import stock.convert.fixExchangeCode
import app.util2.StockUtils
import app.util.ToastUtil

fun addStockWithDefaultError(
    context: Context,
    selectTitle: String?,
    market: String?,
    symbol: String?,
    source: String = "other",
    onSuccess: (() -> Unit)? = null,
    onFail: (() -> Unit)? = null
) {
    // Only the toast text is fixed here; source defaults to "other" and both callbacks default to
    // null.
    addStockToOptional(
        context = context,
        name = selectTitle,
        market = market,
        symbol = symbol,
        source = source,
        toast = context.getString(R.string.text_added_error_try),
        onSuccess = onSuccess,
        onFail = onFail
    )
}

fun addStockToOptional(
    context: Context,
    name: String?,
    market: String?,
    symbol: String?,
    source: String,
    toast: String,
    onSuccess: (() -> Unit)?,
    onFail: (() -> Unit)?
) {
    // If market or symbol is null or empty, the function does nothing at all: no toast, no report
    // and neither callback.
    if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(symbol)) {
        var stock = Stock()
        stock.name = name
        stock.market = market
        stock.symbol = symbol
        if (OptionalManager.canAddMoreStocks()) {
            // Called on the stock after capacity is confirmed and before OptionalManager receives
            // it.
            fixExchangeCode(stock)
            OptionalManager.addStockWithMessage(stock, toast, context)
            // The report and onSuccess run right after the add call returns, without waiting on
            // any result from it.
            reportAddOptional(source, symbol, name, market)
            onSuccess?.invoke()
        } else {
            // When the list is full, the stock is neither added nor reported, and only onFail
            // runs.
            ToastUtil.showToast(context.getString(R.string.add_stock_failed))
            onFail?.invoke()
        }
    }
}

/**
 * Null symbol, title or market are sent as empty strings, but a null source is sent as is; type is
 * always "gegu".
 */
fun reportAddOptional(source: String?, symbol: String?, title: String?, market: String?) {
    SensorsBaseEvent.onEvent(
        "add_optional",
        "source",
        source,
        "code",
        symbol ?: "",
        "title",
        title ?: "",
        "type",
        "gegu",
        "market",
        StockUtils.getCategoryByMarket(market ?: "")
    )
}
