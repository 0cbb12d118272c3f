package app.ralteza.presenter

/**
 * The big live room's player callbacks (SuperVideoPlayFragment.roomListener, implemented by
 * RalteZaMainFragment): landscape shown, portrait-full shown, share clicked, window mode restored.
 */
interface AuthorListener {

    fun onShow()

    fun onDismiss()

    fun onRetry()

    fun onScreenRestored()
}
