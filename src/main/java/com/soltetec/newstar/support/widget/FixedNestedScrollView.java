/*
 * Extends NestedScrollView so it scrolls its own content before its nested children do, and picks
 * up flings they leave unused. As a nested parent, onNestedPreScroll first offers the delta to its
 * own ancestors. It then consumes downward movement while it can still scroll, and consumes
 * movement that a FixedJSWebView child can no longer use. onNestedPreFling flings this view with a
 * scaled velocity when its ancestors decline. A FixedRecycleView child with dispatch disabled gets
 * no help in pre-scroll or scroll. A screen band, set through the public range fields and tested
 * on each down, lets this view claim touches without scrolling, and scroll changes go to an
 * ExposureScrollListener.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.nortevio.logutil.Logger;
import com.nortevio.stock.chart.widget.FixedRecycleView;

import home.ExposureScrollListener;

import java.lang.reflect.Field;

/**
 * Description: 处理嵌套滚动与惯性滑动的NestedScrollView
 */
public class FixedNestedScrollView extends NestedScrollView {

    /**
     * Top edge of the touch band in raw screen Y; if any of the three range fields is negative,
     * the band logic is off.
     */
    public float rangeTopY = -1;
    public float rangeBottomY = -1;
    /**
     * Added to both band edges before comparing.
     */
    public int rangeOffset = -1;
    /**
     * Band result from the latest down, used by onTouchEvent for the rest of the gesture.
     */
    public boolean touchInRange;
    /**
     * Minimum scroll position for the band test to pass; with the default 0, any non-negative
     * scroll position qualifies.
     */
    public int scrollYLimit;
    /**
     * 滚动监听器
     */
    public ExposureScrollListener scrollChangeListener;

    public FixedNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断点是否在View范围内
     *
     * @param view 需要判断的View
     * @param x 点击x坐标
     * @param y 点击y坐标
     * @return 是否在范围内
     */
    public static boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        // View在屏幕上的位置
        int[] location = new int[2];
        // Uses screen coordinates and measured size, so x and y must also be screen values; points
        // on the edges count as inside.
        view.getLocationOnScreen(location);
        // View的边界
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    private void notifyScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollChangeListener != null) {
            // Each change is forwarded and then followed by notifyVisibleViews; nothing happens
            // while no listener is set.
            scrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            scrollChangeListener.notifyVisibleViews();
        }
    }

    /**
     * 设置View高度并移除全局布局监听
     *
     * @param view     需要设置的view
     * @param visit    高度
     * @param listener 监听
     */
    public void applyHeightAndRemoveListener(View view, int visit, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The view must already have layout params; the new height takes effect through
        // setLayoutParams.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = visit;
        view.setLayoutParams(layoutParams);
        // Removes the listener from this scroll view's observer, using the older method name on
        // releases before API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // An upward fling while this view can still scroll up is reported unconsumed without
        // asking ancestors; onNestedPreFling reaches this through its super call.
        if (velocityY < 0 && canScrollVertically(-1)) {
            return false;
        }

        return super.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        boolean result = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        try {
            // 父级消费了全部滑动距离时，通过反射将父类标记为拖动状态
            if (dy == consumed[1] && (dy != 0)) {
                // The lookup goes one class above the runtime class, which is NestedScrollView
                // only for direct instances of this class.
                Field mIsFlingField = getClass().getSuperclass().getDeclaredField("mIsBeingDragged");
                mIsFlingField.setAccessible(true);
                mIsFlingField.set(this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Evaluated once per gesture, on down. Example: rangeTopY 400, rangeBottomY 900 and
        // rangeOffset 50, with scrollY at or above scrollYLimit, make raw Y from 450 to 950 count
        // as in range.
        if (action == MotionEvent.ACTION_DOWN && rangeTopY >= 0 && rangeBottomY >= 0 && rangeOffset >= 0) {
            touchInRange = getScrollY() >= scrollYLimit && event.getRawY() >= rangeTopY + rangeOffset && event.getRawY() <= rangeBottomY + rangeOffset;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        Logger.infoWithTag("FixedNestedScrollView", "fling--velocityY: " + velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        boolean result = super.onNestedPreFling(target, velocityX, velocityY);
        if (!result) {
            // When no ancestor took the fling, this view flings itself if it can scroll that way,
            // at two thirds of the velocity but at least 1000 px/s in magnitude: 900 becomes 1000,
            // 3000 becomes 2000, and -2400 becomes -1600. Returning true tells the child the fling
            // is consumed.
            if (velocityY > 0) {
                if (canScrollVertically(1)) {
                    fling((int) Math.max(2f * velocityY / 3, 1000f));
                    result = true;
                }
            } else if (velocityY < 0) {
                if (canScrollVertically(-1)) {
                    fling((int) Math.min(2f * velocityY / 3, -1000f));
                    result = true;
                }
            }
        }
        Logger.infoWithTag("FixedNestedScrollView", "onNestedPreFling " + result);
        return result;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // That list scrolls on its own: nothing is dispatched and consumed stays unchanged.
        if (target instanceof FixedRecycleView && !((FixedRecycleView) target).isEnableDispatch()) {
            return;
        }
        // Ancestors get the delta first, and their share lands in consumed[1].
        dispatchNestedPreScroll(dx, dy, consumed, null);
        // Downward scrolling goes to this view while it can still scroll: it scrolls by what
        // ancestors left and claims the whole dy. For example, dy 30 with 5 taken above scrolls 25
        // and reports 30.
        if (dy > 0 && canScrollVertically(1)) {
            scrollBy(0, dy - consumed[1]);
            consumed[1] = dy;
        } else if (target instanceof FixedJSWebView) {
            if (!target.canScrollVertically(dy)) {
                scrollBy(0, dy - consumed[1]);
                consumed[1] = dy;
            }
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Same exclusion as in onNestedPreScroll.
        if (target instanceof FixedRecycleView && !((FixedRecycleView) target).isEnableDispatch()) {
            return;
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rangeTopY >= 0 && rangeBottomY >= 0 && rangeOffset >= 0) {
            // Inside the band the short-circuit skips NestedScrollView's own handling and reports
            // the event handled, so direct drags there do not scroll this view.
            return touchInRange || super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * 设置可滚动距顶部Y距离
     *
     * @param y 距顶部y距离
     */
    public void setCanScrollY(int y) {
        // Read only by the down test in dispatchTouchEvent.
        this.scrollYLimit = y;
    }

    /**
     * 设置滚动监听器
     *
     * @param changeListener 滚动监听器
     */
    public void setOnChangeListener(@NonNull final ExposureScrollListener changeListener) {
        this.scrollChangeListener = changeListener;
        // Replaces any OnScrollChangeListener set earlier, since the view keeps only one.
        setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                notifyScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return super.startNestedScroll(axes);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Sends every nested pre-scroll type, touch or non-touch, through the four-argument
        // handler.
        onNestedPreScroll(target, dx, dy, consumed);
    }

}
