/*
 * Wraps the SDK's on-demand player behind the IPlayer calls used by the player view. The
 * constructor applies hardware decoding and render mode from SuperPlayerGlobalConfig. Callers
 * first set a data source, then optionally call setPlayerParam and prepare, then start. The SDK
 * event listener is attached on start and on a URL-based quality switch, and detached on stop and
 * release. Between those points every SDK event updates mPlayerState and mIsLoading before being
 * passed to the PlayerListener. Positions and durations come from the SDK in seconds and are
 * returned in milliseconds.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.liteav.demo.play.bean.TCVideoQuality;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

/**
 * IPlayer over the SDK's on-demand player (TXVodPlayer): plays one URL, forwards the SDK's events
 * to the listener and keeps its own state in step with them.
 */
public class VodPlayer implements IPlayer, Snapshotable {

    private final TXVodPlayer mTXVodPlayer;
    private PlayerListener mPlayerListener;
    private IDisplayView mDisplayView;
    private DataSource mDataSource;
    private PlayerParam mPlayerParam;
    /**
     * Written both by this class's own calls (pause, resume, stop, prepare) and by SDK events, so
     * whichever runs last decides the state.
     */
    private int mPlayerState = Idle;
    private boolean mIsLoading;
    private boolean mIsLoop;
    /**
     * Kept here so that start can apply it again to a new playback, since a rate set before start
     * would otherwise only reach the SDK once.
     */
    private float mRate = 1.0f;

