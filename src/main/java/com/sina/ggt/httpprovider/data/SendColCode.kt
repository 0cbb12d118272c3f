/*
 * Request body asking for the listed column codes with a page size.
 */
package com.sina.ggt.httpprovider.data

data class SendColCode(
        var columnCodes: MutableList<String>,
        var pageSize: Int
)
