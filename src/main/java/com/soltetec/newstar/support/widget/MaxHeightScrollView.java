package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.util2.DensityUtil2;

/**
 * Description: 限制ScrollView的高度
 *
 */

public class MaxHeightScrollView extends ScrollView{
    public Context context;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Caps the height at half the screen. AT_MOST lets shorter content stay short; for example, a
     * 2000 px screen allows up to 1000 px, but never more than the parent offers.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = (int) DensityUtil2.getScreenHeight(context.getResources()) / 2;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
