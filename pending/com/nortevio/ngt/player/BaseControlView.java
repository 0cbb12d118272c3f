/*
 * Provides the logic of an abstract player control bar; subclasses draw the actual buttons and
 * progress through the abstract hooks. Playback commands go through a replaceable
 * `ControlDispatcher` to an ExoPlayer `Player`. A `PlayerListener`, moved between players by
 * `setPlayer`, turns player events into UI refreshes. Every refresh method returns early unless
 * the view is both visible and attached to a window. Two self-posted runnables drive the timing:
 * `updateProgressAction` re-arms itself while playback is active, and `hideAction` fires at the
 * `hideAtMs` deadline that `onAttachedToWindow` can reschedule after a detach. Visibility,
 * play-state and orientation changes are reported to an optional `YtxControlViewListener`.
 */
package com.nortevio.ngt.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

public abstract class BaseControlView extends FrameLayout {
    //计划自动隐藏的时间点
    private long hideAtMs;
    /**
     * Holds the allowed repeat modes as given to `setRepeatToggleModes` and is passed unchanged to
     * `updateRepeatModeUi`.
     */
    private int repeatToggleMode;
    /**
     * True between `startScrubbing` and `stopScrubbing`, while auto-hide is suspended.
     */
    private boolean scrubbing;
    private int rewindIncrementMs;
    private int fastForwardIncrementMs;
    private int showTimeoutMs;
    private boolean pip;

    private YtxPlayerManager playerManager;

    /**
     * `updateProgress` re-posts this runnable, which keeps a once-per-interval refresh loop going
     * until playback goes idle or ends.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * The builder and formatter are reused by every `formatTime` call instead of allocating new
     * ones for each time string.
     */
    private final StringBuilder formatBuilder;
    private final Formatter formatter;
    private final PlayerListener playerListener;
    private final Timeline.Window window;

    private Player player;
    private ControlDispatcher controlDispatcher;
    private boolean attachedToWindow;

    public void setYtxControlViewListener(YtxControlViewListener ytxControlViewListener) {
        this.controlViewListener = ytxControlViewListener;
    }

    private YtxControlViewListener controlViewListener;

    public BaseControlView(Context context) {
        this(context, null);
    }

