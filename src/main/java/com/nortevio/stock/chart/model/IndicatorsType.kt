/*
 * Enumerates the chart indicators, each with a lookup key, a display title and a tracking title.
 * The companion lookups scan every entry in declaration order and match on the key only.
 */
package com.nortevio.stock.chart.model

enum class IndicatorsType(val type: String, var title: String, var trackTitle: String) {
    MA("MA", "MA", "ma"), TJX("TJX", "太极线", "taijixian"), TJQ("TJQ", "太极趋", "taijiqu"), RADAR("RADAR", "AI雷达", "quatalia"),
    SIGNALS("DK", "多空信号", "duokong"),
    VOLUME("VOLUME", "成交量", "volume"), TYPE_N("AMBITION", "志量N型", "n_type"),

    MACD("MACD", "MACD", "macd"), KDJ("KDJ", "KDJ", "kdj"), RSI("RSI", "RSI", "rsi"), BIAS("BIAS", "BIAS", "bias"),
    CCI("CCI", "CCI", "cci"), BOLL("BOLL", "BOLL", "boll"), WR("WR", "WR", "wr"), OBV("OBV", "OBV", "obv"), DMI("DMI", "DMI", "dmi");

    companion object {
        /**
         * An unmatched key falls back to VOLUME rather than failing. For example, "AMBITION"
         * yields TYPE_N, while "TYPE_N" matches no key and also yields VOLUME.
         */
        fun getIndicatorsType(value: String): IndicatorsType {
            for (s in values()) {
                if (s.type == value) {
                    return s
                }
            }
            return VOLUME
        }

        /**
         * Returns an empty string on a miss; since title is a var, the result reflects any runtime
         * change.
         */
        fun getTitle(value: String): String {
            for (s in values()) {
                if (s.type == value) {
                    return s.title
                }
            }
            return ""
        }
    }
}
