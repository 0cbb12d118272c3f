package com.sina.ggt.ytxplayer;

import com.pili.pldroid.player.IMediaController;

/**
 * Drives the player behind a BaseMediaController: starts and pauses it, and keeps the last known
 * position (saved on pause) for when the player reports 0.
 */
public class VideoManager {

    private final IMediaController.MediaPlayerControl player;
    private long currentPosition;

    public VideoManager(IMediaController.MediaPlayerControl player) {
        this.player = player;
    }

    /**
     * @param byUser whether the user asked for it (both callers' requests are carried out alike)
     */
    public void start(boolean byUser) {
        if (player == null) {
            return;
        }
        // Resumes from the saved position when the player lost it.
        if (currentPosition > 0 && player.getCurrentPosition() == 0) {
            player.seekTo(currentPosition);
        }
        player.start();
    }

    public void pause(boolean byUser) {
        if (player != null && player.canPause()) {
            currentPosition = getCurrentPosition();
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Playback has reached the end of a known duration.
     */
    public boolean isComplete() {
        if (player == null) {
            return false;
        }
        long duration = player.getDuration();
        return duration > 0 && !player.isPlaying() && getCurrentPosition() >= duration;
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        long position = player == null ? 0 : player.getCurrentPosition();
        return position != 0 ? position : currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }
}
