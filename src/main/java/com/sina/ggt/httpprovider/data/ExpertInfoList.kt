/*
 * Groups ExpertInfo entries into lives, videos and articles, each an empty list by default.
 */
package com.sina.ggt.httpprovider.data

data class ExpertInfoList(
        val lives: List<ExpertInfo> = listOf(),
        val videos: List<ExpertInfo> = listOf(),
        val articles: List<ExpertInfo> = listOf()
)
