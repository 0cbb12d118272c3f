/*
 * Wraps a TXLivePlayer for live streams behind IPlayer. setDataSource stores the source and picks
 * the RTMP or FLV play type from the URL. start() then plays it. For FLV it takes the time-shift
 * path and reports a quality list through onQualityChanged; for any other type it plays the plain
 * URL and reports an empty list. Two state fields run side by side: mPlayerState holds the IPlayer
 * constants that gate pause and resume, and mCurrentPlayState feeds isPlaying. SDK events come
 * back through mLivePlayerListener, which updates the loading flag and the NetWatcher before
 * passing them on. setDisplay must run before stop(), because stop() releases the display view.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.logutil.Logger;
import com.tencent.liteav.demo.play.bean.TCVideoConfig;
import com.tencent.liteav.demo.play.bean.TCVideoQuality;
import com.tencent.liteav.demo.play.utils.NetWatcher;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 直播播放器具体实现类，对TXLivePlayer进行封装
 *
 */
public class LivePlayer implements IPlayer, Snapshotable, ResumeLiveable {
    private static final String TAG = "LivePlayer";
    /**
     * Stays 0 until setRate is called; start() reapplies it only when it is above 0.
     */
    private float mRate;
    /**
     * Applied at construction, by setMute, and again whenever the SDK sends event 2013.
     */
    private boolean mIsMute;
    private boolean mIsLoading;
    private int mPlayerState;
    private PlayerParam mPlayerParam;
    private PlayerListener mPlayerListener;
    private IDisplayView mDisplayView;
    /**
     * Written only by setDataSource and starts at 0. start() branches solely on whether it equals
     * PLAY_TYPE_LIVE_FLV.
     */
    private int mPlayType;
    private String mUrl;
    private DataSource mDataSource;
    private TXLivePlayer mTXLivePlayer;
    private TCVideoConfig mTXVideoConfig;
    private final Context mContext;
    //直播参数配置
    private TXLivePlayConfig mLivePlayConfig;
    //网络监测
    private NetWatcher mWatcher;
    /**
     * 当前播放类型，seek 时置为 3
     */
    private int mCurrentPlayType;
    /**
     * Starts as paused, so isPlaying() returns false before start() has ever run.
     */
    private int mCurrentPlayState = CURRENT_STATE_PAUSE;
    //当前正在播放
    private final static int CURRENT_STATE_PLAYING = 1;
    //当前暂停
    private final static int CURRENT_STATE_PAUSE = 2;

    public LivePlayer(Context context) {
        this.mContext = context;
        //初始化直播播放器对象
        mTXLivePlayer = new TXLivePlayer(context);
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        //配置直播参数
        mLivePlayConfig = new TXLivePlayConfig();
        //自定义参数
        mLivePlayConfig.setEnableMessage(true);
        // The default Referer goes in first and the global headers are merged over it, so a
        // "Referer" key in prefs.headers replaces the default.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", "qcloud.com");
        if (prefs.headers != null && prefs.headers.size() > 0) {
            headers.putAll(prefs.headers);
        }
        mLivePlayConfig.setHeaders(headers);
        mTXLivePlayer.setConfig(mLivePlayConfig);
        //设置渲染模式
        mTXLivePlayer.setRenderMode(prefs.renderMode);
        //设置画面的方向
        mTXLivePlayer.setRenderRotation(0);
        mTXLivePlayer.setMute(mIsMute);
        //设置硬件解码是否开启
        mTXLivePlayer.enableHardwareDecode(prefs.enableHWAcceleration);
        // Attached at construction. stop() and release() detach it, and start() attaches it again.
        mTXLivePlayer.setPlayListener(mLivePlayerListener);
        if(mPlayerParam != null){
            mTXLivePlayer.setAutoPlay(mPlayerParam.isAutoPlay());
        }
    }

    /**
     * 进入加载状态
     */
    private void enterWatcherLoading() {
        if (mWatcher != null) {
            mWatcher.enterLoading();
        }
    }

    /**
     * 退出加载状态
     */
    private void exitWatcherLoading() {
        if (mWatcher != null) {
            mWatcher.exitLoading();
        }
    }

