package app.data

/**
 * 启用标志
 * @property enabled 是否启用（默认 false）
 */
class EnabledFlag(
    val enabled: Boolean = false
)
