package app.ralteza.presenter

/**
 * Callbacks for the author view: shown, dismissed, failed, and retry requested.
 */
interface AuthorListener {

    fun onShow()

    fun onDismiss()

    fun onError()

    fun onRetry()
}
