package com.soltetec.dynamicdomain.data

/**
 * A host and port after the backup rules are applied.
 */
data class NewDomainBean(
    var host: String? = null,
    var port: Int = 0
)
