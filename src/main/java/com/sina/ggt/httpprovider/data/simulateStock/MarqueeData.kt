/*
 * Marquee item with a default for every field, so it can be built without arguments; isLiving
 * classifies it by dataType.
 */
package com.sina.ggt.httpprovider.data.simulateStock

/**
 * 跑马灯对象
 */
data class MarqueeData(
        val bonus: Double?=0.0,
        val content: String?="",
        //'活动参与 1 活动开播 2'
        val dataType: Int=0,
        var nickName: String="",
        val time: Long?=0
) {
    /**
     * True only when dataType is 2; a dataType of 1 or the default 0 gives false.
     */
    fun isLiving(): Boolean {
        return dataType == 2
    }
}
