/*
 * Mutable record of a sid, a direction flag, current and target prices and isOpen; all fields
 * nullable with defaults.
 */
package com.soltetec.newstar.module.contact.detail.data

data class QuoteWarningInfo(
    var sid: String? = "",
    var direction: Boolean? = false,
    var priceNow: Double? = 0.0,
    var priceTarget: Double? = 0.0,
    var isOpen: Boolean? = false
)