    public BaseControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are 5000 ms rewind, 15000 ms fast-forward and a 5000 ms show timeout, each
     * overridable by XML attributes. The typed array is recycled in `finally` even if reading an
     * attribute throws.
     */
    public BaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rewindIncrementMs = 5000;
        fastForwardIncrementMs = 15000;
        controlDispatcher = DEFAULT_DISPATCHER;
        showTimeoutMs = 5000;
        if (attrs != null) {

            TypedArray typedArray =
                    context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseControlView,
                            defStyleAttr, 0);
            try {
                rewindIncrementMs = typedArray.getInt(R.styleable.BaseControlView_ytx_rewind_increment,
                        rewindIncrementMs);
                fastForwardIncrementMs =
                        typedArray.getInt(R.styleable.BaseControlView_ytx_fastforward_increment,
                                fastForwardIncrementMs);
                showTimeoutMs =
                        typedArray.getInt(R.styleable.BaseControlView_ytx_show_timeout, showTimeoutMs);
            } finally {
                typedArray.recycle();
            }
        }
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        window = new Timeline.Window();
        playerListener = new PlayerListener();
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        // Passing null restores `DEFAULT_DISPATCHER`, so `controlDispatcher` is never null.
        this.controlDispatcher = controlDispatcher != null ? controlDispatcher : DEFAULT_DISPATCHER;
    }

    public Player getPlayer() {
        return this.player;
    }

    /**
     * Passing the current player is a no-op. Otherwise the listener moves from the old player to
     * the new one, and `updateAll` redraws the UI for the new player, or for no player.
     */
    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }

        if (this.player != null) {
            this.player.removeListener(this.playerListener);
        }

        this.player = player;

        if (player != null) {
            player.addListener(this.playerListener);
        }
        this.updateAll();
    }

    /**
     * The player's mode changes only when it lies outside the allowed set. A value of 0 forces
     * repeat off, 1 turns ALL into ONE, and 2 turns ONE into ALL. For example, with modes=1 and
     * the player in mode 2, the mode is set to 1. The button itself is redrawn later, by
     * `onRepeatModeChanged`.
     */
    public void setRepeatToggleModes(int repeatToggleModes) {
        this.repeatToggleMode = repeatToggleModes;
        if (this.player != null) {
            int currentMode = this.player.getRepeatMode();
            if (repeatToggleModes == 0 && currentMode != 0) {
                this.controlDispatcher.setRepeatMode(this.player, 0);
            } else if (repeatToggleModes == 1 && currentMode == 2) {
                this.controlDispatcher.setRepeatMode(this.player, 1);
            } else if (repeatToggleModes == 2 && currentMode == 1) {
                this.controlDispatcher.setRepeatMode(this.player, 2);
            }
        }
    }


    final boolean isPip() {
        return pip;
    }

    final void setPip(boolean pip) {
        this.pip = pip;
    }

    final void setYtxPlayerManager(YtxPlayerManager manager) {
        this.playerManager = manager;
    }

    // 横屏时切回竖屏，否则切到横屏
    protected void toggleOrientation() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            int nowOrientation;

            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                nowOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                nowOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }

            if (controlViewListener != null) {
                controlViewListener.onOrientationChanged(nowOrientation);
            }

            if (playerManager != null) {
                playerManager.changeOrientation(activity, nowOrientation);
            }
        }
    }

    /**
     * Runs all four refreshes. Each of them returns early unless the view is visible and attached.
     */
    private void updateAll() {
        updatePlayPauseButton();
        updateNavigation();
        updateRepeatModeButton();
        updateProgress();
    }

    public boolean isEnded() {
        return player != null && player.getPlaybackState() == Player.STATE_ENDED;
    }

    /**
     * Buffering counts as playing, because only the idle and ended states are excluded while
     * `playWhenReady` is set.
     */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlaybackState() != Player.STATE_ENDED;
    }

    /**
     * With no player, or an idle one, starting is delegated to the player manager. The listener is
     * told `true` even if neither branch ran.
     */
    public void play() {
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
            controlDispatcher.setPlayWhenReady(player, true);
        } else if (playerManager != null) {
            playerManager.startPlay();
        }
        if (controlViewListener != null) {
            controlViewListener.onPlayStateChanged(true);
        }

    }

    /**
     * The dispatcher is called even when `player` is null; the default dispatcher ignores a null
     * player.
     */
    public void pause() {
        controlDispatcher.setPlayWhenReady(player, false);
        if (controlViewListener != null) {
            controlViewListener.onPlayStateChanged(false);
        }
    }

    /**
     * Needs a non-null player. The target is clamped at 0, so a position of 3000 with the 5000
     * increment seeks to 0. A non-positive increment turns rewind off.
     */
    public void rewind() {
        if (rewindIncrementMs <= 0) {
            return;
        }
        seekTo(Math.max(player.getCurrentPosition() - rewindIncrementMs, 0));
    }

    /**
     * When the duration is known, the target is clamped to it. For example, a duration of 60000
     * with a position of 50000 gives 50000 + 15000 = 65000, clamped to 60000. With an unknown
     * duration there is no clamp.
     */
    public void fastForward() {
        if (fastForwardIncrementMs <= 0) {
            return;
        }
        long durationMs = player.getDuration();
        long seekPositionMs = player.getCurrentPosition() + fastForwardIncrementMs;
        if (durationMs != C.TIME_UNSET) {
            seekPositionMs = Math.min(seekPositionMs, durationMs);
        }
        seekTo(seekPositionMs);
    }

    public void seekTo(long positionMs) {
        seekTo(player.getCurrentWindowIndex(), positionMs);
    }

    /**
     * If the dispatcher declines the seek by returning false, the progress UI is redrawn from the
     * player's real position.
     */
    public void seekTo(int windowIndex, long positionMs) {
        if (!controlDispatcher.seekTo(player, windowIndex, positionMs)) {
            updateProgress();
        }
    }

    public void previous() {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return;
        }
        int windowIndex = player.getCurrentWindowIndex();
        timeline.getWindow(windowIndex, window);
        // The previous index takes repeat and shuffle mode into account, so under repeat-all the
        // first window can move to the last one. For example, at 2500 ms it goes back a window,
        // while at 10000 ms it restarts the current one.
        int previousWindowIndex =
                timeline.getPreviousWindowIndex(windowIndex, player.getRepeatMode(), player.getShuffleModeEnabled());
        // Goes to the previous window only when one exists and either getCurrentPosition() is at most 3000 ms or
        // the window is dynamic and not seekable. Otherwise it restarts the current window at 0.
        if (previousWindowIndex != C.INDEX_UNSET
                && (player.getCurrentPosition() <= 3000L
                || (window.isDynamic && !window.isSeekable))) {
            seekTo(previousWindowIndex, C.TIME_UNSET);
        } else {
            seekTo(0);
        }
    }

    /**
     * Seeking with `C.TIME_UNSET` goes to the window's default position. If there is no next
     * window but the current one is dynamic, it re-seeks that window's default position. Otherwise
     * nothing happens.
     */
    public void next() {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return;
        }
        int windowIndex = player.getCurrentWindowIndex();
        int nextWindowIndex = timeline.getNextWindowIndex(windowIndex, player.getRepeatMode(), player.getShuffleModeEnabled());
        if (nextWindowIndex != C.INDEX_UNSET) {
            seekTo(nextWindowIndex, C.TIME_UNSET);
        } else if (timeline.getWindow(windowIndex, window, false).isDynamic) {
            seekTo(windowIndex, C.TIME_UNSET);
        }
    }

    public boolean isSeekable() {
        Timeline timeline = player != null ? player.getCurrentTimeline() : null;
        boolean canSeek = timeline != null && !timeline.isEmpty();
        if (canSeek) {
            timeline.getWindow(player.getCurrentWindowIndex(), window);
            // Seekable means isSeekable is set and isDynamic is not. A missing or empty timeline never counts as
            // seekable.
            canSeek = window.isSeekable && !window.isDynamic;
        }
        return canSeek;
    }

    /**
     * `updateProgress` uses this to send zeros instead of real times for a dynamic window. A
     * missing or empty timeline is never live.
     */
    protected final boolean isLive() {
        Timeline timeline = player != null ? player.getCurrentTimeline() : null;
        boolean isLive = timeline != null && !timeline.isEmpty();
        if (isLive) {
            timeline.getWindow(player.getCurrentWindowIndex(), window);
            isLive = window.isDynamic;
        }
        return isLive;
    }

    public boolean isScrubbing() {
        return scrubbing;
    }

    /**
     * Cancels only the pending hide. `hideAtMs` keeps its value until `stopScrubbing` sets a fresh
     * timeout.
     */
    public void startScrubbing() {
        removeCallbacks(hideAction);
        scrubbing = true;
    }

    /**
     * Seeks only if a player is set, then always restarts the auto-hide timeout.
     */
    public void stopScrubbing(long positionMs) {
        scrubbing = false;
        if (player != null) {
            seekTo(positionMs);
        }
        hideAfterTimeout();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A handled media key is consumed here and never reaches the child views.
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Returns true for any of the seven media keys on both down and up, but acts only on
     * `ACTION_DOWN`, so the key-up is swallowed without a second action. Play/pause keys call the
     * dispatcher directly, so the listener's `onPlayStateChanged` is not fired for them. With no
     * player it returns false, and normal dispatch continues.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (player == null || !isHandledKey(keyCode)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    fastForward();
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    rewind();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    controlDispatcher.setPlayWhenReady(player, !player.getPlayWhenReady());
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    controlDispatcher.setPlayWhenReady(player, true);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    controlDispatcher.setPlayWhenReady(player, false);
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    next();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    previous();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        if (hideAtMs > 0) {
            long delayMs = hideAtMs - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                hide();
            } else {
                postDelayed(hideAction, delayMs);
            }
        }
        updateAll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * A timeout of zero or less disables auto-hide. The deadline is recorded even while detached,
     * so `onAttachedToWindow` can post it later.
     */
    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
            if (attachedToWindow) {
                postDelayed(hideAction, showTimeoutMs);
            }
        } else {
            hideAtMs = C.TIME_UNSET;
        }
    }

    /**
     * Slides in from below. The start offset is the height plus `getY()` plus 20 px, played over
     * 225 ms. The animation is skipped when the height is 0, which happens before layout.
     */
    protected void showAnimation() {
        if (getHeight() == 0) return;

        TranslateAnimation anim = new TranslateAnimation(0, 0, this.getHeight() + this.getY() + 20f, 0);

        anim.setDuration(225);
        anim.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());

        setAnimation(anim);
        anim.start();
    }

    /**
     * By the time this runs, `hide()` has already set `GONE`. The view slides down by the same
     * offset over 195 ms.
     */
    protected void hideAnimation() {
        if (getHeight() == 0) return;

        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, this.getHeight() + this.getY() + 20f);

        setAnimation(anim);
        anim.setDuration(195);
        anim.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        anim.start();
    }

    /**
     * Visibility is set before anything else, so refreshes arriving later return early. Both
     * runnables are removed and the deadline is cleared, so a later attach will not hide the view
     * again.
     */
    public void hide() {
        if (!isVisible()) {
            return;
        }
        setVisibility(GONE);
        hideAnimation();
        notifyHidden();
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
        hideAtMs = C.TIME_UNSET;
    }

    /**
     * When already visible, this only restarts the hide timer. The refresh runs after
     * `setVisibility(VISIBLE)` because every refresh method requires visibility.
     */
    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            showAnimation();
            notifyShown();
            updateAll();
        }
        hideAfterTimeout();
    }

    private void updateProgress() {
        if (!isVisible() || !attachedToWindow) {
            return;
        }

        long duration = 0L;
        long position = 0L;
        long bufferedPosition = 0L;

        if (null != player) {
            duration = player.getDuration();
            position = player.getCurrentPosition();
            bufferedPosition += player.getBufferedPosition();
        }

        // For a dynamic window the subclass receives zeros for position, buffered position and
        // duration.
        if (isLive()) {
            updateProgressUi(0L, 0L, 0L);
        } else {
            updateProgressUi(position, bufferedPosition, duration);
        }

        // Removing before posting keeps at most one pending refresh.
        removeCallbacks(updateProgressAction);
        // A null player counts as idle, so nothing is re-posted, and the `getPlayWhenReady()` call
        // below is never reached with no player.
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            // 播放中时对齐到下一个整秒刷新
            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                delayMs = 1000;
            }
            postDelayed(updateProgressAction, delayMs);
        }
    }

    private void updatePlayPauseButton() {
        if (!isVisible() || !attachedToWindow) {
            return;
        }

        if (isPlaying()) {
            showPauseButton();
        } else {
            showPlayButton();
        }
    }

    private void updateRepeatModeButton() {
        if (!isVisible() || !attachedToWindow) {
            return;
        }
        updateRepeatModeUi(repeatToggleMode);
    }

    private void updateNavigation() {
        if (!isVisible() || !attachedToWindow) {
            return;
        }

        updateNavigationButtons();
    }

    protected String formatTime(long timeMs) {
        return Util.getStringForTime(formatBuilder, formatter, timeMs);
    }

    protected void notifyShown() {
        if (controlViewListener != null) {
            controlViewListener.onControlVisibilityChanged(true);
        }
    }

    protected void notifyHidden() {
        if (controlViewListener != null) {
            controlViewListener.onControlVisibilityChanged(false);
        }
    }

    /**
     * Subclass hooks for the play/pause button. They are called only while the view is visible and
     * attached.
     */
    protected abstract void showPlayButton();

    protected abstract void showPauseButton();

    /**
     * Invoked from `PlayerListener` regardless of visibility or attachment.
     */
    protected abstract void onPlayerError();

    protected abstract void onPlaybackEnded();

    protected abstract void updateRepeatModeUi(int repeatToggleModes);

    /**
     * Called only while visible and attached. It receives (0, 0, 0) for live content.
     */
    protected abstract void updateProgressUi(long position, long bufferedPosition, long duration);

    protected abstract void updateNavigationButtons();

    /**
     * Must list the same key codes that `handleKeyEvent` switches on; any other key is passed to
     * normal dispatch.
     */
    @SuppressLint("InlinedApi")
    private static boolean isHandledKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS;
    }

    /**
     * Forwards each call to the player, ignores a null player and always returns true. With this
     * dispatcher, the fallback `updateProgress` in `seekTo` never runs.
     */
    public static final ControlDispatcher DEFAULT_DISPATCHER = new ControlDispatcher() {
        @Override
        public boolean setPlayWhenReady(Player player, boolean playWhenReady) {
            if (player != null) {
                player.setPlayWhenReady(playWhenReady);
            }
            return true;
        }

        @Override
        public boolean seekTo(Player player, int windowIndex, long positionMs) {
            if (player != null) {
                player.seekTo(windowIndex, positionMs);
            }
            return true;
        }

        @Override
        public boolean setRepeatMode(Player player, int repeatMode) {
            if (player != null) {
                player.setRepeatMode(repeatMode);
            }
            return true;
        }
    };

    /**
     * Returning false reports that an action was not performed. This class checks the result of
     * `seekTo` only.
     */
    public interface ControlDispatcher {

        boolean setPlayWhenReady(Player player, boolean playWhenReady);

        boolean seekTo(Player player, int windowIndex, long positionMs);

        boolean setRepeatMode(Player player, int repeatMode);

    }

    /**
     * Registered with at most one player at a time by `setPlayer`. Loading, track and
     * playback-parameter events are ignored.
     */
    private final class PlayerListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayPauseButton();
            updateProgress();
            if (playbackState == Player.STATE_ENDED) {
                onPlaybackEnded();
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            updateRepeatModeButton();
            updateNavigation();
        }


        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateNavigation();
            updateProgress();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            updateNavigation();
            updateProgress();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (error != null) {
                // 打印错误日志
                error.printStackTrace();
            }

            BaseControlView.this.onPlayerError();
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

    }
}
