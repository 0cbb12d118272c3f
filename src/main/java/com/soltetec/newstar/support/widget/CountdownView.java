/*
 * A circular countdown built from four stacked children: a filled circle, a centred text label, a
 * full outer ring and a progress ring. setCountDownTime arms it by storing the total time and
 * setting isCountingDown. startCountdown then builds an Android CountDownTimer that writes the
 * remaining whole seconds into the label on each tick, and on finish clears the flag and calls the
 * listener. tickInterval sets the spacing of ticks and is read only when startCountdown builds the
 * timer.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;

/**
 * 圆形倒计时控件
 */
public class CountdownView extends FrameLayout {

    public CountDownListener countDownListener;
    /**
     * The total in ms. Each tick overwrites it with the time left, so it ends up holding the last
     * remaining time seen.
     */
    public long countDownTime = 3000; //倒计时总时间 单位ms
    public long tickInterval = 1000; //每次onTick间隔 单位ms
    /**
     * Set by setCountDownTime and cleared only in onFinish. startCountdown does nothing while it
     * is false.
     */
    public boolean isCountingDown = false;


    public CountDownTimer countDownTimer;

    public CircleBackgroundView backgroundView;
    public RingView outerRing;
    public RingView progressRing;
    public TextView tipView;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Children are added back to front, so the rings draw over the circle and the label.
     */
    public final void initViews(Context context) {
        backgroundView = new CircleBackgroundView(context);
        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(backgroundView, param);

        tipView = new TextView(context);
        // The size is applied as pixels because getDimensionPixelSize has already converted the
        // dimension.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.splash_down_counter_text_size));
        tipView.setTextColor(getResources().getColor(com.hyphenate.im.R.color.white));
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.gravity = Gravity.CENTER;
        addView(tipView, tipParams);

        outerRing = new RingView(context);
        // setRingColor takes a color resource id, not a color value.
        outerRing.setRingColor(R.color.splash_down_counter_out_ring_color);
        outerRing.setSweepAngle(360);
        LayoutParams progressRingParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(outerRing, param);

        progressRing = new RingView(context);

        progressRing.setSweepAngle(360);
        progressRing.setRingColor(R.color.splash_down_counter_progress_color);

        addView(progressRing, progressRingParams);
    }

    public void startCountdown() {
        // Needs a positive time and the armed flag. Without a setCountDownTime call since the last
        // finish, no timer is created.
        if (countDownTime > 0 && isCountingDown) {
            countDownTimer = new CountDownTimer(countDownTime, tickInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Logger.debug("onTick millisUntilFinished=" + millisUntilFinished);
                    countDownTime = millisUntilFinished;
                    // Integer division drops the fraction. For example, 2500 ms left shows 2s.
                    if (tipView != null)
                        tipView.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    Logger.debug("onFinish");
                    isCountingDown = false;
                    if (countDownListener != null)
                        countDownListener.onCountdownFinish();
                }
            };
            isCountingDown = true;
            countDownTimer.start();
        }
    }

    /**
     * Stops the timer but leaves isCountingDown set and countDownTime at the last remaining value,
     * so a later startCountdown runs again from that remaining time.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * @return 是否正在进行倒计时
     */
    public boolean getIsCoundDowning() {
        return isCountingDown;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.countDownListener = listener;
    }

    /**
     * Arms the view as well as storing the time, so startCountdown can follow directly.
     */
    public void setCountDownTime(long time) {
        isCountingDown = true;
        this.countDownTime = time;
    }

    public void setCountTimeSpace(long time) {
        this.tickInterval = time;
    }

    /**
     * Only the progress ring changes; the outer ring stays as it is.
     */
    public void setCountVisible(int visible) {
        this.progressRing.setVisibility(visible);
    }

    public void setTip(String txt) {
        if (this.tipView != null)
            tipView.setText(txt);
    }

    public interface CountDownListener {
        void onCountdownFinish();
    }

    /**
     * Draws an arc from the top of the view (-90 degrees) clockwise through sweepAngle degrees,
     * inset by ringWidth from the drawing rectangle.
     */
    public static class RingView extends View {
        public int ringWidth;

        public Paint paint;
        public RectF arcRect;
        public int sweepAngle;

        public Rect drawingRect;

        public RingView(Context context) {
            super(context);
            setWillNotDraw(false);

            // The stroke width equals the inset, so the half of the stroke outside the arc path
            // stays within the view.
            ringWidth = getResources().getDimensionPixelOffset(R.dimen.splash_down_counter_ring_width);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
            paint.setColor(getResources().getColor(R.color.splash_down_counter_bg));

            arcRect = new RectF();
        }

        public void setSweepAngle(int sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        public void setRingColor(int colorRes) {
            paint.setColor(getResources().getColor(colorRes));
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The drawing rectangle is read once, on the first draw, and reused after that.
            if (drawingRect == null) {
                drawingRect = new Rect();
                getDrawingRect(drawingRect);
            }

            if (paint != null) {
                // For example, a 100 by 100 view with ringWidth 6 gives an arc box from 6,6 to
                // 94,94.
                arcRect.set(drawingRect.left + ringWidth, drawingRect.top + ringWidth, drawingRect.right - ringWidth, drawingRect.bottom - ringWidth);
                canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
            }
        }
    }

    public static class CircleBackgroundView extends View {
        public Paint paint;

        public CircleBackgroundView(Context context) {
            super(context);
            setWillNotDraw(false);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(context.getResources().getColor(R.color.splash_down_counter_bg));
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (paint != null) {
                // Subtracting the ring width keeps the circle inside the rings. For example, width
                // 100 and ring width 6 give radius 44.
                int radius = (getWidth() / 2) - getResources().getDimensionPixelOffset(R.dimen.splash_down_counter_ring_width);
                canvas.drawCircle((getWidth() / 2f), (getHeight() / 2f), radius, paint);
            }
        }
    }
}
