/*
 * Shows a video in a draggable floating overlay window that is driven by intents: onStartCommand
 * reads a type code and dispatches to play, stop or release. The float view and its player view
 * are inflated once in onCreate, while the window layout params and the player manager are created
 * lazily on the first play. Release and onDestroy detach the window and null the params, so the
 * next play rebuilds them with the current screen size and ratio. Touch handling drags the window
 * through updateViewLayout, which keeps it on screen, and on lift may snap it to the nearer side
 * edge.
 */
package com.sina.ggt.ytxplayer.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.ytxplayer.R;

public class PIPService extends Service {

    /**
     * Extra keys and type codes shared with PipManager, which builds the intents this service
     * reads.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_POSITION = "position";
    public static final String KEY_URI_PARAM = "uri_param";

    public static final int TYPE_PLAY = 1;
    public static final int TYPE_STOP = 2;
    public static final int TYPE_RELEASE = 3;

    private static final String TAG = "PIPService";
    /**
     * Root overlay view, inflated once; it counts as shown while it has a parent, which is how
     * play and release test whether it is attached.
     */
    private ViewGroup floatView;
    private YtxPlayerView ytxPlayerView;
    private WindowManager windowManager;
    /**
     * Null whenever the window is detached; play rebuilds it through initWindowParams before
     * adding the view.
     */
    private WindowManager.LayoutParams windowManagerParams;
    private YtxPlayerManager ytxPlayerManager;
    /**
     * Last source received, kept across commands so a play without a new source and the body click
     * reuse it.
     */
    private UriParam uriParam;

    /**
     * Captured only in initWindowParams and used as bounds when clamping drags and choosing the
     * snap edge.
     */
    private int screenWidth;
    private int screenHeight;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        initView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent or one without extras is ignored; a missing type reads as 0 and matches no
        // case.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            int type = bundle.getInt(KEY_TYPE);
            switch (type) {
                case TYPE_PLAY:
                    //播放视频
                    long position = -1;
                    if (bundle.containsKey(KEY_URI_PARAM)) {
                        // Replaced only when the key is present, otherwise the previous source is
                        // played again.
                        uriParam = intent.getParcelableExtra(KEY_URI_PARAM);
                    }
                    if (bundle.containsKey(KEY_POSITION)) {
                        position = bundle.getLong(KEY_POSITION);
                    }
                    play(position);
                    break;
                case TYPE_STOP:
                    //暂停视频
                    stop();
                    break;
                case TYPE_RELEASE:
                    //关闭画中画
                    release();
                    break;
            }

        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Params must exist before addView, and the view is added only when it has no parent, so
     * repeated plays reuse the same window; nothing starts if no source has ever been received.
     */
    private void play(long position) {
        if (windowManagerParams == null) {
            initWindowParams();
        }
        if (ytxPlayerManager == null) {
            ytxPlayerManager = new YtxPlayerManager(this);
        }

        if (ytxPlayerView != null) {
            ytxPlayerManager.bindPlayerView(ytxPlayerView);
        }

        if (floatView.getParent() == null) {
            windowManager.addView(floatView, windowManagerParams);
        }

        if (uriParam != null) {
            ytxPlayerManager.setUriParam(uriParam);
            ytxPlayerManager.start();

            if (position >= 0) {
                ytxPlayerManager.seekTo(position);
            }
        }

    }

    private void stop() {
        if (ytxPlayerManager != null) {
            ytxPlayerManager.stop();
        }
    }

