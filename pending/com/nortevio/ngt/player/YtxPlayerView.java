/*
 * Video view that hosts a SimpleExoPlayer. The constructor reads XML attributes, inflates the base
 * layout, inserts a SurfaceView or TextureView into an aspect-ratio frame, fills the overlay with
 * cover, error and loading views, and swaps a controller in for a placeholder. setPlayer and
 * releasePlayer attach and detach the player's listeners and surface in mirror order and notify
 * OnPlayerBindListener. After that, the inner PlayerEventListener drives the UI from player
 * callbacks: it sizes the frame, hides the cover on the first rendered frame, shows loading while
 * buffering and the error view on failure, and re-evaluates the controller's visibility.
 */
package com.nortevio.ngt.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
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

import java.util.List;

public class YtxPlayerView extends FrameLayout {
    private SimpleExoPlayer player;
    /**
     * Set by attachPlayerManager and passed on to whichever controller is current.
     */
    private YtxPlayerManager playerManager;
    private boolean bindToManager;

    /**
     * Null in edit mode or when the layout lacks the content frame. setResizeMode and
     * setVideoAspectRatio assert that it is present.
     */
    private final AspectRatioFrameLayout contentFrame;
    private View surfaceView;
    private FrameLayout overlay;

    private View coverView;
    private View loadingView;
    private View errorView;
    private BaseControlView controller;
    /**
     * A single object serves as player, video and text listener, so the same instance has to be
     * both added and removed.
     */
    private final PlayerEventListener eventListener;

    /**
     * A fixed ratio from setVideoAspectRatio. While it is 0, the frame follows the ratio the video
     * reports.
     */
    private float videoAspectRatio;
    private float pixelRatio;

    /**
     * Applied to the controller before every show in applyControllerShow.
     */
    private int controllerShowTimeoutMs;
    private boolean controllerHideOnTouch;
    private boolean controllerAutoShow;

    private boolean isLive;
    private boolean isPip;

    private OnPlayerBindListener onBindPlayerListener;


    public YtxPlayerView(Context context) {
        this(context, null);
    }

    public YtxPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YtxPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor no player views are built. The final fields are set to null and
        // only a launcher icon is shown.
        if (isInEditMode()) {
            contentFrame = null;
            surfaceView = null;
            controller = null;
            eventListener = null;

            ImageView logoView = new ImageView(context, attrs);
            logoView.setImageResource(R.mipmap.ic_launcher);
            addView(logoView);
            return;
        }

        // These defaults apply when no attributes are given or an attribute is unset.
        boolean controllerAutoShow = true;
        boolean useController = true;

        int loadingViewRes = 0;
        int errorViewRes = 0;
        int coverViewRes = 0;

        // 0: no surface, 1: SurfaceView, 2: TextureView
        int surfaceType = 1;
        int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

        int controllerShowTimeoutMs = 5000;
        boolean controllerHideOnTouch = true;

        if (attrs != null) {
            // Values are resolved through the theme. The finally block recycles the TypedArray
            // even if reading throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.YtxPlayerView, defStyleAttr, 0);
            try {

                useController = a.getBoolean(R.styleable.YtxPlayerView_ytx_use_controller, true);
                surfaceType = a.getInt(R.styleable.YtxPlayerView_ytx_surface_type, surfaceType);
                resizeMode = a.getInt(R.styleable.YtxPlayerView_ytx_resize_mode, resizeMode);
                controllerShowTimeoutMs = a.getInt(R.styleable.YtxPlayerView_ytx_show_timeout, controllerShowTimeoutMs);
                controllerHideOnTouch = a.getBoolean(R.styleable.YtxPlayerView_ytx_hide_on_touch, controllerHideOnTouch);
                controllerAutoShow = a.getBoolean(R.styleable.YtxPlayerView_ytx_auto_show, controllerAutoShow);
                loadingViewRes = a.getResourceId(R.styleable.YtxPlayerView_ytx_loading_view, loadingViewRes);
                errorViewRes = a.getResourceId(R.styleable.YtxPlayerView_ytx_error_view, errorViewRes);
                coverViewRes = a.getResourceId(R.styleable.YtxPlayerView_ytx_cover_view, coverViewRes);
                isLive = a.getBoolean(R.styleable.YtxPlayerView_ytx_is_live, isLive);
                isPip = a.getBoolean(R.styleable.YtxPlayerView_ytx_is_pip, isPip);
            } finally {
                a.recycle();
            }
        }

        // With a non-null root and no attach flag, inflate attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.widget_ytx_simple_player_view, this);

        eventListener = new PlayerEventListener();

