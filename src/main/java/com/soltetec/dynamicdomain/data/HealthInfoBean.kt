/*
 * Health state defaulting to healthy; isLoading is declared outside the constructor, so equals,
 * hashCode and copy ignore it.
 */
package com.soltetec.dynamicdomain.data

data class HealthInfoBean(
    var isHealthOk: Boolean? = true,
) {

    var isLoading: Boolean? = null
}
