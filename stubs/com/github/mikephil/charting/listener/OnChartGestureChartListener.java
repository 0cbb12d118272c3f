// Stand-in for the app's MPAndroidChart fork (not published): a gesture listener whose tap, move and
// scale callbacks also carry the chart; BarLineChartTouchListener calls these in addition to the
// plain OnChartGestureListener callbacks (which default to doing nothing here).
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.data.Entry;

public interface OnChartGestureChartListener extends OnChartGestureListener {
    void onChartSingleTapped(Chart chart, MotionEvent me);

    void onChartDoubleTapped(Chart chart, MotionEvent me);

    void onChartMove(MotionEvent me, BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends BarLineScatterCandleBubbleDataSet<? extends Entry>>> chart);

    void onChartScale(MotionEvent me, float scaleX, float scaleY, BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends BarLineScatterCandleBubbleDataSet<? extends Entry>>> chart);

    @Override
    default void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    default void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    default void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    default void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }
}
