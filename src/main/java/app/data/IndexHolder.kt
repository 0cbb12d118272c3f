package app.data

/**
 * 索引值持有者
 * @property index 索引值
 */
class IndexHolder(
    var index: Int
)
