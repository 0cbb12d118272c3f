/*
 * Chooses whether a tapped item opens news/notice detail or stock detail.
 */
package com.soltetec.newstar.module.quote.optional.news.fragment

enum class LannoTroAndNoticeIntentType(value: Int) {
    NEW_OR_NOTICE_DETAIL(1),
    STOCK_DETAIL_ACTIVITY(2)
}
