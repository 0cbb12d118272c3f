package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.liteav.demo.play.controller.BaseController;
import com.tencent.liteav.demo.play.cover.BaseCoverView;
import com.tencent.liteav.demo.play.cover.EmptyVodCoverView;
import com.tencent.liteav.demo.play.tips.VideoTipsView;
import com.tencent.liteav.demo.play.tips.error.BaseErrorView;
import com.tencent.liteav.demo.play.tips.error.ErrorView;
import com.tencent.liteav.demo.play.tips.loading.BaseNetLoading;
import com.tencent.liteav.demo.play.tips.loading.NetLoadingView;
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView;
import com.tencent.liteav.demo.play.tips.replay.BaseReplayView;
import com.tencent.liteav.demo.play.tips.replay.EmptyVodReplayView;
import com.tencent.liteav.demo.play.utils.NetworkUtil;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

/**
 * The app's video player view. It stacks, bottom to top: the video (a VideoView in a FrameLayout),
 * a background image, the cover, the tips layer (loading / error / mobile data / replay), the
 * control layer and a free top overlay. It plays a SuperPlayerModel through VideoView, keeps the
 * cover, tips and controls in step with the player's events, and reports what happens to its
 * SuperPlayerViewListener.
 *
 * Cover, tips, controls and title come from the layout (a child of the matching type placed
 * inside this view) or from their setters; without them it uses plain default ones.
 */
