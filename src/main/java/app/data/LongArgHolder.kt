package app.data

/**
 * 接收一个长整型参数的事件，参数不保存
 * @param value 长整型值
 */
class LongArgHolder(
    value: Long
)
