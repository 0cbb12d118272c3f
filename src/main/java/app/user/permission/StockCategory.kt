/*
 * Enumerates stock feature categories, each pairing a dotted string code with a display label.
 */
package app.user.permission

/**
 * Both properties are var, so a reassignment changes the value everywhere the constant is used;
 * labels and codes are not uniform, since some labels are romanized strings and HXG_TJQGC's code
 * has no dotted suffix.
 */
enum class StockCategory(var code: String, var label: String) {
    /**
     * 大数据诊股
     */
    BIG_DATA_DIAGNOSIS_STOCK("diagnosis.stock", "大数据诊股"),

    /**
     * 天眼查股
     */
    GOD_EYE_STOCK("blacklist.stock", "天眼查股"),

    /**
     * 热股淘金
     */
    HOT_STOCK("heatstock.pangold", "热股淘金"),

    /**
     * 多空选股
     */
    BULL_BEAR_STOCK("negative.stock", "多空选股"),

    /**
     * 量化选股
     */
    QUANTIFICATION_STOCK("quantification.stock", "量化选股"),

    /**
     * 特色领金股
     */
    SPECIAL_GOLD_STOCK("special.golde.stock", "特色领金股"),

    /**
     * 太极线
     */
    TAI_JI_XIAN_STOCK("taijixian.stock", "太极线"),

    /**
     * 太极趋
     */
    TAI_JI_QU_STOCK("taijiqu.stock", "太极趋"),

    /**
     * 多空k线
     */
    QUOTATION_DK_STOCK("duokong.stock", "行情多空K线"),

    /**
     * 形态选股
     */
    PATTERN_SELECT_STOCK("xingtaixuangu.stock", "xingtaixuangu"),

    /**
     * AI雷达
     */
    AI_RADAR_STOCK("AI_leida.stock", "AI_leida"),

    /**
     * 北向星空
     */
    NORTH_CAPITAL_STOCK("beixiangxingkong.stock", "北向星空"),

    /**
     * 太极趋股池
     */
    HXG_TJQGC("hxg_tjqgc", "太极趋股池");
}
