/*
 * A RecyclerView that changes how nested scrolling is shared with its parent. In onlySelfConsumed
 * mode it asks its parent not to intercept touches and declines to pre-dispatch nested scrolls and
 * flings, so it handles them itself. Otherwise, vertical pre-scrolls and pre-flings go up only
 * when the list cannot scroll further that way, and flings also need enableDispatch. The
 * nested-scroll callbacks only log and delegate to RecyclerView.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FixedRecycleView extends RecyclerView {
    /**
     * While false, pre-flings are never handed to the parent, even when the list is at its edge.
     */
    public boolean enableDispatch = false;// 默认关闭此特性
    /**
     * When true, this list keeps every gesture: parents are asked not to intercept, and no nested
     * pre-scroll or pre-fling is dispatched.
     */
    public boolean onlySelfConsumed = false;// 是否只自己消耗

    public FixedRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setEnableDispatch(boolean enable){
        enableDispatch = enable;
    }
    public boolean isEnableDispatch(){
        return enableDispatch;
    }
    public void setOnlySelfConsumed(boolean onlySelfConsumed) {
        this.onlySelfConsumed = onlySelfConsumed;
    }


    // The parent only gets the scroll once this list can no longer scroll in that direction
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                           int[] offsetInWindow, int type) {

        // Returning false reports that no parent consumed anything, so the list applies the full
        // scroll itself.
        if(onlySelfConsumed){
            getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }

        // A positive dy scrolls toward the end of the list and a negative dy toward the start. dy
        // == 0 skips both checks and goes straight to super.
        if(dy > 0) {
            if (canScrollVertically(1)) {
                return false;
            }
        } else if(dy < 0){
            if (canScrollVertically(-1)) {
                return false;
            }
        }
        // Logs each pre-scroll that is passed on to the parent.
        Log.i("FixedRecycleView", "isEnableDispatch: " + enableDispatch);
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }


    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
                                           int[] offsetInWindow) {
        // Applies the same rules in the overload without a type argument, minus the log line.
        if(onlySelfConsumed){
            getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }

        if(dy > 0) {
            if (canScrollVertically(1)) {
                return false;
            }
        } else if(dy < 0){
            if (canScrollVertically(-1)) {
                return false;
            }
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is repeated on every event because a ViewGroup clears its disallow flag when
        // a new gesture starts. The event is then dispatched as usual.
        if(onlySelfConsumed){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if(onlySelfConsumed){
            getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }

        // Negative velocityY flings toward the start of the list and positive toward the end. Zero
        // velocity skips both checks.
        if(velocityY < 0) {
            if (canScrollVertically(-1)) {
                return false;
            }
        } else if(velocityY > 0){
            if (canScrollVertically(1)) {
                return false;
            }
        }
        // With enableDispatch false, the && short-circuits, so super is never called and the
        // parent never sees the pre-fling.
        return enableDispatch && super.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        Log.i("FixedRecycleView", "-----onNestedFling");
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.i("FixedRecycleView", "-----onNestedScroll");
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        Log.i("FixedRecycleView", "-----onStartNestedScroll");
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View child) {
        Log.i("FixedRecycleView", "-----onStopNestedScroll");
        super.onStopNestedScroll(child);
    }
}
