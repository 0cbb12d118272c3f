/*
 * Pairs each special-news type string with its display title; fromType compares strings exactly
 * and returns HXG_APNG_AGU for any unmatched string.
 */
package com.soltetec.newstar.module.headline.specialnew

enum class SpecialNewsType(val type: String, val title: String) {
    HXG_APNG_AGU("hxg_apng_Agu", "图说A股"),
    HXG_APNG_CAIJING("hxg_apng_caijing", "图说财经"),
    HXG_APNG_CHANYELIAN("hxg_apng_chanyelian", "图解产业链"),
    HXG_APNG_JIYECHANGQING("hxg_apng_jiyechangqing", "基业长青"),
    HXG_APNG_BANNER("hxg_apng_banner", "banner"),
    HXG_YTKD("hxg_ytkd", "一图看懂");

    companion object {
        fun fromType(type: String): SpecialNewsType =
            values().firstOrNull { it.type == type } ?: HXG_APNG_AGU
    }
}
