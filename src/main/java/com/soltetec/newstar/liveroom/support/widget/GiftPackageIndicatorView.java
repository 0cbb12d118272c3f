/*
 * Draws a row of small dot views as a page indicator. setPointCount() rebuilds the dots with the
 * first one selected, and switchSelectedPoint() moves the selected background between two dots by
 * index. Dot size and spacing are fixed in the constructor. pointViews holds the dots in order, so
 * indices passed to switchSelectedPoint must come from the last setPointCount.
 */
package com.soltetec.newstar.liveroom.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.soltetec.newstar.liveroom.R;

import java.util.ArrayList;

import app.ext.ViewExtKt;

public class GiftPackageIndicatorView extends LinearLayout {
    /**
     * Kept so setPointCount() can create dot views.
     */
    public Context context;

    public int pointSize;
    public int pointMargin;

    public ArrayList<View> pointViews = new ArrayList<>();

    public GiftPackageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPointCount(int count) {
        // Clears both the list and the children so indices restart at 0 on every rebuild.
        pointViews.clear();
        removeAllViews();
        if (count == 0) {
            ViewExtKt.setGone(this);
            return;
        } else {
            ViewExtKt.setVisible(this);
        }
        for (int i = 0; i < count; i++) {
            View pointView = new View(context);
            // Example: at a density of 2, pointSize is 12 px and pointMargin is 30 px, so three
            // dots span 12 + 30 + 12 + 30 + 12 = 96 px.
            LayoutParams layoutParams = new LayoutParams(pointSize, pointSize);
            if (i != 0) {
                layoutParams.leftMargin = pointMargin;
            }
            pointView.setLayoutParams(layoutParams);

            if (i == 0) {
                pointView.setBackgroundResource(R.drawable.shape_bg_gift_package_indicator_point_select);
            } else {
                pointView.setBackgroundResource(R.drawable.shape_bg_gift_package_indicator_point_normal);
            }

            pointViews.add(pointView);
            addView(pointView);
        }
    }

    public void switchSelectedPoint(int from, int to) {
        // A negative index or from equal to to uses to for both, or index 0 if to is negative.
        if (from < 0 || to < 0 || to == from) {
            from = to = Math.max(to, 0);
        }
        // Indices must be below the last count, or get() throws IndexOutOfBoundsException. Setting
        // from first and to second keeps a dot selected when both name the same index; for
        // example, from -1 and to 2 ends with dot 2 selected.
        View fromV = pointViews.get(from);
        View toV = pointViews.get(to);
        fromV.setBackgroundResource(R.drawable.shape_bg_gift_package_indicator_point_normal);
        toV.setBackgroundResource(R.drawable.shape_bg_gift_package_indicator_point_select);
    }

    public GiftPackageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Converts 6 dp and 15 dp to pixels for the current display, truncated by the int cast.
        pointSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        pointMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }
}
