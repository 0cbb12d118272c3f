/*
 * Defines four ranking periods, each with a tab position, display title, request code and column
 * label, and maps positions back to periods.
 */
package com.sina.ggt.httpprovider.data

enum class AldeRelType(var pos: Int, var typeName: String, var code: String, var tabName: String) {
    RANKING_ALL(0, "总收益榜", "TOTAL_RATIO", "总收益率"),
    RANKING_M(1, "月收益榜", "MONTH_RATIO", "月收益率"),
    RANKING_W(2, "周收益榜", "WEEK_RATIO", "周收益率"),
    RANKING_D(3, "日收益榜", "DAY_RATIO", "日收益率");

    companion object {
        fun getAldeRelType(pos: Int): AldeRelType {
            for (type in values()) {
                if (type.pos == pos) {
                    return type
                }
            }
            // Any position outside 0..3 falls back to the total ranking.
            return RANKING_ALL
        }


        /**
         * 准备排行榜的header数据
         */
        fun getAldeRelName(): List<String> {
            return mutableListOf(RANKING_ALL.typeName, RANKING_M.typeName, RANKING_W.typeName, RANKING_D.typeName)
        }

        /**
         * The competition list leaves out the monthly ranking, so its indexes don't match pos
         * values.
         */
        fun getComAldeRelName(): List<String> {
            return mutableListOf(RANKING_ALL.typeName, RANKING_W.typeName, RANKING_D.typeName)
        }

    }
}
