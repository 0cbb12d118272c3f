package app.chart.bar2;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.sina.ggt.httpprovider.data.aisignal.FormSignalItemBean;

import signal.SignalItemListener;

/**
 * Bar renderer of the form-signal chart: draws the highlight as usual and tells the callback the
 * signal item (the entry's data) under the first highlight, every time it is drawn.
 */
public class HighLineRenderer extends BarChartRenderer {

    private SignalItemListener callback;

    public HighLineRenderer(Context context, BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setCallback(SignalItemListener callback) {
        this.callback = callback;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        super.drawHighlighted(c, indices);
        if (callback == null || indices == null || indices.length == 0 || mChart.getBarData() == null) {
            return;
        }
        Entry entry = mChart.getBarData().getEntryForHighlight(indices[0]);
        Object data = entry == null ? null : entry.getData();
        callback.onSelected(data instanceof FormSignalItemBean ? (FormSignalItemBean) data : null);
    }
}
