package com.soltetec.newstar.module.nordebex.main;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Tab bar of the risk-check (天眼查股) home page: a SlidingTabLayout that asks its click listener
 * before switching tabs. A click the listener intercepts leaves the selected tab unchanged and is
 * reported through onTabClicked instead.
 */
public class NordeBexSlidingTabLayout extends SlidingTabLayout {

    public interface OnTabClickListener {
        /** True keeps the current tab (e.g. the tab needs a permission the user lacks). */
        boolean interceptTabClick(int position);

        /** Called for a click that interceptTabClick stopped. */
        void onTabClicked(int position);
    }

    private OnTabClickListener tabClickListener;

    public NordeBexSlidingTabLayout(Context context) {
        super(context);
    }

    public NordeBexSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NordeBexSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabLayoutClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    @Override
    protected void onTabClick(int pos) {
        if (tabClickListener != null && tabClickListener.interceptTabClick(pos)) {
            tabClickListener.onTabClicked(pos);
            return;
        }
        super.onTabClick(pos);
    }
}
