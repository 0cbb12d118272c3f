/*
 * Warns once per watch window when a stream keeps stalling. start() opens a 30-second window by
 * posting mWindowEnd on the main-thread handler. enterLoading() counts stalls only inside that
 * window, and exitLoading() must run between two stalls for the next one to count. Reaching the
 * limit closes the window and shows a toast; mWindowEnd or stop() also closes it, and calls to
 * enterLoading() before start() are ignored.
 */
package com.tencent.liteav.demo.play.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.rtmp.TXLivePlayer;

import java.lang.ref.WeakReference;

/**
 * Watches a live stream for repeated stalls: when it enters loading three times within 30
 * seconds, the user is told once that the network is poor.
 */
public class NetWatcher {

    private static final long WATCH_WINDOW_MS = 30 * 1000;
    private static final int MAX_LOADING_COUNT = 3;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<TXLivePlayer> mPlayerRef;
    private String mPlayURL = "";
    /**
     * True only between start() and whichever comes first: the window end, the third stall or
     * stop().
     */
    private boolean mWatching;
    /**
     * Keeps one stall from counting twice: repeated enterLoading() calls with no exitLoading()
     * between them count once.
     */
    private boolean mLoading;
    private int mLoadingCount;
    private final Runnable mWindowEnd = new Runnable() {
        @Override
        public void run() {
            mWatching = false;
            mLoadingCount = 0;
        }
    };

    public NetWatcher(Context context) {
        mContext = context;
    }

    public void start(String playUrl, TXLivePlayer player) {
        mPlayURL = playUrl;
        mPlayerRef = new WeakReference<>(player);
        mWatching = true;
        mLoading = false;
        mLoadingCount = 0;
        // Removing before posting leaves a single pending window end, so calling start() again
        // gives a fresh 30 s instead of ending at the earlier deadline.
        mHandler.removeCallbacks(mWindowEnd);
        mHandler.postDelayed(mWindowEnd, WATCH_WINDOW_MS);
    }

    public void stop() {
        mWatching = false;
        mLoading = false;
        mLoadingCount = 0;
        mPlayURL = "";
        mPlayerRef = null;
        mHandler.removeCallbacks(mWindowEnd);
    }

    public void enterLoading() {
        if (!mWatching || mLoading) {
            return;
        }
        mLoading = true;
        mLoadingCount++;
        // Example: enter, exit, enter, exit, enter within 30 s gives counts 1, 2, 3. The third
        // sets mWatching to false, so no further toast appears until the next start().
        if (mLoadingCount >= MAX_LOADING_COUNT) {
            mWatching = false;
            if (mContext != null) {
                Toast.makeText(mContext, "检测到您的网络较差，建议切换清晰度", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void exitLoading() {
        mLoading = false;
    }
}
