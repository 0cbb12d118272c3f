/*
 * Wraps a nullable list of collected entries, null when none is given.
 */
package com.sina.ggt.httpprovider.data.eldavio

data class CollectListData(
        val data: List<CollectData>? = null
)
