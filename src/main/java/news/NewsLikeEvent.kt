package news

/**
 * EventBus event: a news item (short video) was liked or unliked; [count] is the new like count.
 */
class NewsLikeEvent(val newsId: String, val isLike: Boolean, val count: Long = 0L)
