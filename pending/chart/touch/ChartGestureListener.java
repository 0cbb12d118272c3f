package chart.touch;

import com.github.mikephil.vacharting.charts.BarLineChartBase;
import com.github.mikephil.vacharting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.vacharting.data.Entry;

public interface ChartGestureListener {

    void onDrag();
    void onDragEnd();
    /**
     * ChartScrollHelper calls this on every move event, not once per drag.
     */
    void onDragStart(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends cb.b_2<? extends Entry>>> chart);
    void onScaleChanged(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends cb.b_2<? extends Entry>>> chart);

}
