/*
 * A scrollable TabLayout that asks for more tabs when it is scrolled right close to its end. Once
 * at least loadingPageNum tabs exist and the scroll comes within one last-tab width of the end, it
 * appends a ProgressBar to the tab strip and calls the LoadMoreListener. The next addTab removes
 * the bar and clears the loading flag, so another request can happen.
 */
package com.nortevio.silver.support.widget;

import android.content.Context;
import android.graphics.Color;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class DateIndicator extends TabLayout {
    private int lastTabWidth;
    private ProgressBar progressBar;
    private int loadingPageNum = 5;
    private LoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadDisabled;


    public DateIndicator(Context context) {
        super(context);
        init();
    }

    public DateIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTabMode(TabLayout.MODE_SCROLLABLE);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getTabCount() > 1) {
            LinearLayout parentChild = (LinearLayout) getChildAt(0);
            // Width of the last tab, used as the trigger margin in onScrollChanged; it is only
            // refreshed when there are at least two tabs.
            lastTabWidth = parentChild.getChildAt(getTabCount() - 1).getMeasuredWidth();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With a strip 1200 px wide, a view 400 px wide and a last tab of 100 px, this fires from
        // scrollX 700 onward, only while scrolling right and only when not already loading.
        if (getTabCount() >= loadingPageNum &&
                getScrollX() >= getChildAt(0).getMeasuredWidth() - getMeasuredWidth() - lastTabWidth
                && loading != true && l > oldl && loadDisabled != true) {
            loading = !loading;
            LinearLayout childAt = (LinearLayout) getChildAt(0);

            if (progressBar == null) {
                progressBar = new ProgressBar(getContext());
                progressBar.setBackgroundColor(Color.WHITE);
            }
            // The same ProgressBar instance is appended each time and removed again in addTab.
            childAt.addView(progressBar);

            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }


    }


    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        if (loading) {
            loading = false;
            ((LinearLayout) getChildAt(0)).removeView(progressBar);
        }
    }

    public void setLoadingPageNum(int pageNum) {
        loadingPageNum = pageNum;
    }

    public void setOnLoadMoreInterface(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

}
