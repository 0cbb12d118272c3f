/*
 * Bundles a token, a server id and QuoteWarningInfo entries into one object.
 */
package com.soltetec.newstar.module.contact.detail.data

data class QuoteWarningRequest(
    var token: String?,
    var warnings: List<QuoteWarningInfo>?,
    var serverId: Int?
)
