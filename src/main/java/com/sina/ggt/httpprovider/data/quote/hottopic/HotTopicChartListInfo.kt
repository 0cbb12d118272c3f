package com.sina.ggt.httpprovider.data.quote.hottopic

/**
 * One bar of a hot topic's up/down chart: type is "up", "down", "flat" or "stop".
 */
data class HotTopicChartListInfo(val type: String?, val count: Int?)
