/*
 * Pairs two HotOptionalStock items, top and bottom, either of which may be null.
 */
package com.sina.ggt.httpprovider.data.home

import com.sina.ggt.httpprovider.data.HotOptionalStock

data class HotOptionalStockWrap(
    var topItem: HotOptionalStock? = null,
    var bottomItem: HotOptionalStock? = null
)
