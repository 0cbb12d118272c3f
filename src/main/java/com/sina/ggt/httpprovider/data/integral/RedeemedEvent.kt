package com.sina.ggt.httpprovider.data.integral

// 兑换完成
data class RedeemedEvent(var isSuccess: Boolean = true)
