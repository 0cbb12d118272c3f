/*
 * Carries one content post tied to a symbol and market; only token and serverId may be null.
 */
package com.sina.ggt.httpprovider.data.quote

/**
 * The generated equals and hashCode compare the array fields by reference, not by content.
 */
data class PostActive(
    var token: String?,
    var serverId: String?,
    var appcode: Array<String>,
    var recommendation: String,
    var symbol: String,
    var market: String,
    var creatorType: String,
    var contentType: String,
    var content: String,
    var title: String,
    var areas: Array<Int>,
    var columnCodes: Array<String>
)
