package com.sina.ggt.ytxplayer.player;

/**
 * Callbacks of a {@link BaseControlView}: the controls shown or hidden, the play button pressed,
 * the orientation button pressed.
 */
public interface YtxControlViewListener {

    void onShowOrHide(boolean show);

    void onPlayClick(boolean playing);

    void onOrientationClick(int orientation);
}
