/*
 * Receives notice of live room mode, share visibility and title changes.
 */
package app.live.widget

interface LiveRoomCallback {

    fun onModeChanged()

    fun onShareVisibilityChanged()

    fun onTitleChanged()
}
