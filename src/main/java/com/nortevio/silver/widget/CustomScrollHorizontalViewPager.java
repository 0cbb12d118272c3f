/*
 * A ViewPager whose horizontal paging can be switched off at runtime by a listener that is asked
 * on every touch event. When the listener answers no, interception and handling both return false,
 * so the pager neither takes touches from its children nor pages. With no listener it behaves as a
 * plain ViewPager.
 */
package com.nortevio.silver.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可控制是否允许横向滚动的ViewPager
 */
public class CustomScrollHorizontalViewPager extends ViewPager {
    CanScrollHorizontalListener canScrollHorizontalListener;

    public CustomScrollHorizontalViewPager(Context context) {
        super(context);
    }

    public CustomScrollHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(canScrollHorizontalListener != null){
            // The && short-circuits, so a denied event never reaches the pager's own drag
            // tracking.
            return canScrollHorizontalListener.canScrollHorizontal() && super.onInterceptTouchEvent(event);
        }else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(canScrollHorizontalListener != null){
            return canScrollHorizontalListener.canScrollHorizontal() && super.onTouchEvent(ev);
        }else {
            return super.onTouchEvent(ev);
        }
    }

    public void setCanScrollHorizontalListener(CanScrollHorizontalListener listener){
        this.canScrollHorizontalListener = listener;
    }

    public interface CanScrollHorizontalListener{
        boolean canScrollHorizontal();
    }
}
