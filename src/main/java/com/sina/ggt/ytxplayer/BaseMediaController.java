/*
 * Abstract LinearLayout base for video controller bars, implementing the player library's
 * IMediaController. Lifecycle callbacks (onPrepared, onStart, onComplete, onRelease, onError) keep
 * the playback flags current, and start and pause hand off to VideoManager. Duration and position
 * come from the bound MediaPlayerControl, with VideoManager as the fallback. A Handler hides the
 * bar on FADE_OUT and runs a progress loop on SHOW_PROGRESS that reschedules itself while the bar
 * is shown and playing. setVideoManager must be called before start, pause or any progress
 * message, because those dereference videoManager without a null check.
 */
package com.sina.ggt.ytxplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pili.pldroid.player.IMediaController;

/**
 * 公共方法封装
 */

public abstract class BaseMediaController extends LinearLayout implements IMediaController {

    protected MediaControllerListener mediaControllerListener;

    public BaseMediaController(Context context) {
        this(context, null);
    }

    public BaseMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers such as handler and autoHide have already run at this point. Nothing
        // in this class reads audioManager, so it is kept for subclasses.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 播放器控制监听器
     *
     * @param mediaControllerListener listener
     */
    public void setMediaControllerListener(MediaControllerListener mediaControllerListener) {
        this.mediaControllerListener = mediaControllerListener;
    }

    /**
     * Checked by the SHOW_PROGRESS branch, so a controller removed from its window stops its
     * progress loop instead of updating detached views.
     */
    private boolean isAttachedToWindow;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.isAttachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.isAttachedToWindow = false;
    }

    /**
     * 播放器控制界面的显示与隐藏监听
     */
    public interface MediaControllerListener {
        /**
         * 隐藏
         */
        void onHide();

        /**
         * 展示
         */
        void onShow();
    }

    public static final int FADE_OUT = 1;
    public static final int SHOW_PROGRESS = 2;
    protected boolean autoHide = true;
    /**
     * In milliseconds; show() passes it to show(int), which subclasses implement.
     */
    protected int autoHideTime = 3000;//控制框自动消失的时间
    protected AudioManager audioManager;
    protected VideoManager videoManager;
    protected MediaPlayerControl mediaPlayerControl;
    protected boolean isPrepare;
    protected boolean isComplete;
    protected boolean isStart;
    protected boolean isRelease;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so
     * messages are handled on that thread.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    // After completion no update is made and nothing is rescheduled, which ends
                    // the loop until a new SHOW_PROGRESS is sent.
                    if (!videoManager.isComplete()) {
                        if (!isAttachedToWindow) {
                            return;
                        }
                        long pos = updateProgress();
                        if (isShowing() && videoManager.isPlaying()) {
                            msg = obtainMessage(SHOW_PROGRESS);
                            // The delay aligns the next tick to a whole second. For example, pos
                            // 12345 gives 1000 - 345 = 655 ms, landing at 13000. With the default
                            // updateProgress returning 0, the delay is a flat 1000 ms.
                            sendMessageDelayed(msg, 1000 - (pos % 1000));
                        }
                    }
                    break;
            }
        }
    };

    public final boolean isStart() {
        return isStart;
    }

    /**
     * Package-private, so only code in this package can supply the VideoManager.
     */
    void setVideoManager(VideoManager videoManager) {
        this.videoManager = videoManager;
    }

    /**
     * Empty: the anchor view the player passes in is ignored.
     */
    @Override
    public void setAnchorView(View view) {
    }

    public void setAutoHideTime(int autoHideTime) {
        this.autoHideTime = autoHideTime;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.mediaPlayerControl = player;
    }

    @Override
    public final void show() {
        show(autoHideTime);
    }

    /**
     * 获取全屏切换按钮
     *
     * @return ImageView
     */
    public abstract ImageView getChangeOrientationView();

    /**
     * 更新progress
     *
     * @return long
     */
    protected long updateProgress() {
        // Subclasses override this to refresh their UI and return the current position in ms. The
        // returned value sets the next SHOW_PROGRESS delay.
        return 0L;
    }

    /**
     * Prefers the player's duration and uses VideoManager only when no player is bound.
     */
    protected final long getDuration() {
        if (mediaPlayerControl != null) {
            return mediaPlayerControl.getDuration();
        }
        return videoManager.getDuration();
    }

    /**
     * The player's getCurrentPosition is called twice when it is non-zero: once to test and once
     * to return.
     */
    protected final long getCurrentPosition() {
        // 播放器未绑定或位置为0时，使用VideoManager记录的位置
        return mediaPlayerControl != null &&
                (mediaPlayerControl.getCurrentPosition() != 0) ?
                mediaPlayerControl.getCurrentPosition() :
                videoManager.getCurrentPosition();
    }

    protected final void start() {
        // isComplete is cleared before starting so that SHOW_PROGRESS, which skips work after
        // completion, updates again.
        isComplete = false;
        videoManager.start(true);
        isStart = true;
    }

    protected final void pause() {
        // Ignored until onPrepared has run. The position is saved into VideoManager before pausing
        // so the getCurrentPosition fallback can return it later.
        if (isPrepare) {
            this.isStart = false;
            videoManager.setCurrentPosition(getCurrentPosition());
            videoManager.pause(true);
        }
    }

    /**
     * 横竖屏切换
     */
    protected void onChangeOrientation() {
        // Only an Activity context can change orientation. Any requested value other than
        // LANDSCAPE, including unspecified, switches to landscape.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ((Activity) getContext()).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                ((Activity) getContext()).setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * These on* hooks update the flags; subclasses that override them must call super to keep
     * isStart, isPrepare, isComplete and isRelease correct.
     */
    protected void onError() {
        this.isStart = false;
        Log.d(TAG, "-----onError");
    }

    protected void onLoading() {
        Log.d(TAG, "-----onLoading");
    }

    protected void onSeekTo(long pos) {
        Log.d(TAG, "-----onSeekTo: " + pos);
    }

    protected void onStart() {
        Log.d(TAG, "-----onStart");
        this.isStart = true;
    }

    protected void onPause() {
        Log.d(TAG, "-----onPause");
    }

    protected void onRelease() {
        Log.d(TAG, "-----onRelease");
        this.isStart = false;
        // Never set back to false in this class.
        isRelease = true;
    }

    protected void onComplete() {
        Log.d(TAG, "-----onComplete");
        isComplete = true;
        this.isStart = false;
    }

    protected void onPrepared() {
        Log.d(TAG, "-----onPrepared");
        // Enables pause(); nothing here resets it.
        isPrepare = true;
    }

    static final String TAG = "BaseMediaController";

    /**
     * 监听屏幕旋转的变化
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current resources configuration rather than newConfig. In portrait the toggle
        // shows the expand icon; in any other orientation it shows the contract icon.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getChangeOrientationView().setImageResource(R.mipmap.video_expand);
        } else {
            getChangeOrientationView().setImageResource(R.mipmap.ic_fullscreen_contract);
        }
    }
}
