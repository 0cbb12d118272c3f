/*
 * Holds the loaded minutes of one time-share chart, loading them under the "AVG" indicator and
 * building the price and average lines from the indicator series that IndicatorFactory keeps per
 * category, line type and price adjustment. buildData turns the whole day into one LineData, while
 * the labels list is kept apart and changed only through the setters. buildTimeAxisValues is
 * static and needs no instance state, so the volume chart places its time labels with the same
 * code.
 */
package chart.core;

import android.content.Context;
import android.graphics.RectF;

import app.indicator.core.IndicatorFactory;
import app.indicator.core.IndicatorSeries;

import chart.label.LabelData;
import chart.util2.ChartUtil;
import chart.util2.DateUtils2;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.TimerAxis;
import com.nortevio.stock.chart.model.XAxisValue;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.Minutes;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the time-share (intraday) chart: the price and average lines of the "AVG" indicator over
 * all loaded minutes, the previous close and limit prices, and the time labels of the x axis.
 */
public class AvgChartAdapter extends BaseChart {

    /**
     * The indicator key for both load and the IndicatorFactory lookup in buildData.
     */
    public static final String INDICATOR = "AVG";

    public Context context;
    public List<LabelData> labels = new ArrayList<>();

    public AvgChartAdapter(Context context) {
        super();
        this.context = context;
        // buildData looks the series up by getIndicator(), so the key is fixed in the constructor.
        this.indicator = INDICATOR;
    }

    public void setQuotes(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType) {
        // Every load uses QFQ as the price adjustment, whatever the caller uses elsewhere.
        load(quotes, categoryInfo, lineType, INDICATOR, FQType.QFQ);
    }

    public void setData(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType) {
        setQuotes(quotes, categoryInfo, lineType);
    }

    public List<QuoteData> getQuoteData() {
        return quotes;
    }

    /** 0 without a category. */
    public float getPreClose() {
        return categoryInfo == null ? 0 : categoryInfo.preClose;
    }

    /** The category's upper price bound; 0 means none. */
    public float getUpperLimit() {
        return categoryInfo == null ? 0 : categoryInfo.high;
    }

    /** The category's lower price bound; 0 means none. */
    public float getLowerLimit() {
        return categoryInfo == null ? 0 : categoryInfo.low;
    }

    public List<LabelData> getLabels() {
        return labels;
    }

    public List<LabelData> getLabelDataList() {
        return labels;
    }

    /** Replaces the labels with a copy of the given list. */
    public void setLabelList(List<LabelData> labelList) {
        // The copy keeps later changes to the caller's list out of the chart; a null list throws.
        labels = new ArrayList<>(labelList);
    }

    /** Replaces the labels (clear) or appends the given ones. */
    public void updateLabelList(List<LabelData> labelList, boolean clear) {
        // Copying first matters when labelList is the labels list itself and clear is true: clear
        // would otherwise empty the source before addAll reads it.
        List<LabelData> incoming = new ArrayList<>(labelList);
        if (clear) {
            labels.clear();
        }
        labels.addAll(incoming);
    }

    public void notifyDataSetChanged() {
        notifyDataChanged();
    }

    /** The last loaded minute, or null. */
    public QuoteData getLastQuote() {
        return quotes == null || quotes.isEmpty() ? null : quotes.get(quotes.size() - 1);
    }

    /** Index of the first minute in the label's minute, or -1. */
    public int getLabelIndex(LabelData label) {
        if (label == null || label.time == null || quotes == null) {
            return -1;
        }
        for (int i = 0; i < quotes.size(); i++) {
            // Linear scan; the first minute matching the label wins, and null quotes are skipped.
            if (quotes.get(i) != null && DateUtils2.isSameMinute(label.time, quotes.get(i).tradeDate)) {
                return i;
            }
        }
        return -1;
    }

    public List<XAxisValue> buildXAxisValues(RectF contentRect) {
        return buildTimeAxisValues(timerAxis, lineType, quotes, contentRect);
    }

