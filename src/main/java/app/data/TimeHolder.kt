package app.data

/**
 * 时间持有者
 * @property time 时间戳
 */
class TimeHolder(
    var time: Long
)