    /**
     * Runs for a release command and for the close button; nulling the params makes the next play
     * recompute size and position.
     */
    private void release() {
        if (ytxPlayerManager != null) {
            ytxPlayerManager.release();
        }
        if (floatView != null && floatView.getParent() != null) {
            windowManager.removeView(floatView);
            windowManagerParams = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same teardown as release, so destroying the service does not leave the overlay attached.
        if (ytxPlayerManager != null) {
            ytxPlayerManager.release();
        }
        if (floatView != null && floatView.getParent() != null) {
            windowManager.removeView(floatView);
            windowManagerParams = null;
        }
    }

    private void initWindowParams() {
        // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_SYSTEM_ALERT.
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        windowManagerParams = new WindowManager.LayoutParams(windowType);
        windowManagerParams.type = windowType;
        //设置图片格式，效果为背景透明
        windowManagerParams.format = PixelFormat.TRANSLUCENT;
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // 调整悬浮窗口至左侧中间
        windowManagerParams.gravity = Gravity.LEFT | Gravity.TOP;

        // 以屏幕左上角为原点，设置y轴坐标

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Display size at the moment the window is built; it is not refreshed until the params are
        // rebuilt.
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        //默认大小变长为9:16
        float pipRadio = PipManager.getInstance().getPipRadio();
        // The ratio is width over height. Wider than tall takes two thirds of the screen width,
        // e.g. 1080 px at 16/9 gives width 720 and height 720/1.78+4 = 409; otherwise one third of
        // the height, e.g. 1920 px at 9/16 gives height 640 and width 640*0.5625+4 = 364.
        if (pipRadio > 1) {
            windowManagerParams.width = screenWidth * 2 / 3;
            windowManagerParams.height = (int) (windowManagerParams.width / pipRadio + 4);
        } else {
            windowManagerParams.height = screenHeight * 1 / 3;
            windowManagerParams.width = (int) (windowManagerParams.height * pipRadio + 4);
        }

        // Starts at the left edge and vertically centred: a 1920 px screen and a 409 px window
        // give y = 960 - 204 = 756.
        windowManagerParams.x = 0;
        windowManagerParams.y = (screenHeight / 2) - (windowManagerParams.height / 2);
    }

    /**
     * Clamps the requested top-left so the whole view stays on screen, e.g. screen width 1080 and
     * view width 720 allow x from 0 to 360; does nothing while the view is not attached.
     */
    private void updateViewLayout(int x, int y) {
        if (floatView == null) {
            Log.d(TAG, "floatView is null");
            return;
        }
        if (floatView.getParent() == null) {
            Log.d(TAG, "floatView not add to windowManager");
            return;
        }

        if (x < 0) {
            x = 0;
        }
        if (x > screenWidth - floatView.getWidth()) {
            x = screenWidth - floatView.getWidth();
        }
        if (y < 0) {
            y = 0;
        }
        if (y > screenHeight - floatView.getHeight()) {
            y = screenHeight - floatView.getHeight();
        }

        windowManagerParams.x = x;
        windowManagerParams.y = y;
        windowManager.updateViewLayout(floatView, windowManagerParams);
    }

    /**
     * Runs only when PipManager's magnet effect is on. Animates x over 200 ms to the nearer side
     * edge, keeping y: with free width 1080-720 = 360 the midpoint is 180, so x 200 goes to 360
     * and x 100 goes to 0.
     */
    private void updateViewToEdge() {
        if (!PipManager.getInstance().isMagnetEffect()) {
            return;
        }
        if (windowManagerParams == null || floatView == null) {
            Log.d(TAG, "floatView or windowManagerParams is null");
            return;
        }
        final ValueAnimator valueAnimator = ObjectAnimator.ofInt(windowManagerParams.x,
                windowManagerParams.x > (screenWidth - floatView.getWidth()) / 2 ? (screenWidth - floatView.getWidth()) : 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The window may be released while the animation is still running.
                if (windowManagerParams == null) {
                    return;
                }
                final int x = (int) animation.getAnimatedValue();

                updateViewLayout(x, windowManagerParams.y);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();

    }

    private void initView() {
        // Inflated with the application context and no parent, since the view is later attached
        // through WindowManager rather than to a layout.
        floatView = (ViewGroup) View.inflate(getApplicationContext(), R.layout.widget_pip_video, null);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passes the current source so the listener can act on the video being shown.
                PipManager.getInstance().onVideoClick(PIPService.this, uriParam);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ytxPlayerView = floatView.findViewById(R.id.pip_video);

        View closeView = floatView.findViewById(R.id.iv_pip_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                release();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // Drag handling adds raw-screen deltas to the window position; DOWN and MOVE return false
        // so the click listener still receives the gesture.
        floatView.setOnTouchListener(new View.OnTouchListener() {
            private float mPrevX;
            private float mPrevY;
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        mPrevX = event.getRawX();
                        mPrevY = event.getRawY();

                        downX = event.getRawX();
                        downY = event.getRawY();

                        return false;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {

                        updateViewToEdge();

                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        // Consumes the up event when the finger moved 10 px or more on either
                        // axis, which suppresses the click after a drag while a tap still counts
                        // as a click.
                        return !((Math.abs(downX - upX) < 10) && (Math.abs(downY - upY) < 10));
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Deltas are taken from the previous event, not the down point, because
                        // the window position already holds the earlier moves.
                        float dX = event.getRawX() - mPrevX;
                        float dY = event.getRawY() - mPrevY;

                        mPrevX = event.getRawX();
                        mPrevY = event.getRawY();

                        int x = (int) (windowManagerParams.x + dX);
                        int y = (int) (windowManagerParams.y + dY);


                        try {
                            updateViewLayout(x, y);
                            windowManager.updateViewLayout(floatView, windowManagerParams);
                        } catch (Exception e) {
                            Log.d(TAG, e.toString());
                        }

                        return false;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
    }

}
