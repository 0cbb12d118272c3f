package app.data

/**
 * 副标题持有者
 * @property subtitle 副标题文本（可为空）
 */
class SubtitleHolder(
    val subtitle: String?
)
