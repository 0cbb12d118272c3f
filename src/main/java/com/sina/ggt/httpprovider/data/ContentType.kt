package com.sina.ggt.httpprovider.data

/**
 * Kind of an expert's latest content.
 */
enum class ContentType {
    LIVE,
    ARTICLE,
    VIDEO,
    UNKNOWN;

    /** The label a content card shows for this kind, e.g. "文章" for an article. */
    val value: String
        get() = when (this) {
            LIVE -> "直播"
            ARTICLE -> "文章"
            VIDEO -> "视频"
            UNKNOWN -> ""
        }
}
