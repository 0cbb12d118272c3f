/*
 * Carries a coopId plus begin and end date strings, all read-only after construction.
 */
package com.sina.ggt.httpprovider.data.fund

data class FundExplosionParamsBody(
        val coopId: String? = "",
        val beginDate: String? = "",
        val endDate: String? = ""
)
