package com.sina.ggt.httpprovider.data.event

/**
 * Description : 视频悬浮窗播放Event
 */
class FloatLiveVideoEvent
