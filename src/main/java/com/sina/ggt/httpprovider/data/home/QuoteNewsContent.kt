package com.sina.ggt.httpprovider.data.home

/**
 * 相关资讯的内容
 */
data class QuoteNewsContent(var symbol: String? = null,
                            var market: String? = null,
                            var name: String? = null,
                            var lastPx: Float? = null,
                            var pxChangeRate: Float? = null,
                            var changeType: String? = null,
                            var id: String? = null,
                            var content: String? = null,
                            var publishSite: String? = null,
                            var typeDirection: String? = null,
                            var exchange: String? = null)
