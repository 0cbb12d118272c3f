/*
 * Callbacks a presenter uses to drive a song playback screen: song details with an error message,
 * song and play lists, a loading indicator, and playback error, completion and position updates.
 */
package app.ui.list;

import com.lzx.starrysky.model.SongInfo;

import java.util.ArrayList;

import mvp.BaseView;

public interface MusicPlayView extends BaseView {
    //切换希望下显示的歌曲信息

    /**
     * 显示歌手信息
     */
    void showSongInfo(SongInfo songInfo, String errorMsg);

    /**
     * 显示歌曲列表数据
     */
    void showSongList(ArrayList<SongInfo> data);

    /**
     * 显示loading视图
     */
    void showLoading();

    /**
     * 影藏loadding视图
     */
    void hideLoading();

    /**
     * 播放错误
     */
    public void onError4();

    /**
     * 播放完成
     */
    public void onCompleted();

    /**
     * 显示播放进度
     */
    public void onPositionChanged(int position);

    /**
     * 播放列表
     */
    public void showPlayList(ArrayList<SongInfo> songs);

}
