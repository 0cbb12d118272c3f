// Stand-in for Tencent LiteAV player SDK (native video engine; not served by any registry):
// the on-demand player. There is no video engine, so a started video can't load: the listener
// gets the SDK's network-disconnected event (-2301) on the main thread and nothing plays.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

public class TXVodPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private boolean mirror;
    private float rate = 1.0f;
    private int renderMode;
    private int bitrateIndex = -1;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    /** There is no hardware decoder: asking for it fails (false) and software decoding stays. */
    public boolean enableHardwareDecode(boolean enable) {
        return !enable;
    }

    /** Returns 0 for a URL it accepts, -1 for an empty one; loading then fails. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        reportDisconnected();
        return 0;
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

    public void seek(int time) {
    }

    public void seek(float time) {
    }

    public float getCurrentPlaybackTime() {
        return 0;
    }

    public float getDuration() {
        return 0;
    }

    public float getBufferDuration() {
        return 0;
    }

    public float getPlayableDuration() {
        return 0;
    }

    /** Nothing is loaded, so there are no bitrates to offer. */
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    public void setBitrateIndex(int index) {
        this.bitrateIndex = index;
    }

    /** There is no frame to take, so the listener gets null. */
    public void snapshot(final TXLivePlayer.ITXSnapshotListener snapshotListener) {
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
                ITXVodPlayListener l = listener;
                if (l != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_MSG", "network disconnected");
                    l.onPlayEvent(TXVodPlayer.this, TXLivePlayer.PLAY_ERR_NET_DISCONNECT, param);
                }
            }
        });
    }
}
