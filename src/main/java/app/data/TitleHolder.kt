package app.data

/**
 * 标题持有者
 * @property title 标题文本（可为空）
 */
class TitleHolder(
    val title: String?
)