    /**
     * 播放单一码率视频
     */
    private void playLiveURL(String videoURL) {
        // Does nothing without a player, leaving both state fields as they were.
        if (mTXLivePlayer != null) {
            if(mPlayerParam != null){
                mTXLivePlayer.setAutoPlay(mPlayerParam.isAutoPlay());
            }
            int result = mTXLivePlayer.startPlay(videoURL, mPlayType);
            // A nonzero result is logged and marks Error, which start() keeps.
            if (result != 0) {
                Logger.errorWithTag(TAG,"playLiveURL videoURL:" + videoURL + ",result:" + result);
                mPlayerState = Error;
            } else {
                // On success both state fields are set together, so isPlaying() and
                // getPlayerState() agree afterwards.
                mCurrentPlayState = CURRENT_STATE_PLAYING;
                mPlayerState = PLAYING;
                Logger.errorWithTag(TAG,"playLiveURL mCurrentPlayState:" + mPlayerState);
            }
        }
    }

    /**
     * 播放多码率视频放视频列表里面
     */
    private void playMultiStreamLiveURL() {

        //固定缓存时间为 5 秒
        mLivePlayConfig.setAutoAdjustCacheTime(false);
        mLivePlayConfig.setMaxAutoAdjustCacheTime(5.0f);
        mLivePlayConfig.setMinAutoAdjustCacheTime(5.0f);
        // setConfig is called again so the player receives the changed cache settings after the
        // earlier configuration.
        mTXLivePlayer.setConfig(mLivePlayConfig);
        //目前支持标清：_550、高清：_900 两个码率的切换。
        ArrayList<TCVideoQulity> videoQualityList = new ArrayList<TCVideoQulity>();
        TCVideoQulity sdTCVideoQulity = new TCVideoQulity();
        // Only this host gets SD and HD entries. For a URL ending "/live/abc.flv", SD becomes
        // "/live/abc_550.flv" and HD becomes "/live/abc_900.flv". String.replace rewrites every
        // ".flv" in the URL, not only the last one.
        if (!TextUtils.isEmpty(mDataSource.getUrl()) && mDataSource.getUrl().contains("5815.liveplay.myqcloud.com")) {
            sdTCVideoQulity.index = 0;
            sdTCVideoQulity.name = "SD";
            sdTCVideoQulity.title = "标清";
            sdTCVideoQulity.url = mDataSource.getUrl().replace(".flv", "_550.flv");
            videoQualityList.add(sdTCVideoQulity);

            TCVideoQulity hdTCVideoQulity = new TCVideoQulity();
            hdTCVideoQulity.index = 1;
            hdTCVideoQulity.name = "HD";
            hdTCVideoQulity.title = "高清";
            hdTCVideoQulity.url = mDataSource.getUrl().replace(".flv", "_900.flv");
            videoQualityList.add(hdTCVideoQulity);
        }

        // The FHD entry is always added with the unchanged URL and index 2. When it is the only
        // entry, its index does not match its list position 0.
        TCVideoQulity fhdTCVideoQulity = new TCVideoQulity();
        fhdTCVideoQulity.index = 2;
        fhdTCVideoQulity.name = "FHD";
        fhdTCVideoQulity.title = "超清";
        fhdTCVideoQulity.url = mDataSource.getUrl();
        videoQualityList.add(fhdTCVideoQulity);

        //默认播放超清
        if (mPlayerListener != null) {
            mPlayerListener.onQualityChanged(this, fhdTCVideoQulity, videoQualityList);
        }

        if (mWatcher == null) {
            mWatcher = new NetWatcher(mContext);
        }
        // One NetWatcher is created and reused across starts. It is always started with the main
        // URL, not with a quality URL.
        mWatcher.start(mDataSource.getUrl(), mTXLivePlayer);
    }

    /**
     * 播放普通的视频路径
     */
    private void playNormalLiveURL() {
        Logger.infoWithTag(TAG,"playNormalLiveURL videoURL:" + mDataSource.getUrl());
        mTXVideoConfig = new TCVideoConfig();
        mTXVideoConfig.isLive = true;
        mTXVideoConfig.videoURL = mDataSource.getUrl();
        mTXVideoConfig.isNormalLive = true;
        playLiveURL(mTXVideoConfig.videoURL);
    }

