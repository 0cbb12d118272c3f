/*
 * Keeps the audio players of one activity by context id and routes each play, pause, stop, seek
 * and release request to the matching QuoteEvent. addContext must run first for an id, because
 * every other call looks the id up and does nothing when no entry matches; pauseAll sends a pause
 * to every entry.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.main.FinAppHomeActivity

class InnerAudioContextRegistry(
    private val activity: FinAppHomeActivity
) {

    fun addContext(
        id: String,
        src: String,
        startTime: Int,
        autoPlay: Boolean,
        looping: Boolean,
        volume: Float,
        playbackRate: Float
    ) {
        // Replacing an id releases the old player before it is dropped, so the list holds at most
        // one entry per id.
        contexts.filter { it.contextId == id }.forEach { it.release() }
        contexts.removeAll { it.contextId == id }
        val quoteEvent = QuoteEvent(
            activity,
            id,
            src,
            startTime,
            autoPlay,
            looping,
            volume,
            playbackRate
        )
        contexts.add(quoteEvent)
    }

    fun playContext(
        id: String,
        src: String,
        startTime: Int,
        autoPlay: Boolean,
        looping: Boolean,
        volume: Float,
        playbackRate: Float
    ) {
        contexts.find { it.contextId == id }?.play(
            src,
            startTime,
            autoPlay,
            looping,
            volume,
            playbackRate
        )
    }

    fun pauseContext(id: String) {
        contexts.find { it.contextId == id }?.pause()
    }

    fun stopContext(id: String) {
        contexts.find { it.contextId == id }?.stop()
    }

    fun seekContext(id: String, position: Int) {
        contexts.find { it.contextId == id }?.seek(position)
    }

    fun releaseContext(id: String) {
        contexts.find { it.contextId == id }?.release()
    }

    fun pauseAll() {
        contexts.forEach {
            it.pause()
        }
    }

    /**
     * Lazy, so the list is only created on first use; entries stay in it until addContext replaces
     * their id.
     */
    private val contexts by lazy {
        mutableListOf<QuoteEvent>()
    }

}
