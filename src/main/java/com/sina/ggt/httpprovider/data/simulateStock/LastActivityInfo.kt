/*
 * Response envelope holding a status code, message, current time and a list of MarqueeData items.
 */
package com.sina.ggt.httpprovider.data.simulateStock

data class LastActivityInfo(
        val code: Int,
        val currentTime: Long,
        val `data`: List<MarqueeData>,
        val msg: String
)
