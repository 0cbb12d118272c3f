/*
 * A FrameLayout that passes all of its touch handling to a ClearDragTracker bound to itself. The
 * ClearScreenView setters pass the callback, listener and side straight through. Both touch hooks
 * let the tracker decide before the FrameLayout defaults run.
 */
package com.soltetec.newstar.base.support.widget.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import clearscreen.ClearScreenListener;
import clearscreen.ClearScreenView;
import clearscreen.ClearSide;
import clearscreen.PositionCallback;

/**
 * Full-size layer that ClearScreenHelper lays over an activity's decor view when it is given no
 * container: a horizontal swipe on it clears or recovers the side views.
 */
public class ScreenSideView extends FrameLayout implements ClearScreenView {

    /**
     * Holds the swipe state. Every setter and touch hook in this view forwards to it.
     */
    private final ClearDragTracker tracker = new ClearDragTracker(this);

    public ScreenSideView(Context context) {
        this(context, null);
    }

    public ScreenSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // A true from the tracker takes the remainder of the gesture away from the children and
        // routes it to onTouchEvent.
        return tracker.shouldIntercept(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // FrameLayout's own handling sees the event only when the tracker leaves it unconsumed.
        return tracker.onTouch(event) || super.onTouchEvent(event);
    }
}
