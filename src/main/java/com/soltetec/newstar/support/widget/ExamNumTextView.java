/*
 * Shows a string as a centered horizontal row of one-character TextViews, each with a first,
 * middle or last background and a 4dp gap between neighbours. setNumber moves the current TextView
 * children into a pool, removes them, and rebuilds the row from pooled views before inflating new
 * ones.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.silver.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

public class ExamNumTextView extends LinearLayout {

    /**
     * Pool of detached TextViews, refilled on each setNumber and drained from the front.
     */
    public List<TextView> recycledTextViews = new ArrayList<>();

    public ExamNumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView getTextView() {
        if (recycledTextViews.size() > 0) {
            return recycledTextViews.remove(0);
        } else {
            // Inflated with this as parent but not attached, so its layout params are the
            // LinearLayout ones that setNumber casts to.
            return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_grid_tv, this, false);
        }
    }

    public final void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public final void recycleChildViews() {

        // Clearing first drops pooled views left unused by the previous call, so the pool holds
        // only the current children.
        recycledTextViews.clear();

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                recycledTextViews.add((TextView) view);
            }
        }
        // The InLayout variant does not request a layout per change; setNumber requests a single
        // layout at the end.
        removeAllViewsInLayout();
    }

    public void setNumber(String number) {
        recycleChildViews();

        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            TextView textView = getTextView();
            textView.setText(String.valueOf(c));

            // For "123", '1' gets the first background, '2' the normal one and '3' the last. A
            // single digit takes the first background, and an empty string leaves the row empty.
            if (i == 0) {
                textView.setBackgroundResource(R.mipmap.bg_stock_exam_number_first);
            } else if (i == number.length() - 1) {
                textView.setBackgroundResource(R.mipmap.bg_stock_exam_number_last);
            } else {
                textView.setBackgroundResource(R.mipmap.bg_stock_exam_number_normal);
            }

            LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
            if (number.length() > 1) {
                // 多个数字的时候才需要考虑间距问题
                if (i == number.length() - 1) {
                    // 最后一个视图，不用间距
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.rightMargin = ScreenUtils.dp2px(getContext(), 4);
                }
            } else {
                // 只有一个数字的时候也不需要考虑间距问题
                layoutParams.rightMargin = 0;
            }


            addViewInLayout(textView, i, layoutParams);
        }

        requestLayout();
    }

    public ExamNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
