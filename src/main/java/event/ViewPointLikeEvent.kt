package event

/**
 * EventBus event: a view point was liked ([isLike] true) or unliked.
 */
class ViewPointLikeEvent(val id: String?, val isLike: Boolean)
