/*
 * RecyclerView that decides on each mostly vertical move whether its ancestors may intercept the
 * gesture. It blocks interception while the list can still scroll in the swipe direction and
 * allows it once the list sits at the top or bottom edge. A down event records the start point,
 * and moves that are mainly horizontal change nothing. Every event is then passed to
 * RecyclerView's own handling.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FuturesRecyclerView extends RecyclerView{

    public float downX;
    public float downY;

    public FuturesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtBottom() {
        // canScrollVertically(1) asks whether content remains below, so false means the list is at
        // its bottom.
        return !canScrollVertically(1);
    }

    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean isRequestDisallow;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = e.getY();
                float moveX = e.getX();
                // Positive swipeDis means the finger moved up and negative means it moved down;
                // for example, a down at y=500 and a move to y=420 give swipeDis=80.
                float swipeDis = downY - moveY;
                float intervalX = downX - moveX;
                // Horizontal travel at least as large as vertical leaves any earlier disallow
                // request in place; for example, dx=30 and dy=20 break here.
                if (Math.abs(intervalX) >= Math.abs(swipeDis)) {
                    break;
                }
                if (swipeDis < 0) {
                    if (isAtTop()) {
                        //向下滑动到顶，不拦截
                        isRequestDisallow = false;
                    } else {
                        isRequestDisallow = true;
                    }
                } else {
                    if (isAtBottom()) {
                        //向上滑动到底，不拦截
                        isRequestDisallow = false;
                    } else {
                        isRequestDisallow = true;
                    }
                }
                requestDisallowInterceptTouchEvent(isRequestDisallow);
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
}
