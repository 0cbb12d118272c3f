package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager that takes the height of its tallest page (see WrapContentViewpager) and measures
 * again whenever the page changes.
 */
public class HighlyAdaptiveViewPager extends WrapContentViewpager {

    public HighlyAdaptiveViewPager(Context context) {
        this(context, null);
    }

    public HighlyAdaptiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }
}
