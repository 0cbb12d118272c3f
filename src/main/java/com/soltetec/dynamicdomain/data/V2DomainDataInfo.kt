package com.soltetec.dynamicdomain.data

import androidx.annotation.Keep

/**
 * Backups of a host, in order of preference, with the port they listen on, the service path
 * whose health check is called, the cancel type and whether the first backup is always used.
 */
@Keep
data class V2DomainDataInfo(
    val backups: List<String>? = null,
    val port: Int? = null,
    val serverPath: String? = null,
    val cancelType: Int? = null,
    val isForceBackup: Boolean? = null
)
