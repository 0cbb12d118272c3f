/*
 * Holds a list of DataVirtual entries and a total count, defaulting to an empty list and zero.
 */
package com.sina.ggt.httpprovider.data.integral

data class RedeemedModelVir(
    /**
     * data
     */
    var data: List<DataVirtual>? = emptyList(),
    /**
     * total
     */
    var total: Int? = 0
)
