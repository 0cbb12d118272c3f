package app.data

/**
 * 代码持有者，后两个参数不保存
 * @property code 代码
 */
class CodeHolder(
    val code: Int,
    hx: Boolean,
    transHxSby: Boolean
)
