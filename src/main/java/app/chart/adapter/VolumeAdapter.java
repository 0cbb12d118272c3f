/*
 * Builds the volume bar chart over all loaded points, reusing the time-share loading path. Loading
 * runs on the chart handler, and observers are notified only after non-empty data has been loaded.
 */
package app.chart.adapter;

import android.os.Handler;

import com.nortevio.logutil.Logger;
import com.newchart.charting.data.BarData;
import com.newchart.charting.data.CombinedData;

import java.util.ArrayList;
import java.util.List;

import app.indicator.core2.IndicatorCalculator;
import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.util.ChartDataFactory;
import chart.util.ThreadHandler;

public class VolumeAdapter extends TimeShareAdapter {

    @Override
    public void loadData(final List<DataPoint> data, final String symbol, final KLinePeriod period) {
        final Handler uiHandler = getUiHandler();
        if (uiHandler == null) {
            return;
        }
        // The task goes through loadDataSuper because calling loadData on the adapter would reach
        // this override again and post a new task instead of loading.
        uiHandler.post(new ThreadHandler.WeakRunnable<VolumeAdapter>(this) {

            @Override
            public void run() {
                try {
                    VolumeAdapter adapter = get();
                    if (adapter == null) {
                        return;
                    }
                    adapter.loadDataSuper(data, symbol, period);
                    // Null or empty data loads nothing and leaves observers unnotified.
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    adapter.notifyDataChanged();
                } catch (Exception e) {
                    Logger.errorWithThrowable(e.getMessage(), e);
                }
            }
        });
    }

    public List<String> indexLabels(int start, int end) {
        List<String> values = new ArrayList<>();
        int count = 0;
        for (int i = start; i < end; i++, count++) {
            values.add(String.valueOf(count));
        }
        return values;
    }

    public final void loadDataSuper(List<DataPoint> data, String symbol, KLinePeriod period) {
        super.loadData(data, symbol, period);
    }

    @Override
    public CombinedData buildChart() {
        List<DataPoint> dataPoints = getData();
        if (dataPoints == null) {
            return null;
        }
        IndicatorCalculator indicatorCalculator = IndicatorRegistry.getOrCreateCalculator(getSymbol(), getIndicator());
        // Bars span every point, from index 0 to the list size, and use the time model for layout.
        BarData barData = ChartDataFactory.createBarData(indicatorCalculator.query(getSymbol(), getPeriod()), indicatorCalculator.load(getSymbol(), getPeriod()), 0, dataPoints.size(), true, getModel());
        // Bar spacing is set on the first set only, and only if a set exists.
        if (!barData.getDataSets().isEmpty()) {
            barData.getDataSets().get(0).setBarSpacePercent(15f);
        }
        barData.setHighlightEnabled(true);
        // X labels are counters from 0, one per point.
        CombinedData combinedData = new CombinedData(indexLabels(0, dataPoints.size()));
        combinedData.setData(barData);
        return combinedData;
    }
}
