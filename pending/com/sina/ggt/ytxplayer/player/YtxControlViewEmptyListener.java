package com.sina.ggt.ytxplayer.player;

/**
 * No-op implementation, so callers override only the callbacks they need.
 */
public class YtxControlViewEmptyListener implements YtxControlViewListener {

    public void onShowOrHide(boolean show) {

    }

    public void onPlayClick(boolean playing) {

    }

    public void onOrientationClick(int orientation) {

    }
}
