/*
 * A LinearLayout that reports the coordinates of each first-finger touch-down to an optional
 * callback before dispatching the event as usual.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchLocationLinearLayout extends LinearLayout {

    TouchLocationCallBack touchLocCallBack;

    public TouchLocationLinearLayout(Context context) {
        super(context);
    }

    public TouchLocationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLocationLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Extra fingers arrive as ACTION_POINTER_DOWN, so only the first finger down is reported,
        // in this layout's own coordinates.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchLocCallBack != null) {
                touchLocCallBack.onTouchLocation(ev.getX(), ev.getY());
            }
        }
        // Always dispatched normally, so children still receive and consume the touch.
        return super.dispatchTouchEvent(ev);
    }


    public interface TouchLocationCallBack {
        void onTouchLocation(float x, float y);
    }

    /**
     * Passing null stops reporting.
     */
    public void setTouchLocCallBack(TouchLocationCallBack touchLocCallBack) {
        this.touchLocCallBack = touchLocCallBack;
    }
}
