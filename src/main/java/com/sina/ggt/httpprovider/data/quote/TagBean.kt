/*
 * A tag with a nullable numeric type and a name, defaulting to 0 and empty.
 */
package com.sina.ggt.httpprovider.data.quote

data class TagBean(
    val tagType: Int? = 0,
    val tagName: String? = ""
)
