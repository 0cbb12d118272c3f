/*
 * Holds a label's image, name, background color and codes, all nullable.
 */
package com.sina.ggt.httpprovider.data

data class Label(
        val image: String?,
        val name: String?,
        val backColor: String?,
        val code: String?,
        val groupCode: String?
)
