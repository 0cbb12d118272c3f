package app.data

/**
 * 类型项
 * @property active 是否可用
 * @property type 类型标识
 */
class ActiveTypeItem(
    val active: Boolean,
    val type: String
)
