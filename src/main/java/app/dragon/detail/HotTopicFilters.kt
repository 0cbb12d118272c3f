/*
 * Holds fixed option lists for filter pickers and converts chosen option strings, month counts or
 * tier numbers into labels and request keys. The string converters compare the incoming text with
 * list entries picked by index, so the order of each list decides which option maps to which key.
 * Each converter falls back to a default for null or unmatched input instead of failing.
 */
package app.dragon.detail

class HotTopicFilters {

    /**
     * The getters return these same list instances that the converters match against, so changing
     * an entry's text or position changes how stored selections translate.
     */
    companion object Helper {
        /**
         * 营业部基因 rows, in itemType order
         */
        val geneTypes: List<String> = listOf("近一年上榜次数", "近一年总买入", "近一年净买入", "操作力", "跟投力", "预期跟投力")

        /**
         * gang/sales
         */
        private val sectorTypes: List<String> = listOf("gang", "sales")

        /**
         * 排行方式
         */
        private val rankTypes = listOf("操作最频繁", "净买入最多", "净卖出最多")

        /**
         * 板块关注 行业/概念
         */
        private val followTypes = listOf("行业关注前三", "概念关注前三")

        /**
         * 游资偏好->周期
         */
        private val periodOptions: List<String> = listOf("近一年", "近半年", "近三个月", "近一个月")

        /**
         * 年龙虎榜 排行
         */
        private val yearRankOptions: List<String> =
            listOf("年上榜次数", "年龙虎榜总额", "年龙虎榜净额", "年操作胜率", "次日跟投胜率", "三日跟投胜率")

        /**
         * gang/sales
         */
        fun getSectorTypes() = sectorTypes

        /**
         * 排行方式
         */
        fun getRankTypes() = rankTypes

        /**
         * 板块关注 行业/概念
         */
        fun getFollowTypes() = followTypes

        /**
         * 游资偏好->周期
         */
        fun getPeriodOptions() = periodOptions

        /**
         * 年龙虎榜 排行
         */
        fun getYearRankOptions() = yearRankOptions

        /**
         * 排行方式转成上涨下跌->上涨up；下跌down
         */
        fun toTrendDirection(option: String?): String {
            // Only the third rank type yields "up"; the other two rank types, null and any unknown
            // text all yield "down".
            return when (option) {
                rankTypes[2] -> "up"
                else -> "down"
            }
        }

        fun toTierLabel(tier: Int?): String {
            // Tiers 1 to 4 get a label; null, 0, 5 or any other value shows "--".
            return when (tier) {
                1 -> "一线游资"
                2 -> "二线游资"
                3 -> "三线游资"
                4 -> "四线游资"
                else -> "--"
            }
        }

        /**
         * 游资偏好->周期 月数翻译成近一年等格式
         * 未匹配上时默认为近一年
         */
        fun toPeriodLabel(boundaryMonths: Int?): String {
            // Only 6, 3 and 1 have their own label; 12, null or any other count, such as 2, falls
            // to the one-year label.
            return when (boundaryMonths) {
                6 -> "近半年"
                3 -> "近三月"
                1 -> "近一月"
                else -> "近一年" // 默认为近一年
            }
        }

        /**
         * 板块关注->板块分类->行业 或者 概念
         */
        fun toSectorCode(type: String?): String {
            // Null and unmatched text both give "hy", the same code as the first follow type.
            return when (type) {
                followTypes[0] -> "hy"
                followTypes[1] -> "gn"
                else -> "hy"
            }
        }

        /**
         * 游资偏好——》周期
         */
        fun periodToMonths(option: String?): Int {
            // Exact string match against periodOptions: the second entry gives 6 months, the third
            // 3, the fourth 1; the first entry, null or any other text gives 12.
            return when (option) {
                periodOptions[1] -> 6
                periodOptions[2] -> 3
                periodOptions[3] -> 1
                else -> 12
            }
        }

        /**
         * 游资偏好->排行方式 翻译为key
         * 操作最频繁=operate
         *
         * 净买入最多=netIn
         * 净卖出最多=netOut
         */
        fun toRankKey(option: String?): String {
            // Null or unmatched input defaults to "operate", the key of the first rank type.
            return when (option) {
                rankTypes[0] -> "operate"
                rankTypes[1] -> "netIn"
                rankTypes[2] -> "netOut"
                else -> "operate" //默认用操作最频繁
            }
        }
    }


}
