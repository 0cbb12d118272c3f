/*
 * Builds the intraday time-share chart: one line from the selected indicator over all points, plus
 * an optional average line, laid out against a session time model. loadDataAsync posts to the
 * chart handler, which stores the points and the average points and then notifies observers.
 * buildChart returns null until both a model and data exist. buildLabels turns the model's
 * sessions into time labels placed by elapsed minutes across a rectangle.
 */
package app.chart.adapter;

import android.graphics.RectF;
import android.os.Handler;

import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.logutil.Logger;
import com.newchart.charting.data.CombinedData;
import com.newchart.charting.data.LineData;
import com.newchart.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

import app.chart.format3.DecimalValueFormatter;
import app.indicator.core2.IndicatorCalculator;
import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;
import chart.model.KLinePeriod;
import chart.model.TaggedValue;
import chart.model.TimerAxis2;
import app.chart.format2.DateFormatter;
import chart.util.ChartDataFactory;
import chart.util.ThreadHandler;

public class TimeShareAdapter extends IndicatorChartBase {

    public DecimalValueFormatter valueFormatter = new DecimalValueFormatter(2);

    public TimerAxis2 model;
    public List<DataPoint> averagePoints;
    /**
     * Labels are built only while this is non-zero.
     */
    public int maxPoints = 180;
    public DateFormatter timeFormat = new DateFormatter("HH:mm");

    public void loadData(List<DataPoint> data, String symbol, KLinePeriod period) {
        applyData(data, symbol, period, getIndicator());
    }

    public void loadDataAsync(final List<DataPoint> data, final List<DataPoint> averageData, final String symbol, final KLinePeriod period) {
        final Handler uiHandler = getUiHandler();
        if (uiHandler == null) {
            return;
        }
        // The task reaches the adapter through get() and does nothing if that returns null.
        // Observers are notified even when applyData or setAverageSource ignored empty input, and
        // any exception is logged rather than thrown.
        uiHandler.post(new ThreadHandler.WeakRunnable<TimeShareAdapter>(this) {

            @Override
            public void run() {
                try {
                    TimeShareAdapter adapter = get();
                    if (adapter == null) {
                        return;
                    }
                    adapter.applyData(data, symbol, period, getIndicator());
                    adapter.setAverageSource(averageData, symbol);
                    adapter.notifyDataChanged();
                } catch (Exception e) {
                    Logger.errorWithThrowable(e.getMessage(), e);
                }
            }
        });
    }

    public void setModel(TimerAxis2 model) {
        this.model = model;
    }

