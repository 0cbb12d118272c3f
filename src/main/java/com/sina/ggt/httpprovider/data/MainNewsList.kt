/*
 * Carries hot subjects, news items and a count; lists default to null, count to zero.
 */
package com.sina.ggt.httpprovider.data

data class MainNewsList(
    val hotSubjects:List<MainNewsInfo>? = null,

    val newsList:List<MainNewsInfo>? = null,

    val count:Int = 0
)
