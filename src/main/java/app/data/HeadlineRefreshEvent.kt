package app.data

/**
 * EventBus event: the headline tab with this key is to scroll back to the top and reload (the
 * home tab was tapped again). A null key counts as "".
 */
class HeadlineRefreshEvent(key: String?) {
    val key: String = key.orEmpty()

    val tabKey: String
        get() = key

    val currentIndex: String
        get() = key
}
