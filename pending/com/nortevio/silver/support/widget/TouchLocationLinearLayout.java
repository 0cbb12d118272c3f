/*
 * Reports where each new touch gesture lands in this layout to an optional TouchLocationListener,
 * then lets the layout handle the event as usual. The listener is only informed and cannot consume
 * or change the event.
 */
package com.nortevio.silver.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.nortevio.silver.support.widget.listener.TouchLocationListener;

public class TouchLocationLinearLayout extends LinearLayout {
    TouchLocationListener locationListener;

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
        // Only ACTION_DOWN is reported, so moves and the final lift of a gesture give no callback.
        // The coordinates are local to this view.
        if(ev.getAction() == MotionEvent.ACTION_DOWN && locationListener != null){
            locationListener.onTouchLocation(ev.getX(), ev.getY());
        }
        // Always delegates, so the children still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

    public void setLocationListener(TouchLocationListener listener){
        locationListener = listener;
    }
}
