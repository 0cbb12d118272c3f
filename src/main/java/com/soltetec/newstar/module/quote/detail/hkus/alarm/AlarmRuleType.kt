package com.soltetec.newstar.module.quote.detail.hkus.alarm

/**
 * Sub types of a quote alarm (异动) rule, as the alarm list sends them in RuleSubType, with the
 * text shown after the instrument name (e.g. "恒生指数快速拉升").
 * Note: the code values are not documented anywhere in the project; confirm them against the
 * server's alarm list.
 */
enum class AlarmRuleType(val subType: Int, val description: String) {

    RAPID_RISE(1, "快速拉升"),

    RAPID_FALL(2, "快速下跌"),

    LIMIT_UP(3, "封涨停板"),

    LIMIT_DOWN(4, "封跌停板"),

    OPEN_LIMIT_UP(5, "打开涨停板"),

    OPEN_LIMIT_DOWN(6, "打开跌停板"),

    BIG_BUY(7, "大笔买入"),

    BIG_SELL(8, "大笔卖出"),

    HIGH_VOLUME(9, "放量");

    companion object {
        /**
         * The description of a sub type; "" for an unknown one, so only the name shows.
         */
        @JvmStatic
        fun getRuleDescription(subType: Int): String {
            return values().find { it.subType == subType }?.description ?: ""
        }
    }
}
