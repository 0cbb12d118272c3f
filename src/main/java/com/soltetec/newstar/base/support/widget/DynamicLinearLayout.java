/*
 * Builds its children only inside setAdapter, in one pass over the adapter's items. Changes to the
 * items afterwards show up only when setAdapter is called again.
 */
package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout filled from a DynamicAdapter: setAdapter replaces the children with one view per
 * adapter item (getView(parent, position, item)).
 */
public class DynamicLinearLayout extends LinearLayout {

    private DynamicAdapter<?> mAdapter;

    public DynamicLinearLayout(Context context) {
        super(context);
    }

    public DynamicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicAdapter<?> getAdapter() {
        return mAdapter;
    }

    public <T> void setAdapter(DynamicAdapter<T> adapter) {
        mAdapter = adapter;
        // Every existing child goes, including any declared in the layout, so a null adapter
        // leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(this, i, adapter.getItem(i));
            // A null from getView skips that position, so there can be fewer children than
            // getCount.
            if (child != null) {
                addView(child);
            }
        }
    }
}