    @Override
    public CombinedData buildChart() {
        if (getModel() == null) {
            return null;
        }
        List<DataPoint> dataPoints = getData();
        if (dataPoints == null) {
            return null;
        }
        // The symbol's category sets how many decimals values are shown with, and this is reset on
        // every build.
        int decimals = CategoryProvider.getCategory(getSymbol()).getDecimalDigits();
        valueFormatter.setDecimals(decimals);
        IndicatorCalculator indicatorCalculator = IndicatorRegistry.getOrCreateCalculator(getSymbol(), getIndicator());
        LineData lineData = ChartDataFactory.createLineData(indicatorCalculator.query(getSymbol(), getPeriod()), indicatorCalculator.load(getSymbol(), getPeriod()), 0, dataPoints.size(), getModel());
        LineDataSet indicatorDataSet = createAverageLine();
        // The average line is added as an extra set only when average points have been supplied.
        if (indicatorDataSet != null) {
            lineData.addDataSet(indicatorDataSet);
        }
        lineData.setHighlightEnabled(true);
        lineData.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> valueFormatter.formatValue(value, entry, viewPortHandler));
        CombinedData combinedData = new CombinedData(lineData.getXVals());
        combinedData.setData(lineData);
        return combinedData;
    }

    public final LineDataSet createAverageLine() {
        if (averagePoints == null || averagePoints.isEmpty()) {
            return null;
        }
        // Average points are saved under the separate indicator name FAKE_AVG, so they go to their
        // own calculator, and its first query result is cast to IndexLineData2 to build the data
        // set.
        IndicatorCalculator indicatorCalculator = IndicatorRegistry.getOrCreateCalculator(getSymbol(), "FAKE_AVG");
        indicatorCalculator.save(getSymbol(), getPeriod(), averagePoints);
        List<?> averageLines = indicatorCalculator.query(getSymbol(), getPeriod());
        IndexLineData2 indexLineData2 = (IndexLineData2) averageLines.get(0);
        return ChartDataFactory.createIndicatorDataSet(indexLineData2, averagePoints, 0, averagePoints.size(), getModel());
    }

    public final List<TaggedValue> buildLabels(RectF rect) {
        TimerAxis2 model = getModel();
        if (model == null) {
            return Collections.emptyList();
        }
        // No labels are returned when the model spans zero minutes, which keeps buildSessionLabels
        // from dividing by zero total minutes.
        int totalMinutes = model.totalMinutes();
        List<TaggedValue> labels = new ArrayList<>();
        if (totalMinutes == 0 || maxPoints == 0) {
            return labels;
        }
        labels.addAll(buildSessionLabels(rect, model.getSessions(), totalMinutes));
        return labels;
    }

    public DataPoint getFirstPoint() {
        if(getData() == null || getData().isEmpty()){
            return null;
        }
        return getData().get(0);
    }

    /**
     * Builds the time axis labels: the first session start, one "end/start" label at each
     * session break, and the last session end.
     */
    public final List<TaggedValue> buildSessionLabels(RectF rect, List<TimerAxis2.Session> sessions, int totalMinutes) {
        List<TaggedValue> labels = new ArrayList<>();
        int minutes = 0;
        DateFormatter dateFormat = timeFormat;
        // An empty session list throws here; the first label is the first session's start at the
        // left edge.
        DateTime last = sessions.get(0).getStart();
        float left = rect.left;
        labels.add(new TaggedValue(dateFormat.format(last), left, true));
        int size = sessions.size();
        // Minutes are summed from each session's start to its end, so gaps between sessions add no
        // width. For sessions 09:30–11:30 and 13:00–15:00 with 240 total minutes, the label
        // "11:30/13:00" lands at 120/240, half the width.
        for (int i = 0; i < size - 1; i++) {
            minutes += Minutes.minutesBetween(last, sessions.get(i).getEnd()).getMinutes();
            float x = getXOffset(rect, minutes / (float) totalMinutes);
            last = sessions.get(i + 1).getStart();
            String date = dateFormat.format(sessions.get(i).getEnd());
            date = date + "/" + dateFormat.format(sessions.get(i + 1).getStart());
            labels.add(new TaggedValue(date, rect.left + x));
        }
        // The last end label is pinned to the right edge whatever the summed minutes come to.
        float xOffset = rect.width();

        labels.add(new TaggedValue(dateFormat.format(sessions.get(sessions.size() - 1).getEnd()), left + xOffset));
        return labels;
    }

    public TimerAxis2 getModel() {
        return model;
    }

    /**
     * Returns the model's total minutes; a null model throws.
     */
    public int getSessionCount() {
        return getModel().totalMinutes();
    }

    public final float getXOffset(RectF rect, float offset) {
        float width = rect.width();
        // Clamps a fraction above 1 to the right edge: 0.5 on a 300-wide rect gives 150, and 1.2
        // gives 300.
        return Math.min(offset * width, width);
    }

    public List<TaggedValue> getLabels(RectF rect) {
        return buildLabels(rect);
    }

    public void setAverageSource(List<DataPoint> averagePoints, String symbol) {
        // Average points are kept only for the symbol now loaded, and they are stored by reference
        // rather than copied; a null symbol with non-empty points throws.
        if (averagePoints == null || averagePoints.isEmpty() || !symbol.equals(getSymbol())) {
            return;
        }
        this.averagePoints = averagePoints;
    }
}
