/*
 * Describes a transaction type: id, name and whether it is selectable.
 */
package com.sina.ggt.httpprovider.data.stockchange

data class TransactionTypeData(
    var id: String? = "",
    var name: String? = "",
    var selectable: Boolean = false
)
