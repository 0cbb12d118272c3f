package com.sina.ggt.ytxplayer.event;

/**
 * Posted by the player view when playback reaches a state its listeners act on (the player's
 * state constant, such as Player.STATE_ENDED).
 */
public class PlayStateEvent {

    public final int playbackState;

    public PlayStateEvent(int playbackState) {
        this.playbackState = playbackState;
    }
}
