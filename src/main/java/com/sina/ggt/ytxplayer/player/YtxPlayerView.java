/*
 * Hosts ExoPlayer video playback inside a FrameLayout: the constructor inflates a layout, puts a
 * SurfaceView or TextureView into an aspect-ratio frame, stacks cover, error and loading views in
 * an overlay, and places a controller where a placeholder sits. bindPlayer wires the player to
 * that surface and registers the inner ComponentListener, whose callbacks then drive the spinner,
 * cover, error view, controller visibility and aspect ratio; unbindPlayer undoes each step. The
 * player and player manager are shared with whichever controller is current, so setController and
 * setLive hand both to each newly installed controller. Touches go through a GestureDetector whose
 * action listener toggles the controller, plays or pauses, and adjusts volume, brightness and
 * position.
 */
package com.sina.ggt.ytxplayer.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.Assertions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.ytxplayer.R;
import com.sina.ggt.ytxplayer.event.PlayStateEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YtxPlayerView extends FrameLayout {

    /**
     * Log tag for the player callback traces in ComponentListener.
     */
    private static final String TAG = "YtxPlayerView";

    /**
     * Values of the ytx_surface_type attribute: 0 creates no video view, 1 (the default) a
     * SurfaceView, 2 a TextureView.
     */
    private static final int SURFACE_TYPE_NONE = 0;
    private static final int SURFACE_TYPE_SURFACE_VIEW = 1;
    private static final int SURFACE_TYPE_TEXTURE_VIEW = 2;

    /**
     * Scales the video surface to the current aspect ratio; null only when built in edit mode.
     */
    private final AspectRatioFrameLayout contentFrame;
    /**
     * TextureView, SurfaceView or null; bindPlayer and unbindPlayer test its runtime type to pick
     * the matching set or clear call on the player.
     */
    private final View surfaceView;

    //自定义控制器
    private BaseControlView controller;
    /**
     * One object serving as video, text and event listener; registered on the player in bindPlayer
     * and removed in unbindPlayer.
     */
    private final ComponentListener componentListener;

    //默认控制器控制隐藏和自动显示
    private boolean controllerHideOnTouch;
    /**
     * Read by shouldShowControllerIndefinitely; when false a bound player never keeps the
     * controller up on its own.
     */
    private boolean controllerAutoShow;
    /**
     * Chooses the live or regular controller; setLive rebuilds the controller only when this value
     * changes.
     */
    private boolean isLive;
    /**
     * Passed to every controller this view creates.
     */
    private boolean isPip;
    /**
     * Taken from ytx_bg_color, default 0 (fully transparent), and painted on the parent frame,
     * content frame and overlay.
     */
    private int bgColor;

    /**
     * Currently bound player; null before the first bindPlayer and after unbindPlayer.
     */
    private SimpleExoPlayer player;

    /**
     * Holds the cover, error and loading views; showOrHideCover switches its background between
     * opaque black and transparent.
     */
    private FrameLayout overlayView;
    private View loadingView;
    private View errorView;
    private View coverView;
    private boolean isBindToManager;
    private PlayerManager ytxPlayerManager;
    private GestureDetector gestureDetector;
    /**
     * Forced width-to-height ratio; 0 means follow the video's own ratio from onVideoSizeChanged.
     */
    private float aspectRatio;
    /**
     * Initial aspect ratio before changed by params
     */
    private float originalAspectRatio;

    /**
     * Guide layer shown on STATE_READY when PlayerConfig says it is still pending; a click
     * dismisses it and records that.
     */
    protected FrameLayout flGuide;

    private OnBindPlayerListener onBindPlayerListener;
    //是否开启手势 默认为true
    private boolean isGestureEnable = true;

    /**
     * retryLimit is private and only decremented in retry(), so one view instance performs at most
     * two player retries.
     */
    private int MAX_RETRY_LIMIT = 2;
    private int retryLimit = MAX_RETRY_LIMIT;


    /**
     * Notified at the end of bindPlayer with the new player, and at the end of unbindPlayer.
     */
    public interface OnBindPlayerListener {
        void onBindPlayer(SimpleExoPlayer player);

        void onUnbindPlayer();
    }

    public void setOnBindPlayerListener(OnBindPlayerListener onBindPlayerListener) {
        this.onBindPlayerListener = onBindPlayerListener;
    }

    /**
     * Binds this view to a player manager.
     */
    final void bindToPlayerManager(PlayerManager ytxPlayerManager) {
        // The manager is kept in a field so controllers installed later by setController, setLive
        // or bindPlayer also receive it.
        this.ytxPlayerManager = ytxPlayerManager;
        if (controller != null) {
            controller.setYtxPlayerManager(ytxPlayerManager);
        }
        this.isBindToManager = true;
    }

    /**
     * Clears the manager from both this view and the current controller so neither keeps using it.
     */
    final void unBindToPlayerManager() {
        this.ytxPlayerManager = null;
        this.isBindToManager = false;
        if (controller != null) {
            controller.setYtxPlayerManager(null);
        }
    }

    public BaseControlView getController() {
        return controller;
    }

    public YtxPlayerView(Context context) {
        this(context, null);
    }

    public YtxPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * True only while the current controller is the live variant, installed by setLive(true, ...)
     * or the ytx_is_live attribute.
     */
    public boolean isLiveController() {
        return controller != null && controller instanceof YtxLiveControlView;
    }

    /**
     * 动态设置控制器
     *
     * @param controller 要设置的控制器
     */
    public void setController(BaseControlView controller) {
        // The same instance returns early so it is not detached and hidden for nothing.
        if (this.controller == controller) return;
        // The outgoing controller is detached from player and manager and hidden; this method only
        // swaps references, so placing the new controller in the layout is up to the caller.
        if (this.controller != null) {
            this.controller.setPlayer(null);
            this.controller.setYtxPlayerManager(null);
            hideController();
        }
        this.controller = controller;
        if (this.controller != null) {
            controller.setPlayer(player);
            controller.setYtxPlayerManager(ytxPlayerManager);
            // Forced show so the newly set controller appears at once, whatever the playback
            // state.
            maybeShowController(true);
        }
    }

    /**
     * 设置是否是直播和直播场次
     *
     * @param isLive
     * @param currentLive 当前场次
     * @param totalLive   总场次 无需求可填写-1
     */
    public void setLive(boolean isLive, int currentLive, int totalLive) {
        // The session counts are pushed to an existing live controller even when isLive is
        // unchanged, so a caller can just update them.
        if (controller != null && controller instanceof YtxLiveControlView) {
            ((YtxLiveControlView) controller).setCurrentLive(currentLive);
            ((YtxLiveControlView) controller).setTotalLive(totalLive);
        }
        // Same mode means the current controller type is already right, so nothing is rebuilt.
        if (this.isLive == isLive) return;
        this.isLive = isLive;
        // The old controller is taken out of the layout first; its new replacement goes where the
        // placeholder is.
        if (controller != null && controller.getParent() != null) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        View placeholderView = findViewById(R.id.ytx_player_controller_placeholder);
        // Without the placeholder there is no slot for a new controller, so the method stops here.
        if (placeholderView == null) return;
        if (controller != null) {
            controller.setPlayer(null);
            controller.setYtxPlayerManager(null);
        }
        // Controllers built here get only the context, not the XML attributes the constructor
        // passes in.
        if (isLive) {
            controller = new YtxLiveControlView(getContext());
            ((YtxLiveControlView) controller).setCurrentLive(currentLive);
            ((YtxLiveControlView) controller).setTotalLive(totalLive);
        } else {
            controller = new YtxControlView(getContext());
        }
        controller.setPip(isPip);
        // The controller copies the placeholder's layout params and is added at its index, which
        // pushes the placeholder one up; with the placeholder at index 2, the controller takes 2
        // and the placeholder moves to 3.
        controller.setLayoutParams(placeholderView.getLayoutParams());
        ViewGroup parent = (ViewGroup) placeholderView.getParent();
        int placeholderIndex = parent.indexOfChild(placeholderView);
        parent.addView(controller, placeholderIndex);
        // The player may still be null here; the controller is then bound when bindPlayer runs.
        controller.setPlayer(player);
        controller.setYtxPlayerManager(ytxPlayerManager);
    }

    /**
     * Set the {@link SimpleExoPlayer} to use.
     * <p>
     * The {@link SimpleExoPlayer#setTextOutput} and {@link SimpleExoPlayer#setVideoListener} method
     * of the player will be called and previous assignments are overridden.
     * <p>
     * The {@link SimpleExoPlayer#setVideoSurfaceView} method of the player will be called and previous
     * assignments are overridden.
     *
     * @param player The {@link SimpleExoPlayer} to use.
     */
    public void bindPlayer(SimpleExoPlayer player) {
        // A null player is ignored (unbindPlayer is the way to detach), and rebinding the same
        // player would register the listener twice.
        if (player == null || this.player == player) return;
        // The previous player is fully detached so it stops rendering into this surface and stops
        // calling back into this view.
        if (this.player != null) {
            this.player.removeListener(componentListener);
            this.player.clearTextOutput(componentListener);
            this.player.clearVideoListener(componentListener);
            if (surfaceView instanceof TextureView) {
                this.player.clearVideoTextureView((TextureView) surfaceView);
            } else if (surfaceView instanceof SurfaceView) {
                this.player.clearVideoSurfaceView((SurfaceView) surfaceView);
            }
        }
        //切换管理器，重置封面状态
        showOrHideCover(true);
        // The cover was reset to visible while the old player was still set; it stays until the
        // new player's onRenderedFirstFrame hides it.
        this.player = player;

        if (controller != null) {
            controller.setPlayer(player);
            controller.setYtxPlayerManager(ytxPlayerManager);
        }

        // The video output is attached according to which surface the constructor created; with
        // surface type 0 no video output is set.
        if (surfaceView instanceof TextureView) {
            player.setVideoTextureView((TextureView) surfaceView);
        } else if (surfaceView instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) surfaceView);
        }
        // The same listener object receives video size and first-frame events, text cues and
        // general player events.
        player.setVideoListener(componentListener);
        player.setTextOutput(componentListener);
        player.addListener(componentListener);
        // Not forced: the controller appears only if it was already shown without timeout or
        // shouldShowControllerIndefinitely holds, e.g. a paused or idle player with auto-show on.
        maybeShowController(false);

        // Called last, so the listener sees a player that is already fully wired to this view.
        if (onBindPlayerListener != null) {
            onBindPlayerListener.onBindPlayer(this.player);
        }
    }

    /**
     * Unbind the {@link SimpleExoPlayer}.
     */
    public void unbindPlayer() {
        // Nothing bound, nothing to undo.
        if (null == this.player) return;

        // Mirrors the registration in bindPlayer, step by step.
        this.player.removeListener(componentListener);
        this.player.clearTextOutput(componentListener);
        this.player.clearVideoListener(componentListener);

        //清除所有View
        if (surfaceView instanceof TextureView) {
            this.player.clearVideoTextureView((TextureView) surfaceView);
        } else if (surfaceView instanceof SurfaceView) {
            this.player.clearVideoSurfaceView((SurfaceView) surfaceView);
        }

        //重置状态
        showOrHideCover(true);
        // showOrHideCover ran while player was still set, so if the outgoing player had ended the
        // overlay background was left as it was.
        this.player = null;
        if (controller != null) {
            controller.setPlayer(null);
            controller.setYtxPlayerManager(null);
            // The controller is also reset so it does not show the old player's progress or state.
            controller.resetStatus();
        }
        hideController();
        if (onBindPlayerListener != null) {
            onBindPlayerListener.onUnbindPlayer();
        }
    }


    /**
     * Shows the playback controls when forced, when they are already shown without timeout,
     * or when they should be shown indefinitely.
     */
    public void maybeShowController(boolean isForced) {
        // Example: a controller visible with timeout 0 stays shown; a controller with a positive
        // timeout is re-shown only if forced or the player is paused, idle or ended with auto-show
        // on.
        if (controller != null) {
            boolean wasShowingIndefinitely = controller.isVisible()
                    && controller.getShowTimeoutMs() <= 0;
            boolean shouldShowIndefinitely = shouldShowControllerIndefinitely();
            if (isForced || wasShowingIndefinitely || shouldShowIndefinitely) {
                showController(shouldShowIndefinitely);
            }
        }
    }

    private boolean shouldShowControllerIndefinitely() {
        // With no player the controller should stay visible, which is what maybeShowController
        // acts on.
        if (player == null) {
            return true;
        }
        int playbackState = player.getPlaybackState();
        // Example: auto-show on, state READY, playWhenReady false gives true (paused); auto-show
        // off gives false whenever a player is bound.
        return controllerAutoShow
                && (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED
                || !player.getPlayWhenReady());
    }

    private void showController(boolean showIndefinitely) {
        if (controller == null) return;
        controller.show();
    }

    public void hideController() {
        if (controller != null) {
            controller.hide();
        }
    }

    /**
     * Sets the resize mode.
     *
     * @param resizeMode The resize mode.
     */
    public void setResizeMode(@AspectRatioFrameLayout.ResizeMode int resizeMode) {
        // checkState throws IllegalStateException when contentFrame is null, which happens in edit
        // mode.
        Assertions.checkState(contentFrame != null);
        contentFrame.setResizeMode(resizeMode);
    }

    /**
     * Forcibly set aspect ratio
     *
     * @param aspectRatio The width to height ratio.
     */
    public void setVideoAspectRatio(float aspectRatio) {
        Assertions.checkState(contentFrame != null);
        // Stored so a later onVideoSizeChanged keeps this forced ratio instead of the video's.
        this.aspectRatio = aspectRatio;
        contentFrame.setAspectRatio(aspectRatio);
    }

    /**
     * Reset aspect ratio as initial aspect ratio before change by setVideoAspectRatio
     */
    public void resetVideoAspectRatio() {
        Assertions.checkState(contentFrame != null);
        // Back to 0 so size callbacks apply the video's ratio again; the recorded ratio is
        // re-applied only once a size callback has set it.
        this.aspectRatio = 0;
        if (originalAspectRatio != 0) {
            contentFrame.setAspectRatio(originalAspectRatio);
        }
    }

    public void setErrorView(View errorView) {
        // Only swaps the reference; the view is not added to the overlay here, and showOrHideError
        // toggles whatever is set.
        this.errorView = errorView;
    }

    public void setCoverView(View coverView) {
        // Only swaps the reference toggled by showOrHideCover; the view is not added to any layout
        // here.
        this.coverView = coverView;
    }

    public void addCoverLayout(View coverLayout) {
        // Added at index 0 so it lies beneath the error and loading views; the previous cover
        // stays in the overlay but is no longer toggled.
        overlayView.addView(coverLayout, 0);
        setCoverView(coverLayout);
    }

    public void setLoadingView(View loadingView) {
        // Only swaps the reference toggled by showOrHideLoading; the view is not added to any
        // layout here.
        this.loadingView = loadingView;
    }

    public View getCoverView() {
        return this.coverView;
    }

    public View getLoadingView() {
        return this.loadingView;
    }

    public View getErrorView() {
        return this.errorView;
    }

    /**
     * Returns whether the controller is hidden on touch events.
     *
     * @return Whether the controller is hidden on touch events.
     */
    public boolean getControllerHideOnTouch() {
        return controllerHideOnTouch;
    }

    /**
     * Sets whether the controller is hidden on touch events.
     *
     * @param controllerHideOnTouch Whether the controller is hidden on touch events.
     */
    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        // Read by the tap gesture: when true, a tap on a visible controller hides it.
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    /**
     * Returns whether the controller is automatically shown.
     *
     * @return Whether the controller is automatically shown.
     */
    public boolean getControllerAutoShow() {
        return controllerAutoShow;
    }

    /**
     * Sets whether the controller is automatically shown.
     *
     * @param controllerAutoShow Whether the controller is automatically shown.
     */
    public void setControllerAutoShow(boolean controllerAutoShow) {
        // Takes effect on the next maybeShowController call, through
        // shouldShowControllerIndefinitely.
        this.controllerAutoShow = controllerAutoShow;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, and its result decides whether this view
        // consumes the event.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // The controller is forced visible only when both a controller and a player exist; the
        // event is never consumed.
        if (!(controller == null || player == null)) {
            maybeShowController(true);
        }
        return false;
    }

    // Internal methods.

    void showOrHideLoading(boolean isStatus) {
        // Optional view: null unless given by attribute or setLoadingView.
        if (this.loadingView == null) {
            return;
        }
        // GONE, not INVISIBLE, so the hidden view takes no layout space.
        this.loadingView.setVisibility(isStatus ? VISIBLE : GONE);
    }

    void showOrHideError(boolean isStatus) {
        // Optional view: null unless given by attribute or setErrorView.
        if (this.errorView == null) {
            return;
        }
        this.errorView.setVisibility(isStatus ? VISIBLE : GONE);
    }

    void showOrHideCover(boolean isStatus) {
        // The cover toggles even when no overlay exists, and the overlay background still changes
        // when no cover exists.
        if (coverView != null) {
            this.coverView.setVisibility(isStatus ? VISIBLE : GONE);
        }

        if (overlayView != null) {
            //当播放结束的时候，不设置透明背景
            if (player == null || player.getPlaybackState() != Player.STATE_ENDED) {
                if (isStatus) {
                    // Opaque black while the cover is shown masks the surface behind; transparent
                    // lets the video show through.
                    overlayView.setBackgroundColor(Color.parseColor("#000000"));
                } else {
                    overlayView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                }
            }
        }
    }

    void setBindToManager(boolean isBindToManager) {
        this.isBindToManager = isBindToManager;
    }

    /**
     * Receives every callback from the bound player and turns them into view updates; it reads the
     * outer view's player, aspect ratio fields and overlay views.
     */
    private final class ComponentListener implements SimpleExoPlayer.VideoListener,
            Player.EventListener, TextRenderer.Output {

        // TextRenderer.Output implementation
        @Override
        public void onCues(List<Cue> cues) {
            // Cues are only logged; no subtitles are drawn.
            Log.i(TAG, "----onCues");
        }

        // SimpleExoPlayer.VideoListener implementation
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                       float pixelWidthHeightRatio) {
            if (contentFrame != null) {
                // Example: 1280x720 with pixel ratio 1.0 gives 1.78; 720x576 with pixel ratio 1.42
                // also gives about 1.78; height 0 falls back to 1 to avoid dividing by zero.
                float videoAspectRatio =
                        height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                // Recorded every time so resetVideoAspectRatio can restore the video's own ratio
                // later.
                originalAspectRatio = videoAspectRatio;
                // A ratio forced by setVideoAspectRatio wins over the video's.
                if (aspectRatio != 0) {
                    contentFrame.setAspectRatio(aspectRatio);
                } else {
                    contentFrame.setAspectRatio(videoAspectRatio);
                }
            }
            Log.i(TAG, "----onVideoSizeChanged");
        }

        @Override
        public void onRenderedFirstFrame() {
            // The first real frame replaces the cover and makes the overlay background
            // transparent.
            showOrHideCover(false);
            Log.i(TAG, "----onRenderedFirstFrame");
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.i(TAG, "----onRepeatModeChanged: " + repeatMode);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // After logging, the spinner shows only during STATE_BUFFERING; every other state
            // hides it.
            Log.i(TAG, "----onPlayerStateChanged: playWhenReady " + playWhenReady + ", playbackState " + playbackState);
            //处理loading的转圈
            showOrHideLoading(playbackState == Player.STATE_BUFFERING);

            // STATE_IDLE is left out so a stopped or reset player does not bring the controller
            // back.
            if (playbackState != Player.STATE_IDLE) {
                maybeShowController(false);
            }

            // The cover returns at the end; the PlayStateEvent is posted on the default EventBus
            // only when playWhenReady is still true.
            if (playbackState == Player.STATE_ENDED) {
                showOrHideCover(true);
                if (playWhenReady) {
                    EventBus.getDefault().post(new PlayStateEvent(playbackState));
                }
            }
            // Guide visibility is checked again on every READY, so a guide dismissed elsewhere
            // stays hidden.
            if (playbackState == Player.STATE_READY && flGuide != null) {
                if (PlayerConfig.getInstance().isGuideVisible(getContext())) {
                    flGuide.setVisibility(VISIBLE);
                } else {
                    flGuide.setVisibility(GONE);
                }
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            Log.i(TAG, "----onPlayerError: " + (e != null ? e.getMessage() : ""));
            // The error view is shown; no callback in this listener hides it again.
            showOrHideError(true);
        }

        @Override
        public final void onPositionDiscontinuity(int reason) {
            Log.i(TAG, "----onPositionDiscontinuity");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.i(TAG, "----onPlaybackParametersChanged");
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            // Logs -1 as the duration when no player is bound.
            Log.i(TAG, "----onTimelineChanged, duration: " + (player != null ? player.getDuration() : -1));
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.i(TAG, "----onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.i(TAG, "----onLoadingChanged: isLoading " + isLoading);
        }

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait calls the brightness helper's restore, landscape its save; any other
        // orientation does nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ScreenBrightnessUtils.restoreDefaultBrightness(getContext());
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenBrightnessUtils.saveDefaultBrightness(getContext());
        }
    }

    //是否开启手势
    public void setGestureEnable(boolean gestureEnable) {
        // Gates only the volume and brightness gestures; tap, play/pause and seek gestures ignore
        // it.
        isGestureEnable = gestureEnable;
    }

    public boolean isRetryEnable() {
        // Example: retryLimit 2, a bound player in STATE_IDLE after an error gives true; once
        // READY, or after two retries, it gives false.
        return retryLimit > 0 && player != null && player.getPlaybackState() != Player.STATE_READY;
    }

    public synchronized void retry() {
        if (isRetryEnable()) {
            // The count drops before retrying, so a retry that fails again still uses up an
            // attempt.
            retryLimit--;
            player.retry();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public YtxPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor no player machinery is built: the final fields are set to null and
        // a launcher icon is shown instead.
        if (isInEditMode()) {
            contentFrame = null;
            surfaceView = null;
            controller = null;
            componentListener = null;
            ImageView logo = new ImageView(context, attrs);
            logo.setImageResource(R.mipmap.ic_launcher);
            addView(logo);
            return;
        }

        // Defaults used when no XML attributes are given: SurfaceView, controller enabled,
        // hide-on-touch and auto-show on, no custom overlay views.
        int surfaceType = SURFACE_TYPE_SURFACE_VIEW;
        boolean useController = true;
        int animationScreenId = 0;
        boolean controllerHideOnTouch = true;
        boolean controllerAutoShow = true;
        int loadingViewId = 0;
        int coverViewId = 0;
        int errorViewId = 0;
        if (attrs != null) {
            // Attributes are resolved through the theme with defStyleAttr; recycling in finally
            // frees the TypedArray even if a read throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.YtxPlayerView, defStyleAttr, 0);
            try {
                useController = a.getBoolean(R.styleable.YtxPlayerView_ytx_use_controller, true);
                surfaceType = a.getInt(R.styleable.YtxPlayerView_ytx_surface_type, SURFACE_TYPE_SURFACE_VIEW);
                // This local holds the resize mode, default RESIZE_MODE_FIT, and is applied
                // through setResizeMode below.
                animationScreenId =
                        a.getInt(R.styleable.YtxPlayerView_ytx_resize_mode, AspectRatioFrameLayout.RESIZE_MODE_FIT);
                controllerHideOnTouch = a.getBoolean(R.styleable.YtxPlayerView_ytx_hide_on_touch, true);
                controllerAutoShow = a.getBoolean(R.styleable.YtxPlayerView_ytx_auto_show, true);

                loadingViewId = a.getResourceId(R.styleable.YtxPlayerView_ytx_loading_view, 0); //loadingView
                errorViewId = a.getResourceId(R.styleable.YtxPlayerView_ytx_error_view, 0); //errorView
                coverViewId = a.getResourceId(R.styleable.YtxPlayerView_ytx_cover_view, 0); //coverView

                //添加直播同类型界面互换功能
                isLive = a.getBoolean(R.styleable.YtxPlayerView_ytx_is_live, isLive);
                // Both defaults come from the field values, false for isPip and 0 for bgColor.
                isPip = a.getBoolean(R.styleable.YtxPlayerView_ytx_is_pip, isPip);
                bgColor = a.getColor(R.styleable.YtxPlayerView_ytx_bg_color, bgColor);

            } finally {
                a.recycle();
            }
        }

        // The layout is inflated as children of this view; every findViewById below looks up ids
        // in it.
        LayoutInflater.from(context).inflate(R.layout.widget_ytx_simple_player_view, this);
        componentListener = new ComponentListener();

        FrameLayout parentFrame = (FrameLayout) findViewById(R.id.ytx_player_prent_frame);
        // bgColor is painted on the parent frame, content frame and overlay alike.
        parentFrame.setBackgroundColor(bgColor);

        contentFrame = (AspectRatioFrameLayout) findViewById(R.id.ytx_player_content_frame);
        contentFrame.setBackgroundColor(bgColor);

        if (contentFrame != null) {
            setResizeMode(animationScreenId);
        }

        // Create a surface view and insert it into the content frame, if there is one.
        if (contentFrame != null && surfaceType != SURFACE_TYPE_NONE) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Surface type 2 gives a TextureView, any other value except 0 a SurfaceView.
            surfaceView =
                    surfaceType == SURFACE_TYPE_TEXTURE_VIEW ? new TextureView(context) : new SurfaceView(context);

            surfaceView.setLayoutParams(params);


            // Only a SurfaceView has a holder; it is given a transparent pixel format.
            if (surfaceView instanceof SurfaceView) {
                ((SurfaceView) surfaceView).getHolder().setFormat(PixelFormat.TRANSPARENT);
            }

            // Index 0 puts the surface beneath any other children of the content frame.
            contentFrame.addView(surfaceView, 0);
        } else {
            surfaceView = null;
        }

        overlayView = (FrameLayout) findViewById(R.id.ytx_player_overlay);
        overlayView.setBackgroundColor(bgColor);
        if (overlayView != null) {
            // A positive id inflates a custom cover without attaching it first; otherwise a
            // full-size ImageView stretched with FIT_XY serves as the default cover.
            if (coverViewId > 0) {
                coverView = LayoutInflater.from(context).inflate(coverViewId, overlayView, false);
                overlayView.addView(coverView);
            } else {
                //默认封面
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                coverView = new ImageView(context, attrs);
                coverView.setLayoutParams(params);
                ((ImageView) coverView).setScaleType(ImageView.ScaleType.FIT_XY);

                overlayView.addView(coverView);
            }
            // Error and loading views start GONE and are added after the cover, so they draw above
            // it.
            if (errorViewId > 0) {
                errorView = LayoutInflater.from(context).inflate(errorViewId, overlayView, false);
                errorView.setVisibility(GONE);
                overlayView.addView(errorView);
            }
            if (loadingViewId > 0) {
                loadingView = LayoutInflater.from(context).inflate(loadingViewId, overlayView, false);
                loadingView.setVisibility(GONE);
                overlayView.addView(loadingView);
            }
        }

        // Playback control view.
        YtxControlView customController = (YtxControlView) findViewById(R.id.ytx_controller);
        // Controller choice: a ytx_controller already in the layout wins; else, with a placeholder
        // and useController on, a live or regular controller is created; else there is none.
        View controllerPlaceholder = findViewById(R.id.ytx_player_controller_placeholder);
        if (customController != null) {
            this.controller = customController;
        } else if (controllerPlaceholder != null && useController) {
            //兼容直播
            if (isLive) {
                this.controller = new YtxLiveControlView(context, attrs);
            } else {
                this.controller = new YtxControlView(context, attrs);
            }
            controller.setPip(isPip);
            this.controller.setLayoutParams(controllerPlaceholder.getLayoutParams());
            ViewGroup parent = ((ViewGroup) controllerPlaceholder.getParent());
            int controllerIndex = parent.indexOfChild(controllerPlaceholder);
            // Same insertion as in setLive: the controller takes the placeholder's index and
            // params.
            parent.addView(controller, controllerIndex);
        } else {
            this.controller = null;
        }

        // The attribute values are copied to the fields only after the attributes are read.
        this.controllerHideOnTouch = controllerHideOnTouch;
        this.controllerAutoShow = controllerAutoShow;

        // Each action callback below reads the controller and player fields at call time, so it
        // follows later setController, setLive and bindPlayer calls.
        gestureDetector = new GestureDetector(getContext(),
                new YtxPlayerViewGestureListener(this, new YtxPlayerViewGestureListener.ActionListener() {
                    @Override
                    public boolean onShowOrHide() {
                        // A tap does nothing without controller or player, or while idle;
                        // otherwise it force-shows a hidden controller or hides a visible one if
                        // hide-on-touch is on.
                        if (YtxPlayerView.this.controller == null
                                || player == null) return false;
                        int state = YtxPlayerView.this.player.getPlaybackState();
                        if (state == Player.STATE_IDLE) {
                            return false;
                        }
                        if (!YtxPlayerView.this.controller.isVisible()) {
                            maybeShowController(true);
                        } else if (YtxPlayerView.this.getControllerHideOnTouch()) {
                            YtxPlayerView.this.controller.hide();
                        }
                        return false;
                    }

                    @Override
                    public boolean onPlayOrPause() {
                        if (YtxPlayerView.this.controller == null) return false;
                        // Playing stops; otherwise playback needs a network, and a finished video
                        // is first sought to 0 so play starts over.
                        if (YtxPlayerView.this.controller.isPlaying()) {
                            YtxPlayerView.this.controller.stop();
                        } else {
                            if (!YtxPlayerUtil.isNetworkAvailable(getContext())) {
                                return false;
                            }
                            if (YtxPlayerView.this.controller.isPlayEnd()) {
                                YtxPlayerView.this.controller.seekTo(0);
                            }
                            YtxPlayerView.this.controller.play();
                        }
                        return false;
                    }

                    @Override
                    public boolean onVolumeAdjust(float percent) {
                        // With gestures disabled the volume is left unchanged.
                        if (!isGestureEnable) return true;
                        if (YtxPlayerView.this.controller == null) return false;
                        return YtxPlayerView.this.controller.adjustVolume(percent);
                    }

                    @Override
                    public boolean onLightAdjust(float percent) {
                        if (!isGestureEnable) return false;
                        // Percent is scaled to the 0-255 brightness range: current 100 and percent
                        // 0.2 give 100 + 51 = 151.
                        int brightness = ScreenBrightnessUtils.getScreenBrightness(getContext());
                        brightness += percent * 255;
                        ScreenBrightnessUtils.saveBrightness(getContext(), brightness);
                        return false;
                    }

                    @Override
                    public boolean onProgressAdjust(float percent) {
                        if (getPlayer() == null || YtxPlayerView.this.controller == null) return false;
                        // Offset is a fraction of the full duration: duration 600000 ms, position
                        // 120000 ms and percent 0.1 seek to 180000 ms; a negative percent seeks
                        // back.
                        long duration = getPlayer().getDuration();
                        long position = getPlayer().getCurrentPosition();

                        YtxPlayerView.this.controller.seekTo(position + (long) (duration * percent));
                        return false;
                    }
                }));


        flGuide = (FrameLayout) findViewById(R.id.fl_controller_guide);
        // A click records the guide as dismissed in PlayerConfig and hides it; the tracking calls
        // at entry and exit wrap that work.
        flGuide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                PlayerConfig.getInstance().setGuideDismissed(getContext());
                flGuide.setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
