package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging by touch can be switched off by a listener that is asked on every touch
 * and intercept event; without a listener it behaves as a plain ViewPager.
 */
public class CustomScrollHorizontalViewPager extends ViewPager {

    CanScrollListener scrollListener;

    public CustomScrollHorizontalViewPager(Context context) {
        super(context);
    }

    public CustomScrollHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            // The listener is checked first, so when it returns false the pager neither handles
            // the event nor, in the intercept method below, takes it from its children.
            return scrollListener.canScroll() && super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollListener != null) {
            return  scrollListener.canScroll() && super.onInterceptTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    public interface CanScrollListener {
        boolean canScroll();
    }

    public void setCanScrollHorizontalListener(CanScrollListener listener) {
        this.scrollListener = listener;
    }

}
