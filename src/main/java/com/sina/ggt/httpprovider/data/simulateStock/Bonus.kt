package com.sina.ggt.httpprovider.data.simulateStock

/**
 * 体验金
 */
data class Bonus(
        //活动 bonus 中的 code
        var bonusId: String,
        //活动 bonus 中的本金
        var bonusLimit: String,
        //bonus 类型
        var bonusType: Int
) : Comparable<Bonus> {
    /**
     * Orders by bonusType alone; bonuses of equal type compare as 0.
     */
    override fun compareTo(other: Bonus): Int = bonusType.compareTo(other.bonusType)
}
