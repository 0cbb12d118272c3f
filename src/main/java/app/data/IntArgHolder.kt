package app.data

/**
 * 接收一个整型参数的事件，参数不保存
 * @param value 整型值
 */
class IntArgHolder(
    value: Int
)
