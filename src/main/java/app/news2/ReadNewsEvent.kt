package app.news2

/**
 * Immutable event carrying a news id; as a data class, equality compares newsId.
 */
data class ReadNewsEvent(val newsId: String)
