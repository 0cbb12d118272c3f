/*
 * Lists the playback states that VaVideoPlayerView matches against the base player's state by
 * name.
 */
package com.soltetec.vitrualanchor.view

enum class PlayState {
    Idle,
    Prepared,
    Resume,
    Paused ,
    Completed,
    Released,
    Error,
}
