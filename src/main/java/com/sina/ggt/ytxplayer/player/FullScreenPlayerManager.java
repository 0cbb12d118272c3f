/*
 * Singleton that moves playback into a full-screen landscape overlay and back.
 * startWindowFullScreen builds a FrameLayout holding a new YtxPlayerView while none exists, and
 * lets FullScreenListener configure it. It then attaches the overlay to the activity's content
 * view, forces landscape and binds the given SimpleExoPlayer. exitFullScreen reverses this and
 * then tells the registered ExitFullScreenListeners. onRequestedOrientation from PlayerManager
 * exits on a portrait request.
 */
package com.sina.ggt.ytxplayer.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏播放管理类
 */

public class FullScreenPlayerManager implements PlayerManager {

    /**
     * volatile makes double-checked locking in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile FullScreenPlayerManager instance;
    private FrameLayout container;
    private YtxPlayerView fullScreenPlayerView;
    private List<ExitFullScreenListener> exitFullScreenListeners = new ArrayList<>();
    private FullScreenListener fullScreenListener;

    public static FullScreenPlayerManager getInstance(){
        if(instance == null){
            synchronized (FullScreenPlayerManager.class){
                if(instance == null){
                    instance = new FullScreenPlayerManager();
                }
            }
        }
        return instance;
    }

    public void exitFullScreen(Activity activity){
        // A null container means full screen is not active, so calling exit twice does nothing the
        // second time.
        if(container == null){
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//清除全屏
        FrameLayout windowLayout = findWindowLayout(activity);
        windowLayout.removeView(container);
        container = null;
        // The player view is unbound and dropped. The next start builds a new one because container
        // is now null.
        fullScreenPlayerView.unbindPlayer();//解绑播放器
        fullScreenPlayerView = null;
        notifyExitFullScreen();
    }

    private void notifyExitFullScreen() {
        for(ExitFullScreenListener listener : exitFullScreenListeners){
            if(listener != null){
                listener.onAfterExitFullScreen();
            }
        }
    }

    public void addExitFullScreenListener(ExitFullScreenListener listener){
        // Duplicates are ignored, so each listener is notified once per exit.
        if(exitFullScreenListeners.contains(listener)){
            return;
        }
        exitFullScreenListeners.add(listener);
    }

    public void removeExitFullScreenListener(ExitFullScreenListener listener){
        if(exitFullScreenListeners.contains(listener)){
            exitFullScreenListeners.remove(listener);
        }
    }

    public void clearExitFullScreenListeners(){
        exitFullScreenListeners.clear();
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void startWindowFullScreen(Activity activity , SimpleExoPlayer player, int defination) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        // The view is built only when no overlay exists. A repeated call while in full screen
        // reuses it and re-attaches it.
        if (container == null) {
            FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container = new FrameLayout(activity.getApplicationContext());
            container.setLayoutParams(containerLayoutParams);

            fullScreenPlayerView = new YtxPlayerView(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            fullScreenPlayerView.setLayoutParams(layoutParams);
            fullScreenPlayerView.setGestureEnable(true);//展示手势，全屏播放才展示
            container.addView(fullScreenPlayerView);//往容器里面加入要展示的View

            // Called only when the view is created, with the caller's defination value, so a
            // repeated start does not notify again.
            if (fullScreenListener != null) {
                fullScreenListener.onCreatedFullScreenPlayerView(container, fullScreenPlayerView, defination);
            }
        }
        FrameLayout windowLayout = findWindowLayout(activity);
        if (windowLayout != null) {
            // A view that already has a parent cannot be added again, so the overlay is detached
            // first. This happens only when the content layout has children.
            if ((container != null && windowLayout.getChildCount() > 0) && container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            // When no content FrameLayout is found, the overlay is not attached but the player is
            // still bound below.
            windowLayout.addView(container);
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换横屏
        // The view is bound to this manager before the player.
        fullScreenPlayerView.bindToPlayerManager(this);
        fullScreenPlayerView.bindPlayer(player);
    }



    private FrameLayout findWindowLayout(Activity activity){
        // android.R.id.content is the activity's content root, cast here to FrameLayout.
        return (FrameLayout) activity.findViewById(android.R.id.content);
    }

    @Override
    public void start() {

    }

    @Override
    public void onRequestedOrientation(Activity activity , int requestedOrientation) {
        // Only a portrait request exits; every other value is ignored.
        if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            exitFullScreen(activity);
        }
    }

    public interface ExitFullScreenListener {
        void onAfterExitFullScreen();
    }

    public interface FullScreenListener {
        void onCreatedFullScreenPlayerView(FrameLayout container , YtxPlayerView playerView ,int defination);
    }


    public void release() {
        // Only drops the static reference; the next getInstance creates a fresh manager with no
        // listeners or overlay.
        instance = null;
    }
}
