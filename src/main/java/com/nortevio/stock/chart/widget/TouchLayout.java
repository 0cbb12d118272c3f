/*
 * A FrameLayout that notices taps anywhere over its children without taking the touches from them.
 * onInterceptTouchEvent records the down point, and on the up event it reports a tap if the finger
 * moved less than 8 pixels on each axis. It always returns the superclass's result, so children
 * still receive the events.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchLayout extends FrameLayout {
    public interface OnTapListener {
        void onTap();
    }

    public float downX;
    public float downY;
    public OnTapListener touchListener;

    public TouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }

        // The test uses raw pixels, not dp. For example, down at (100,200) and up at (105,196)
        // moves 5 and 4 pixels, which counts as a tap. Without a listener nothing is reported.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (Math.abs(y - downY) < 8 && Math.abs(x - downX) < 8 && touchListener != null) {
                touchListener.onTap();
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setOnTouchedListener(OnTapListener listener) {
        touchListener = listener;
    }
}
