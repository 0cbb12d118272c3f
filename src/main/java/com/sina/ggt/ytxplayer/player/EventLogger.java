/*
 * Each overridden Player.EventListener callback writes one line to logcat under one tag: normal
 * events at debug level, and player errors at error level with their stack trace. The class keeps
 * no state, so one instance can be registered wherever a listener is needed.
 */
package com.sina.ggt.ytxplayer.player;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Logs player, renderer, source and DRM events for debugging; the player managers register one on
 * every player and media source they build.
 */
public class EventLogger implements Player.EventListener, AudioRendererEventListener,
        VideoRendererEventListener, MetadataOutput, DefaultDrmSessionEventListener,
        ExtractorMediaSource.EventListener, MediaSourceEventListener {

    /**
     * Filter logcat by this tag to see only these lines.
     */
    private static final String TAG = "EventLogger";

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // The state is logged as a one-letter code from getStateString, such as "state [true, R]".
        Log.d(TAG, "state [" + playWhenReady + ", " + getStateString(state) + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d(TAG, "repeatMode [" + repeatMode + "]");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.d(TAG, "positionDiscontinuity [" + reason + "]");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Logs the new speed and pitch factors as floats.
        Log.d(TAG, "playbackParameters [speed=" + playbackParameters.speed + ", pitch="
                + playbackParameters.pitch + "]");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // A null timeline is logged as 0 windows instead of throwing.
        Log.d(TAG, "timelineChanged [windows=" + (timeline == null ? 0 : timeline.getWindowCount())
                + ", reason=" + reason + "]");
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Log.e with the throwable prints the full stack trace of the playback error.
        Log.e(TAG, "playerFailed", e);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Only the fact of the change is logged, not the tracks themselves.
        Log.d(TAG, "tracksChanged");
    }

    /**
     * Maps player states to single letters: buffering B, ended E, idle I, ready R, and any other
     * value "?".
     */
    private static String getStateString(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                return "B";
            case Player.STATE_ENDED:
                return "E";
            case Player.STATE_IDLE:
                return "I";
            case Player.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }
}
