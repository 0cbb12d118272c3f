/*
 * Horizontal LinearLayout that sets the chart container background when it is constructed.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nortevio.chart.R;

public class ChartLabelView extends LinearLayout {

    public ChartLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Final, so a subclass cannot override it while the constructor is calling it.
     */
    public final void initView() {
        setBackgroundResource(R.drawable.shape_bg_chart_container);
        setOrientation(HORIZONTAL);
    }

}
