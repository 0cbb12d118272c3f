package com.sina.ggt.httpprovider.data.simulateStock

/**
 * 模拟比赛时间接口
 */
data class SimulateGameTime(
        val applyCount: Int? = 0,
        //结束时间
        val endTime: Long? = 0,
        //开始时间
        val startTime: Long? = 0,
        //0:正在进行
        val status: Int = -1,
        //报名人物列表
        val userImageList: List<String>? = emptyList()
) {
    /**
     * 模拟比赛是否在进行中
     */
    fun isRunning(): Boolean = status == 0
}
