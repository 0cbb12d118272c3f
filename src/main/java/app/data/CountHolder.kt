package app.data

/**
 * 数量值持有者
 * @property count 数量值
 */
class CountHolder(
    var count: Int
)
