package com.sina.ggt.httpprovider.data

/**
 * Kind of an expert's latest content.
 */
enum class ContentType {
    LIVE,
    ARTICLE,
    VIDEO,
    UNKNOWN
}
