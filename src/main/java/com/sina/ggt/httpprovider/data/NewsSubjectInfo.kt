/*
 * A named subject with an image and its news entries, whose list can be replaced.
 */
package com.sina.ggt.httpprovider.data

data class NewsSubjectInfo(
        val code: String,
        val imageUrl: String,
        val name: String,
        var themeDetailList: List<NewsInfo>
)
