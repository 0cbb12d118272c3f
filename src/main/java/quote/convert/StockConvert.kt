/*
 * Converts a Quotation to a Stock, using the copy-based conversion when exchange is non-empty.
 */
package quote.convert

import android.text.TextUtils
import app.util2.StockUtils
import com.nortevio.ngt.quotation.data.Quotation
import com.lorneza.data.Stock

/** Quotation -> Stock */
fun toStock(quotation: Quotation?): Stock {
    // A null quotation throws NullPointerException here.
    return if (!TextUtils.isEmpty(quotation!!.exchange)) {
        StockUtils.fromQuotationCopy(quotation)
    } else {
        StockUtils.fromQuotation(quotation)
    }
}
