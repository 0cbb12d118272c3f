package data

/**
 * EventBus event: a news list became visible to the user.
 */
class NewsListShownEvent
