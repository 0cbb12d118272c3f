package app.data

/**
 * 层级分类项
 * @property level 层级级别
 * @property type 类型（默认为空 ""）
 * @property expanded 是否展开（默认 false）
 */
class LevelTypeItem(
    var level: Int,
    var type: String = "",
    var expanded: Boolean = false
)