public class SuperPlayerView extends RelativeLayout implements ITXVodPlayListener,
        IPlayer.PlayerListener, BaseController.PlayController, VideoTipsView.OnTipsClickListener {

    /** Everything a player view reports. */
    public interface SuperPlayerViewListener {
        /** Playback is about to load (or is loading again). */
        void onStartLoading();

        /** play was asked for with a model. */
        void onPlay(SuperPlayerView superPlayerView);

        /** Paused; wasPlaying says whether it was playing, byUser whether pause() asked for it. */
        void onPause(SuperPlayerView superPlayerView, boolean wasPlaying, boolean byUser);

        /** Played again from the replay or retry prompt; fromReplay is false for a retry. */
        void onReplay(SuperPlayerView superPlayerView, boolean fromReplay);

        /** Resumed; resumed says whether playback went on, byUser whether resume() asked for it. */
        void onResume(SuperPlayerView superPlayerView, boolean resumed, boolean byUser);

        /** The user chose to go on playing over mobile data. */
        void onContinuePlay(SuperPlayerView superPlayerView);

        void onError(SuperPlayerView superPlayerView, int errorCode);

        /** Position and duration in seconds. */
        void onProgressChanged(SuperPlayerView superPlayerView, int progress, int duration);

        /** The first frame was captured (getFirstIFrameBitmap may still be null). */
        void onFirstIFrameFinish();

        void onBeforeRelease(SuperPlayerView superPlayerView);

        void onAfterRelease(SuperPlayerView superPlayerView);

        /** The first frame was rendered. */
        void onFirstFrameRender(SuperPlayerView superPlayerView, boolean rendered);

        /** Playback waits because it would use mobile data. */
        void onShowNetChangeTipView(SuperPlayerView superPlayerView);

        /** Playback began; first is true only for the first begin after a play. */
        void onPlayBegin(SuperPlayerView superPlayerView, boolean first);

        /** The video ended; finished is true when it played to its end. */
        void onCompletion(SuperPlayerView superPlayerView, boolean finished);

        void onControlViewCreated(SuperPlayerView superPlayerView, BaseController controller);
    }

    private final FrameLayout mVideoContainer;
    private final VideoView mTXCloudVideoView;
    private final ImageView mBackgroundView;
    private final RelativeLayout mTopOverView;
    private BaseCoverView mCoverView;
    private VideoTipsView mTipsView;
    private BaseController mControlView;
    private View mTitleView;

    private SuperPlayerViewListener mListener;
    private SuperPlayerModel mSuperPlayerModel;
    private PlayMode mPlayMode = PlayMode.WINDOW;
    private boolean mReusePlayer;
    private boolean mPlayBegun;
    private boolean mComplete;
    private boolean mLoading;
    private boolean mContinueOnMobile;
    private Boolean mEnableOnlyWifiPlay;
    private Bitmap mFirstIFrameBitmap;
    private boolean mOpenFIBackground;
    private long mDurationMs;
    private long mCurrentMs;
    private boolean mInflated;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVideoContainer = new FrameLayout(context);
        mTXCloudVideoView = new VideoView(context);
        mVideoContainer.addView(mTXCloudVideoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mVideoContainer, 0, matchParent());
        mBackgroundView = new ImageView(context);
        mBackgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mBackgroundView.setVisibility(GONE);
        addView(mBackgroundView, 1, matchParent());
        mTopOverView = new RelativeLayout(context);
        // The overlay's bottom bar; live rooms look it up by id (NiceLiveFragment).
        FrameLayout bottomLayout = new FrameLayout(context);
        bottomLayout.setId(R.id.fl_bottom_layout);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mTopOverView.addView(bottomLayout, bottomParams);
        mTXCloudVideoView.setPlayerListener(this);
        mTXCloudVideoView.setEnableOnlyWifiPlay(null);
    }

    private static LayoutParams matchParent() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Takes cover, tips and controls that the layout placed inside this view, then adds the
     * default ones still missing and the top overlay.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mInflated = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseCoverView && mCoverView == null) {
                mCoverView = (BaseCoverView) child;
            } else if (child instanceof VideoTipsView && mTipsView == null) {
                mTipsView = (VideoTipsView) child;
                mTipsView.setOnTipsClickListener(this);
            } else if (child instanceof BaseController && mControlView == null) {
                attachController((BaseController) child);
            }
        }
        ensureLayers();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mInflated) {
            mInflated = true;
            ensureLayers();
        }
    }

    private void ensureLayers() {
        getCoverView();
        getTipsView();
        if (mTopOverView.getParent() == null) {
            addView(mTopOverView, matchParent());
        }
    }

    private void attachController(BaseController controller) {
        mControlView = controller;
        controller.setPlayController(this);
        controller.setPlayMode(mPlayMode);
        if (mSuperPlayerModel != null) {
            controller.onSuperPlayerModel(mSuperPlayerModel);
        }
        if (mListener != null) {
            mListener.onControlViewCreated(this, controller);
        }
    }

    /** Puts a control layer over the video, replacing the current one. */
    public void setControllerView(BaseController controller) {
        if (controller == mControlView) {
            return;
        }
        if (mControlView != null && mControlView.getParent() == this) {
            removeView(mControlView);
        }
        if (controller != null) {
            if (controller.getParent() == null) {
                int index = mTopOverView.getParent() == this ? indexOfChild(mTopOverView) : getChildCount();
                addView(controller, index, matchParent());
            }
            attachController(controller);
        } else {
            mControlView = null;
        }
    }

    public BaseController getControlView() {
        return mControlView;
    }

    public void setCoverView(BaseCoverView coverView) {
        if (mCoverView != null && mCoverView.getParent() == this) {
            removeView(mCoverView);
        }
        mCoverView = coverView;
        if (coverView != null && coverView.getParent() == null) {
            addView(coverView, Math.min(2, getChildCount()), matchParent());
        }
    }

    /** The cover; a plain empty one when none was given. */
    public BaseCoverView getCoverView() {
        if (mCoverView == null) {
            setCoverView(new EmptyVodCoverView(getContext()));
        }
        return mCoverView;
    }

    public void setTipsView(VideoTipsView tipsView) {
        if (mTipsView != null && mTipsView.getParent() == this) {
            removeView(mTipsView);
        }
        mTipsView = tipsView;
        if (tipsView != null) {
            tipsView.setOnTipsClickListener(this);
            if (tipsView.getParent() == null) {
                int index = indexOfChild(getCoverView()) + 1;
                addView(tipsView, index, matchParent());
            }
        }
    }

    /** The tips layer; a default one (plain error, loading and mobile-data views) when none was given. */
    public VideoTipsView getTipsView() {
        if (mTipsView == null) {
            setTipsView(new DefaultTipsView(getContext()));
        }
        return mTipsView;
    }

    public void setTitleView(View titleView) {
        mTitleView = titleView;
    }

    /** The title bar shown in full screen; null when none was given. */
    public View getTitleView() {
        return mTitleView;
    }

    /** Shows or hides the title bar. */
    public void showTitleBar(boolean isShow) {
        if (mTitleView != null) {
            mTitleView.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /** A free layer over everything else, for the screen's own views. */
    public View getTopOverView() {
        return mTopOverView;
    }

    /** The image behind the video, e.g. the last frame after a video ended. */
    public ImageView getBackgroundView() {
        return mBackgroundView;
    }

    /** The view the video is drawn in. */
    public VideoView getmTXCloudVideoView() {
        return mTXCloudVideoView;
    }

    public void setListener(SuperPlayerViewListener listener) {
        mListener = listener;
    }

    public SuperPlayerViewListener getListener() {
        return mListener;
    }

    public SuperPlayerModel getSuperPlayerModel() {
        return mSuperPlayerModel;
    }

    public void setSuperPlayerModel(SuperPlayerModel model) {
        mSuperPlayerModel = model;
        mTXCloudVideoView.setSuperPlayerModel(model);
        if (mControlView != null && model != null) {
            mControlView.onSuperPlayerModel(model);
        }
    }

    public PlayMode getPlayMode() {
        return mPlayMode;
    }

    public IPlayer getPlayer() {
        return mTXCloudVideoView.getPlayer();
    }

    /** The SDK's on-demand player when a VOD is played; null for live streams or before play. */
    public TXVodPlayer getVodPlayer() {
        IPlayer player = getPlayer();
        return player instanceof VodPlayer ? ((VodPlayer) player).getTXVodPlayer() : null;
    }

    public VideoView.PlayerState getPlayState() {
        return mTXCloudVideoView.getPlayState();
    }

    /** A player cached for the same stream (uniqueId) is taken over instead of starting anew. */
    public void setReusePlayer(boolean reusePlayer) {
        mReusePlayer = reusePlayer;
    }

    public void setIsAudioFocusFlag(boolean flag) {
        mTXCloudVideoView.setAudioFocusFlag(flag);
    }

    public void setAutoPlay(boolean autoPlay) {
        mTXCloudVideoView.setAutoPlay(autoPlay);
    }

    public void setEnableOnlyWifiPlay(Boolean enable) {
        mEnableOnlyWifiPlay = enable;
        mTXCloudVideoView.setEnableOnlyWifiPlay(enable);
    }

    public void setNeedCache(boolean needCache) {
        mTXCloudVideoView.setNeedCache(needCache);
    }

    public void setMaxCacheItem(int maxCacheItem) {
        mTXCloudVideoView.setMaxCacheItem(maxCacheItem);
    }

    public void setCachePath(String cachePath) {
        mTXCloudVideoView.setCachePath(cachePath);
    }

    public void setLoop(boolean loop) {
        mTXCloudVideoView.setLoop(loop);
    }

    public void setMute(boolean mute) {
        mTXCloudVideoView.setMute(mute);
    }

    public void setVideoRenderModel(int renderMode) {
        mTXCloudVideoView.setVideoRenderModel(renderMode);
    }

    public void setPlayRate(float rate) {
        mTXCloudVideoView.setPlayRate(rate);
    }

    public float getPlayRate() {
        return mTXCloudVideoView.getPlayRate();
    }

    private boolean isOnlyWifiPlay() {
        return mEnableOnlyWifiPlay != null ? mEnableOnlyWifiPlay
                : SuperPlayerGlobalConfig.getInstance().enableOnlyWifiPlay;
    }

    /**
     * Plays the current model in the current mode. With only-Wi-Fi play on a mobile connection,
     * the mobile-data prompt is shown instead until the user continues.
     */
    public void playWithMode() {
        SuperPlayerModel model = mSuperPlayerModel;
        if (model == null || TextUtils.isEmpty(model.videoURL)) {
            return;
        }
        VideoTipsView tipsView = getTipsView();
        tipsView.hideAllTipsView();
        mComplete = false;
        mPlayBegun = false;
        Drawable background = getBackground();
        if (mFirstIFrameBitmap != null && background instanceof BitmapDrawable
                && ((BitmapDrawable) background).getBitmap() == mFirstIFrameBitmap) {
            setBackground(null);
        }
        mFirstIFrameBitmap = null;
        mBackgroundView.setVisibility(GONE);
        if (isOnlyWifiPlay() && !mContinueOnMobile && NetworkUtil.isNetworkConnected(getContext())
                && NetworkUtil.getNetworkType(getContext()) != NetworkUtil.NetworkType.TYPE_WIFI) {
            tipsView.showNetChangeTipView(null);
            if (mListener != null) {
                mListener.onShowNetChangeTipView(this);
            }
            return;
        }
        getCoverView().onPreparePlay();
        tipsView.showNetLoading();
        mLoading = true;
        if (mListener != null) {
            mListener.onStartLoading();
        }
        String key = model.uniqueId != null ? model.uniqueId : model.videoURL;
        PlayerManager manager = PlayerManager.getPlayerManager();
        if (mReusePlayer && manager.hasCachedPlayer(key, "") && manager.getPlayer() != null
                && PlayerFactory.isValid(model, manager.getPlayer())) {
            mTXCloudVideoView.setSuperPlayerModel(model);
            mTXCloudVideoView.setPlayer(manager.getPlayer());
            mTXCloudVideoView.resume();
        } else {
            mTXCloudVideoView.setSuperPlayerModel(model);
            mTXCloudVideoView.play(model);
            if (mReusePlayer && getPlayer() != null) {
                manager.setPlayer(key, "", getPlayer());
            }
        }
        if (mControlView != null) {
            mControlView.onSuperPlayerModel(model);
            mControlView.onPlayTypeChanged(model.isLivePlay ? 2 : 1);
        }
        if (mListener != null) {
            mListener.onPlay(this);
        }
    }

    /** Forwards every player event to the onPlayEvent hooks. */
    @Override
    public void onEvent(IPlayer player, int event, Bundle bundle) {
        onPlayEvent(player, event, bundle);
        if (player instanceof VodPlayer) {
            onPlayEvent(((VodPlayer) player).getTXVodPlayer(), event, bundle);
        }
    }

    @Override
    public void onQualityChanged(IPlayer player, TCVideoQulity currentQuality, ArrayList<TCVideoQulity> qualities) {
    }

    /** Events of the on-demand player, for subclasses; the view itself handles them in onPlayEvent(IPlayer…). */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    /**
     * Keeps cover, tips and controls in step with a player event (the SDK's event codes: 2004
     * begin, 2003 first frame, 2007/2014 loading, 2005 progress, 2006 end, negative errors).
     */
    public void onPlayEvent(IPlayer player, int event, Bundle bundle) {
        VideoTipsView tipsView = getTipsView();
        switch (event) {
            case 2004: {
                mLoading = false;
                tipsView.hideNetLoading();
                getCoverView().setVisibility(GONE);
                boolean first = !mPlayBegun;
                mPlayBegun = true;
                if (mControlView != null) {
                    mControlView.onPlayStateChanged(true);
                }
                if (mListener != null) {
                    mListener.onPlayBegin(this, first);
                }
                break;
            }
            case 2003:
                if (mListener != null) {
                    mListener.onFirstFrameRender(this, true);
                }
                captureFirstFrame();
                break;
            case 2007:
                mLoading = true;
                tipsView.showNetLoading();
                if (mListener != null) {
                    mListener.onStartLoading();
                }
                break;
            case 2014:
                mLoading = false;
                tipsView.hideNetLoading();
                break;
            case 2005:
                if (bundle != null) {
                    mCurrentMs = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                    mDurationMs = bundle.getInt("EVT_PLAY_DURATION_MS");
                    long playableMs = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                    if (mControlView != null) {
                        mControlView.updateProgress(mCurrentMs, mDurationMs, playableMs);
                    }
                    if (mListener != null) {
                        mListener.onProgressChanged(this, (int) (mCurrentMs / 1000), (int) (mDurationMs / 1000));
                    }
                }
                break;
            case 2006:
                onPlayEnd(true);
                break;
            default:
                if (event < 0) {
                    mLoading = false;
                    String msg = bundle != null ? bundle.getString("EVT_MSG") : null;
                    tipsView.showErrorTipView(event, msg);
                    if (mControlView != null) {
                        mControlView.onPlayStateChanged(false);
                    }
                    if (mListener != null) {
                        mListener.onError(this, event);
                    }
                }
                break;
        }
    }

    private void onPlayEnd(boolean finished) {
        mComplete = true;
        mLoading = false;
        VideoTipsView tipsView = getTipsView();
        tipsView.hideNetLoading();
        tipsView.showReplayTipView();
        if (mControlView != null) {
            mControlView.onPlayStateChanged(false);
        }
        if (mListener != null) {
            mListener.onCompletion(this, finished);
        }
    }

    private void captureFirstFrame() {
        mTXCloudVideoView.snapshot(new TXLivePlayer.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                mFirstIFrameBitmap = bitmap;
                if (mOpenFIBackground && bitmap != null) {
                    setBackground(new BitmapDrawable(getResources(), bitmap));
                }
                if (mListener != null) {
                    mListener.onFirstIFrameFinish();
                }
            }
        });
    }

    /** With true, the first frame of each video, once captured, stays behind the player as its background. */
    public void setOpenFIBackground(boolean open) {
        mOpenFIBackground = open;
    }

    /** The first frame of the current video, once captured; may be null. */
    public Bitmap getFirstIFrameBitmap() {
        return mFirstIFrameBitmap;
    }

    /** The current picture to stand in for the video while it moves (first frame or cover). */
    public Drawable getVideoBackground() {
        if (mFirstIFrameBitmap != null && !mFirstIFrameBitmap.isRecycled()) {
            return new BitmapDrawable(getResources(), mFirstIFrameBitmap);
        }
        return getBackground();
    }

    /**
     * Hands a picture of the video to runnable: a snapshot of the current frame, or (when none can
     * be had) the stand-in picture with mirrorFail true.
     */
    public void mirrorToView(final SeamlessViewHelper.MirrorRunnable runnable) {
        mirrorToView(runnable, 0, 0);
    }

    /**
     * As mirrorToView(runnable), with the snapshot scaled to width x height (when both are
     * positive), the size of the view it will stand in for.
     */
    public void mirrorToView(final SeamlessViewHelper.MirrorRunnable runnable, final int width, final int height) {
        if (runnable == null) {
            return;
        }
        mTXCloudVideoView.snapshot(new TXLivePlayer.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                if (bitmap != null) {
                    Bitmap picture = width > 0 && height > 0
                            ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
                    runnable.run(new BitmapDrawable(getResources(), picture), false);
                } else {
                    runnable.run(getVideoBackground(), true);
                }
            }
        });
    }

    /** Ends the current video as finished: playback stops and the replay prompt shows. */
    public void completePlay() {
        mTXCloudVideoView.stopPlay();
        mTXCloudVideoView.setPlayerState(VideoView.PlayerState.Completed);
        onPlayEnd(true);
    }

    public boolean isComplete() {
        return mComplete || getPlayState() == VideoView.PlayerState.Completed;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isPaused() {
        return getPlayState() == VideoView.PlayerState.Paused;
    }

    /** The page went to the background: playback pauses and resumes in onResume. */
    public void onPause() {
        boolean wasPlaying = mTXCloudVideoView.isResumed();
        mTXCloudVideoView.onPause();
        if (mListener != null) {
            mListener.onPause(this, wasPlaying, false);
        }
    }

    /** The page came back: playback paused by onPause goes on. */
    public void onResume() {
        boolean resumed = mTXCloudVideoView.onHandleResume();
        if (resumed && mControlView != null) {
            mControlView.onPlayStateChanged(true);
        }
        if (mListener != null) {
            mListener.onResume(this, resumed, false);
        }
    }

    /** Stops and releases the player; the cover shows again. */
    public void release() {
        release(true);
    }

    /**
     * Releases the view's playback; with isNeedExitRoom false the player object itself is kept
     * (stopped) for a later play.
     */
    public void release(boolean isNeedExitRoom) {
        if (mListener != null) {
            mListener.onBeforeRelease(this);
        }
        mTXCloudVideoView.release(isNeedExitRoom);
        mLoading = false;
        mPlayBegun = false;
        if (mControlView != null) {
            mControlView.onRelease();
            mControlView.onPlayStateChanged(false);
        }
        getTipsView().hideAllTipsView();
        getCoverView().setVisibility(VISIBLE);
        getCoverView().onReleasePlay();
        if (mListener != null) {
            mListener.onAfterRelease(this);
        }
    }

    /** Stops playback and resets the state, keeping the player object for the next play. */
    public void resetPlayer() {
        mTXCloudVideoView.resetPlayer();
        mLoading = false;
        mPlayBegun = false;
        if (mControlView != null) {
            mControlView.onPlayStateChanged(false);
        }
        getTipsView().hideAllTipsView();
    }

    /* ---- BaseController.PlayController ---- */

    @Override
    public long getDuration() {
        long duration = mTXCloudVideoView.getDuration();
        return duration > 0 ? duration : mDurationMs / 1000;
    }

    @Override
    public long getDurationMS() {
        long duration = mTXCloudVideoView.getDurationMS();
        return duration > 0 ? duration : mDurationMs;
    }

    @Override
    public long getCurrentTime() {
        long current = mTXCloudVideoView.getCurrentTime();
        return current > 0 ? current : mCurrentMs / 1000;
    }

    @Override
    public boolean isPlaying() {
        return mTXCloudVideoView.isPlaying();
    }

    @Override
    public void start(boolean isDestroyPlayer) {
        if (isDestroyPlayer || mComplete || getPlayer() == null) {
            playWithMode();
        } else {
            resume();
        }
    }

    @Override
    public void pause() {
        boolean wasPlaying = mTXCloudVideoView.isResumed();
        mTXCloudVideoView.pause();
        if (mControlView != null) {
            mControlView.onPlayStateChanged(false);
        }
        if (mListener != null) {
            mListener.onPause(this, wasPlaying, true);
        }
    }

    @Override
    public void resume() {
        mTXCloudVideoView.resume();
        boolean resumed = mTXCloudVideoView.isResumed();
        if (mControlView != null) {
            mControlView.onPlayStateChanged(resumed);
        }
        if (mListener != null) {
            mListener.onResume(this, resumed, true);
        }
    }

    @Override
    public void resumeLive() {
        mTXCloudVideoView.resumeLive();
        if (mControlView != null) {
            mControlView.onPlayTypeChanged(2);
            mControlView.onPlayStateChanged(true);
        }
    }

    @Override
    public void seekTo(int positionMs) {
        mTXCloudVideoView.seekTo(positionMs);
        if (mControlView != null && mTXCloudVideoView.getCurrentPlayType() == 3) {
            mControlView.onPlayTypeChanged(3);
        }
    }

    @Override
    public void createSnapshot() {
        mTXCloudVideoView.snapshot(new TXLivePlayer.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                if (bitmap == null) {
                    Toast.makeText(getContext(), "截图失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Full screen turns the activity to landscape; window mode turns it back to portrait. */
    @Override
    public void requestPlayMode(PlayMode playMode) {
        if (playMode == null || playMode == mPlayMode) {
            return;
        }
        mPlayMode = playMode;
        if (mControlView != null && mControlView.getPlayMode() != playMode) {
            mControlView.setPlayMode(playMode);
        }
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(playMode == PlayMode.FULLSCREEN
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        showTitleBar(playMode == PlayMode.FULLSCREEN);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /* ---- VideoTipsView.OnTipsClickListener ---- */

    @Override
    public void onRetry() {
        playWithMode();
        if (mListener != null) {
            mListener.onReplay(this, false);
        }
    }

    @Override
    public void onContinuePlay() {
        mContinueOnMobile = true;
        mTXCloudVideoView.setEnableOnlyWifiPlay(false);
        playWithMode();
        if (mListener != null) {
            mListener.onContinuePlay(this);
        }
    }

    @Override
    public void onReplay() {
        playWithMode();
        if (mListener != null) {
            mListener.onReplay(this, true);
        }
    }

    /** The tips layer used when the layout gives none. */
    private static class DefaultTipsView extends VideoTipsView {

        DefaultTipsView(Context context) {
            super(context);
        }

        @Override
        protected BaseErrorView createErrorView() {
            return new ErrorView(getContext());
        }

        @Override
        protected BaseNetChangeView createNetChangeView() {
            return new BaseNetChangeView(getContext()) {
                @Override
                public void setMessage(CharSequence msg) {
                }
            };
        }

        @Override
        protected BaseNetLoading createNetLoadingView() {
            return new NetLoadingView(getContext());
        }

        @Override
        protected BaseReplayView createReplayTipView() {
            return new EmptyVodReplayView(getContext());
        }
    }
}
