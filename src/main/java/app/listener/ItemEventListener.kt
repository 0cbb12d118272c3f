/*
 * Callback contract for item events: start, pause, resume, cancel, complete, error, retry and
 * select.
 */
package app.listener

interface ItemEventListener {
    fun onError2()
    fun onRetry()

    fun onStart2()
    fun onPause2()
    fun onResume2()
    fun onCancel()
    fun onComplete()

    fun onSelect()
}
