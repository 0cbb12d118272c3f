/*
 * Immutable productId, type and url record; every field has a default, so it can be built with no
 * arguments.
 */
package com.sina.ggt.httpprovider.data.eldavio

data class SaveCollect(
        val productId: String? = "",
        val type: Int = 0,
        val url: String? = ""
        )
