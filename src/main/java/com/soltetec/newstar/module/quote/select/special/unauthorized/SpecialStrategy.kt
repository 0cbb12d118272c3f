/*
 * Maps strategy codes to the icon and three text lines shown for each special category. The
 * constructor values fill the adapter rows. fromCode resolves a code, and toCode turns a short key
 * into a code.
 */
package com.soltetec.newstar.module.quote.select.special.unauthorized

import com.nortevio.silver.R

enum class SpecialStrategy(val code: String, val iconRes: Int, val title: String, val subtitle: String, val updateNote: String) {

    ZTXF("lzxf_cnnxg", R.drawable.special_not_1, "CNNC智能分析系统筛选", "甄选高涨幅热门股票", "每日盘前更新"),
    WPQN("wpqn_aijzcm", R.drawable.special_not_2, "AI选股-决战筹码模型筛选", "挖掘低价筹码集中个股", "每日盘中更新"),
    BDDJ("bddj_aijsyx", R.drawable.special_not_3, "AI选股-技术优选模型筛选", "挖掘技术面强势基因股票", "每日盘后更新");

    companion object {

        /**
         * This is a linear search over the entries. Unknown or empty codes fall back to ZTXF.
         */
        fun fromCode(code: String): SpecialStrategy {
            for (specialStrategy in values()) {
                if (specialStrategy.code == code) {
                    return specialStrategy
                }
            }
            return ZTXF
        }

        /**
         * The keys "MACDJC" and "MACDDBL" yield codes with no enum entry, so fromCode on them
         * returns ZTXF. Any other unlisted key, or null, yields "".
         */
        fun toCode(key: String?) = when (key) {
            "MACDJC" -> "rgjx_aijjjx"
            "BDDJ" -> BDDJ.code
            "WPQN" -> WPQN.code
            "ZTXF" -> ZTXF.code
            "MACDDBL" -> "dclt_aizlzj"
            else -> ""
        }
    }
}
