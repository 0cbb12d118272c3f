package com.sina.ggt.httpprovider.data.event

/**
 * Description : Web页面关闭event
 *
 */
class WebFinishEvent
