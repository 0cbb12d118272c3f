/*
 * Makes the bridge web view take part in vertical nested scrolling as a child view, and routes the
 * overridden nested-scrolling calls to one NestedScrollingChildHelper. onTouchEvent drives the
 * flow. On down it keeps any ViewPager ancestor from intercepting and starts a vertical nested
 * scroll. On each move it offers the delta to the parent first and passes the rest to the base web
 * view. On up it reports the fling and ends the nested scroll. The per-gesture fields lastTouchY,
 * totalScrollOffset and nestedScrollConsumed are reset on down and shared across these steps, and
 * each scroll change is forwarded to an optional PaddingChangeListener.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.webview.PaddingChangeListener;

import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.logutil.Logger;


/**
 * 支持嵌套滚动的JsBridgeWebView
 */
public class FixedJSWebView extends JsBridgeWebView {
    /**
     * Receives every position reported to onScrollChanged; while null, nothing is forwarded.
     */
    public PaddingChangeListener scrollListener;
    /**
     * Reused on each pre-scroll dispatch; index 1 holds how far this view moved vertically in its
     * window while the parent scrolled.
     */
    public final int[] offsetInWindow = new int[2];
    /**
     * Reused output of the pre-scroll dispatch; index 1 is the part of the move delta that the
     * parent consumed.
     */
    public final int[] consumedNested = new int[2];
    /**
     * Scaled for the display; on up, parent consumption below this distance still lets the base
     * view receive the up event.
     */
    public final int touchSlop;
    public final int minFlingVelocity;
    /**
     * Cap in pixels per second passed to computeCurrentVelocity.
     */
    public final int maxFlingVelocity;
    /**
     * Total vertical pixels the parent consumed during the current gesture; reset on down.
     */
    public float nestedScrollConsumed;

    public NestedScrollingChildHelper nestedScrollingHelper = new NestedScrollingChildHelper(this);

    public VelocityTracker velocityTracker;
    /**
     * Running sum of window offsets from pre-scroll dispatches, used to shift event coordinates;
     * reset on down.
     */
    public int totalScrollOffset;

    /**
     * Reference Y for the next move delta, taken from unshifted event coordinates.
     */
    public int lastTouchY;

    public FixedJSWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public FixedJSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // Goes through the override below, so the enabled flag is stored in the helper.
        setNestedScrollingEnabled(true);
    }

    /**
     * Walks up the parent chain and returns the nearest ViewPager or ViewPager2, or null when no
     * ancestor is one.
     */
    public final ViewParent findViewPagerParent(View view) {
        ViewParent viewParent = view.getParent();
        while (viewParent != null) {
            if (viewParent instanceof ViewPager || viewParent instanceof ViewPager2) {
                break;
            }
            viewParent = viewParent.getParent();
        }
        return viewParent;
    }

    public boolean canScrollVerticalDelta(float dy) {
        // Truncation keeps only the sign that matters: 1500.7 checks downward scrolling and -800.2
        // upward, while values between -1 and 1 become 0.
        int direction = (int) dy;
        return canScrollVertically(direction);
    }

    public final void resetVelocityAndStopScroll() {
        // The tracker is cleared rather than recycled, so the same instance serves the next
        // gesture.
        if (velocityTracker != null) {
            velocityTracker.clear();
        }
        stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // A negative velocity scrolls toward the top. While this view can still scroll up, the
        // parent is not asked and false reports the fling as unconsumed, so onTouchEvent goes on
        // to dispatch it as a nested fling.
        if (velocityY < 0 && canScrollVertically(-1)) {
            return false;
        }

        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // A horizontal clamp means the page cannot scroll further sideways, so the ViewPager
        // ancestor is allowed to intercept and take the swipe.
        if (clampedX) {
            ViewParent viewParent = findViewPagerParent(this);
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(false);
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.setPadding(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handle = false;
        // Works on a copy so the coordinate shifts below leave the caller's event untouched.
        MotionEvent vtev = MotionEvent.obtain(ev);
        final int action = vtev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            totalScrollOffset = 0;
            nestedScrollConsumed = 0;
        }
        boolean reset = false;
        // Read from the original event so deltas stay in the view's current coordinates.
        final int y = (int) ev.getY();
        // Shifts the copy by the accumulated window offset, so the tracker sees a steady frame
        // while the view itself moves.
        vtev.offsetLocation(0, totalScrollOffset);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent viewParent = findViewPagerParent(this);
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                handle = super.onTouchEvent(vtev);
                lastTouchY = y;
                // Started on down so the move dispatches have a nested parent to report to.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up. For example, lastTouchY 500 and y 470 give dy
                // 30. If the parent consumes 20 and the view moved up 20 in its window, dy drops
                // to 10, nestedScrollConsumed grows by 20, lastTouchY becomes 490 and
                // totalScrollOffset becomes -20.
                int dy = lastTouchY - y;
                if (dispatchNestedPreScroll(0, dy, consumedNested, offsetInWindow)) {
                    dy -= consumedNested[1];
                    // 经过前置滑动的分发
                    // 若前置操作消费了部分滑动偏移量，则记录下滑动消费的值
                    nestedScrollConsumed += consumedNested[1];
                    // 滑动的偏移量，修改lastY
                    lastTouchY = y - offsetInWindow[1];
                    // 记录滑动的偏移量，用于平移后续事件的坐标
                    totalScrollOffset += offsetInWindow[1];
                }
                // When the parent took the whole delta, the base view gets no move event and
                // handle stays false.
                if (dy != 0) {
                    if (dy > 0) {
                        // Subtracts the updated total, which cancels the entry shift when this
                        // move added no new offset.
                        vtev.offsetLocation(0, -totalScrollOffset);
                    }
                    handle = super.onTouchEvent(vtev);
                    if (dy < 0) {
                        // lastTouchY follows the finger here only while the page can still scroll
                        // up; in other cases without a pre-scroll dispatch, the next delta is
                        // measured from the older reference.
                        if (canScrollVertically(dy)) {
                            lastTouchY = y;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                final int activePointerId = vtev.getPointerId(vtev.getActionIndex());
                // The up sample is added here because the tracker is not fed again after the
                // switch for up.
                velocityTracker.addMovement(vtev);
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final int pointerIndex = vtev.findPointerIndex(activePointerId);
                // Negated so that positive means content scrolling down, matching the sign of dy
                // in the move branch.
                final float vY = -velocityTracker.getYVelocity(activePointerId);
                if (Math.abs(vY) > minFlingVelocity) {
                    if (!dispatchNestedPreFling(0, vY)) {
                        dispatchNestedFling(0, vY, canScrollVerticalDelta(vY));
                        Logger.infoWithTag("GGTJSWebView", "dispatchNestedFling vY: " + vY);
                    }
                }
                // When the parent absorbed the gesture, the up is withheld from the base view.
                // Below the slop the up still arrives: for example, 3 px consumed against a slop
                // of 8.
                if (Math.abs(nestedScrollConsumed) < touchSlop) {
                    handle = super.onTouchEvent(vtev);
                }
                resetVelocityAndStopScroll();

                reset = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                handle = super.onTouchEvent(vtev);
                resetVelocityAndStopScroll();

                reset = true;
                break;
        }
        // Skipped after up and cancel so the cleared tracker starts the next gesture empty;
        // actions outside the switch are only recorded here.
        if (!reset) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();

        return handle;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    public void setScrollInterfaces(PaddingChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }
}
