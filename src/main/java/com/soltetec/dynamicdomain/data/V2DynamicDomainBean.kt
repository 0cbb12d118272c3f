package com.soltetec.dynamicdomain.data

import androidx.annotation.Keep

/**
 * One configured host: its port (checked for reachability) and its backup info.
 */
@Keep
data class V2DynamicDomainBean(
    val host: String? = null,
    val port: Int? = null,
    val info: V2DomainDataInfo? = null
)
