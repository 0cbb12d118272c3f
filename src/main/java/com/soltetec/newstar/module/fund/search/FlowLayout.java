/*
 * Lays children out left to right and wraps to a new row when the next child would pass the right
 * padding edge. onMeasure measures the children and has layoutChildren work out each child's final
 * rectangle and the content size. onLayout then places each child at the Rect stored in its tag,
 * so a measure pass must run before each layout.
 */
package com.soltetec.newstar.module.fund.search;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        // Rows start at paddingLeft, so the wrap test compares each child's right edge with ws
        // minus paddingRight.
        int layoutWidth = ws - getPaddingRight();
        Map<String, Integer> map = layoutChildren(layoutWidth);
        int width = 0, height = 0;
        switch (wm) {
            case MeasureSpec.EXACTLY:
                width = ws;
                break;
            case MeasureSpec.AT_MOST:
                width = map.get("allChildWidth");
                break;
        }
        switch (hm) {
            case MeasureSpec.EXACTLY:
                height = hs;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                height = map.get("allChildHeight");
                break;
        }
        setMeasuredDimension(width, height);
    }

    private Map<String, Integer> layoutChildren(int layoutWidth) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int currentLineMaxHeight = 0;
        boolean isSingleChild = true;

        for (int i = 0;  i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Each child's layout params must be MarginLayoutParams, or this cast throws.
            MarginLayoutParams mlp = (MarginLayoutParams) childView.getLayoutParams();
            childWidth += mlp.leftMargin + mlp.rightMargin;
            childHeight += mlp.topMargin + mlp.bottomMargin;
            // Example: with layoutWidth 300, no padding and children 120 wide including margins,
            // the first two end at 120 and 240. The third would end at 360, so it starts a new row
            // whose top is the first row's tallest height. A first child wider than the row also
            // takes this branch, but because the row height is still 0 it stays on top and only
            // clears isSingleChild.
            if (childLeft + childWidth > layoutWidth) {
                isSingleChild = false;
                childLeft = getPaddingLeft();
                childTop += currentLineMaxHeight;
                currentLineMaxHeight = childHeight;

            }
            currentLineMaxHeight = Math.max(currentLineMaxHeight, childHeight);
            childLeft += childWidth;
            // The Rect excludes margins: left is the slot start plus leftMargin, and right is the
            // slot end minus rightMargin.
            Rect rect = new Rect(childLeft - childWidth + mlp.leftMargin, childTop + mlp.topMargin, childLeft - mlp.rightMargin, childTop + childHeight - mlp.bottomMargin);
            childView.setTag(rect);
        }
        Map<String, Integer> map = new HashMap<>();
        // The width is the last child's right edge only when no wrap happened. With no children it
        // is paddingLeft, and the height is paddingTop plus paddingBottom.
        if (isSingleChild) {
            map.put("allChildWidth", childLeft);
        } else {
            map.put("allChildWidth", layoutWidth);
        }
        int allChildHeight = childTop + currentLineMaxHeight + getPaddingBottom();
        map.put("allChildHeight", allChildHeight);
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            Rect rect = (Rect) getChildAt(i).getTag();
            childView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }
}
