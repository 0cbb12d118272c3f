package com.sina.ggt.httpprovider.data.lorrorix

/**
 * Both fields are nullable with no defaults, so callers must pass each one.
 */
data class ResetRecord(
    val reason: String?,//	原因
    val createTime: Long?//	创建时间 时间戳
)
