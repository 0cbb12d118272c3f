/*
 * Wraps a single server timestamp, null when absent.
 */
package com.sina.ggt.httpprovider.data.home

data class ServerTimeBean(
    var serverTime: Long? = null
)
