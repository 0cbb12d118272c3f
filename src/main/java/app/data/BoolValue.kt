package app.data

/**
 * 布尔状态值持有者
 * @property enabled 是否启用
 */
class BoolValue(
    val enabled: Boolean
)
