/*
 * Carries the extra fields of a news item: media links and durations, images, PDF details, stock
 * and instrument lists, an optional ad banner and nested theme entries.
 */
package com.sina.ggt.httpprovider.data

/**
 * Most fields are non-null strings with no defaults, so callers must pass them all; only stockList
 * and isArticleVideo have defaults.
 */
data class ExtraInfo(
    val appImageUrlList: String,
    val articleAudio: String,
    val articleVideo: String,
    val audioDuration: String,
    val audioImg: String,
    val audioSource: String,
    val bgImageUrl: String,
    val circleNewsId: String,
    val dataType: String,
    val imageUrl: String,
    val instrumentList: String,
    val isArticleAudio: String,
    val listImageUrl: String,
    val newsAESId: String,
    val pdfName: String,
    val pdfUrl: String,
    val stockList: String? = "",
    val url: String,
    val videoDuration: String,
    val videoImg: String,
    val videoSource: String,
    val wenzhangpeitu: String,
    val newsAD: BannerData?,
    val titleHiddenStatus: String?,
    val isArticleVideo: Int? = 0, //是否是视频文章
    val themeDetailList: List<MainNewsInfo>?,
)
