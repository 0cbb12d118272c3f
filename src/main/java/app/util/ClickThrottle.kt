package app.util

/**
 * 点击节流（防抖）工具
 *
 * 用于防止按钮等持续点击。
 *
 * @property lastClickTime 上次记录的时间戳（毫秒）
 * @property clicked 最近一次调用 [isDoubleClick] 后：若两次调用间隔不足阈值为 true
 */
object ClickThrottle {

    @JvmField
    var lastClickTime: Long = 0

    @JvmField
    var clicked: Boolean = false

    /**
     * 若距离上次记录不足 1 秒则返回 true，否则返回 false。
     * 每次调用都会更新内部计时器。
     */
    @JvmStatic
    fun isDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        // One timer is shared by all callers. The very first call compares against 0 and returns
        // false.
        clicked = time - lastClickTime < 1000
        lastClickTime = time
        return clicked
    }
}
