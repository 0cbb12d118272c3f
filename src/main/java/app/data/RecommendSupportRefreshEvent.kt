package app.data

/**
 * EventBus event: the like (support) state of a news item changed, so every list showing the
 * item updates its like state. isRecommendFragment is true when the recommend list sent it
 * (that list has already updated itself).
 */
class RecommendSupportRefreshEvent @JvmOverloads constructor(
    val newsId: String?,
    val isSupport: Boolean,
    val isRecommendFragment: Boolean = false
) {
    val circleNewsId: String?
        get() = newsId

    val support: Boolean
        get() = isSupport

    val isLike: Boolean
        get() = isSupport
}
