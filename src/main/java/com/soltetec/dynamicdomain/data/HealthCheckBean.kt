/*
 * Response holding only a status string, kept from code shrinking.
 */
package com.soltetec.dynamicdomain.data

import androidx.annotation.Keep

@Keep
data class HealthCheckBean(val status: String? = null)
