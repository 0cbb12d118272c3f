/*
 * Subclasses supply the layout and render state only through the abstract callbacks. A
 * ComponentListener on the bound SimpleExoPlayer routes player events into the private update
 * methods, which do nothing unless the controls are both visible and attached. Two runnables share
 * the view's message queue: updateProgressAction reposts itself while the player is active, and
 * hideAction fires showTimeoutMs after the last show or scrub stop. Bind a player with setPlayer.
 * play and toggleOrientation hand work to the PlayerManager when one has been set.
 */
package com.sina.ggt.ytxplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;
import com.sina.ggt.ytxplayer.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * Base of the player control overlays. It inflates the subclass layout, keeps the play state,
 * progress and navigation of the bound player in step through the abstract callbacks, slides the
 * top and bottom bars in and out, hides itself showTimeoutMs after being shown while playing, and
 * hands play requests and orientation toggles to the bound PlayerManager.
 */
public abstract class BaseControlView extends FrameLayout {

    protected View topLayout;
    protected View bottomLayout;

    /**
     * Null until setPlayer binds a player; every use checks for null first.
     */
    private SimpleExoPlayer player;
    /**
     * Set through setYtxPlayerManager and consulted only by play and toggleOrientation.
     */
    private PlayerManager playerManager;
    private final ComponentListener componentListener = new ComponentListener();
    /**
     * Reused by isSeekable, which fills it in place on each call.
     */
    private final Timeline.Window window = new Timeline.Window();
    private final StringBuilder formatBuilder = new StringBuilder();
    /**
     * Writes into formatBuilder; Util.getStringForTime reuses both objects for every formatted
     * time.
     */
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * The default is 5000 ms. A value of 0 or less turns auto-hide off, because hideAfterTimeout
     * then posts nothing.
     */
    private int showTimeoutMs = 5000;
    /**
     * Only stored here; within this class it is read back only through isPip.
     */
    private boolean pip;
    private boolean scrubbing;
    /**
     * Starts true, so freshly inflated controls count as visible while the view is VISIBLE.
     */
    private boolean showing = true;
    /**
     * Gates every update and every delayed post; it is set and cleared by the attach and detach
     * callbacks.
     */
    private boolean attachedToWindow;
    private YtxControlViewListener controlViewListener;

    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            // Popups or a paused player keep the controls up; the timeout is then restarted.
            if (shouldHide()) {
                hide();
            } else {
                hideAfterTimeout();
            }
        }
    };

    public BaseControlView(Context context) {
        this(context, null);
    }

    public BaseControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Styled attributes exist only when the view is inflated from XML; views created in
            // code keep the 5000 ms default.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseControlView, defStyleAttr, 0);
            try {
                showTimeoutMs = a.getInt(R.styleable.BaseControlView_ytx_show_timeout, showTimeoutMs);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading the value
                // throws.
                a.recycle();
            }
        }
        // Runs inside this super constructor, so initLayoutResourceId and initCustomViews execute
        // before the subclass's own field initializers have run.
        LayoutInflater.from(context).inflate(initLayoutResourceId(), this, true);
        // Either bar may be null if the layout lacks the id; startHideAnimation and showTitle
        // check for null.
        topLayout = findViewById(R.id.top_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        View orientationView = findViewById(R.id.media_controller_change_orientation);
        // The orientation button is optional in a subclass layout.
        if (orientationView != null) {
            orientationView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleOrientation();
                }
            });
        }
        // Called after inflation so the subclass can look up its views in the inflated layout.
        initCustomViews();
    }

    protected abstract int initLayoutResourceId();

    protected abstract void initCustomViews();

    protected abstract void onUpdateProgress(long position, long bufferedPosition, long duration);

    protected abstract void onUpdateNavigation();

    protected abstract void onPlay();

    protected abstract void onPause();

    protected abstract void onRepeatModeChanged(int repeatMode);

    protected abstract void onComplete();

    protected abstract void onError();

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Binding the same player again is a no-op, which keeps the listener from being added
        // twice.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            // Detaches from the old player so its events no longer drive this view.
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        // Refreshes at once to reflect the new player, or the absence of one.
        updateAll();
    }

    final void setYtxPlayerManager(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    final boolean isPip() {
        return pip;
    }

    final void setPip(boolean pip) {
        this.pip = pip;
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public boolean isPlaying() {
        // Buffering counts as playing as long as playWhenReady is set; idle and ended do not.
        return player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlaybackState() != Player.STATE_ENDED;
    }

    public boolean isPlayEnd() {
        return player != null && player.getPlaybackState() == Player.STATE_ENDED;
    }

    /**
     * A prepared player resumes; with no player, or an idle one, the manager (re)starts playback.
     */
    public void play() {
        // A buffering, ready or ended player only has playWhenReady set; an idle or absent player
        // needs the manager to start playback.
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE) {
            player.setPlayWhenReady(true);
        } else if (playerManager != null) {
            playerManager.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            // Negative targets are clamped, so −500 seeks to 0 in the current window.
            player.seekTo(player.getCurrentWindowIndex(), Math.max(0, positionMs));
        }
        // Runs even without a player, so the display still refreshes (to zeros when nothing is
        // bound).
        updateProgress();
    }

    public boolean isSeekable() {
        Timeline timeline = player != null ? player.getCurrentTimeline() : null;
        if (timeline == null || timeline.isEmpty()) {
            return false;
        }
        // Live (dynamic) windows count as not seekable even when the window's seekable flag is
        // set.
        timeline.getWindow(player.getCurrentWindowIndex(), window);
        return window.isSeekable && !window.isDynamic;
    }

    public boolean isScrubbing() {
        return scrubbing;
    }

    /**
     * Auto-hide waits while the user drags the seek bar.
     */
    protected void scrubStart() {
        scrubbing = true;
        // Cancels the pending hide so the controls stay up while the user drags.
        removeCallbacks(hideAction);
    }

    protected void scrubStop(long positionMs) {
        scrubbing = false;
        seekTo(positionMs);
        // The auto-hide countdown restarts from the moment the seek bar is released.
        hideAfterTimeout();
    }

    protected String formatProgress(long timeMs) {
        return Util.getStringForTime(formatBuilder, formatter, timeMs);
    }

    /**
     * Changes the music stream volume by percent of its range. Returns false (nothing changed) when
     * the change is less than one step, so the caller can carry it into the next gesture.
     */
    public boolean adjustVolume(float percent) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Truncates toward zero. With max 15, a percent of 0.05 gives 0.75, which becomes 0 and
        // returns false; 0.1 gives one step. A negative percent lowers the volume.
        int delta = (int) (percent * max);
        if (delta == 0) {
            return false;
        }
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + delta;
        // Clamped to the stream's range; for example, 14 + 3 = 17 becomes 15.
        volume = Math.max(0, Math.min(max, volume));
        // Flags 0 means the system volume UI is not shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        return true;
    }

    /**
     * Whether the auto-hide timeout may hide the controls: not while scrubbing or paused.
     */
    protected boolean shouldHide() {
        return !scrubbing && isPlaying();
    }

    public boolean isVisible() {
        // hide() clears showing but leaves visibility at VISIBLE, so both conditions are checked.
        return showing && getVisibility() == VISIBLE;
    }

    public void setYtxControlViewListener(YtxControlViewListener controlViewListener) {
        this.controlViewListener = controlViewListener;
    }

    public void show() {
        if (!isVisible()) {
            showing = true;
            setVisibility(VISIBLE);
            // showing is set before updateAll because the update methods skip work while the
            // controls are not visible.
            startShowAnimation();
            updateAll();
            if (controlViewListener != null) {
                controlViewListener.onShowOrHide(true);
            }
        }
        // Each call, even when the controls were already visible, restarts the countdown.
        hideAfterTimeout();
    }

    /**
     * Brings the top bar (the title) back without showing the rest of the controls.
     */
    public void showTitle() {
        if (topLayout != null) {
            topLayout.setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (!isVisible()) {
            return;
        }
        showing = false;
        startHideAnimation();
        // Progress refreshing stops while hidden; updateAll in show starts it again.
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
        if (controlViewListener != null) {
            controlViewListener.onShowOrHide(false);
        }
    }

    protected void startShowAnimation() {
        ControllerAnimationUtils.startTopAnimation(topLayout, true);
        ControllerAnimationUtils.startBottomAnimation(bottomLayout, true);
    }

    protected void startHideAnimation() {
        // A height of 0 means the view has not been laid out yet.
        if (getHeight() == 0) {
            // Not laid out: nothing to animate, the bars are just hidden.
            if (topLayout != null) {
                topLayout.setVisibility(INVISIBLE);
            }
            if (bottomLayout != null) {
                bottomLayout.setVisibility(INVISIBLE);
            }
            return;
        }
        ControllerAnimationUtils.startTopAnimation(topLayout, false);
        ControllerAnimationUtils.startBottomAnimation(bottomLayout, false);
    }

    /**
     * Back to the unbound look: no scrubbing, no pending refresh, empty progress and the play
     * button.
     */
    public void resetStatus() {
        scrubbing = false;
        removeCallbacks(updateProgressAction);
        // Calls the subclass hooks directly, bypassing the visibility gate, so the reset applies
        // even while hidden.
        onUpdateProgress(0, 0, 0);
        onPause();
    }

    /**
     * Landscape goes back to portrait, anything else to landscape. The manager decides what the
     * request means (rotate, enter or leave full screen); without one the Activity is rotated.
     */
    protected void toggleOrientation() {
        Activity activity = YtxPlayerUtil.getActivity(getContext());
        if (activity == null) {
            return;
        }
        // For example, landscape requests portrait, while portrait or an undefined orientation
        // requests landscape.
        int requested = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (controlViewListener != null) {
            // The listener is told before the request is carried out.
            controlViewListener.onOrientationClick(requested);
        }
        if (playerManager != null) {
            playerManager.onRequestedOrientation(activity, requested);
        } else {
            activity.setRequestedOrientation(requested);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        // Updates were skipped while detached, so the view catches up on attach; the timeout is
        // scheduled only if the controls are showing.
        updateAll();
        if (isVisible()) {
            hideAfterTimeout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        // Clears pending runnables so nothing runs against a detached view.
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }

    private void hideAfterTimeout() {
        // Removing first keeps at most one hide pending.
        removeCallbacks(hideAction);
        // Nothing is posted while detached; onAttachedToWindow schedules the hide again if the
        // controls are visible.
        if (showTimeoutMs > 0 && attachedToWindow) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    private void updateAll() {
        updatePlayPause();
        updateNavigation();
        updateProgress();
    }

    private void updatePlayPause() {
        if (!isVisible() || !attachedToWindow) {
            return;
        }
        if (isPlaying()) {
            onPlay();
        } else {
            onPause();
        }
    }

    private void updateNavigation() {
        if (!isVisible() || !attachedToWindow) {
            return;
        }
        onUpdateNavigation();
    }

    private void updateProgress() {
        if (!isVisible() || !attachedToWindow) {
            return;
        }
        long position = 0;
        long bufferedPosition = 0;
        long duration = 0;
        if (player != null) {
            position = player.getCurrentPosition();
            bufferedPosition = player.getBufferedPosition();
            long playerDuration = player.getDuration();
            // An unknown duration shows as 0.
            duration = playerDuration == C.TIME_UNSET ? 0 : playerDuration;
        }
        onUpdateProgress(position, bufferedPosition, duration);

        // Removing before reposting keeps at most one refresh pending.
        removeCallbacks(updateProgressAction);
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        // Idle or ended players get no further refresh until a player event calls this again.
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs;
            if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                // Next refresh on the next whole second of position, at least 200 ms away.
                delayMs = 1000 - (position % 1000);
                // For example, position 12 850 gives 150, which is under 200, so the delay becomes
                // 1150 and the refresh lands at 14 000. Position 12 300 gives a delay of 700.
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                // When buffering or paused, the refresh runs once per second.
                delayMs = 1000;
            }
            postDelayed(updateProgressAction, delayMs);
        }
    }

    private final class ComponentListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayPause();
            updateProgress();
            if (playbackState == Player.STATE_ENDED) {
                // onComplete is not gated by visibility, so it fires even while the controls are
                // hidden.
                onComplete();
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            // The subclass hook runs even while hidden; the navigation refresh runs only when
            // visible and attached.
            BaseControlView.this.onRepeatModeChanged(repeatMode);
            updateNavigation();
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
            // Not gated by visibility, so errors reach the subclass even while the controls are
            // hidden.
            onError();
        }
    }
}
