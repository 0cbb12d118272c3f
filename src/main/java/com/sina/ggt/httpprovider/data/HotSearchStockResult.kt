/*
 * Wraps a list of HotSearchStock entries into one result object.
 */
package com.sina.ggt.httpprovider.data

data class HotSearchStockResult(
        val list: List<HotSearchStock>
)
