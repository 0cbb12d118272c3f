/*
 * Shows a video player in a draggable floating window laid over other apps. Start intents carry a
 * "type" extra that shows, resumes or closes the window. The window view is inflated once in
 * `onCreate`. Its layout params are built on the first show and cleared on close, so the next show
 * recomputes size and position. A lazily created `PipPlayerController` is given the embedded
 * player view and the last received `UriParam`. Touch handling drags the window within the screen,
 * snaps it to a side edge on release, and lets near-still taps through as clicks that open full
 * screen.
 */
package com.nortevio.ngt.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class PIPService extends Service {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private ViewGroup floatView;
    private YtxPlayerView playerView;

    private int screenWidth;
    private int screenHeight;

    private PipPlayerController controller;

    /**
     * Kept across starts, so a type 1 intent without "uri_param" reuses the previous value.
     */
    private UriParam uriParam;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        initFloatView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            int type = extras.getInt("type");
            // 1: 显示并开始播放, 2: 继续播放, 3: 关闭
            switch (type) {
                case 1:
                    if (extras.containsKey("uri_param")) {
                        uriParam = intent.getParcelableExtra("uri_param");
                    }

                    // -1 means no seek, because `startPip` seeks only for positions of 0 or more.
                    long position = -1L;

                    if (extras.containsKey("position")) {
                        position = extras.getLong("position");
                    }

                    startPip(position);
                    break;
                case 2:
                    play();
                    break;
                case 3:
                    close();
                    break;
                default:
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Layout params must exist before `addView`. The parent check prevents adding a view that is
     * already attached, which `WindowManager` rejects. Without a `uriParam` the window is shown
     * but nothing is prepared.
     */
    private void startPip(long position) {
        if(layoutParams == null){
            initLayoutParams();
        }

        if(controller == null) {
             controller = new PipPlayerController(this);
        }

        if(playerView != null){
            controller.setPlayerView(playerView);
        }
        if (floatView.getParent() == null) {
            windowManager.addView(floatView, layoutParams);
        }

        if (uriParam != null ) {
            controller.setUriParam(uriParam);
            controller.prepare();
            if (position >= 0L) {
                controller.seekTo(position);
            }
        }
    }

    private void play() {
        if (controller != null) {
            controller.play();
        }
    }

    /**
     * The controller is released but kept, so a later `startPip` reuses the same object. Clearing
     * `layoutParams` forces new sizing on the next show. The service itself keeps running.
     */
    private void close() {
        if (controller != null) {
            controller.release();
        }

        if (floatView != null && floatView.getParent() != null) {
            windowManager.removeView(floatView);
            layoutParams = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.release();
        }
        if (floatView != null && floatView.getParent() != null) {
            windowManager.removeView(floatView);
            layoutParams = null;
        }
    }

    /**
     * `TYPE_APPLICATION_OVERLAY` is required from API 26 (O) onward. `FLAG_NOT_FOCUSABLE` leaves
     * keys to the app underneath, and `FLAG_NOT_TOUCH_MODAL` passes touches outside the window
     * through. The screen size stored here is reused by dragging and snapping.
     */
    private void initLayoutParams() {
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams = new WindowManager.LayoutParams(windowType);
        layoutParams.type = windowType;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        float ratio = PipManager.getInstance().getVideoRatio();

        // A wide video takes two thirds of the screen width; otherwise it takes a third of the
        // height, with 4 px added. On a 1080x1920 screen at a ratio of 16/9, the width is 720 and
        // the height is 405 + 4 = 409, and y is 960 - 204 = 756. A ratio of exactly 1 takes the
        // height branch.
        if (ratio > 1f) {
            layoutParams.width = screenWidth * 2 / 3;
            layoutParams.height = (int) (layoutParams.width / ratio + 4);
        } else {
            layoutParams.height = screenHeight * 1 / 3;
            layoutParams.width = (int) (layoutParams.height * ratio + 4);
        }

        layoutParams.x = 0;
        layoutParams.y = (screenHeight / 2) - (layoutParams.height / 2);
    }

    /**
     * Clamps to the range from 0 to the screen size minus the view size. For example, with a
     * screen width of 1080 and a view width of 720, x=500 becomes 360. Nothing happens while the
     * view is not attached.
     */
    private void moveFloatView(int x, int y) {
        if (floatView == null) {
            Log.d("PIPService", "floatView is null");
            return;
        }

        if (floatView.getParent() == null) {
            Log.d("PIPService", "floatView not add to windowManager");
            return;
        }
        x = x < 0 ? 0 : x;
        x = x > screenWidth - floatView.getWidth() ? screenWidth - floatView.getWidth() : x;
        y = y < 0 ? 0 : y;
        y = y > screenHeight - floatView.getHeight() ? screenHeight - floatView.getHeight() : y;

        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    /**
     * Animates x to 0 or to the right limit, depending on which half of the travel range x is in.
     * With a range of 0..360, x=200 snaps to 360. Each frame goes through `moveFloatView`, keeping
     * the current y.
     */
    private void snapToEdge() {
        if (PipManager.getInstance().isSnapToEdgeEnabled() == false) return;
        if (layoutParams == null || floatView == null) {
            Log.d("PIPService", "floatView or windowManagerParams is null");
            return;
        }
        ValueAnimator animator = ObjectAnimator.ofInt(layoutParams.x,
                layoutParams.x > ((screenWidth - floatView.getWidth()) / 2) ? (screenWidth - floatView.getWidth()) : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // `close()` can null the params while the 200 ms animation is still running.
                if (layoutParams == null) {
                    return;
                }
                int value = (Integer) animation.getAnimatedValue();
                moveFloatView(value, layoutParams.y);
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    /**
     * A tap opens full screen with the current `uriParam`, and the close icon runs the same
     * teardown as a type 3 intent.
     */
    private void initFloatView() {
        floatView = (ViewGroup) View.inflate(getApplicationContext(), R.layout.widget_pip_video, null);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PipManager.getInstance().openFullScreen(PIPService.this, uriParam);
            }
        });

        playerView = (YtxPlayerView) floatView.findViewById(R.id.pip_video);

        View close = floatView.findViewById(R.id.iv_pip_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        // `lastX` and `lastY` give the per-move delta, while `downX` and `downY` are kept to tell
        // a tap from a drag on release.
        floatView.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;
            private float lastY;
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = motionEvent.getRawX();
                        lastY = motionEvent.getRawY();
                        downX = motionEvent.getRawX();
                        downY = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = motionEvent.getRawX() - lastX;
                        float dy = motionEvent.getRawY() - lastY;

                        lastX = motionEvent.getRawX();
                        lastY = motionEvent.getRawY();

                        // The new position is the current params plus the delta. Window-manager
                        // exceptions are logged so that the drag is not aborted.
                        int x = (int) (layoutParams.x + dx);
                        int y = (int) (layoutParams.y + dy);
                        try {
                            moveFloatView(x, y);
                            windowManager.updateViewLayout(floatView, layoutParams);
                        } catch (Exception e) {
                            Log.d("PIPService", e.toString());
                        }
                        break;
                    // Snapping also runs for taps and cancels. Returning true after a real drag
                    // consumes the up event, so the click listener does not fire.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        snapToEdge();
                        float upX = motionEvent.getRawX();
                        float upY = motionEvent.getRawY();
                        // 移动距离很小时视为点击，不消费事件
                        if ((Math.abs(downX - upX) < 10) && (Math.abs(downY - upY) < 10)) {
                            return false;
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
