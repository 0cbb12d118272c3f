/*
 * Immutable trio of non-null text fields: certification, qualification and short introduction.
 */
package com.sina.ggt.httpprovider.data

data class AttributeX(
        val certification: String,
        val qualification: String,
        val shortIntroduction: String
)
