/*
 * Shows a circular countdown made of a filled disc, a centred text tip, a full outer ring and a
 * progress ring, stacked in one FrameLayout. startCountdown runs a java.util.Timer. Every
 * tickSpace milliseconds it adds tickSpace to elapsedTime and sets the progress ring's sweep, so
 * the arc shrinks from almost a full circle to nothing. Once elapsedTime reaches countDownTime,
 * the ring is cleared, the timer is cancelled and the listener is told. Ticks run on the Timer's
 * own thread, so the ring is redrawn with postInvalidate and the listener is called off the main
 * thread.
 */
package com.nortevio.silver.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.silver.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownView extends FrameLayout {
    private RingView progressRing;
    private RingView outerRing;

    private TextView tipView;
    //倒计时总时间
    private long countDownTime = 3 * 1000;
    //每次tick的间隔
    private long tickSpace = 40;
    //当前进度
    private int tickCount;
    private CircleBackgroundView circleBackground;
    /**
     * startCountdown does not reset this, so a later start continues from the previous total.
     */
    private long elapsedTime = 0;
    private Timer timer;
    private CountDownListener countDownListener;

    public CountdownView(Context context) {
        super(context);
        initViews(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Children are added in drawing order: the disc at the back, then the tip, then the outer
     * ring, with the progress ring on top.
     */
    private void initViews(Context context) {
        circleBackground = new CircleBackgroundView(context);
        LayoutParams backgroundLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(circleBackground, backgroundLayoutParams);

        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.splash_down_counter_text_size));
        tipView.setTextColor(getResources().getColor(R.color.splash_down_counter_text_color));
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.gravity = Gravity.CENTER;
        addView(tipView, tipParams);

        outerRing = new RingView(context);
        // setRingColor takes a color resource id, not a color value.
        outerRing.setRingColor(R.color.splash_down_counter_out_ring_color);
        outerRing.setSweepAngle(360);
        LayoutParams ringLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(outerRing, backgroundLayoutParams);

        progressRing = new RingView(context);
        progressRing.setSweepAngle(360);
        progressRing.setRingColor(R.color.splash_down_counter_progress_color);
        addView(progressRing, ringLayoutParams);
    }

    public void startCountdown() {
        timer = new Timer();
        // The first tick fires after one tickSpace and then every tickSpace after that. The period
        // is fixed here, while each tick adds the current tickSpace and reads the current
        // countDownTime.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickCount++;
                elapsedTime += tickSpace;
                if (elapsedTime < countDownTime) {
                    // Gives a negative sweep, drawn counter-clockwise from the top. At 1500 of
                    // 3000 ms it is round(360 * (0.5 - 1)) = -180, a half circle; at 40 ms it is
                    // -355.
                    int realAngle = Math.round(360 * (elapsedTime * 1f / countDownTime - 1));
                    if (progressRing != null) {
                        progressRing.setSweepAngle(realAngle);
                        progressRing.postInvalidate();
                    }
                } else {
                    if (progressRing != null) {
                        progressRing.setSweepAngle(0);
                        progressRing.postInvalidate();
                    }
                    // Cancelling from inside the task still lets this run finish, so the listener
                    // is called; a cancelled Timer cannot be scheduled again, and startCountdown
                    // makes a new one each time.
                    cancelCountdown();
                    if (countDownListener != null) {
                        countDownListener.onCountdownFinished();
                    }
                }
            }
        }, tickSpace, tickSpace);
    }

    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    /**
     * The schedule period only picks up this value at the next startCountdown; ticks already
     * running use it only for the amount added to elapsedTime.
     */
    public void setCountTimeSpace(long tickSpace) {
        this.tickSpace = tickSpace;
    }

    public void setTip(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
    }

    public static interface CountDownListener {
        void onCountdownFinished();
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private static class CircleBackgroundView extends View {
        private Paint paint;

        public CircleBackgroundView(Context context) {
            super(context);
            setWillNotDraw(false);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(context.getResources().getColor(R.color.splash_down_counter_bg));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (paint != null) {
                // The radius is half the width less one ring width, so the disc sits inside the
                // rings' stroke; only the width is used, not the height.
                int r = getWidth() / 2 - getResources().getDimensionPixelOffset(R.dimen.splash_down_counter_ring_width);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
            }
        }
    }

    private static class RingView extends View {
        private Paint paint;
        private RectF arcRect;
        private int sweepAngle;
        private Rect drawingRect;
        private int ringWidth;

        public RingView(Context context) {
            super(context);
            setWillNotDraw(false);
            ringWidth = getResources().getDimensionPixelOffset(R.dimen.splash_down_counter_ring_width);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
            // Draws in the background color until setRingColor replaces it.
            paint.setColor(getResources().getColor(R.color.splash_down_counter_bg));

            arcRect = new RectF();
        }

        protected void setRingColor(int colorRes) {
            paint.setColor(getResources().getColor(colorRes));
        }

        protected void setSweepAngle(int angle) {
            sweepAngle = angle;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The drawing rect is captured on the first draw and reused after that, so later size
            // changes do not move the arc.
            if (drawingRect == null) {
                drawingRect = new Rect();
                getDrawingRect(drawingRect);
            }
            if (paint != null) {
                // The arc's path is inset by ringWidth on every side and the stroke is centred on
                // it, so half a ring width of space stays at each edge.
                arcRect.set(drawingRect.left + ringWidth, drawingRect.top + ringWidth,
                        drawingRect.right - ringWidth, drawingRect.bottom - ringWidth);
                // Starts at -90 degrees, the top. Positive sweeps run clockwise, negative ones
                // counter-clockwise, and 0 draws nothing.
                canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
            }
        }
    }
}
