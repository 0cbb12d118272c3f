/*
 * Immutable record of a followable item's names, images, text, counts and Int concern and push
 * fields; every property is non-null with no default, so each must be supplied.
 */
package com.sina.ggt.httpprovider.data

data class FocusBackInfo(
        val attributes: Any,
        val backImage: String,
        val category: String,
        val code: String,
        val columnType: Int,
        val concernCount: Int,
        val count: Int,
        val coverImage: String,
        val description: String,
        val image: String,
        val introduction: String,
        val isConcern: Int,
        val isPushMessage: Int,
        val name: String,
        val refType: String,
        val summary: String
)
