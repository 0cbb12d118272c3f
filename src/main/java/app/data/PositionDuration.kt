package app.data

/**
 * 位置与时长持有者
 * @property position 当前位置
 * @property duration 总时长
 */
class PositionDuration(
    var position: Int,
    var duration: Long
)
