package interaction

/**
 * What the big live room's interactive area (chat list and input bar) asks of its page.
 */
interface InteractiveListener {

    fun onSendComment(comment: String?)

    /** True when the user is logged in; otherwise the page starts the login and returns false. */
    fun checkLogin(): Boolean

    fun onFullScreenChanged(isFullscreen: Boolean)

    fun onUnusedHint(hint: String?)
}
