// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// the player. There is no media engine: prepare() goes to buffering, and the source then fails
// on the main thread (as a stream that can't be loaded does), leaving the player idle with the
// error; nothing ever renders.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps every setting in fields and calls the listeners synchronously on the caller's thread. The
 * only deferred step is the source failure that prepare posts to the main looper, which stop and
 * release cancel. The real player applies its commands on its own playback thread.
 */
public class SimpleExoPlayer implements Player {

    /** Listener of video events; every method has an empty default. */
    public interface VideoListener {
        default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                float pixelWidthHeightRatio) {
        }

        default void onRenderedFirstFrame() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final RenderersFactory renderersFactory;
    private final TrackSelector trackSelector;
    private MediaSource mediaSource;
    private VideoListener videoListener;
    private TextOutput textOutput;
    private MetadataOutput metadataOutput;
    private AudioRendererEventListener audioDebugListener;
    private VideoRendererEventListener videoDebugListener;
    private SurfaceView surfaceView;
    private TextureView textureView;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private ExoPlaybackException playbackError;
    private int playbackState = STATE_IDLE;
    private int videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private long positionMs;
    private boolean released;

    protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector) {
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
    }

    @Override
    public void addListener(EventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public void clearVideoListener(VideoListener listener) {
        if (videoListener == listener) {
            videoListener = null;
        }
    }

    public void setTextOutput(TextOutput output) {
        this.textOutput = output;
    }

    public void clearTextOutput(TextOutput output) {
        if (textOutput == output) {
            textOutput = null;
        }
    }

    public void setMetadataOutput(MetadataOutput output) {
        this.metadataOutput = output;
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
        this.audioDebugListener = listener;
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        this.videoDebugListener = listener;
    }

    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        if (this.surfaceView == surfaceView) {
            this.surfaceView = null;
        }
    }

    public void setVideoTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void clearVideoTextureView(TextureView textureView) {
        if (this.textureView == textureView) {
            this.textureView = null;
        }
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        playbackError = null;
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                failSource();
            }
        });
    }

    @Override
    public void retry() {
        if (mediaSource != null && playbackState == STATE_IDLE) {
            prepare(mediaSource, false, false);
        }
    }

    private void failSource() {
        if (released || playbackState != STATE_BUFFERING) {
            return;
        }
        playbackError = ExoPlaybackException.createForSource(new IOException("No media engine to load the source"));
        for (EventListener listener : listeners) {
            listener.onPlayerError(playbackError);
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            for (EventListener listener : listeners) {
                listener.onRepeatModeChanged(repeatMode);
            }
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public int getNextWindowIndex() {
        return getCurrentTimeline().isEmpty() ? C.INDEX_UNSET
                : getCurrentTimeline().getNextWindowIndex(getCurrentWindowIndex(), repeatMode, false);
    }

    @Override
    public int getPreviousWindowIndex() {
        return getCurrentTimeline().isEmpty() ? C.INDEX_UNSET
                : getCurrentTimeline().getPreviousWindowIndex(getCurrentWindowIndex(), repeatMode, false);
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(0, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        for (EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        for (EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(this.playbackParameters);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        mediaSource = null;
        if (playbackState != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        // Only drops state and listeners, while the real player also releases its renderers and
        // playback thread.
        handler.removeCallbacksAndMessages(null);
        released = true;
        mediaSource = null;
        playbackState = STATE_IDLE;
        listeners.clear();
        videoListener = null;
        textOutput = null;
    }

    /**
     * Always EMPTY, where the real player returns the prepared source's timeline, so the next and
     * previous window indexes here are always C.INDEX_UNSET.
     */
    @Override
    public Timeline getCurrentTimeline() {
        return Timeline.EMPTY;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    /** Unknown, as nothing is loaded. */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    /**
     * Equals the playback position, as nothing is buffered, while the real player reports how far
     * media has loaded.
     */
    @Override
    public long getBufferedPosition() {
        return positionMs;
    }
}
