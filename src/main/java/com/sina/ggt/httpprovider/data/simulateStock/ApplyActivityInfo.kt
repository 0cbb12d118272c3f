/*
 * Response envelope holding a status code, message, current time and a Boolean data result.
 */
package com.sina.ggt.httpprovider.data.simulateStock

data class ApplyActivityInfo(
        val code: Int,
        val currentTime: Long,
        val `data`: Boolean,
        val msg: String
)
