/*
 * Receives playback events that YtxPlayerManager translates from ExoPlayer callbacks.
 */
package com.sina.ggt.ytxplayer.player;

public interface YtxPlayerListener {

    void onPrepare();

    void onPlay();

    void onStop();

    void onLoading(boolean isLoading);

    void onBuffering(boolean isBuffering);

    void onComplete();

    void onError();

    void onTimeLineChanged(long duration);
}
