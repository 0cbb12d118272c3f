/*
 * A NestedScrollView that changes how touches and nested scrolls are shared with its children. On
 * ACTION_DOWN, dispatchTouchEvent records whether the touch falls in a vertical band of raw screen
 * Y once the view has scrolled at least canScrollY, and onTouchEvent then claims that whole
 * gesture. Touches over zoneView are never intercepted, so they reach the children. During nested
 * scrolling it scrolls itself ahead of the child on upward drags, ignores FixedRecycleView targets
 * whose dispatch is disabled, and takes over flings it can still perform itself.
 */
package com.example.lorrorix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.nortevio.logutil.Logger;
import com.nortevio.stock.chart.widget.FixedRecycleView;

import java.lang.reflect.Field;

public class FixedNestedScrollView extends NestedScrollView {

    /**
     * While this view is visible, any touch whose raw point lies inside its on-screen bounds is
     * left to the children.
     */
    public View zoneView;

    /**
     * The band is in raw screen Y; the default -1 turns the band logic off, which needs
     * zoneStartY, zoneEndY and zoneOffset all to be zero or more.
     */
    public float zoneStartY = -1f;
    public float zoneEndY = -1f;
    /**
     * Set only on ACTION_DOWN and kept for the rest of that gesture.
     */
    public boolean touchInZone;
    public int canScrollY;
    private static final String TAG = "FixedNestedScrollView";

    public void setCanScrollY(int canScrollY) {
        this.canScrollY = canScrollY;
    }

    /**
     * Added to both band edges; for example start 100, end 300 and offset 50 match raw Y from 150
     * to 350.
     */
    public int zoneOffset = -1;

    public FixedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按下时判断触摸点是否落在设定区域内
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && zoneStartY >= 0 && zoneEndY >= 0 && zoneOffset >= 0) {
            touchInZone = (getScrollY() >= canScrollY) && (ev.getRawY() >= zoneStartY + zoneOffset && ev.getRawY() <= zoneEndY + zoneOffset);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果View可见，并且点在View上，不拦截事件
        if (zoneView != null && zoneView.getVisibility() == View.VISIBLE) {
            // Raw coordinates are used because isPointInView compares them with
            // getLocationOnScreen.
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            if (isPointInView(zoneView, x, y)) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Edges are inclusive and the size is the measured size; a view at screen (0, 200) measuring
     * 100 by 50 matches rawY from 200 to 250.
     */
    public static boolean isPointInView(View view, int rawX, int rawY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return rawY >= top && rawY <= bottom && rawX >= left && rawX <= right;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoneStartY >= 0 && zoneEndY >= 0 && zoneOffset >= 0) {
            // When the gesture began in the band, super is skipped, so this view does not scroll,
            // and returning true keeps the rest of the gesture coming here.
            return touchInZone || super.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        Logger.infoWithTag(TAG, "fling--velocityY: " + velocityY);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    // 父布局已消费全部dy时，通过反射将mIsBeingDragged置为true
    @SuppressLint("NewApi")
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        boolean dispatchNestedPreScroll = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        try {
            // When the parent took the whole nonzero dy, this sets the superclass's private
            // mIsBeingDragged flag through reflection; any failure is printed and the result of
            // super is returned unchanged.
            if (dy == consumed[1] && dy != 0) {
                Field fMIsBeingDragged = this.getClass().getSuperclass().getDeclaredField("mIsBeingDragged");
                fMIsBeingDragged.setAccessible(true);
                fMIsBeingDragged.set(this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dispatchNestedPreScroll;
    }


    //onNestedPreScroll：在内部View真正滑动之前，先对要消费的dy进行预处理
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, int[] consumed) {
        // 子View是RecyclerView， 但是又禁止滚动，需要拦截滚动操作
        if (target instanceof FixedRecycleView && !((FixedRecycleView) target).isEnableDispatch()) {
            // Returning without touching consumed means the pre-scroll phase takes none of dy.
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed);
        // For a positive dy, the part the parent left is scrolled here, and then all of dy is
        // marked consumed so the child gets nothing; for example, dy 30 with 10 taken by the
        // parent scrolls 20 and sets consumed[1] to 30.
        if (dy > 0 && canScrollVertically(1)) {
            // 自身先滚动，并标记dy已全部消费
            scrollBy(0, dy - consumed[1]);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Leftover scroll from a disabled FixedRecycleView is dropped as well.
        if (target instanceof FixedRecycleView && !((FixedRecycleView) target).isEnableDispatch()) {
            return;
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        boolean shouldBlock = super.onNestedPreFling(target, velocityX, velocityY);
        if (!shouldBlock) {
            if (velocityY > 0) {
                if (canScrollVertically(1)) {
                    // Velocity is scaled to two thirds with a minimum size of 1000, so 3000
                    // becomes 2000 and 900 becomes 1000; returning true tells the child the fling
                    // is taken.
                    fling((int) Math.max(2 * velocityY / 3.0f, 1000));
                    shouldBlock = true;
                }
            } else if (velocityY < 0) {
                if (canScrollVertically(-1)) {
                    fling((int) Math.min(2 * velocityY / 3.0f, -1000));
                    shouldBlock = true;
                }
            }
        }
        Logger.infoWithTag(TAG, "onNestedPreFling " + shouldBlock);
        return shouldBlock;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean startNestedScroll(int axes) {
        return super.startNestedScroll(axes);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // 向下fling且自身仍可向上滚动时，不分发给父布局
        boolean preFling;
        // An upward fling while this view can still scroll up is never offered to the parent.
        if (velocityY < 0 && canScrollVertically(-1)) {
            preFling = false;
        } else {
            preFling = super.dispatchNestedPreFling(velocityX, velocityY);
        }
        return preFling;
    }

    public void setZoneView(View zoneView) {
        this.zoneView = zoneView;
    }

}
