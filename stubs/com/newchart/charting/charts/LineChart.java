// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): a line chart.
package com.newchart.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.newchart.charting.data.LineData;
import com.newchart.charting.interfaces.dataprovider.LineDataProvider;
import com.newchart.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRenderer instanceof LineChartRenderer) ((LineChartRenderer) mRenderer).releaseBitmap();
        super.onDetachedFromWindow();
    }
}
