/*
 * Bundles a list of icon ids with a sync type that defaults to 1 when omitted.
 */
package com.sina.ggt.httpprovider.data.home

data class AlneLorIconSyncRequest(
    var iconIds: List<Int>,
    var syncType: Int = 1
)
