package app.data

/**
 * 时间戳持有者
 * @property timestamp 时间戳
 */
class TimestampHolder(
    var timestamp: Long
)
