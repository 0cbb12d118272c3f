package app.ralteza.presenter

/**
 * Callbacks for the author view: shown, dismissed, screen restored, and share requested.
 */
interface AuthorListener {

    fun onShow()

    fun onDismiss()

    fun onScreenRestored()

    fun onVideoShare()
}
