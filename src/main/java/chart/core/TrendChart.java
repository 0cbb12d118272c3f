/*
 * Trend chart that draws bar and line data from the shared IndicatorFactory series over a window
 * of the loaded quotes, adding muted candles only for the BOLL indicator. The window comes from
 * setRange() or rebuildRange(). For buildData(), an end of -1 means up to the last quote, but
 * getXLabels() and hasEnoughData() read the raw value.
 */
package chart.core;

import android.content.Context;

import app.indicator.core.IndicatorFactory;
import app.indicator.core.IndicatorSeries;

import chart.util2.ChartUtil;

import com.nortevio.stock.chart.model.QuoteData;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

import theme.ChartTheme;

public class TrendChart extends BaseChart {
    public Context context;

    /**
     * -1 means no end has been set; getEffectiveEnd() turns it into the quote count.
     */
    public int endIndex = -1;

    public int startIndex;

    public TrendChart(Context context) {
        super();
        this.context = context;
    }

    public CombinedData rebuildRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        return buildData();
    }

    public int getEffectiveEnd() {
        // For example, endIndex -1 with 240 quotes gives 240, and no quotes gives 0.
        return endIndex == -1 ? (quotes == null ? 0 : quotes.size()) : endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public List<String> getXLabels() {
        List<String> list = new ArrayList<>();
        boolean dailyChart = ChartUtil.isDailyType(getLineType());
        if (endIndex > quotes.size()) {
            endIndex = quotes.size();
        }
        // Also covers the -1 default, which returns no labels instead of throwing.
        if (endIndex <= startIndex) {
            return list;
        }
        List<QuoteData> subList = quotes.subList(startIndex, endIndex);
        for (int i = 0; i < subList.size(); i++) {
            String format = "HH:mm";
            // Daily lines show a date on every label; intraday lines show the date on the first
            // and last label and HH:mm between them.
            if (dailyChart || 0 == i || subList.size() - 1 == i) {
                format = "yyyy-MM-dd";
            }
            String date = ChartUtil.formatTradeDate(subList.get(i), format);
            list.add(date);
        }
        return list;
    }

    public void setRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public CombinedData buildData() {
        if (null == quotes || quotes.isEmpty()) {
            return null;
        }
        int startIndex = getStartIndex();
        int effectiveEnd = getEffectiveEnd();

        IndicatorSeries indicatorSeries = IndicatorFactory.getOrCreate(getCategoryId(), getIndicator());
        BarData barData = ChartUtil.newBarData(
                indicatorSeries.getIndexLines(getCategoryId(), getLineType(), getFqType()),
                indicatorSeries.getSeries(getCategoryId(), getLineType(), getFqType()),
                startIndex, effectiveEnd);

        LineData lineData = ChartUtil.newLineData(
                context,
                indicatorSeries.getIndexLines(getCategoryId(), getLineType(), getFqType()),
                indicatorSeries.getSeries(getCategoryId(), getLineType(), getFqType()),
                startIndex, effectiveEnd, getAvgLineColor(), getIndicator());

        // Only one of the two is highlightable: the lines when they have entries, otherwise the
        // bars.
        if ((null != lineData) && lineData.getEntryCount() > 0) {
            barData.setHighlightEnabled(false);
            lineData.setHighlightEnabled(true);
        } else {
            barData.setHighlightEnabled(true);
            lineData.setHighlightEnabled(false);
        }
        CombinedData combinedData = new CombinedData();
        //开启布林线的时候才显示蜡烛图
        if (getIndicator().equals("BOLL")) {
            // All three candle colors are the theme's secondary text color, so rising and falling
            // days look alike, and the candle bar is turned off.
            CandleData candleData = ChartUtil.newCandleData(quotes, getLineType(), startIndex, effectiveEnd,
                    getCategoryInfo().decimalDigits,
                    0.0415F, Boolean.TRUE);
            CandleDataSet trendCandleSet = candleData.getDataSets().get(0);

            trendCandleSet.setDecreasingColor(ChartTheme.current.baseTheme.textSecondary);
            trendCandleSet.setIncreasingColor(ChartTheme.current.baseTheme.textSecondary);
            trendCandleSet.setNeutralColor(ChartTheme.current.baseTheme.textSecondary);
            trendCandleSet.setShowCandleBar(false);
            candleData.setHighlightEnabled(false);
            combinedData.setData(candleData);
        }
        combinedData.setData(barData);
        combinedData.setData(lineData);

        return combinedData;
    }

    @Override
    public boolean hasEnoughData() {
        // Same trailing quotePrice check as KlineChart, against the raw endIndex, so with the -1
        // default it returns false and update() does not notify.
        int end = quotes.size();
        for (int i = quotes.size() - 1; i >= 0; i--) {
            if (!quotes.get(i).quotePrice) {
                break;
            }
            end = i;
        }
        return end > 0 && endIndex >= end;
    }
}
