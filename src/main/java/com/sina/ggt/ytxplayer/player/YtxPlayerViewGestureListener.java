/*
 * Turns gestures on the player view into ActionListener calls: a single tap shows or hides the
 * controls, a double tap plays or pauses except on the live controller, and a scroll picks
 * brightness, progress or volume from which third of the screen width it started in.
 */
package com.sina.ggt.ytxplayer.player;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 控制通过手势作出响应
 */
public class YtxPlayerViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    private YtxPlayerView playerView;
    private Context context;
    private ActionListener actionListener = null;
    /**
     * Volume change the listener declined, carried into the next scroll's gap until one is
     * accepted.
     */
    private float unConsumedVIncrument = 0;

    public YtxPlayerViewGestureListener(YtxPlayerView playerView, ActionListener actionListener) {
        this.playerView = playerView;
        this.context = playerView.getContext();
        this.actionListener = actionListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        actionListener.onShowOrHide();

        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets the detector go on to report scrolls and taps for this
        // gesture.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        if (playerView.isLiveController()) {
            return super.onDoubleTap(e);
        }

        actionListener.onPlayOrPause();

        return super.onDoubleTap(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        int w = YtxPlayerUtil.getScreenWidth(context);
        float s1x = e1.getX();
        float s1y = e1.getY();
        float cex = e2.getX();
        float cey = e2.getY();

        // Integer division: for w = 1080, left is x ≤ 360 and middle is x < 720.
        if (s1x <= w / 3) {
            //左屏滑动 调节亮度
            actionListener.onLightAdjust(distanceY / w);
        } else if (s1x < w * 2 / 3) {
            //中屏滑动 调节进度条
            if (playerView.isLiveController()) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // distanceX is the previous x minus the current x, so it is negated; dragging 54 px
            // right on a 1080 px screen gives +0.05.
            actionListener.onProgressAdjust(-distanceX / w);
        } else {
            //右屏滑动 调节音量
            if (!actionListener.onVolumeAdjust(unConsumedVIncrument + distanceY / w)) {
                unConsumedVIncrument += distanceY / w;
            } else {
                unConsumedVIncrument = 0;
            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    public interface ActionListener {
        boolean onShowOrHide();

        boolean onProgressAdjust(float gap);

        boolean onVolumeAdjust(float gap);

        boolean onLightAdjust(float gap);

        boolean onPlayOrPause();
    }
}
