package com.sina.ggt.httpprovider.data.event

/**
 * 控制HomeTab交互
 * */
data class TabSlideChangeEvent(var isSticky: Boolean = false)
