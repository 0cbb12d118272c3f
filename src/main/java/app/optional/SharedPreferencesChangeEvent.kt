package app.optional

/**
 * Posted on the EventBus after the stored watchlist (groups or stocks) was rewritten, so the
 * watchlist pages reload it.
 */
class SharedPreferencesChangeEvent
