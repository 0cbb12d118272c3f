/*
 * Notice scope choices, each carrying its integer code in value.
 */
package com.soltetec.newstar.module.quote.optional.news.fragment

/**
 * Desc: 公告范围
 * 1：仅自选相关新闻及公告
 * 2：仅自选公告
 */
enum class NoticeScope(var value: Int) {

    OPTIONAL_NEWS_AND_NOTICE(1),
    ONLY_OPTIONAL_NOTICE(2)

    ;
}