    /**
     * 开启直播时移的视频路径
     */
    private void playTimeShiftLiveURL(DataSource dataSource) {
        String currentVideoURL = dataSource.getUrl();
        //变量赋值
        String bizid = currentVideoURL.substring(currentVideoURL.indexOf("//") + 2, currentVideoURL.indexOf("."));
        String timeShiftUrl = SuperPlayerGlobalConfig.getInstance().playShiftDomain;
        //流名称
        String videoId = currentVideoURL.substring(currentVideoURL.lastIndexOf("/") + 1, currentVideoURL.lastIndexOf("."));
        //应用 ID
        int appId = dataSource.getAppid();
        int bizidNum;
        Logger.infoWithTag(TAG,"bizid:" + bizid + ",streamid:" + videoId + ",appid:" + appId);
        mTXVideoConfig = new TCVideoConfig();
        mTXVideoConfig.isLive = true;
        mTXVideoConfig.appid = appId;
        mTXVideoConfig.streamid = videoId;
        mTXVideoConfig.bizid = bizid;
        mTXVideoConfig.videoURL = currentVideoURL;
        mTXVideoConfig.isNormalLive = false;

        // Playback starts before time shift is prepared. A non-numeric bizid only skips
        // prepareLiveSeek, and the stream keeps playing.
        playLiveURL(currentVideoURL);
        //开启直播时移
        try {
            bizidNum = Integer.valueOf(bizid);
            mTXLivePlayer.prepareLiveSeek(timeShiftUrl,bizidNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Log.e(TAG, "playTimeShiftLiveURL: bizidNum 错误 = %s " + mTXVideoConfig.bizid);
        }
    }

    /**
     * Only a few event codes change the loading flag, the watcher or the mute state. Every event,
     * including unlisted codes, is then passed to mPlayerListener.
     */
    private ITXLivePlayListener mLivePlayerListener = new ITXLivePlayListener() {
        /**
         * 视频播放的状态反馈
         * @param event 直播播放事件
         * @param bundle 回调数据信息
         */
        @Override
        public void onPlayEvent(int event, Bundle bundle) {
            switch (event) {
                case 2004:
                    exitWatcherLoading();
                    break;
                case 2007:
                    setIsLoading(true);
                    enterWatcherLoading();
                    break;
                case 2014:
                    setIsLoading(false);
                    break;
                case 2013:
                    // Reapplies the stored mute flag. This is the last case, so control falls out
                    // of the switch to the forwarding below.
                    mTXLivePlayer.setMute(mIsMute);

            }
            if (mPlayerListener != null) {
                mPlayerListener.onEvent(LivePlayer.this, event, bundle);
            }
        }

        /**
         * 网络状态通知
         */
        @Override
        public void onNetStatus(Bundle bundle) {
        }

    };

    @Override
    public void enableHardwareDecode(boolean isSoftwareDecode) {
        // Restarts the whole session (stop, set the same source, start) after changing the decode
        // setting. Like stop(), it needs setDisplay to have run.
        mTXLivePlayer.enableHardwareDecode(isSoftwareDecode);
        stop();
        setDataSource(mDataSource);
        start();
    }

    @Override
    public long getBufferDuration() {
        return 0;
    }

    @Override
    public long getCurrPosition() {
        return 0;
    }

    @Override
    public IDisplayView getDisplay() {
        return mDisplayView;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getPlayerState() {
        return mPlayerState;
    }

    @Override
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return null;
    }

    @Override
    public float getRate() {
        return mRate;
    }

    @Override
    public TXLivePlayConfig getTXLivePlayConfig() {
        return mLivePlayConfig;
    }

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public boolean isLoop() {
        return false;
    }

    @Override
    public boolean isPaused() {
        // Only pause() sets Paused, so this turns false again after resume, start, stop, reset or
        // release.
        return mPlayerState == Paused;
    }

    @Override
    public boolean isPlaying() {
        // True if either the player or the last recorded state says playing; only pause(),
        // stop() and release() clear the recorded state.
        return mTXLivePlayer.isPlaying() || mCurrentPlayState == CURRENT_STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pausing is allowed only from Prepared, Resume or PLAYING, so a second pause() in a row
        // does nothing.
        if (mPlayerState != Completed && mPlayerState != Idle && mPlayerState != Released && mPlayerState != Error && mPlayerState != Paused) {
            mPlayerState = Paused;
            mTXLivePlayer.pause();
            if (mWatcher != null) {
                mWatcher.stop();
            }
            mCurrentPlayState = CURRENT_STATE_PAUSE;
        }
    }

    @Override
    public void prepare() {

    }

    @Override
    public void release() {
        // Stops playback and the watcher, detaches the listener and marks Released; pause() and
        // resume() then do nothing until start() runs again.
        mTXLivePlayer.setPlayListener(null);
        mTXLivePlayer.stopPlay(false);
        if (mWatcher != null) {
            mWatcher.stop();
        }
        mCurrentPlayState = CURRENT_STATE_PAUSE;
        mPlayerState = Released;
    }

    @Override
    public void reset() {
        // stop() leaves Idle, which is then overwritten with Released. Either way pause() and
        // resume() do nothing until start().
        stop();
        mPlayerState = Released;
    }

    @Override
    public void resume() {
        // Resuming is allowed from Prepared, Paused or PLAYING; stop() leaves Idle, so resume()
        // after stop() does nothing.
        if (mPlayerState != Completed && mPlayerState != Idle && mPlayerState != Released && mPlayerState != Error && mPlayerState != Resume) {
            // Sets Resume, so a second resume() does nothing, while pause() from Resume is
            // allowed.
            mTXLivePlayer.resume();
            mPlayerState = Resume;
        }
    }

    @Override
    public void resumeLive() {
        mTXLivePlayer.resumeLive();
    }

    @Override
    public boolean seekTo(long msec) {
        mCurrentPlayType = 3;
        // msec is narrowed to int, so values above Integer.MAX_VALUE wrap. The watcher is stopped
        // here and not restarted by this method, and true is returned whatever the seek does.
        mTXLivePlayer.seek((int) msec);
        if (mWatcher != null) {
            mWatcher.stop();
        }
        return true;
    }

    @Override
    public void setBitrateIndex(int index) {

    }

    @Override
    public boolean selectVideoQuality( TCVideoQulity tcVideoQuality) {
        // A null or empty URL returns false without calling the player. A switchStream result of 0
        // or more counts as success.
        if (!TextUtils.isEmpty(tcVideoQuality.url)) {
            return mTXLivePlayer.switchStream(tcVideoQuality.url) >= 0;
        }
        return false;
    }

    @Override
    public void setDataSource(String dataSource) {
        mUrl = dataSource;
    }

    @Override
    public void setLoop(boolean isLoop) {

    }

    @Override
    public void setMirror(boolean isMirror) {

    }

    @Override
    public void setDisplay(IDisplayView displayView) {
        // instanceof is false for null, so a null view also throws. mDisplayView is assigned only
        // after the player accepts the view.
        if (displayView instanceof TXCloudVideoView) {
            mTXLivePlayer.setPlayerView((TXCloudVideoView) displayView);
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
    public void setMute(boolean isMute) {
        mIsMute = isMute;
        //设置是否静音
        mTXLivePlayer.setMute(mIsMute);
    }

    @Override
    public void setPlayView(TXCloudVideoView videoView) {
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setPlayerView(videoView);
        }
    }

    @Override
    public void setPlayerParam(PlayerParam playerParam) {
        mPlayerParam = playerParam;
    }

    @Override
    public void setRate(float pVideoSpeedLevel) {
        mRate = pVideoSpeedLevel;
        //设置播放速率
        mTXLivePlayer.setRate(pVideoSpeedLevel);
    }

    @Override
    public void setRenderMode(@RENDER_MODE final int renderMode) {
        // Maps the two interface constants to the same numeric SDK modes; any other value is
        // ignored and the current mode stays.
        switch (renderMode) {
            //设置为适应模式
            case RENDER_MODE_ADJUST_RESOLUTION:
                mTXLivePlayer.setRenderMode(1);
                break;
            //设置为填充模式
            case RENDER_MODE_FILL_SCREEN:
                mTXLivePlayer.setRenderMode(0);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean snapshot(SnapshotListener listener) {
        // The snapshot arrives later through the callback, and a null listener just drops it. The
        // method returns false at once, whatever the outcome.
        mTXLivePlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                if (listener != null) {
                    listener.onSnapshot(bitmap);
                }
            }
        });
        return false;
    }

    @Override
    public void start() {
        // If the state is still Prepared, the previous session is stopped first. From any other
        // state, playback starts without calling stop().
        if (mPlayerState == Prepared) {
            stop();
        }

        mPlayerState = Prepared;
        mTXLivePlayer.setPlayListener(mLivePlayerListener);
        if (mPlayType == TXLivePlayer.PLAY_TYPE_LIVE_FLV) {
            // Every FLV source goes through the time-shift path. The multi-URL list is only
            // checked for being non-empty and its entries are never read. A non-empty list
            // switches on the fixed cache, the SD/HD/FHD list and the watcher.
            playTimeShiftLiveURL(mDataSource);
            //如果存在多码率列表,设置默认的播放列表
            if (mDataSource.getMultiUrl() != null && !mDataSource.getMultiUrl().isEmpty()) {
                playMultiStreamLiveURL();
            } else {
                //设置默认超清
                ArrayList<TCVideoQulity> videoQualityList = new ArrayList<TCVideoQulity>();
                TCVideoQulity fhdTCVideoQulity = new TCVideoQulity();
                fhdTCVideoQulity.index = 2;
                fhdTCVideoQulity.name = "FHD";
                fhdTCVideoQulity.title = "超清";
                fhdTCVideoQulity.url = mDataSource.getUrl();
                videoQualityList.add(fhdTCVideoQulity);
                //默认播放超清
                if (mPlayerListener != null) {
                    mPlayerListener.onQualityChanged(this, fhdTCVideoQulity, videoQualityList);
                }
            }
        } else {
            // The non-FLV path, RTMP or a type never set, reports a null current quality and an
            // empty list before playing the plain URL.
            ArrayList<TCVideoQulity> videoQualityList = new ArrayList<>();
            //清空多码率列表
            if (mPlayerListener != null) {
                mPlayerListener.onQualityChanged(this, null, videoQualityList);
            }
            playNormalLiveURL();
        }

        if (mPlayerState != Error) {
            mPlayerState = PLAYING;
        }
        // Reapplies the stored rate to the new play session once setRate has been called.
        if (mRate > 0) {
            setRate(mRate);
        }
    }

    @Override
    public void stop() {
        // Detaches the SDK listener first; start() is what attaches it again.
        mTXLivePlayer.setPlayListener(null);
        mTXLivePlayer.stopPlay(false);
        mPlayerState = Idle;
        // Requires setDisplay to have run; mDisplayView starts as null.
        mDisplayView.releaseDisplayView();
        mCurrentPlayState = CURRENT_STATE_PAUSE;
        if (mWatcher != null) {
            mWatcher.stop();
        }
    }

    @Override
    public TCVideoQulity autoChooseBitrate(){
        return null;
    }

    @Override
    public boolean switchQuality( TCVideoQuality tcVideoQuality){
        // Unlike selectVideoQuality, the URL is passed to switchStream without an empty check.
        return mTXLivePlayer.switchStream(tcVideoQuality.url) >= 0;
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        if (mDataSource != null) {
            mUrl = mDataSource.getUrl();
        }
        if (mDataSource != null && !TextUtils.isEmpty(mDataSource.getUrl())) {
            //直播的播放类型
            if (mDataSource.getUrl().startsWith("rtmp://")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if ((mDataSource.getUrl().startsWith("http://") || mDataSource.getUrl().startsWith("https://"))
                    && mDataSource.getUrl().contains(".flv")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            }
        }
    }

}
