package event

/**
 * EventBus event: the stock search opened from a comment box closed; [stockIds] are the chosen
 * stocks ("" when none) for the comment opened from [source].
 */
class SearchCommentEvent(val stockIds: String, val source: String?)
