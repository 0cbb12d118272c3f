/*
 * Wraps the list of TradeTabBean entries; unlike the beans' fields, data has no default and cannot
 * be null.
 */
package com.sina.ggt.httpprovider.data.fund

class TradeTabResult(
        var data: List<TradeTabBean>
)
