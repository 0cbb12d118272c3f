/*
 * A playback view that drives an IPlayer obtained from PlayerFactory and keeps its own PlayerState
 * alongside the player's. It reacts to player events, activity pause and resume, audio focus
 * changes and network changes. play() builds parameters and a DataSource from a SuperPlayerModel,
 * then starts the player with this view as both display and listener. onEvent then moves the
 * state, applies pending seeks and bitrate choices, and forwards events to the outer listener
 * unless it returns early. pauseImpl and resumeImpl are the shared paths behind toggling, audio
 * focus, activity lifecycle and network handling, and both do nothing once the state is Completed,
 * Idle, Released or Error.
 */
package com.tencent.liteav.demo.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import com.nortevio.logutil.Logger;
import com.tencent.liteav.demo.play.net.TCHttpURLClient;
import com.tencent.liteav.demo.play.utils.NetworkUtil;
import com.tencent.liteav.demo.play.utils.SuperPlayerUtil;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoView extends TXDisplayView implements ITXVodPlayListener, ITXLivePlayListener,
        IPlayer.PlayerListener {

    private static final String TAG = "VideoView";
    /**
     * Read and cleared on event 2003, where only a log line follows it.
     */
    public boolean            needSeekToPosition;
    private float             playRate = 1.0f;
    /**
     * Null means the global SuperPlayerGlobalConfig value applies; see isOpenOnlyWifiPlay.
     */
    private Boolean           enableOnlyWifiPlay;
    private AudioFocusHelper audioFocusHelper;
    private boolean           audioFocusFlag = true;//发生焦点改变是否需要处理标志
    private boolean                       mIsPlayWithFileid;
    private SuperPlayerModel              superPlayerModel;
    private Context                       mContext;
    private IPlayer                       mPlayer; //播放器
    //配置信息(开始)
    private IPlayer.PlayerListener        mPlayerListener; //监听器
    /**
     * Null means play() falls back to the global render mode; a value set through
     * setVideoRenderModel is also pushed to the current player.
     */
    private Integer                       videoRenderModel = null;
    private PlayerState                   playerState = PlayerState.Idle;//播放状态
    /**
     * Written only by isLivePlay(model): 0 for rtmp URLs, 1 for http or https URLs containing
     * ".flv", otherwise left unchanged.
     */
    private int                           mPlayType;//播放类型。是直播还是点播
    private boolean isLivePlay;//是否是直播
    /**
     * Set by onPause; events 2004 and 2003 pause again while it is true, so a player that becomes
     * ready in the background does not keep playing.
     */
    private boolean isActivityPaused = false;
    private boolean needCache = false; //是否需要设置缓存策略
    private int       mMaxCacheItem = 0;
    /**
     * Built once when the view is constructed, from the external storage root, e.g.
     * "/storage/emulated/0" gives "/storage/emulated/0/txcache".
     */
    private String    cachePath = Environment.getExternalStorageDirectory().getPath() + "/txcache";
    //配置信息(结束)
    private boolean   mIsMultiBitrateStream; // 是否是多码率流
    private boolean   mDefaultSet;// 标志位：多码率流是否已经设置了具体的流

    /**
     * 0 until the first play(); play() sets 1 for on-demand and 2 for live, and seekTo on a live
     * stream sets 3, which makes events 2006 and -2301 skip stopPlay.
     */
    private int mCurrentPlayType;// 是视频点播还是直播

    private boolean isAutoPlay = true; //是否自动播放
    private boolean isLoop = false;
    private boolean isMute = false;

    /**
     * Written only by pauseCallback, resumeCallback and stopPlay.
     */
    private int mCurrentPlayState = PLAY_STATE_PLAY;

    private static final int PLAY_STATE_PLAY = 1;
    private static final int PLAY_STATE_PAUSE = 2;

    /**
     * Static, so the mobile-data toast is shown at most once across all VideoView instances in the
     * process.
     */
    private static boolean isHaveShowWifiToast = false;

    /**
     * When true, a non-Wi-Fi network does not block play(), and the receiver shows a toast instead
     * of pausing.
     */
    private boolean isChangeWifiStyle = false;

    private boolean canSeek;//视频类型为直播时，是否可以滑动进度条(默认不可以滑动)
    /**
     * Set by seekTo when a player exists and cleared by onSeekComplete or stopPlay, so only seeks
     * started here resume playback on completion.
     */
    private boolean isStartSeek;

    /**
     * -1 means no saved position; event 2005 keeps it at the last progress in seconds during
     * on-demand play, and seekTo stores it when no player exists yet.
     */
    public int  mSeekPos = -1; //当前的tick时间
    /**
     * Becomes true on any negative event or on a seekTo without a player; event 2003 then seeks to
     * mSeekPos once and clears both fields.
     */
    private boolean mSeekPosEnable = false;
    /**
     * Read by onSeekComplete to decide whether to resume after a seek; seekTo(int, boolean) sets
     * it and onSeekComplete restores it to true.
     */
    private boolean mSeekToPlay = true;

    public VideoView(Context context) {
        super(context);
        init(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initAudioFocusHelper();
    }

    /**
     * Creates the helper once; the callback resumes a Paused view when focus returns and pauses a
     * Resume view when focus is lost, unless audioFocusFlag is false. The resume() path here also
     * clears isActivityPaused.
     */
    private void initAudioFocusHelper() {
        if (audioFocusHelper == null) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioFocusHelper = new AudioFocusHelper(audioManager);
            audioFocusHelper.setListener(new AudioFocusHelper.AudioFocusListener() {
                @Override
                public void onAudioFocus(boolean getFocus) {
                    if (audioFocusFlag) {
                        if (getFocus) {
                            if (isPaused()) {
                                resume();
                            }
                        } else {
                            if (isResumed()) {
                                pause();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks at the URL only to set mPlayType as a side effect; the returned flag comes from
     * model.isLivePlay, and an empty URL returns false without touching mPlayType.
     */
    private boolean isLivePlay(SuperPlayerModel model) {
        String videoURL = model.videoURL;
        if (TextUtils.isEmpty(videoURL)) {
            return false;
        }

        if (videoURL.startsWith("rtmp://")) {
            mPlayType = 0;
        } else if ((videoURL.startsWith("http://") || videoURL.startsWith("https://")) && videoURL.contains(".flv")) {
            mPlayType = 1;
        }
        return model.isLivePlay;
    }

    private void keepScreenOff() {
        setKeepScreenOn(false);
    }

    private void keepScreenOn() {
        setKeepScreenOn(true);
    }

    /**
     * Marks completion, lets the screen turn off and restores playRate to 1.0 so the next play()
     * starts at normal speed.
     */
    private void onCompletePlay(boolean isLive) {
        getDuration();
        playerState = PlayerState.Completed;
        keepScreenOff();
        resetPlayRate();
    }

    private String parseVodURL(SuperPlayerModel model) {
        return model.videoURL;
    }

    /**
     * Stores the speed even without a player so that play() reapplies it through
     * internalSetPlayRate.
     */
    public void changeSpeedByUser(float speed) {
        if (mPlayer != null) {
            mPlayer.setRate(speed);
        }
        playRate = speed;
    }

    public long getBufferDurationTime() {
        return mPlayer != null ? mPlayer.getBufferDuration() : 0;
    }

    public long getBufferDurationTimeMS() {
        // Scales the player's value by 1000, e.g. 3 gives 3000.
        return getBufferDurationTime() * 1000;
    }

    public int getCurrentPlayType() {
        return mCurrentPlayType;
    }

    public long getCurrentTime() {
        return mPlayer != null ? mPlayer.getCurrPosition() : 0;
    }

    public long getCurrentTimeMS() {
        // Scales the player's position by 1000, e.g. 42 gives 42000.
        return getCurrentTime() * 1000;
    }

    /**
     * Integer division truncates, e.g. a player duration of 90500 gives 90, while getDurationMS
     * returns 90500 unchanged.
     */
    public long getDuration() {
        return mPlayer != null ? mPlayer.getDuration() / 1000 : 0;
    }

    public long getDurationMS() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    /**
     * 获取倍速播放的倍速
     */
    public float getPlayRate() {
        // Reports the player's own rate, or 0.0f without a player, rather than the stored
        // playRate.
        return mPlayer != null ? mPlayer.getRate() : 0.0f;
    }

    /**
     * 获取此时的播放状态
     */
    public PlayerState getPlayState() {
        return playerState;
    }

    public IPlayer getPlayer() {
        return mPlayer;
    }

    public int getSeekPos() {
        return mSeekPos;
    }

    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        // Returns null, not an empty list, when there is no player.
        return mPlayer != null ? mPlayer.getSupportedBitrates() : null;
    }

    /**
     * 设置播放进度的播放快慢，播放倍率，默认为1.0f
     */
    public void internalSetPlayRate() {
        // Pushes the stored playRate to the player; play() calls it after start so a rate chosen
        // earlier carries over to a new player.
        if (mPlayer != null)
            mPlayer.setRate(playRate);
    }

    public boolean isAudioFocusFlag() {
        return audioFocusFlag;
    }

    /**
     * 返回是否自动播放
     */
    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    /**
     * @return 是否播放完毕
     */
    public boolean isComplete() {
        return playerState == PlayerState.Completed;
    }

    public boolean isDefaultSet() {
        return mDefaultSet;
    }

    public boolean isLoading() {
        return mPlayer != null && mPlayer.isLoading();
    }

    public Boolean isLoop() {
        return isLoop;
    }

    public boolean isMultiBitrateStream() {
        return mIsMultiBitrateStream;
    }

    public boolean isMute() {
        return isMute;
    }

    // 判断是否需要Cache模式，默认是不需要的
    public boolean isNeedCache() {
        return needCache;
    }

    public boolean isNeedSeekToPosition() {
        return needSeekToPosition;
    }

    /**
     * 是否因页面暂停或播放器暂停而处于暂停播放中
     */
    public boolean isPausePlaying() {
        // True either when onPause paused a playing video or when the player itself reports being
        // paused.
        return isPausePlaying || (mPlayer != null && mPlayer.isPaused());
    }

    /**
     * 获取当前是否为暂停状态
     */
    public boolean isPaused() {
        return playerState == PlayerState.Paused;
    }

    public boolean isPlaying() {
        if (mPlayer != null)
            return mPlayer.isPlaying();
        else {
            return false;
        }
    }

    public boolean isResumed() {
        return playerState == PlayerState.Resume;
    }

    /**
     * Stops the player without changing playerState, detaching the listener or touching the screen
     * flag.
     */
    public void justStopPlayer(boolean isWifi) {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void onEvent(IPlayer player, int event, Bundle param) {
        if (event != 2005) {
            String msg = param.getString("EVT_MSG");
        }
        // On 2013 the state becomes Paused; for multi-bitrate streams the bitrates are sorted in
        // TXBitrateItem's natural order and the last one's index is applied, e.g. with three items
        // bitrates.get(2).index. mDefaultSet guards this so later 2013 events do not apply it
        // again.
        if (event == 2013) {
            setPlayerState(PlayerState.Paused);
            if (isMultiBitrateStream()) {
                ArrayList<TXBitrateItem> bitrates = getSupportedBitrates();
                if (bitrates == null || bitrates.size() == 0) {
                    return;
                }
                Collections.sort(bitrates);
                ArrayList<TCVideoQulity> videoQualities = new ArrayList<>();
                for (int i = 0, size = bitrates.size(); i < size; ++i) {
                    videoQualities.add(SuperPlayerUtil.convertToVideoQuality(bitrates.get(i), i));
                }
                if (!isDefaultSet()) {
                    setBitrateIndex(bitrates.get(bitrates.size() - 1).index);
                    TXBitrateItem currentQuality = bitrates.get(bitrates.size() - 1);

                    setDefaultSet(true);
                }
            }
        } else if (event == 2004) {
            // Entering Resume requires audio focus; without it playback is paused and the event is
            // not forwarded.
            if (!requestAudioFocus()) {
                pauseImpl();
                return;
            }

            setPlayerState(PlayerState.Resume);
            // The activity went to the background before playback started, so it is paused again
            // right after entering Resume.
            if (isActivityPaused) {
                pauseImpl();
            }
        } else if (event == 2003) {
            setCanSeek(true);
            if (isNeedSeekToPosition()) {
                Logger.infoWithTag(TAG, "seek pos:" + getSeekPos());
                setNeedSeekToPosition(false);
            }
            // Restores a saved position only after a negative event or a playerless seekTo has set
            // mSeekPosEnable; both fields are then cleared so the seek happens once.
            if (mSeekPos != -1) {
                if (mSeekPosEnable) {
                    seekTo(mSeekPos);
                    mSeekPos = -1;
                    mSeekPosEnable = false;
                }
            }
            if (isActivityPaused) {
                pauseImpl();
            }
        } else if (event == 2006) {
            // Playback ended, so the saved position is dropped. After a live seek (type 3) the
            // player is not stopped; otherwise stopPlay runs only when the model does not keep the
            // last frame. onCompletePlay then replaces stopPlay's Paused state with Completed.
            mSeekPos = -1;
            if (getCurrentPlayType() != 3){
                if (superPlayerModel != null && !superPlayerModel.saveCompletePlayLastFrame) {
                    stopPlay();
                }
            }

            onCompletePlay(isLivePlay);
        } else if (event == -2301) {
            // Stops playback unless a live seek has set the play type to 3.
            if (getCurrentPlayType() != 3) {
                stopPlay();
            }
        } else if (event == 2015) {
            Toast.makeText(mContext, "清晰度切换成功", Toast.LENGTH_SHORT).show();
        } else if (event == -2307) {
            Toast.makeText(mContext, "清晰度切换失败", Toast.LENGTH_SHORT).show();
            return;
        } else if (event == 2005) {
            // Only on-demand play (type 1) records progress. Example: EVT_PLAY_PROGRESS_MS 125400
            // and EVT_PLAY_DURATION_MS 300000 give 125 and 300, so mSeekPos becomes 125 while
            // playing; a progress of 0 or equal to the duration is ignored.
            if (getCurrentPlayType() == 1) {
                int progress = 0;
                int duration = 0;
                progress = param.getInt("EVT_PLAY_PROGRESS_MS") / 1000;
                duration = param.getInt("EVT_PLAY_DURATION_MS") / 1000;

                if (isPlaying() && progress > 0 && progress < duration) {
                    mSeekPos = progress;
                }
            }
        } else if (event == 2007) {
        } else if (event == 2014) {
            // Ends a seek started through seekTo.
            onSeekComplete();
        }

        // Any negative event arms the saved mSeekPos for the next 2003 event.
        if (event < 0) {
            mSeekPosEnable = true;
        }
        
        if (mPlayerListener != null) {
            mPlayerListener.onEvent(player, event, param);
        }
    }

    /**
     * Returns true only when onPause had paused a playing video, in which case playback resumes.
     * In the four terminal states nothing changes; otherwise isActivityPaused is cleared.
     */
    public boolean onHandleResume() {
        if (playerState == PlayerState.Completed ||
                playerState == PlayerState.Idle ||
                playerState == PlayerState.Released ||
                playerState == PlayerState.Error) {
            return false;
        }

        isActivityPaused = false;

        if (isPausePlaying) {
            isPausePlaying = false;
            resumeImpl();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        if (playerState == PlayerState.Completed ||
                playerState == PlayerState.Idle ||
                playerState == PlayerState.Released ||
                playerState == PlayerState.Error) {
            return;
        }

        if (isPausePlaying && isPaused()) {
            return;
        }

        isActivityPaused = true;
        isPausePlaying = isResumed();
        pauseImpl();
        keepScreenOff();
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /*******************IPlayer.PlayerListener********************/
    @Override
    public void onQualityChanged(IPlayer player, TCVideoQulity quality, ArrayList<TCVideoQulity> arrayList) {
        if (mPlayerListener != null) {
            mPlayerListener.onQualityChanged(player, quality, arrayList);
        }
    }

    /**
     * Acts only for seeks started through seekTo; resumes unless seekTo(int, false) asked to stay
     * paused, then resets mSeekToPlay to true for the next seek.
     */
    public void onSeekComplete() {
        if (isStartSeek) {
            isStartSeek = false;
            if (mSeekToPlay) {
                resumeImpl();
            }
            mSeekToPlay = true;
        }
    }

    public void pause() {
        pauseImpl();
    }

    /**
     * Besides pausing, records PLAY_STATE_PAUSE in mCurrentPlayState.
     */
    public void pauseCallback() {
        pauseImpl();
        mCurrentPlayState = PLAY_STATE_PAUSE;
        Logger.errorWithTag("dev", "pauseImpl mCurrentPlayState:" + mCurrentPlayState);
    }

    /**
     * Returns without effect in Completed, Idle, Released or Error; otherwise gives up audio focus
     * first, then marks Paused and pauses the player. The screen flag is left as it is.
     */
    public void pauseImpl() {
        if (playerState == PlayerState.Completed ||
                playerState == PlayerState.Idle ||
                playerState == PlayerState.Released ||
                playerState == PlayerState.Error) {
            return;
        }
        audioFocusHelper.abandonAudioFocus();
        playerState = PlayerState.Paused;
        if (mPlayer != null) {
            mPlayer.pause();
        }

    }

    /**
     * 播放指定的视频
     */
    @SuppressLint("WrongConstant")
    public void play(SuperPlayerModel model) {
        // When Wi-Fi-only play blocks the current network, nothing happens at all, not even
        // stopPlay.
        if (!validNetworkPlay()) {
            return;
        }
        // Stops and detaches any previous playback before the state becomes Prepared.
        stopPlay();
        playerState = PlayerState.Prepared;
        // An existing player is reused when PlayerFactory.isValid accepts it for the model,
        // otherwise it is released and replaced.
        if (mPlayer == null) {
            mPlayer = PlayerFactory.getPlayer(mContext, model);
        } else {
            if (!PlayerFactory.isValid(model, mPlayer)) {
                mPlayer.release();
                mPlayer = PlayerFactory.getPlayer(mContext, model);
            }
        }
        // A render mode set on this view takes precedence over the global default.
        if (videoRenderModel != null) {
            mPlayer.setRenderMode(videoRenderModel);
        } else {
            mPlayer.setRenderMode(SuperPlayerGlobalConfig.getInstance().renderMode);
        }
        PlayerParam.PlayerParamBuilder paramBuilder = new PlayerParam.PlayerParamBuilder();
        paramBuilder.autoPlay(isAutoPlay)
                .setLoopPlay(isLoop)
                .needCache(needCache)
                .maxCacheitem(mMaxCacheItem);
        mPlayer.setPlayerParam(paramBuilder.build());
        List<String> urlList = null;
        List<SuperPlayerUrl> superPlayerUrlList = model.multiVideoURLs;
        // multiVideoURLs are reduced to their url strings; a null or empty list leaves urlList
        // null.
        if (superPlayerUrlList != null && superPlayerUrlList.size() > 0) {
            urlList = new ArrayList<>(model.multiVideoURLs.size());
            for (SuperPlayerUrl superPlayerUrl : model.multiVideoURLs) {
                urlList.add(superPlayerUrl.url);
            }
        }
        DataSource.Builder sourceBuilder = new DataSource.Builder();
        sourceBuilder.appId(model.appid)
                .fileId(model.fileid)
                .url(model.videoURL)
                .multiUrl(urlList)
                .build();
        mPlayer.setDataSource(sourceBuilder.build());
        // The listener is attached before prepare and start so that early events reach onEvent.
        mPlayer.setListener(this);
        mPlayer.prepare();
        mPlayer.setDisplay(this);
        mPlayer.start();

        // Live flags are computed after start; until then isLivePlay still holds the previous
        // model's value.
        boolean videoIsLive = isLivePlay(model);
        isLivePlay = videoIsLive;
        isActivityPaused = false;
        internalSetPlayRate();
        // Sets 2 for live and 1 for on-demand; start() treats any value above 0 as a play already
        // made.
        mCurrentPlayType = videoIsLive ? 2 : 1;
    }

    /**
     * Always releases the shared TCHttpURLClient and resets state; only with isNeedExitRoom true
     * is playback stopped and the player released, so release(false) keeps the player instance.
     */
    public void release(boolean isNeedExitRoom) {
        TCHttpURLClient.getInstance().release();
        resetPlayer(isNeedExitRoom);
        if (isNeedExitRoom) {
            if (mPlayer != null) {
                mPlayer.release();
            }
        }
    }

    public boolean requestAudioFocus() {
        return audioFocusHelper.requestAudioFocus();
    }

    public void resetPlayRate() {
        playRate = 1.0f;
    }

    /**
     * Moves the view to Released, which turns pauseImpl and resumeImpl into no-ops until play()
     * runs again. Also drops any pending seek, stops listening for network changes and gives up
     * audio focus; playback is stopped only when isNeedExitRoom is true.
     */
    public void resetPlayer(boolean isNeedExitRoom) {
        if (isNeedExitRoom) {
            stopPlay();
        }
        mSeekPosEnable = false;
        mSeekPos = -1;
        unregisterBroadcastReceiver();
        playerState = PlayerState.Released;
        audioFocusHelper.abandonAudioFocus();
    }

    /**
     * Unlike resumeImpl, also clears isActivityPaused so that later 2004 or 2003 events do not
     * pause again.
     */
    public void resume() {
        isActivityPaused = false;
        resumeImpl();
    }

    public void resumeCallback() {
        resumeImpl();
        mCurrentPlayState = PLAY_STATE_PLAY;
    }

    /**
     * Returns false in terminal states or when audio focus is refused, leaving the state
     * unchanged; on success marks Resume, resumes the player and keeps the screen on.
     */
    public boolean resumeImpl() {
        if (playerState == PlayerState.Completed ||
                playerState == PlayerState.Idle ||
                playerState == PlayerState.Released ||
                playerState == PlayerState.Error) {
            return false;
        }

        if (!audioFocusHelper.requestAudioFocus()) {
            return false;
        }

        playerState = PlayerState.Resume;
        if (mPlayer != null) {
            mPlayer.resume();
        }

        keepScreenOn();
        return true;
    }

    /**
     * Marks Resume even when the player does not implement ResumeLiveable.
     */
    public void resumeLive() {
        if (mPlayer instanceof ResumeLiveable) {
            ((ResumeLiveable) mPlayer).resumeLive();
        }
        playerState = PlayerState.Resume;
    }

    /**
     * With a player, flags the seek for onSeekComplete and, on a live stream, switches the play
     * type to 3. Without a player, saves the position so the next 2003 event can apply it, and
     * returns false.
     */
    public boolean seekTo(int positionMs) {
        if (mPlayer != null) {
            isStartSeek = true;
            if (isLivePlay) {
                mCurrentPlayType = 3;
            }
            return mPlayer.seekTo(positionMs);
        } else {
            mSeekPosEnable = true;
            mSeekPos = positionMs;
            return false;
        }
    }

    /**
     * Shows a toast with the player's result; there is no toast when there is no player.
     */
    public boolean selectVideoQuality(TCVideoQulity videoQulity) {
        if (mPlayer != null){
            boolean result = mPlayer.selectVideoQuality(videoQulity);
            if (result){
                Toast.makeText(getContext(), "正在切换到" + videoQulity.title + "...", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getContext(), "切换" + videoQulity.title + "清晰度失败，请稍候重试", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    public void setActivityResumed() {
        isActivityPaused = false;
    }

    public void setAudioFocusFlag(boolean isFlag) {
        audioFocusFlag = isFlag;
    }

    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setBitrateIndex(int index) {
        if (mPlayer != null){
            mPlayer.setBitrateIndex(index);
        }
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setDefaultSet(boolean isDefaultSet) {
        mDefaultSet = isDefaultSet;
    }

    public void setEnableOnlyWifiPlay(Boolean flag) {
        enableOnlyWifiPlay = flag;
    }

    public void setHWAcceleration(boolean isEnable) {
        if (mPlayer != null){
            mPlayer.enableHardwareDecode(isEnable);
        }
    }

    public void setIsActivityPaused(boolean isPaused) {
        isActivityPaused = isPaused;
    }

    public void setIsLoading(boolean isLoading) {
        if (mPlayer != null){
            mPlayer.setIsLoading(isLoading);
        }
    }

    public void setIsPausePlaying(boolean isPause) {
        isPausePlaying = isPause;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void setMaxCacheItem(int item) {
        mMaxCacheItem = item;
    }

    @Override
    public void setMirror(boolean isMirror) {
        if (mPlayer != null){
            mPlayer.setMirror(isMirror);
        }
    }

    public void setMute(boolean isMute) {
        if (mPlayer != null){
            mPlayer.setMute(isMute);
        }
        this.isMute = isMute;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    public void setNeedSeekToPosition(boolean needSeek) {
        this.needSeekToPosition = needSeek;
    }

    /**
     * Stores the rate for later players and applies it to the current one.
     */
    public void setPlayRate(float rate) {
        playRate = rate;
        if (mPlayer != null){
            mPlayer.setRate(rate);
        }
        internalSetPlayRate();
    }

    /**
     * Adopts an existing player: null just clears mPlayer, and a player already displaying this
     * view is left as is with playerState kept. Otherwise the player's int state maps to 0 Idle, 1
     * Prepared, 2 and 7 Resume, 3 Paused, 4 Completed, 5 Released and 6 Error; any other value
     * keeps the previous playerState.
     */
    public void setPlayer(IPlayer player) {
        if (player == null) {
            mPlayer = null;
            return;
        }
        if (player.getDisplay() == this) {
            return;
        }
        mPlayer = player;
        player.setDisplay(this);
        mPlayer.setListener(this);
        switch (player.getPlayerState()) {
            case 0:
                playerState = PlayerState.Idle;
                break;
            case 1:
                playerState = PlayerState.Prepared;
                break;
            case 2:
                playerState = PlayerState.Resume;
                break;
            case 3:
                playerState = PlayerState.Paused;
                break;
            case 4:
                playerState = PlayerState.Completed;
                break;
            case 5:
                playerState = PlayerState.Released;
                break;
            case 6:
                playerState = PlayerState.Error;
                break;
            case 7:
                playerState = PlayerState.Resume;
                break;
        }
    }

    public void setPlayerListener(IPlayer.PlayerListener playerListener) {
        mPlayerListener = playerListener;
    }

    public void setPlayerState(PlayerState state) {
        playerState = state;
    }

    public void setSuperPlayerModel(SuperPlayerModel model) {
        superPlayerModel = model;
    }

    public void setVideoBackground(Bitmap bitmap) {
        // Wraps the bitmap with this view's resources so it scales for the display density.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        setBackground(drawable);
    }

    public void setVideoRenderModel(Integer renderMode) {
        if (mPlayer != null)
            mPlayer.setRenderMode(renderMode);

        videoRenderModel = renderMode;
    }

    /**
     * Forwards the bitmap only when the player implements Snapshotable; a null listener is
     * tolerated.
     */
    public boolean snapshot(final TXLivePlayer.ITXSnapshotListener listener) {
        if (mPlayer instanceof Snapshotable) {
            ((Snapshotable) mPlayer).snapshot(new Snapshotable.SnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    if (listener != null) {
                        listener.onSnapshot(bitmap);
                    }
                }
            });
        }
        return false;
    }

    /**
     * Without a model or URL, does nothing. Resumes when a play() has already happened
     * (mCurrentPlayType above 0) and isDestroyPlayer is false; otherwise starts over with play().
     */
    public void start(boolean isDestroyPlayer) {
        if (superPlayerModel == null || TextUtils.isEmpty(superPlayerModel.videoURL)) {
            return;
        }
        if (!isDestroyPlayer && (mCurrentPlayType > 0)) {
            resume();
        } else {
            play(superPlayerModel);
        }
    }

    /**
     * Clears the seek flags, stops the player and detaches this listener so no further events
     * arrive, then removes the video surface. The state is left Paused rather than Idle.
     */
    public void stopPlay() {
        canSeek = false;
        isStartSeek = false;

        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.setListener(null);
        }
        removeVideoView();
        playerState = PlayerState.Paused;
        mCurrentPlayState = PLAY_STATE_PAUSE;
        keepScreenOff();
    }

    /**
     * 视频播放、暂停切换
     */
    public void toggle() {
        // Any state other than Paused calls pause, including Completed, where pauseImpl returns
        // without acting.
        if (playerState != PlayerState.Paused) {
            pause();
        } else {
            resume();
        }
    }

    /**
     * Completed, Idle, Released and Error are the states in which pauseImpl, resumeImpl, onPause
     * and onHandleResume do nothing.
     */
    public enum PlayerState {
        Idle,//初始状态
        Prepared,//已经调用prepared
        Resume,//已经调用开始
        Paused,//已经暂停
        Completed,//已经播放完成
        Released,//释放资源
        Error,//播放错误
    }

    /**
     * Set by onPause when it paused a playing video, then read and cleared by onHandleResume;
     * setIsPausePlaying lets callers override it.
     */
    private boolean isPausePlaying = false;

    public void release() {
        release(true);
    }

    public void resetPlayer() {
        resetPlayer(true);
    }

    /**
     * The flag is stored after the seek is issued and is read by onSeekComplete.
     */
    public void seekTo(int positionMs, boolean flag) {
        seekTo(positionMs);
        mSeekToPlay = flag;
    }

    /**
     * The isRegisterReceiver guard keeps a single registration on the application context, so
     * repeated play() calls do not register twice and unregistering runs only after a
     * registration.
     */
    private void registerBroadcastReceiver() {
        if (!isRegisterReceiver) {
            isRegisterReceiver = true;
            getContext().getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void unregisterBroadcastReceiver() {
        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            getContext().getApplicationContext().unregisterReceiver(receiver);
        }
    }

    /**
     * A per-view value overrides the global setting, including the false value written by the
     * receiver.
     */
    private boolean isOpenOnlyWifiPlay() {
        return enableOnlyWifiPlay == null ?
                SuperPlayerGlobalConfig.getInstance().enableOnlyWifiPlay : enableOnlyWifiPlay;
    }

    /**
     * Registers the network receiver whenever Wi-Fi-only play is on, then blocks only when the
     * device is connected on a non-Wi-Fi network and isChangeWifiStyle is false; with no
     * connection at all it returns true.
     */
    private boolean validNetworkPlay() {
        if (isOpenOnlyWifiPlay()) {
            registerBroadcastReceiver();

            if (NetworkUtil.isNetworkConnected(getContext())
                    && NetworkUtil.getNetworkType(getContext()) != NetworkUtil.NetworkType.TYPE_WIFI
                    && ! isChangeWifiStyle) {
                return false;
            }
        }
        return true;
    }

    /**
     * Acts only on a non-Wi-Fi connection with Wi-Fi-only play on. If isChangeWifiStyle is set,
     * the first time per process it shows a toast and turns Wi-Fi-only off for this view;
     * otherwise a playing video is paused. Wi-Fi connections and disconnections change nothing
     * here.
     */
    private NetworkBroadcastReceiver receiver = new NetworkBroadcastReceiver() {
        @Override
        public void onNetworkConnected(boolean isWifiConnected) {
            super.onNetworkConnected(isWifiConnected);

            if (!isOpenOnlyWifiPlay()) {
                return;
            }

            if (!isWifiConnected) {
                if (isChangeWifiStyle) {
                    //切换网络连接，不处理播放器事件
                    if (! isHaveShowWifiToast) {
                        Toast.makeText(getContext(), "正在使用流量播放", Toast.LENGTH_SHORT).show();
                        enableOnlyWifiPlay = false;
                        isHaveShowWifiToast = true;
                    }
                } else {
                    if (isResumed()) {
                        pauseImpl();
                    }
                }
            }
        }

        @Override
        public void onNetworkDisconnected() {
            super.onNetworkDisconnected();
        }
    };

    /**
     * Shared by the register and unregister paths to keep their calls paired.
     */
    private boolean isRegisterReceiver = false;
}
