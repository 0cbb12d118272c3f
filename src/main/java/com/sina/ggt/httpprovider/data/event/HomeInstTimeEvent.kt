package com.sina.ggt.httpprovider.data.event

/**
 * Description : 机构广场时间
 */
data class HomeInstTimeEvent(val dataTime: Long)
