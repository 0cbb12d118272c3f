package com.sina.ggt.httpprovider.data.simulateStock

/**
 * 进度数据包装
 */
data class ProceedData<T>(
        var date: Long,
        var rankDTOList: List<T>
)
