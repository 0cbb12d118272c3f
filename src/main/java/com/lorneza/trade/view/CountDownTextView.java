package com.lorneza.trade.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that counts down the seconds left, shown after the tips text ("tips" + seconds + "s"),
 * and tells its listener when the time is up.
 */
public class CountDownTextView extends AppCompatTextView {
    private String tips = "";
    private OnCountDownListener onCountDownListener;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTips(String tips) {
        this.tips = tips == null ? "" : tips;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.onCountDownListener = listener;
    }

    /**
     * Starts (or restarts) counting down from the given time, ticking once a second.
     */
    public void starTimeByMillisInFuture(long millisInFuture) {
        cancel();
        timer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(tips + (millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                if (onCountDownListener != null) {
                    onCountDownListener.onFinish();
                }
            }
        };
        timer.start();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    public interface OnCountDownListener {
        void onFinish();
    }
}
