/*
 * Combines the track, song and queue listener callbacks into one player callback type. It adds
 * notifications for player status, events, progress, seek completion, play mode, list, duration
 * and loading changes, each passing a PlayerStatus or PlayerItem with playback values.
 */
package app.player.callback;

import playback.PlayerItem;
import playback.PlayerStatus;

public interface PlayerCallback extends PlayerListener, QueueListener {
    void onPlayerStatus(PlayerStatus playerStatus, boolean playerWhenReady, float playbackRate, int playbackState, int repeatMode, int shuffleModeEnabled);
    void onPlayerEvent(PlayerItem playerItem, boolean loading, float playbackRate, int playbackState, int repeatMode, int shuffleModeEnabled);
    void onProgressUpdate(PlayerItem bundle, int position, int duration);
    void onSeekComplete(PlayerItem bundle, int position, int duration);
    void onPlayModeChange(PlayerStatus playerStatus, boolean playerWhenReady);
    void onListChanged(PlayerStatus playerStatus, int playbackState, int repeatMode);
    void onDurationChanged(PlayerStatus playerStatus, int playbackState, int repeatMode);
    void onLoadingState(PlayerItem playbackProgressUpdate, boolean playWhenReady);
}