    @Override
    public CombinedData buildData() {
        // Returns null, not empty data, so callers must check before drawing.
        if (quotes == null || quotes.isEmpty() || !isValid()) {
            return null;
        }
        // The series is shared per category and indicator, so it holds whatever was last
        // calculated for this line type and adjustment.
        IndicatorSeries series = IndicatorFactory.getOrCreate(getCategoryId(), getIndicator());
        // The range 0..quotes.size() draws every loaded minute, with no visible slice.
        LineData lineData = ChartUtil.newLineData(context,
                series.getIndexLines(getCategoryId(), getLineType(), getFqType()),
                series.getSeries(getCategoryId(), getLineType(), getFqType()),
                0, quotes.size(), getAvgLineColor(), getIndicator());
        lineData.setHighlightEnabled(true);
        CombinedData combinedData = new CombinedData();
        combinedData.setData(lineData);
        return combinedData;
    }

    /**
     * Pixel positions of the time labels along contentRect. One day (avg): the open, each break as
     * "end/resume" and the close, placed by trading minutes. Five days (avg5d): each loaded day's
     * date in the middle of its fifth. No axis gives no labels.
     */
    public static List<XAxisValue> buildTimeAxisValues(TimerAxis timerAxis, LineType lineType, List<QuoteData> quotes, RectF contentRect) {
        List<XAxisValue> values = new ArrayList<>();
        // Without a content rect there is nowhere to place labels, so the list is empty.
        if (contentRect == null) {
            return values;
        }
        float left = contentRect.left;
        float width = contentRect.width();
        if (lineType == LineType.avg5d) {
            List<DateTime> days = new ArrayList<>();
            if (quotes != null) {
                for (QuoteData quote : quotes) {
                    if (quote == null || quote.tradeDate == null) continue;
                    // Only adjacent quotes are merged into one day, so quotes must be in time
                    // order for each day to appear once.
                    if (days.isEmpty() || DateTimeComparator.getDateOnlyInstance().compare(days.get(days.size() - 1), quote.tradeDate) != 0) {
                        days.add(quote.tradeDate);
                    }
                }
            }
            // Five slots are fixed; days past the fifth get no label.
            int count = 5;
            for (int i = 0; i < days.size() && i < count; i++) {
                // Each label sits at the centre of its fifth: with left 0 and width 500, day 0
                // lands at 50 and day 4 at 450.
                XAxisValue value = new XAxisValue(days.get(i).toString("MM-dd"), left + width * (i + 0.5f) / count);
                value.setDrawGridLine(false);
                values.add(value);
            }
            return values;
        }
        if (timerAxis == null || timerAxis.getOpenTime() == null || timerAxis.getEndTime() == null) {
            return values;
        }
        DateTime open = timerAxis.getOpenTime();
        DateTime end = timerAxis.getEndTime();
        List<TimerAxis.RestTime> rests = timerAxis.getRestTimeList() != null ? timerAxis.getRestTimeList() : new ArrayList<TimerAxis.RestTime>();
        // Trading minutes are the span minus the breaks: 09:30 to 15:00 is 330, and a 11:30–13:00
        // break leaves 240.
        int total = Minutes.minutesBetween(open, end).getMinutes();
        for (TimerAxis.RestTime rest : rests) {
            total -= Minutes.minutesBetween(rest.getStartTime(), rest.getEndTime()).getMinutes();
        }
        // Guards the division below against zero or negative totals.
        if (total <= 0) {
            return values;
        }
        values.add(new XAxisValue(open.toString("HH:mm"), left));
        int elapsed = 0;
        DateTime sessionStart = open;
        for (TimerAxis.RestTime rest : rests) {
            // Minutes traded before this break; from 09:30 to 11:30 that is 120, so with 240 in
            // total the label sits at the middle.
            elapsed += Minutes.minutesBetween(sessionStart, rest.getStartTime()).getMinutes();
            String text = rest.getStartTime().toString("HH:mm") + "/" + rest.getEndTime().toString("HH:mm");
            // width is a float, so width * elapsed / total is float division; breaks are expected
            // in time order.
            values.add(new XAxisValue(text, left + width * elapsed / total));
            // The next session is counted from the end of this break.
            sessionStart = rest.getEndTime();
        }
        values.add(new XAxisValue(end.toString("HH:mm"), left + width));
        return values;
    }
}
