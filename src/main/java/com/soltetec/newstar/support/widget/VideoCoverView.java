/*
 * Overlays a video player with a play/pause button, an optional full-screen title and a panel that
 * shows either a load error or a mobile-data hint. Every play request goes through
 * checkNetworkOrPlay or retryPlay. With no network they show the error panel. On a non-Wi-Fi
 * network, while the static NetworkHintSwitch is on, they show the hint. Otherwise startPlayback
 * hands off to the CoverPlayListener, or to the control view when there is none. Player state
 * arrives through one ExoPlayer listener, added in onBindPlayer and removed in onUnbindPlayer.
 * Each shown panel is broadcast on the default EventBus so that other attached covers hide theirs.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.logutil.LogUtil;
import com.tencent.liteav.demo.play.utils.NetworkUtil;
import com.tencent.liteav.demo.play.utils.NetworkUtil.NetworkType;
import android.text.TextUtils;
import player.PlayerConfig;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soltetec.newstar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.ytxplayer.player.BaseControlView;
import com.sina.ggt.ytxplayer.player.YtxControlViewListener;
import com.sina.ggt.ytxplayer.player.YtxPlayerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for its own child views, the listener for the control view's
 * visibility changes and the listener for player binding, so all three event sources land in this
 * one class.
 */
public class VideoCoverView extends FrameLayout implements View.OnClickListener, YtxControlViewListener, YtxPlayerView.OnBindPlayerListener {

    private BaseControlView controlView;
    private YtxPlayerView playerView;
    private SimpleExoPlayer player;
    private ImageView playPauseButton;
    private TextView fullScreenTitleView;

    private TextView actionView;
    private TextView cancelView;
    /**
     * An empty string means the matching getter falls back to a string resource, so these never
     * need to be null.
     */
    private String errorMessage = "";
    private String errorAction = "";
    /**
     * Read only by retryPlay, to decide whether a retry may become a request to switch to the live
     * stream.
     */
    private Boolean canSwitchLive = false;
    private ViewGroup errorLayout;
    private TextView messageView;

    /**
     * Set by the boolean constructor or by setFullScreenCover. It decides title visibility, button
     * hiding and how touches are routed.
     */
    private boolean fullScreen;

    private CoverPlayListener coverPlayListener;
    /**
     * Built once in initViews, so the same instance passed to addListener can later be passed to
     * removeListener.
     */
    private Player.EventListener playerListener;

    /**
     * The flag is assigned before initViews because initViews reads it to choose title and button
     * visibility.
     */
    public VideoCoverView(Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = fullScreen;
        initViews(context);
    }

    /**
     * Inflated from XML, fullScreen stays false, so the title starts hidden.
     */
    public VideoCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Must be called before any player is bound or any player state arrives, because onBindPlayer
     * and the player listener dereference controlView without a null check.
     */
    public void setControlView(BaseControlView controlView) {
        this.controlView = controlView;
        controlView.setYtxControlViewListener(this);
        BaseControlView currentControlView = this.controlView;
        currentControlView.setVisibility(GONE);
        hideErrorLayout();
    }

