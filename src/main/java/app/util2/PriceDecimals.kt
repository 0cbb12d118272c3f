@file:JvmName("PriceDecimals")

package app.util2

import com.lorneza.data.Stock
import com.soltetec.newstar.support.utils.QuotationHelper

/**
 * Decimals a stock's price is shown with: 2 for Shanghai, Shenzhen and Beijing, 3 for the other
 * markets.
 */
fun getFixNumByMarket(stock: Stock?): Int = if (QuotationHelper.isTwoDecimalPrice(stock)) 2 else 3
