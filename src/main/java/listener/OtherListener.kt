package listener

/**
 * What the virtual anchor's video player reports besides the player events: prepared, replay
 * started, a seek, and progress (milliseconds). Each does nothing unless overridden.
 */
interface OtherListener {
    fun onPrepared() {}

    fun onReplay() {}

    fun onSeek(position: Int, total: Int) {}

    fun onProgressChanged(progress: Int, duration: Int) {}
}
