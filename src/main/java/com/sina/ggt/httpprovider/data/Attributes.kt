/*
 * Immutable pair of non-null strings: a circle news id and a data type.
 */
package com.sina.ggt.httpprovider.data

data class Attributes(
        val circleNewsId: String,
        val dataType: String
)
