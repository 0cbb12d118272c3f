package app.quote.detail

/**
 * Click callback of the quote pages' handicap (盘口) panel: the panel was tapped to show its
 * full list.
 */
interface LanriVanCallback {
    fun onMoreClick()

    /** LanriVanView reports a tap on the panel through this; it is the same "more" click. */
    fun onLanriVanClick() {
        onMoreClick()
    }
}
