/*
 * Plain data holder for four optional strings, each null by default.
 */
package com.soltetec.newstar.ralteza.data

data class HomeLiveMessage(
        val type: String? = null,
        val title: String? = null,
        val subTitle: String? = null,
        val context: String? = null
)
