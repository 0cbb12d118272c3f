/*
 * A RelativeLayout that hands all of its touch handling to a ClearDragTracker built on this view.
 * Every setter forwards its value to that tracker, so the layout keeps no swipe state of its own.
 * Both touch hooks ask the tracker first and fall back to the RelativeLayout behaviour only when
 * it declines the event.
 */
package com.soltetec.newstar.base.support.widget.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import clearscreen.ClearScreenListener;
import clearscreen.ClearScreenView;
import clearscreen.ClearSide;
import clearscreen.PositionCallback;

/**
 * RelativeLayout that a page's ClearScreenHelper drives: while clearing is enabled a horizontal
 * swipe on it clears or recovers the side views.
 */
public class ClearScreenRelativeLayout extends RelativeLayout implements ClearScreenView {

    /**
     * Holds all swipe state for this view: the callback, listener, side and enabled flag set below
     * all live here.
     */
    private final ClearDragTracker tracker = new ClearDragTracker(this);

    public ClearScreenRelativeLayout(Context context) {
        this(context, null);
    }

    public ClearScreenRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearScreenRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableClear(boolean enable) {
        tracker.setEnabled(enable);
    }

    @Override
    public void setIPositionCallBack(PositionCallback position) {
        tracker.setPositionCallback(position);
    }

    @Override
    public void setIClearEvent(ClearScreenListener clearListener) {
        tracker.setClearListener(clearListener);
    }

    @Override
    public void setClearSide(ClearSide side) {
        tracker.setSide(side);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The tracker is asked first. Once this returns true, the rest of the gesture goes to
        // onTouchEvent instead of the children.
        return tracker.shouldIntercept(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event reaches RelativeLayout's own handling only when the tracker does not consume
        // it.
        return tracker.onTouch(event) || super.onTouchEvent(event);
    }
}
