/*
 * Response holding a numeric code and a string payload, kept from code shrinking.
 */
package com.soltetec.dynamicdomain.data

import androidx.annotation.Keep

@Keep
data class DynamicDomainData(

    val code: Int? = null,
    val data: String? = null

)
