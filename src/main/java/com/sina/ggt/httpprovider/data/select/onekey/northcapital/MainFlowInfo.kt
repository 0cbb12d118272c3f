/*
 * Holds one per-minute flow point; fields default to zero but accept null.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital

data class MainFlowInfo (
        var minTime: Long? = 0, //时间
        var netFlow: Double? = 0.0,		//1分钟净流入
        var lastPx: Double? = 0.0 //(非)最新价
)
