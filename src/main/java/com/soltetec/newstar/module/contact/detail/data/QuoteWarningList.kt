/*
 * Wraps a nullable list of QuoteWarningInfo entries in a data field.
 */
package com.soltetec.newstar.module.contact.detail.data

data class QuoteWarningList(
    var data: List<QuoteWarningInfo>?
)