    /**
     * Receives SDK events only while attached, which is from start or a URL quality switch until
     * stop or release.
     */
    private final ITXVodPlayListener mVodPlayListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            switch (event) {
                case 2013: // prepared
                    mPlayerState = Prepared;
                    break;
                case 2004: // playing begins
                    mPlayerState = PLAYING;
                    mIsLoading = false;
                    break;
                case 2007: // loading
                    mIsLoading = true;
                    break;
                case 2014: // loading ends
                    mIsLoading = false;
                    break;
                case 2006: // finished
                    mPlayerState = Completed;
                    break;
                default:
                    // Any negative event code counts as an error and also clears the loading flag,
                    // so isLoading does not stay true after a failure.
                    if (event < 0) {
                        mPlayerState = Error;
                        mIsLoading = false;
                    }
                    break;
            }
            if (mPlayerListener != null) {
                // A null bundle is replaced with an empty one, so listeners never receive null
                // params.
                mPlayerListener.onEvent(VodPlayer.this, event, param == null ? new Bundle() : param);
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
        }
    };

    public VodPlayer(Context context) {
        mTXVodPlayer = new TXVodPlayer(context);
        SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
        mTXVodPlayer.enableHardwareDecode(config.enableHWAcceleration);
        setRenderMode(config.renderMode);
    }

    /** The SDK player underneath, for callers that need it directly (seek by seconds, snapshot). */
    public TXVodPlayer getTXVodPlayer() {
        return mTXVodPlayer;
    }

    @Override
    public TCVideoQulity autoChooseBitrate() {
        return null;
    }

    @Override
    public void enableHardwareDecode(boolean enable) {
        mTXVodPlayer.enableHardwareDecode(enable);
    }

    @Override
    public long getBufferDuration() {
        return (long) mTXVodPlayer.getBufferDuration();
    }

    @Override
    public long getCurrPosition() {
        // The SDK gives seconds as a float, which is scaled to milliseconds and truncated: 12.3456
        // s becomes 12345 ms.
        return (long) (mTXVodPlayer.getCurrentPlaybackTime() * 1000);
    }

    @Override
    public IDisplayView getDisplay() {
        return mDisplayView;
    }

    @Override
    public long getDuration() {
        return (long) (mTXVodPlayer.getDuration() * 1000);
    }

    @Override
    public int getPlayerState() {
        return mPlayerState;
    }

    @Override
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return mTXVodPlayer.getSupportedBitrates();
    }

    @Override
    public float getRate() {
        return mRate;
    }

    @Override
    public TXLivePlayConfig getTXLivePlayConfig() {
        return null;
    }

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public boolean isLoop() {
        return mIsLoop;
    }

    @Override
    public boolean isPaused() {
        return mPlayerState == Paused;
    }

    @Override
    public boolean isPlaying() {
        // A resumed player counts as playing, just as one that received the playing-begins event
        // does.
        return mPlayerState == PLAYING || mPlayerState == Resume;
    }

    @Override
    public void pause() {
        mTXVodPlayer.pause();
        mPlayerState = Paused;
    }

    @Override
    public void prepare() {
        // The auto-play and loop settings only take effect through this call, so setPlayerParam
        // must come before prepare. Without a param the state still becomes Prepared.
        if (mPlayerParam != null) {
            mTXVodPlayer.setAutoPlay(mPlayerParam.isAutoPlay());
            mIsLoop = mPlayerParam.isLoopPlay();
            mTXVodPlayer.setLoop(mIsLoop);
        }
        mPlayerState = Prepared;
    }

    @Override
    public void release() {
        mTXVodPlayer.setVodListener(null);
        mTXVodPlayer.stopPlay(true);
        mPlayerState = Released;
    }

    @Override
    public void reset() {
        stop();
        mPlayerState = Idle;
    }

    @Override
    public void resume() {
        mTXVodPlayer.resume();
        mPlayerState = Resume;
    }

    @Override
    public boolean seekTo(long msec) {
        // Milliseconds become float seconds for the SDK: 90500 becomes 90.5. The result is true
        // whatever the SDK does.
        mTXVodPlayer.seek(msec / 1000f);
        return true;
    }

    @Override
    public boolean selectVideoQuality(TCVideoQulity tcVideoQuality) {
        if (tcVideoQuality == null) {
            return false;
        }
        // A quality with a URL restarts playback on that URL at the current position. A quality
        // without one switches the bitrate index within the same stream.
        if (!TextUtils.isEmpty(tcVideoQuality.url)) {
            // The position is read before stopping, so the new stream can be moved back to it.
            float position = mTXVodPlayer.getCurrentPlaybackTime();
            mTXVodPlayer.stopPlay(true);
            // Makes sure the new stream's events reach this player and keep its state in step.
            mTXVodPlayer.setVodListener(mVodPlayListener);
            boolean started = mTXVodPlayer.startPlay(tcVideoQuality.url) == 0;
            if (started) {
                // The seek happens only when startPlay returned 0. Otherwise false is returned and
                // no seek is tried.
                mTXVodPlayer.seek(position);
            }
            return started;
        }
        mTXVodPlayer.setBitrateIndex(tcVideoQuality.index);
        return true;
    }

    @Override
    public void setBitrateIndex(int index) {
        mTXVodPlayer.setBitrateIndex(index);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public void setDataSource(String url) {
        mDataSource = new DataSource.Builder().url(url).build();
    }

    @Override
    public void setDisplay(IDisplayView displayView) {
        // Only a TXCloudVideoView is accepted. Any other view, null included, throws and leaves
        // the current display unchanged.
        if (displayView instanceof TXCloudVideoView) {
            mTXVodPlayer.setPlayerView((TXCloudVideoView) displayView);
            mDisplayView = displayView;
        } else {
            throw new IllegalArgumentException("VodPlayer's display view must be instance of TXCloundVideoView");
        }
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    @Override
    public void setListener(PlayerListener listener) {
        mPlayerListener = listener;
    }

    @Override
    public void setLoop(boolean loop) {
        mIsLoop = loop;
        mTXVodPlayer.setLoop(loop);
    }

    @Override
    public void setMirror(boolean isMirror) {
        mTXVodPlayer.setMirror(isMirror);
    }

    @Override
    public void setMute(boolean isMute) {
        mTXVodPlayer.setMute(isMute);
    }

    @Override
    public void setPlayView(TXCloudVideoView videoView) {
        mTXVodPlayer.setPlayerView(videoView);
    }

    @Override
    public void setPlayerParam(PlayerParam playerParam) {
        mPlayerParam = playerParam;
    }

    @Override
    public void setRate(float rate) {
        mRate = rate;
        mTXVodPlayer.setRate(rate);
    }

    @Override
    public void setRenderMode(@RENDER_MODE final int renderMode) {
        // FILL_SCREEN maps to SDK mode 0 and every other value maps to 1.
        mTXVodPlayer.setRenderMode(renderMode == RENDER_MODE_FILL_SCREEN ? 0 : 1);
    }

    @Override
    public boolean snapshot(final SnapshotListener listener) {
        mTXVodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                if (listener != null) {
                    listener.onSnapshot(bitmap);
                }
            }
        });
        // The snapshot request is still sent and its bitmap arrives later through the listener.
        // The return value is false either way.
        return false;
    }

    /** Needs setDataSource first; an empty URL leaves the player idle. */
    @Override
    public void start() {
        // Without a usable URL this returns before attaching the listener, so the state stays as
        // it was.
        if (mDataSource == null || TextUtils.isEmpty(mDataSource.getUrl())) {
            return;
        }
        mTXVodPlayer.setVodListener(mVodPlayListener);
        // Reapplies the stored rate, so a setRate made before start still holds.
        mTXVodPlayer.setRate(mRate);
        if (mTXVodPlayer.startPlay(mDataSource.getUrl()) == 0) {
            // The state becomes PLAYING only when the SDK returns 0. On any other return it is
            // left unchanged.
            mPlayerState = PLAYING;
        }
    }

    @Override
    public void stop() {
        // The listener is detached before stopping, so no later SDK event changes the state or
        // reaches the PlayerListener.
        mTXVodPlayer.setVodListener(null);
        mTXVodPlayer.stopPlay(false);
        mPlayerState = Idle;
        if (mDisplayView != null) {
            mDisplayView.releaseDisplayView();
        }
    }

    @Override
    public boolean switchQuality(TCVideoQuality tcVideoQuality) {
        if (tcVideoQuality == null) {
            return false;
        }
        // Copies only the index, name and URL into the form that selectVideoQuality takes. Bitrate
        // and title are dropped.
        TCVideoQulity quality = new TCVideoQulity(tcVideoQuality.index, tcVideoQuality.name, tcVideoQuality.url);
        return selectVideoQuality(quality);
    }
}
