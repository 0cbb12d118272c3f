/*
 * Adds a visible index window [startIndex, endIndex) to the indicator chart state and moves data
 * loading onto the chart handler. applyData and updateData post tasks that run the base logic
 * through the Internal methods and then notify observers. loadRange sets the window and rebuilds
 * at once. changeIndicator and refreshIndicator save the stored points again for the indicator and
 * notify observers.
 */
package app.chart.adapter;

import android.os.Handler;

import com.nortevio.logutil.Logger;
import com.newchart.charting.data.CombinedData;

import java.util.List;

import app.indicator.core2.IndicatorCalculator;
import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.util.ThreadHandler;

public abstract class WindowedChartBase extends IndicatorChartBase {
    public int startIndex;
    // -1 until a range has been set
    public int endIndex = -1;

    @Override
    public void applyData(final List<DataPoint> data, final String symbol, final KLinePeriod period, final String indicator) {
        final Handler uiHandler = getUiHandler();
        if (uiHandler == null) {
            return;
        }
        // The task stops if get() returns null. It calls applyDataInternal because calling
        // applyData would re-enter this override and post another task, and observers are notified
        // only for non-empty data.
        uiHandler.post(new ThreadHandler.WeakRunnable<WindowedChartBase>(this) {

            @Override
            public void run() {
                try {
                    WindowedChartBase chart = get();
                    if (chart == null) {
                        return;
                    }
                    chart.applyDataInternal(data, symbol, period, indicator);
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    chart.notifyDataChanged();
                } catch (Exception e) {
                    Logger.errorWithThrowable(e.getMessage(), e);
                }
            }
        });
    }

    public void changeIndicator(String indicator, String symbol, KLinePeriod period) {
        // The indicator switches only for the same symbol and period and a different name; a null
        // indicator throws.
        boolean valid = matchesSource(symbol, period) && !indicator.equals(getIndicator());
        if (!valid) {
            return;
        }
        setIndicator(indicator);
        IndicatorCalculator indicatorCalculator = IndicatorRegistry.getOrCreateCalculator(symbol, getIndicator());
        // The current points are saved under the new indicator's calculator, which buildChart
        // later queries and loads.
        indicatorCalculator.save(symbol, getPeriod(), getData());
        notifyDataChanged();
    }

    @Override
    public void updateData(final List<DataPoint> data, final String symbol, final KLinePeriod period, final String indicator) {
        final Handler uiHandler = getUiHandler();
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new ThreadHandler.WeakRunnable<WindowedChartBase>(this) {

            @Override
            public void run() {
                try {
                    WindowedChartBase chart = get();
                    if (chart == null) {
                        return;
                    }
                    chart.updateDataInternal(data, symbol, period, indicator);
                    // Notifying also needs a matching request and a window that ends at the last
                    // point, so an update while an earlier range is shown stores the data without
                    // notifying observers.
                    if (data == null || data.isEmpty() || !chart.matchesRequest(symbol, period, indicator) || !chart.isFullyLoaded()) {
                        return;
                    }
                    chart.notifyDataChanged();
                } catch (Exception e) {
                    Logger.errorWithThrowable(e.getMessage(), e);
                }
            }
        });
    }

    public final void applyDataInternal(List<DataPoint> data, String symbol, KLinePeriod period, String indicator) {
        super.applyData(data, symbol, period, indicator);
    }

    public CombinedData loadRange(int start, int end) {
        setRange(start, end);
        return buildChart();
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public boolean isFullyLoaded() {
        // This compares with the current list size, so an endIndex of -1 never matches unless a
        // subclass maps it; null data throws.
        return getEndIndex() == getData().size();
    }

    public void refreshIndicator(String indicator) {
        if (!getIndicator().equals(indicator)) {
            return;
        }
        IndicatorCalculator indicatorCalculator = IndicatorRegistry.getOrCreateCalculator(getSymbol(), getIndicator());
        // Clearing first drops the calculator's earlier state, and then the stored points are
        // saved again.
        indicatorCalculator.clear();
        indicatorCalculator.save(getSymbol(), getPeriod(), getData());
        notifyDataChanged();
    }

    public void setRange(int start, int end) {
        startIndex = start;
        endIndex = end;
    }

    public final void updateDataInternal(List<DataPoint> data, String symbol, KLinePeriod period, String indicator) {
        super.updateData(data, symbol, period, indicator);
    }
}
