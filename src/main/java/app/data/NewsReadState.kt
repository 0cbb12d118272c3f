package app.data

/**
 * 新闻已读状态
 * @property newsId 新闻 ID
 * @property read 是否已读
 * @property publishTime 时间
 */
class NewsReadState(
    var newsId: String,
    var read: Boolean,
    var publishTime: Long
)
