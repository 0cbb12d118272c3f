/*
 * Makes a JsBridgeWebView's vertical touch scrolling take part in nested scrolling. Each touch
 * event is copied and shifted by how far the parent has moved this view, offered to the nested
 * parent first, and then passed to the WebView. DOWN resets the per-gesture state and starts a
 * vertical nested scroll. MOVE lets the parent consume part of the delta before the WebView. UP
 * works out a fling velocity and offers it to the parent, and both UP and CANCEL clear the
 * velocity tracker and stop the nested scroll through the one NestedScrollingChildHelper.
 */
package com.nortevio.silver.support.widget;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.nortevio.jsbridge.JsBridgeWebView;

public class FixedJSWebView extends JsBridgeWebView {
    private int touchSlop;
    private int minVelocity;
    private int maxVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Index 1 receives how far the nested parent moved this view in the window during a
     * pre-scroll.
     */
    private int[]    nestedScrollOffset = new int[2];
    private int[]    nestedScrollConsumed = new int[2];
    /**
     * Total y pixels the parent consumed during this gesture; UP compares it against touchSlop.
     */
    private float    accumulatedScroll;
    private int      lastMotionY;
    /**
     * Running sum of the parent's window shifts for this gesture, added to each copied event so
     * positions and velocity stay in the view's unmoved frame.
     */
    private int      nestedYOffset;
    private NestedScrollingChildHelper nestedHelper;


    /**
     * These overrides forward to nestedHelper, which holds the parent and the enabled flag, so
     * they need the constructor to have created it first.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // For an upward fling (negative vY) while the page can still scroll up, this returns false
        // without asking the parent, so onTouchEvent goes on to dispatch the fling with consumed
        // set to true.
        if (velocityY < 0 && canScrollVertically(-1)) {
            return false;
        } else {
            return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
        }
    }

    protected boolean canFlingDistance(float velocity) {
        // canScrollVertically uses only the sign of the truncated velocity: -1500 checks for room
        // upward and 1500 checks for room downward.
        return canScrollVertically((int) velocity);
    }

    private void resetTouch() {
        if (velocityTracker != null) {
            velocityTracker.clear();
        }
        stopNestedScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy that is recycled at the end, so offsetLocation never changes the event
        // the caller owns.
        final MotionEvent event = MotionEvent.obtain(ev);
        final int actionMasked = MotionEventCompat.getActionMasked(event);

        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
            accumulatedScroll = 0;
        }

        int eventY = (int) event.getY();
        event.offsetLocation(0, nestedYOffset);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        boolean handled = false;
        boolean cleared = false;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                handled = super.onTouchEvent(event);
                lastMotionY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastMotionY 500 and eventY 460 give a delta
                // of 40.
                int delta = lastMotionY - eventY;

                // If the parent consumes 15 of those 40 px, 25 are left for the WebView, and the
                // anchor moves by the parent's window offset.
                if (dispatchNestedPreScroll(0, delta, nestedScrollConsumed, nestedScrollOffset)) {
                    delta -= nestedScrollConsumed[1];
                    accumulatedScroll += nestedScrollConsumed[1];
                    lastMotionY = eventY - nestedScrollOffset[1];
                    nestedYOffset += nestedScrollOffset[1];
                }

                if (delta != 0) {
                    if (delta > 0) {
                        // For upward finger movement the accumulated shift is taken off again, so
                        // the WebView sees raw view coordinates; downward moves keep the shifted
                        // location.
                        event.offsetLocation(0, -nestedYOffset);
                    }
                    handled = super.onTouchEvent(event);
                    // The anchor moves here only for downward moves that the page can still
                    // follow; otherwise delta keeps being measured from the older anchor.
                    if (delta < 0 && canScrollVertically(delta)) {
                        lastMotionY = eventY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                int pointerIndex = MotionEventCompat.getActionIndex(event);
                velocityTracker.addMovement(event);
                // Gives pixels per second, capped at maxVelocity; the negation turns a finger
                // moving up at -2000 into a vY of 2000.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                float vY = -velocityTracker.getYVelocity(pointerId);
                if (Math.abs(vY) > minVelocity) {
                    // 竖直速度超过最小飞速时，先交给嵌套父容器处理
                    if (!dispatchNestedPreFling(0, vY)) {
                        // consumed is true when the page itself can still move in the fling's
                        // direction.
                        dispatchNestedFling(0, vY, canFlingDistance(vY));
                        Log.i("GGTJSWebView", "dispatchNestedFling vY: " + vY);
                    }
                }
                // The WebView gets the UP only if the parent consumed less than touchSlop pixels
                // in this gesture; with a slop of 16 and 40 px consumed, the UP is held back.
                if (Math.abs(accumulatedScroll) < touchSlop) {
                    handled = super.onTouchEvent(event);
                }
                // Clearing the tracker and setting cleared keeps this UP or CANCEL out of the next
                // gesture's velocity.
                resetTouch();
                cleared = true;
                break;

            case MotionEvent.ACTION_CANCEL:
                handled = super.onTouchEvent(event);
                resetTouch();
                cleared = true;
                break;
            default:
                break;
        }
        if (!cleared) {
            velocityTracker.addMovement(event);
        }
        event.recycle();
        return handled;
    }

    protected FixedJSWebView() {
        super(null);
        // Must exist before setNestedScrollingEnabled, which forwards to it; touchSlop and
        // maxVelocity come from ViewConfiguration, scaled to the screen density.
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        maxVelocity = configuration.getScaledMaximumFlingVelocity();
    }
}
