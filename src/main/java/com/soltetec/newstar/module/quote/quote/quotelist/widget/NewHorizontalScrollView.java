package com.soltetec.newstar.module.quote.quote.quotelist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.Collections;
import java.util.List;

/**
 * Horizontal scroller of a quote list row or header. When it scrolls, it moves every other
 * scroller that its listener names to the same x (so all rows of a list scroll together) and
 * then tells the listener the new offset.
 */
public class NewHorizontalScrollView extends HorizontalScrollView {

    private ScrollListener scrollListener;

    public NewHorizontalScrollView(Context context) {
        super(context);
    }

    public NewHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollListener listener = scrollListener;
        if (listener == null) {
            return;
        }
        List<? extends NewHorizontalScrollView> views = listener.getScrollViews();
        if (views != null) {
            for (NewHorizontalScrollView view : views) {
                // A view already at x does not scroll, so the others' callbacks end here.
                if (view != null && view != this && view.getScrollX() != l) {
                    view.scrollTo(l, 0);
                }
            }
        }
        listener.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * The scrollers to keep at this one's offset, and the scroll callback. The lists' adapters
     * name the first getScrollViews / getSyncViews / getLinkedViews / getLinkedScrollViews; each
     * asks the next, so an adapter overrides the name it knows.
     */
    public interface ScrollListener {
        default List<? extends NewHorizontalScrollView> getScrollViews() {
            return getSyncViews();
        }

        default List<? extends NewHorizontalScrollView> getSyncViews() {
            return getLinkedViews();
        }

        default List<? extends NewHorizontalScrollView> getLinkedViews() {
            return getLinkedScrollViews();
        }

        default List<? extends NewHorizontalScrollView> getLinkedScrollViews() {
            return Collections.emptyList();
        }

        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
