/*
 * Rank categories, each paired with the Chinese title displayed for it.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.model

enum class RankCategory(val label: String) {
    MAIN("股票排行"), GEM("创业板榜"), CHINA("中概股"), TECH("科技股"), HZ("恒指"),ETF("ETF");
}
