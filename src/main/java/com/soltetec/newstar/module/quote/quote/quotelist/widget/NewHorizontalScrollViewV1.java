/*
 * A HorizontalScrollView that hands each scroll change, after the base class has handled it, to
 * one optional listener. Unlike NewHorizontalScrollView, it moves no other views itself.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of a list row that reports each scroll to its OnScrollListener; the list's
 * adapter keeps the other rows at the same offset.
 */
public class NewHorizontalScrollViewV1 extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener scrollListener;

    public NewHorizontalScrollViewV1(Context context) {
        super(context);
    }

    public NewHorizontalScrollViewV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewHorizontalScrollViewV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * The view holds only one listener. Setting a new one replaces the old one, and null stops
     * reporting.
     */
    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works as in a plain HorizontalScrollView.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
