/*
 * Holds three nullable category lists, keyed up, down and trade.
 */
package com.sina.ggt.httpprovider.data.stockchange

data class AbnormalType(
    var up: List<CategoryInfo>? = null,
    var down: List<CategoryInfo>? = null,
    var trade: List<CategoryInfo>? = null
)
