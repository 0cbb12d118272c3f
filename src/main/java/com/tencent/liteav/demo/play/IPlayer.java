package com.tencent.liteav.demo.play;

import android.os.Bundle;

import com.tencent.liteav.demo.play.bean.TCVideoQuality;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 播放器通用接口封装类
 *
 */
public interface IPlayer {

    /**
     * 设置视频渲染模式
     */

    int RENDER_MODE_FILL_SCREEN = 0;


    /**
     * setRenderMode accepts only these two values; LivePlayer ignores any other int.
     */
    int RENDER_MODE_ADJUST_RESOLUTION = 1;

    /**
     * 自动选择一个清晰度
     */
    TCVideoQulity autoChooseBitrate();

    /**
     * 设置是否启用硬件解码
     * @param isSoftwareDecode
     */
    void enableHardwareDecode(boolean isSoftwareDecode);

    /**
     * @return 已缓冲视频时长
     */
    long getBufferDuration();

    /**
     * @return 当前播放进度
     */
    long getCurrPosition();

    /**
     * @return 当前播放显示View
     */
    IDisplayView getDisplay();

    /**
     * @return 视频总时长
     */
    long getDuration();


    /**
     * @return 当前播放状态
     */
    @PlayerState
    int getPlayerState();

    /**
     * 获取支持的码率
     * @return 支持的码率列表
     */
    ArrayList<TXBitrateItem> getSupportedBitrates();

    /**
     * @return 播放速率
     */
    float getRate();

    /**
     *
     * @return 当前直播播放配置
     */
    TXLivePlayConfig getTXLivePlayConfig();

    /**
     * @return 当前是否正在缓冲
     */
    boolean isLoading();

    /**
     * @return 当前是否循环播放
     */
    boolean isLoop();

    /**
     * @return 当前是否暂停状态
     */
    boolean isPaused();

    /**
     * @return 当前是否播放状态
     */
    boolean isPlaying();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 准备阶段
     */
    void prepare();

    /**
     * 释放播放器资源
     */
    void release();

    /**
     * 重置播放器
     */
    void reset();

    /**
     * 恢复播放
     */
    void resume();

    /**
     * 播放SEEK
     * @param msec
     */
    boolean seekTo(long msec);

    /**
     * 选择指定码率的视频
     */
    boolean selectVideoQuality( TCVideoQulity tcVideoQuality);

    /**
     * 设置码率
     * @param index
     */
    void setBitrateIndex(int index);

    /**
     * 设置播放源
     * @param dataSource
     */
    void setDataSource(DataSource dataSource);

    /**
     * 设置播放地址
     * @param dataSource
     */
    void setDataSource(String dataSource);

    /**
     * 设置视频显示 View
     * @param displayView
     */
    void setDisplay(IDisplayView displayView);

    /**
     * 设置缓冲状态
     * @param isLoading
     */
    void setIsLoading(boolean isLoading);

    /**
     * 设置播放器事件监听
     */
    void setListener(PlayerListener listener);

    /**
     * 设置是否循环播放
     * @param loop
     */
    void setLoop(boolean loop);

    /**
     * 镜像显示
     * @param isMirror
     */
    void setMirror(boolean isMirror);

    /**
     * 设置是否静音
     * @param isMute
     */
    void setMute(boolean isMute);

    /**
     * 设置视频显示 View
     * @param videoView
     */
    void setPlayView(TXCloudVideoView videoView);

    /**
     * 设置播放相关配置信息
     * @param playerParam
     */
    void setPlayerParam(PlayerParam playerParam);

    /**
     * 设置播放速率
     * @param pVideoSpeedLevel
     */
    void setRate(float pVideoSpeedLevel);

    /**
     * 设置视频渲染模式
     */
    void setRenderMode(@RENDER_MODE final int renderMode);

    /**
     * 开始播放
     */
    void start();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 切换码率
     */
    boolean switchQuality( TCVideoQuality tcVideoQuality);

    /**
     * Source-retention marker only; it lists no allowed values, so nothing checks the argument.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface RENDER_MODE {
    }

    interface PlayerListener{
        /**
         * Receives every event code of the underlying player, after the wrapper has updated its
         * own state for the codes it handles.
         */
        void onEvent(IPlayer player, int event, Bundle bundle);

        /**
         * currentQuality may be null with an empty list, which LivePlayer sends when a stream
         * offers no quality choice.
         */
        void onQualityChanged(IPlayer player, TCVideoQulity currentQuality, ArrayList<TCVideoQulity> qualities);
    }

    /**
     * 没有任何状态，原始播放状态
     */
    int Idle = 0;

    /**
     * 准备完毕
     */
    int Prepared = 1;

    /**
     * 恢复播放
     */
    int Resume = 2;

    /**
     * 播放暂停状态
     */
    int Paused = 3;

    /**
     * 播放完成
     */
    int Completed = 4;

    /**
     * 播放器已经释放
     */
    int Released = 5;

    /**
     * 播放错误
     */
    int Error = 6;

    /**
     * 播放中
     */
    int PLAYING = 7;

    /**
     * Marks ints holding one of the state constants Idle to PLAYING, 0 to 7; source retention
     * only, with no value check.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerState {
    }


}
