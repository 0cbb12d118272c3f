package com.sina.ggt.httpprovider.data.event

/**
 * Description : HOME AI雷达时间
 */
data class HomeQuataLiaTimeEvent(var currentTime: Long)
