/*
 * Callback reporting together whether playback is running and whether it is loading.
 */
package app.player.callback;

public interface PlayStateListener {
    /**
     * 状态改变
     */
    void onPlayStateChanged(boolean playing, boolean loading);
}
