// Stand-in for Tencent LiteAV player SDK (native video engine; not served by any registry):
// the live player. There is no video engine, so a started stream can't connect: the listener
// gets the SDK's network-disconnected event (-2301) on the main thread and nothing plays.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    /** The SDK's event for a stream that can't be reached. */
    static final int PLAY_ERR_NET_DISCONNECT = -2301;

    /** Receives a snapshot of the current frame. */
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXLivePlayConfig config;
    private TXCloudVideoView playerView;
    private boolean autoPlay = true;
    private boolean mute;
    private float rate = 1.0f;
    private int renderMode;
    private int renderRotation;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /** There is no hardware decoder: asking for it fails (false) and software decoding stays. */
    public boolean enableHardwareDecode(boolean enable) {
        return !enable;
    }

    /** Returns 0 for a URL it accepts, -1 for an empty one; the connection then fails. */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        reportDisconnected();
        return 0;
    }

    public int prepareLiveSeek(String domain, int bizId) {
        return -1;
    }

    public int switchStream(String playUrl) {
        return -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        mainHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void resumeLive() {
    }

    public int seek(int time) {
        return -1;
    }

    /** There is no frame to take, so the listener gets null. */
    public void snapshot(final ITXSnapshotListener snapshotListener) {
        if (snapshotListener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                snapshotListener.onSnapshot(null);
            }
        });
    }

    private void reportDisconnected() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener l = listener;
                if (l != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_MSG", "network disconnected");
                    l.onPlayEvent(PLAY_ERR_NET_DISCONNECT, param);
                }
            }
        });
    }
}
