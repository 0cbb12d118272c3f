/*
 * A ViewPager whose height follows one child: onMeasure measures normally, measures the child at
 * index getCurrentItem again with the pager's own specs, then resolveHeight replaces the height
 * unless the spec is EXACTLY.
 */
package com.soltetec.newstar.module.quote.dragon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AutoHeightDragonViewPager2 extends ViewPager {
    public AutoHeightDragonViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int resolveHeight(int heightSpec, View view) {
        int mode = MeasureSpec.getMode(heightSpec);
        int result = MeasureSpec.getSize(heightSpec);
        // EXACTLY keeps the given size; AT_MOST caps the child's height, so 900 under a 600 limit
        // gives 600; UNSPECIFIED takes the child's height, or 0 with no child.
        if (mode != MeasureSpec.EXACTLY) {
            int h = view != null ? view.getMeasuredHeight() : 0;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(h, result);
            } else {
                result = h;
            }
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取高度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 查找当前的 view
        View view = getChildAt(getCurrentItem());
        if (view != null) {
            // 测量 view 的大小
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // 重置高度
        setMeasuredDimension(getMeasuredWidth(), resolveHeight(heightMeasureSpec, view));
    }
}
