/*
 * Holds a single nullable integer flag, isTong, defaulting to 0.
 */
package com.soltetec.vitrualanchor.data

data class Handicap(
    val isTong: Int? = 0
)
