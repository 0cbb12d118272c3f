package listener

/**
 * What the virtual anchor's video player reports besides the player events: prepared, replay
 * started, a seek, and progress (milliseconds). Each does nothing unless overridden; progress goes to onSeek.
 */
interface OtherListener {
    fun onPrepared() {}

    fun onReplay() {}

    fun onSeek(position: Int, total: Int) {}

    /** Playback progress moves the screen like a seek to that position (the player reports only this). */
    fun onProgressChanged(progress: Int, duration: Int) = onSeek(progress, duration)
}
