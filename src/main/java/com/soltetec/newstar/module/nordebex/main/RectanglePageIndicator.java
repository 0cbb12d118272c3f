package com.soltetec.newstar.module.nordebex.main;

import android.content.Context;
import android.util.AttributeSet;

import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom;

/**
 * Page indicator drawn as short bars: the current page's bar wider than the others (sizes set
 * with setSelectedSize / setUnselectedSize).
 */
public class RectanglePageIndicator extends CirclePageIndicatorCustom {

    public RectanglePageIndicator(Context context) {
        this(context, null);
    }

    public RectanglePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectanglePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int height = Math.round(3 * density);
        setSelectedSize(Math.round(12 * density), height);
        setUnselectedSize(Math.round(6 * density), height);
    }
}