        contentFrame = (AspectRatioFrameLayout) findViewById(R.id.ytx_player_content_frame);
        if (contentFrame != null) {
            setResizeMode(resizeMode);
        }

        // Any surface type other than 0 or 2 falls back to SurfaceView. Adding the surface at
        // index 0 keeps it beneath the other children of the content frame.
        if (contentFrame != null && surfaceType != 0) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceView = surfaceType == 2
                    ? new TextureView(context) : new SurfaceView(context);
            surfaceView.setLayoutParams(params);
            if (surfaceView instanceof SurfaceView) {
                ((SurfaceView) surfaceView).getHolder().setFormat(PixelFormat.TRANSPARENT);
            }
            contentFrame.addView(surfaceView, 0);
        } else {
            surfaceView = null;
        }

        overlay = (FrameLayout) findViewById(R.id.ytx_player_overlay);
        if (overlay != null) {
            // A cover layout from the attributes is inflated with the overlay's layout params but
            // not attached, then added here. Without one, a full-size ImageView stretched with
            // FIT_XY serves as the cover.
            if (coverViewRes > 0) {
                coverView = LayoutInflater.from(context).inflate(coverViewRes, overlay, false);
                overlay.addView(coverView);
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                coverView = new ImageView(context, attrs);
                coverView.setLayoutParams(params);
                ((ImageView) coverView).setScaleType(ImageView.ScaleType.FIT_XY);
                overlay.addView(coverView);
            }

            // Error and loading views exist only when a layout is given, and they start hidden.
            // setErrorVisible and setLoadingVisible later toggle them and do nothing while they
            // are null.
            if (errorViewRes > 0) {
                errorView = LayoutInflater.from(context).inflate(errorViewRes, overlay, false);
                errorView.setVisibility(View.GONE);
                overlay.addView(errorView);
            }

            if (loadingViewRes > 0) {
                loadingView = LayoutInflater.from(context).inflate(loadingViewRes, overlay, false);
                loadingView.setVisibility(View.GONE);
                overlay.addView(loadingView);
            }
        }

        // A controller declared in the layout wins. Otherwise, if useController is set, a live or
        // on-demand controller is built and takes the placeholder's index and layout params, so it
        // keeps the placeholder's place in the hierarchy. With neither, the view has no
        // controller.
        YtxControlView customController = (YtxControlView) findViewById(R.id.ytx_controller);
        View controllerPlaceholder = findViewById(R.id.ytx_player_controller_placeholder);
        if (customController != null) {
            this.controller = customController;
        } else if (controllerPlaceholder != null && useController) {
            if (isLive) {
                this.controller = new YtxLiveControlView(context, attrs);
            } else {
                this.controller = new YtxControlView(context, attrs);
            }
            controller.setPip(isPip);
            controller.setLayoutParams(controllerPlaceholder.getLayoutParams());
            ViewGroup parent = (ViewGroup) controllerPlaceholder.getParent();
            int controllerIndex = parent.indexOfChild(controllerPlaceholder);
            parent.removeView(controllerPlaceholder);
            parent.addView(this.controller, controllerIndex);
        } else {
            this.controller = null;
        }

        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
        this.controllerHideOnTouch = controllerHideOnTouch;
        this.controllerAutoShow = controllerAutoShow;
    }


    public void setOnBindPlayerListener(OnPlayerBindListener onBindPlayerListener) {
        this.onBindPlayerListener = onBindPlayerListener;
    }

    final void attachPlayerManager(YtxPlayerManager playerManager) {
        // Stores the manager and hands it to the current controller. detachPlayerManager undoes
        // both.
        this.playerManager = playerManager;
        if (controller != null) {
            controller.setYtxPlayerManager(playerManager);
        }
        bindToManager = true;
    }

    final void detachPlayerManager() {
        this.playerManager = null;
        bindToManager = false;
        if (controller != null) {
            controller.setYtxPlayerManager(null);
        }
    }

    public BaseControlView getController() {
        return controller;
    }

    public void setController(BaseControlView controller) {
        // Setting the same controller again changes nothing.
        if (this.controller == controller) {
            return;
        }
        // The outgoing controller is cut off from the player and manager and hidden before the new
        // one gets the current player and manager and is force-shown.
        if (this.controller != null) {
            this.controller.setPlayer(null);
            this.controller.setYtxPlayerManager(null);
            hideController();
        }
        this.controller = controller;
        if (this.controller != null) {
            this.controller.setPlayer(player);
            this.controller.setYtxPlayerManager(playerManager);
            updateControllerVisibility(true);
        }
    }

    public void setPlayer(SimpleExoPlayer player) {
        // A null player is ignored here, so releasePlayer is the way to unbind. The previous
        // player's listeners and surface are removed first so its callbacks no longer reach this
        // view.
        if (player == null || this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener((Player.EventListener) eventListener);
            this.player.clearTextOutput(eventListener);
            this.player.clearVideoListener((SimpleExoPlayer.VideoListener) eventListener);
            if (surfaceView instanceof TextureView) {
                this.player.clearVideoTextureView((TextureView) surfaceView);
            } else if (surfaceView instanceof SurfaceView) {
                this.player.clearVideoSurfaceView((SurfaceView) surfaceView);
            }
        }
        // The cover goes up before the switch and stays up until the listener's onRenderedFirstFrame callback hides
        // it.
        setCoverVisible(true);
        this.player = player;
        if (this.controller != null) {
            this.controller.setPlayer(player);
            this.controller.setYtxPlayerManager(playerManager);
        }
        // The surface is set according to its concrete type. With no surface view, the player gets
        // no video output from this view.
        if (surfaceView instanceof TextureView) {
            player.setVideoTextureView((TextureView) surfaceView);
        } else if (surfaceView instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) surfaceView);
        }
        player.setVideoListener((SimpleExoPlayer.VideoListener) eventListener);
        player.setTextOutput(eventListener);
        player.addListener((Player.EventListener) eventListener);
        // Passing false shows the controller only if it is visible with a timeout of 0 or less, or
        // if canAutoShowController allows it.
        updateControllerVisibility(false);
        if (onBindPlayerListener != null) {
            onBindPlayerListener.onPlayerAttached(this.player);
        }
    }

    public void releasePlayer() {
        // Does nothing when no player is bound. Otherwise it mirrors the detach half of setPlayer:
        // the cover goes back up, the controller gets a null player and is hidden, and the bind
        // listener hears onPlayerDetached.
        if (player == null) {
            return;
        }
        player.removeListener((Player.EventListener) eventListener);
        player.clearTextOutput(eventListener);
        player.clearVideoListener((SimpleExoPlayer.VideoListener) eventListener);
        if (surfaceView instanceof TextureView) {
            player.clearVideoTextureView((TextureView) surfaceView);
        } else if (surfaceView instanceof SurfaceView) {
            player.clearVideoSurfaceView((SurfaceView) surfaceView);
        }
        setCoverVisible(true);
        player = null;
        if (this.controller != null) {
            this.controller.setPlayer(player);
            this.controller.setYtxPlayerManager(playerManager);
        }
        hideController();
        if (onBindPlayerListener != null) {
            onBindPlayerListener.onPlayerDetached();
        }
    }

    public void updateControllerVisibility(boolean forceAutoShow) {
        if (controller == null) {
            return;
        }
        // The controller is shown when forced, when it is already visible with a show timeout of 0
        // or less, or when canAutoShowController allows it. Otherwise it is left as it is.
        // Example: a bound player in STATE_READY with playWhenReady true gives wanted false, so a
        // hidden controller stays hidden unless forced.
        boolean controllerVisibleAndAutoHide = controller.isVisible() && controller.getShowTimeoutMs() <= 0;
        boolean controllerWantedVisible = canAutoShowController();
        if (forceAutoShow || controllerVisibleAndAutoHide || controllerWantedVisible) {
            applyControllerShow(controllerWantedVisible);
        }
    }

    /**
     * Always true without a player. With a player, it needs controllerAutoShow plus a
     * playbackState of STATE_IDLE or STATE_ENDED, or player.getPlayWhenReady() returning false.
     */
    private boolean canAutoShowController() {
        if (player == null) {
            return true;
        }
        int playbackState = player.getPlaybackState();
        return controllerAutoShow && (playbackState == Player.STATE_IDLE
                || playbackState == Player.STATE_ENDED || !player.getPlayWhenReady());
    }

    private void applyControllerShow(boolean canAutoShow) {
        if (controller == null) {
            return;
        }
        controller.setShowTimeoutMs(controllerShowTimeoutMs);
        controller.show();
    }

    public void hideController() {
        if (controller != null) {
            controller.hide();
        }
    }

    public void setResizeMode(@AspectRatioFrameLayout.ResizeMode int resizeMode) {
        // checkState throws IllegalStateException when there is no content frame, as in edit mode.
        Assertions.checkState(contentFrame != null);
        contentFrame.setResizeMode(resizeMode);
    }

    public void setVideoAspectRatio(float videoAspectRatio) {
        Assertions.checkState(contentFrame != null);
        // A nonzero value overrides the ratio reported later in onVideoSizeChanged. Setting 0
        // hands control back to the video's own ratio on the next size change.
        this.videoAspectRatio = videoAspectRatio;
        contentFrame.setAspectRatio(videoAspectRatio);
    }


    public View getCoverView() {
        return coverView;
    }

    public void setCoverView(View coverView) {
        // Only the reference used by setCoverVisible changes here. Placing the view in the
        // hierarchy is up to the caller.
        this.coverView = coverView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public View getErrorView() {
        return errorView;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    public boolean getControllerHideOnTouch() {
        return controllerHideOnTouch;
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public boolean getControllerAutoShow() {
        return controllerAutoShow;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null || player == null) {
            return false;
        }

        // Only ACTION_DOWN acts. A hidden controller is force-shown, and a visible one hides only
        // when controllerHideOnTouch is set. Returning false leaves the event unconsumed, so the
        // rest of that gesture is not delivered to this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!controller.isVisible()) {
                    updateControllerVisibility(true);
                } else if (controllerHideOnTouch){
                    controller.hide();
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (controller == null || player == null) {
            return false;
        }
        // While a player and controller are bound, any trackball movement forces the controller to
        // show.
        updateControllerVisibility(true);
        return false;
    }

    void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void setErrorVisible(boolean visible) {
        if (errorView != null) {
            errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Within this class it is called with true on bind, on release and at the end of playback, and
     * with false on the first rendered frame.
     */
    void setCoverVisible(boolean visibility) {
        if (coverView != null) {
            coverView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
        // The overlay is black while the cover is up and transparent otherwise. The background is
        // left as it is while player.getPlaybackState() equals STATE_ENDED.
        if (overlay != null && (player == null || Player.STATE_ENDED != player.getPlaybackState())) {
            overlay.setBackgroundColor(visibility ? Color.parseColor("#000000") : getContext().getResources().getColor(android.R.color.transparent));
        }
    }

    void setBindToManager(boolean bindToManager) {
        this.bindToManager = bindToManager;
    }

    private final class PlayerEventListener implements Player.EventListener,
            SimpleExoPlayer.VideoListener, TextRenderer.Output {

        @Override
        public void onCues(List<Cue> cues) {
            Log.i("YtxPlayerView", "----onCues");
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                              float pixelWidthHeightRatio) {
            if (contentFrame != null) {
                // Width is scaled by the pixel aspect ratio. For example, 1920x1080 at a pixel
                // ratio of 1.0 gives about 1.78. A zero height falls back to 1 so there is no
                // division by zero.
                float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                YtxPlayerView.this.pixelRatio = aspectRatio;
                // A ratio fixed through setVideoAspectRatio takes precedence over the one computed
                // from the video.
                if (videoAspectRatio != 0) {
                    contentFrame.setAspectRatio(videoAspectRatio);
                } else {
                    contentFrame.setAspectRatio(aspectRatio);
                }
            }
            Log.i("YtxPlayerView", "----onVideoSizeChanged");
        }

        @Override
        public void onRenderedFirstFrame() {
            // This hides the cover that setPlayer raised before the switch.
            setCoverVisible(false);
            Log.i("YtxPlayerView", "----onRenderedFirstFrame");
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.i("YtxPlayerView", "----onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.i("YtxPlayerView", "----onLoadingChanged: isLoading " + isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.i("YtxPlayerView", "----onPlayerStateChanged: playWhenReady " + playWhenReady + ", playbackState " + playbackState);
            // The loading view shows only in STATE_BUFFERING and is hidden for every other state.
            setLoadingVisible(playbackState == Player.STATE_BUFFERING);

            // STATE_IDLE skips the visibility check, while every other state re-evaluates it
            // without forcing.
            if (playbackState != Player.STATE_IDLE) {
                updateControllerVisibility(false);
            }

            // At the end the cover comes back, and setCoverVisible leaves the overlay background
            // unchanged in this state.
            if (playbackState == Player.STATE_ENDED) {
                setCoverVisible(true);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.i("YtxPlayerView", "----onRepeatModeChanged: " + repeatMode);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.i("YtxPlayerView", "----onPlayerError: " + (error != null ? error.getMessage() : ""));
            // Nothing in this class hides the error view again.
            setErrorVisible(true);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.i("YtxPlayerView", "----onPositionDiscontinuity");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.i("YtxPlayerView", "----onPlaybackParametersChanged");
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            // Logs -1 as the duration when no player is bound.
            Log.i("YtxPlayerView", "----onTimelineChanged, duration: " + (player != null ? player.getDuration() : -1L));
        }

    }


    public interface OnPlayerBindListener {
        void onPlayerDetached();
        void onPlayerAttached(SimpleExoPlayer player);
    }
}
