/*
 * Shows a horizontal row of indicator views, one per page of a ViewPager, and marks the one for
 * the current page as selected. setViewPager must be called first: it stores the pager and its
 * adapter, registers this view as page listener and the observer below on the adapter, then builds
 * the row. Page selections and adapter data changes both lead into updateSelection, which moves
 * the selected state between children. The adapter observer also rebuilds the row when the page
 * count no longer matches the child count.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soltetec.newstar.R;

public class BannerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Child currently in the selected state, or null when there is none; kept so only one child is
     * selected at a time.
     */
    private View selectedView;
    /**
     * Layout inflated for each indicator; read from the first styleable attribute, 0 when unset.
     */
    private int itemLayoutId;

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (viewPager == null || adapter == null) return;

            // Rebuilds only when the page count changed, so plain content updates keep the
            // existing views.
            if (getChildCount() != adapter.getCount()) {
                removeAllViews();
                populateIndicators();
            }
            updateSelection();
        }
    };

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        itemLayoutId = ta.getResourceId(0, 0);
        ta.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        // Attaching a pager first detaches the listener and observer from the previous one (even if
        // it is the same pager), so they are never registered twice.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(dataSetObserver);
            }
            removeAllViews();
        }

        this.viewPager = viewPager;
        // The pager must already have an adapter, since the observer is registered on it right
        // below.
        this.adapter = viewPager.getAdapter();

        viewPager.addOnPageChangeListener(this);
        adapter.registerDataSetObserver(dataSetObserver);
        populateIndicators();
        updateSelection();
    }

    private void updateSelection() {
        // getChildAt returns null for an index with no child, for example when a single page built
        // no indicators, so selectedView then becomes null and nothing is marked.
        if (selectedView != getChildAt(viewPager.getCurrentItem())) {
            if (selectedView != null) selectedView.setSelected(false);
            selectedView = getChildAt(viewPager.getCurrentItem());
            if (selectedView != null) selectedView.setSelected(true);
        }
        int itemCount = getChildCount();
        // Requests layout for every child except the last one, letting the indicators remeasure
        // after a selection change.
        for (int i = 0; i < itemCount - 1; i++) {
            View child = getChildAt(i);
            child.requestLayout();
        }
    }

    private void populateIndicators() {
        // Zero or one page shows no indicators at all.
        if (adapter.getCount() <= 1) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(itemLayoutId, this, false);
            LayoutParams params = (LayoutParams) item.getLayoutParams();
            // Each item gets a 3 dp right margin as spacing, converted to pixels for the current
            // display density.
            params.rightMargin = DensityUtils.dpToPx(getResources(), 3.0F);
            addView(item);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        updateSelection();
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
