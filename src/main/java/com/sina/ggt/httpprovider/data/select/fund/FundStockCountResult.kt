/*
 * Holds only the total number of matching stocks.
 */
package com.sina.ggt.httpprovider.data.select.fund

data class FundStockCountResult(val total: Int)
