package com.soltetec.dynamicdomain.data

import androidx.annotation.Keep

/**
 * The decoded domain configuration: the list of hosts, each with its backups.
 */
@Keep
data class V2DynamicDomainBeanResult(
    val data: List<V2DynamicDomainBean>? = null
)