    public void setPlayerView(YtxPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setFullScreenTitle(String title) {
        fullScreenTitleView.setText(title);
    }

    public void setCoverPlayListener(CoverPlayListener listener) {
        this.coverPlayListener = listener;
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children become direct children of this
        // FrameLayout and findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_chief_video_cover, this, true);
        playPauseButton = findViewById(R.id.btn_play_pause);
        playPauseButton.setOnClickListener(this);
        if (fullScreen) {
            playPauseButton.setVisibility(GONE);
        }
        fullScreenTitleView = findViewById(R.id.tv_full_screen_title);
        fullScreenTitleView.setOnClickListener(this);
        errorLayout = findViewById(R.id.rl_error_layout);
        messageView = findViewById(R.id.tv_message);
        actionView = findViewById(R.id.tv_action);
        cancelView = findViewById(R.id.tv_cancel);
        actionView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        if (fullScreen) {
            fullScreenTitleView.setVisibility(VISIBLE);
        } else {
            fullScreenTitleView.setVisibility(GONE);
        }
        initPlayerListener();
    }

    /**
     * In full screen, a touch that no child of the cover consumes is passed on to the player view,
     * so the player still gets gestures over the overlay.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!fullScreen) {
            return super.dispatchTouchEvent(ev);
        }
        boolean result = super.dispatchTouchEvent(ev);
        if (!result) {
            if (playerView != null) {
                playerView.dispatchTouchEvent(ev);
            }
        }
        // Returning true even when nobody consumed the event keeps this view as the target for the
        // rest of the gesture, so later moves and the up event are forwarded too.
        return true;
    }

    private void initPlayerListener() {
        playerListener = new Player.EventListener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The icon follows controlView.isPlaying() rather than playWhenReady, so it
                // matches what the control view reports.
                setPlayBtnState(controlView.isPlaying());
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        controlView.setVisibility(GONE);
                        break;
                    case Player.STATE_BUFFERING:
                        playPauseButton.setVisibility(GONE);
                        break;
                    case Player.STATE_IDLE:
                        controlView.showTitle();
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Any playback error shows the configured error message and action, which lets
                // tapping the action retry through checkNetworkOrPlay.
                showNetworkError();
            }
        };
    }

    public void setPlayBtnState(boolean playing) {
        if (playing) {
            playPauseButton.setImageResource(R.mipmap.icon_video_pause);
        } else {
            playPauseButton.setImageResource(R.mipmap.icon_video_play_new);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Background music is paused before any click on the cover is handled.
        PlayerConfig.getInstance().pauseMusic();
        switch (view.getId()) {
            // Acts as a toggle: a playing video is stopped, otherwise playback goes through the
            // network checks.
            case R.id.btn_play_pause:
            case R.id.rl_video_cover:
                if (controlView != null && controlView.isPlaying()) {
                    controlView.stop();
                } else {
                    checkNetworkOrPlay();
                }
                break;
            case R.id.tv_full_screen_title:
                if (coverPlayListener != null) {
                    coverPlayListener.onFullScreenTitleClick();
                }
                break;
            // Chosen from the mobile-data hint, this disables the hint for the process so later
            // cellular plays skip it. It then runs the checks again, which now lead to playback.
            case R.id.tv_action:
                hideErrorLayout();
                applyWifiHintChoice(false);
                checkNetworkOrPlay();
                break;
            // When the hint was showing, cancel keeps the hint switched on.
            case R.id.tv_cancel:
                if (controlView != null && controlView.isPlaying()) {
                    controlView.stop();
                }
                hideErrorLayout();
                applyWifiHintChoice(true);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Works only while the panel shows the mobile-data hint text. The argument becomes the
     * switch's new enabled state: true keeps the hint, false disables it.
     */
    private void applyWifiHintChoice(boolean turnOff) {
        if (messageView.getText().equals(getContext().getString(R.string.live_without_wifi))) {
            NetworkHintSwitch.setEnabled(turnOff);
        }
    }

    /**
     * For example, on a cellular network with the switch on, the hint appears and startPlayback is
     * not reached until the user taps continue.
     */
    private void checkNetworkOrPlay() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            LogUtil.log("checkNetworkOrPlay  showNetworkError");
            showNetworkError();
            return;
        }
        if (NetworkUtil.getNetworkType(getContext()) != NetworkType.TYPE_WIFI && NetworkHintSwitch.isEnabled()) {
            LogUtil.log("checkNetworkOrPlay  showNetworkTint");
            showWifiHint();
            return;
        }
        startPlayback();
    }

    /**
     * The toast flag matters only in the live-switch branch. Without a control view nothing
     * happens, not even the network check.
     */
    public void retryPlay(boolean toast) {
        if (controlView == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showNetworkError();
            return;
        }
        if (NetworkUtil.getNetworkType(getContext()) != NetworkType.TYPE_WIFI && NetworkHintSwitch.isEnabled()) {
            showWifiHint();

        } else if (!toast && (canSwitchLive && coverPlayListener != null && getErrorActionString() != null && getErrorActionString().equals(actionView.getText()))) {
            // The live switch is requested only when toast is false, switching is allowed, a
            // listener exists and the action label shows the error action text. That excludes the
            // hint's continue label.
            coverPlayListener.onSwitchLiveRequested();
        } else {
            startPlayback();
        }
    }

    /**
     * A registered listener takes priority, so controlView.play() runs only when none is set.
     */
    private void startPlayback() {
        if (coverPlayListener == null) {
            if (controlView != null) {
                controlView.play();
            }
        } else {
            coverPlayListener.onPlayRequested();
        }
    }

    public void setCanSwitchLive(boolean canSwitchLive) {
        this.canSwitchLive = canSwitchLive;
    }

    public void setErrorActionString(String errorAction) {
        this.errorAction = errorAction;
    }

    public void setErrorMessageString(String errorStr) {
        this.errorMessage = errorStr;
    }

    /**
     * For example, with errorAction empty this returns the click_to_retry resource, so the result
     * is never null or empty.
     */
    private String getErrorActionString() {
        return TextUtils.isEmpty((CharSequence) errorAction) ? getContext().getResources().getString(R.string.click_to_retry) : errorAction;
    }

    private String getErrorMessage() {
        return TextUtils.isEmpty((CharSequence) errorMessage) ? getContext().getResources().getString(R.string.live_load_error) : errorMessage;
    }

    /**
     * This is the only panel that shows the cancel button.
     */
    private void showWifiHint() {
        messageView.setText(R.string.live_without_wifi);
        actionView.setText(R.string.live_continue_watch);
        cancelView.setVisibility(View.VISIBLE);
        showErrorLayout();
    }

    private void showNetworkError() {
        LogUtil.log("showNetworkError");
        messageView.setText(getErrorMessage());
        actionView.setText(getErrorActionString());
        cancelView.setVisibility(GONE);
        showErrorLayout();
    }

    public void hideErrorLayout() {
        LogUtil.log("hideErrorLayout");
        errorLayout.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * The event is posted before the panel becomes visible. With default EventBus delivery the
     * subscriber runs right away on this thread, so this view hides itself as well, and the next
     * line then shows its panel again.
     */
    private void showErrorLayout() {
        EventBus.getDefault().post(new HideNetworkHintEvent());
        errorLayout.setVisibility(View.VISIBLE);
        hidePlayerControls();
    }

    private void hidePlayerControls() {
        if (controlView != null) {
            controlView.hide();
        }
        if (playPauseButton != null) {
            playPauseButton.setVisibility(GONE);
        }
    }

    /**
     * The play button follows the control bar's visibility. The title follows it only in full
     * screen.
     */
    @Override
    public void onShowOrHide(boolean show) {
        LogUtil.log("onShowOrHide");
        int visibility = show ? View.VISIBLE : View.GONE;
        playPauseButton.setVisibility(visibility);
        if (fullScreen) {
            fullScreenTitleView.setVisibility(visibility);
        }
        if (coverPlayListener != null) {
            coverPlayListener.onControlVisibilityChanged(show);
        }
    }

    /**
     * Intentionally empty, because play state comes from the player listener instead.
     */
    @Override
    public void onPlayClick(boolean playing) {

    }

    @Override
    public void onOrientationClick(int orientation) {

    }

    /**
     * Registration and unregistration are paired with attach and detach, so a detached cover gets
     * no hide events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * The player view reference is dropped so that forwarded touches stop after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.log("onDetachedFromWindow");
        EventBus.getDefault().unregister(this);
        hideErrorLayout();
        playerView = null;
    }

    @Subscribe
    public void onHideNetworkHint(HideNetworkHintEvent event) {
        hideErrorLayout();
    }

    /**
     * Needs setControlView to have been called first. The play button is hidden once a player is
     * bound.
     */
    @Override
    public void onBindPlayer(SimpleExoPlayer player) {
        this.player = player;
        this.player.addListener(playerListener);
        setPlayBtnState(controlView.isPlaying());
        playPauseButton.setVisibility(GONE);
    }

    /**
     * Also returns true while the play button is visible, so the idle cover counts as showing.
     */
    public boolean isErrorShowing() {
        return errorLayout.getVisibility() == VISIBLE || playPauseButton.getVisibility() == VISIBLE;
    }

    /**
     * Only hides the button. Title visibility, which initViews set, is not changed here.
     */
    public void setFullScreenCover(boolean fullScreenCover) {
        this.fullScreen = fullScreenCover;
        if (playPauseButton != null && fullScreenCover) {
            playPauseButton.setVisibility(GONE);
        }
    }

    /**
     * Resets the button to the play icon and detaches the shared listener so the released player
     * stops calling back.
     */
    @Override
    public void onUnbindPlayer() {
        LogUtil.log("onUnbindPlayer");
        hideErrorLayout();
        playPauseButton.setImageResource(R.mipmap.icon_video_play_new);
        if (player != null) {
            player.removeListener(playerListener);
            player = null;
        }
    }

    public interface CoverPlayListener {
        void onFullScreenTitleClick();

        void onControlVisibilityChanged(boolean show);

        void onPlayRequested();

        void onSwitchLiveRequested();
    }

    public static class HideNetworkHintEvent {
    }


    /**
     * Static and process-wide, starting enabled. Every cover reads and writes this one flag.
     */
    public static class NetworkHintSwitch {
        private static boolean enabled = true;

        public static boolean isEnabled() {
            return enabled;
        }

        public static void setEnabled(boolean enabled) {
            NetworkHintSwitch.enabled = enabled;
        }
    }


}
