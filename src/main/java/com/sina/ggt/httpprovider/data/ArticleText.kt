/*
 * Holds one article text entry with its timestamps, content and a mutable choice flag.
 */
package com.sina.ggt.httpprovider.data

data class ArticleText(
        var createTime: Long? = 0,
        var libraryCode: String? = "",
        var updateTime: Long? = 0,
        var id: String? = "",
        var content: String? = "",
        var choice: Boolean = false
)
