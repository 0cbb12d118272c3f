/*
 * Response holding ranking entries, the current user's own entry, and update time.
 */
package com.sina.ggt.httpprovider.data

data class AldeRelRep(
        var rankList: MutableList<AldeRelData>? = null,
        var userRank: AldeRelData? = null,
        val updateTime: Long? = null
)
