/*
 * Converts indicator series into bar chart data for a window of quotes. Each line flagged as a bar
 * line gets its entries from one of two builders and becomes a styled BarDataSet on the left or
 * right axis. Bars are coloured one by one: by the sign of the value, by a close compared with a
 * reference close, or by style helpers for certain indicator types. Both builders read the
 * indicator array and the quote list at the same position, so the two must line up row for row.
 */
package app.chart.bar;

import android.graphics.Paint;

import chart.theme.ChartTheme;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.model.RirBarStyleBean;
import com.nortevio.stock.vachart.model.RirBean;
import com.nortevio.stock.vachart.model.TrendHongtuBarStyleBean;
import com.nortevio.stock.vachart.model.TrendHongtuBean;
import com.github.mikephil.vacharting.data.BarData;
import com.github.mikephil.vacharting.data.BarDataSet;
import com.github.mikephil.vacharting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import app.chart.indicator.MainJettonIndex;
import app.chart.indicator.RirIndex;
import app.chart.indicator.TrendHongtuIndexProvider;
import app.chart.indicator.UpSpaceIndexProvider;

import com.github.mikephil.charting.components.YAxis;

/**
 * 技术指标 BarData Builder
 */
public class IndexBarDataBuilder {

    /**
     * Bar width is in x-axis units and bars sit one unit apart, so 0.917 leaves a gap of 0.083
     * between neighbours.
     */
    private static final float DEFAULT_BAR_WIDTH = 0.917f;

    public static BarData buildBarData(List<IndexLineData> indexLines, List<QuoteData> quoteData, int startIndex, int endIndex) {
        return buildBarDataWithMode(indexLines, quoteData, false, 0f, startIndex, endIndex);
    }

    /**
     * In baseCloseMode every set goes on the right axis and non-MACD bars compare each close with
     * the previous close; otherwise only VOLUME, MAIN_JETTON and UPSPACE go right. These type
     * checks ignore case, unlike the per-entry checks in buildIndexBarEntries. Null or empty
     * indexLines give an empty BarData with values hidden and the default width.
     */
    public static BarData buildBarDataWithMode(List<IndexLineData> indexLines, List<QuoteData> quoteData, boolean baseCloseMode, float baseClose, int startIndex, int endIndex) {
        BarData barData = new BarData();
        barData.setDrawValues(false);
        barData.setBarWidth(DEFAULT_BAR_WIDTH);
        if (indexLines == null || indexLines.isEmpty()) {
            return barData;
        }

        ChartTheme.CandleStyle style = ChartTheme.defaultTheme.candleStyle;
        for(IndexLineData item : indexLines){
            if (item.barLine) {
                boolean isVolume = "VOLUME".equalsIgnoreCase(item.indexType);
                boolean isUpSpace = "UPSPACE".equalsIgnoreCase(item.indexType);
                boolean isMainJetton = "MAIN_JETTON".equalsIgnoreCase(item.indexType);
                YAxis.AxisDependency dependency = baseCloseMode || isVolume || isMainJetton || isUpSpace ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;

                List<BarEntry> barEntries;
                if (baseCloseMode) {
                    barEntries = buildCloseBarEntries(item, quoteData, baseClose, startIndex, endIndex);
                } else {
                    barEntries = buildIndexBarEntries(item, quoteData, startIndex, endIndex);
                }

                BarDataSet barDataSet = new BarDataSet(barEntries, item.name);
                barDataSet.setColor(item.color);
                barDataSet.setBarBorderWidth(1f);
                barDataSet.setIncreaseColor(style.upColor);
                barDataSet.setDecreaseColor(style.downColor);
                barDataSet.setAxisDependency(dependency);
                barDataSet.setHighLightColor(ChartTheme.defaultTheme.candleStyle.lineColor);
                barDataSet.setHighlightLineWidth(1f);
                barDataSet.setHighlightLabelBgColor(style.markColor);
                barDataSet.setHighlightLabelColor(style.labelText);
                barDataSet.setCustomHighLight(true);
                barDataSet.setYHighlightFollowMotionEvent(true);

                // Collects each entry's own width, one per bar in entry order, for the set; in the
                // shown builders only UPSPACE entries have a width assigned.
                if (item.isSetItemBarWidth) {
                   List<Float> itemBarWidths = new ArrayList<>();
                   for(BarEntry entry : barEntries) {
                       itemBarWidths.add(entry.getBarItemWidth());
                   }
                    barDataSet.setBarItemWidth(itemBarWidths);
                }

                barData.addDataSet(barDataSet);
            }
        }
        return barData;
    }

    /**
     * Emits one entry per row from startIndex up to the smallest of endIndex, the data length and
     * the quote count, with x counting from 0 and the quote as the entry's data. Example:
     * startIndex 5, endIndex 50, 40 values and 45 quotes give size 40 and 35 entries at x 0 to 34.
     * startIndex must not be negative, and a startIndex at or past size gives an empty list.
     */
    public static List<BarEntry> buildIndexBarEntries(IndexLineData item, List<QuoteData> quoteData, int startIndex, int endIndex) {
        List<BarEntry> barEntries = new ArrayList<>();
        float[] data = item.data;
        int size = Math.min(Math.min(endIndex, data.length), quoteData.size());
        boolean isMacd = "MACD".equals(item.indexType);
        boolean isRir = "RIR".equals(item.indexType);
        boolean isTrendHongtu = "TREND_HONGTU".equals(item.indexType);
        boolean isMainFunds = "MAIN_FUNDS".equals(item.indexType);
        boolean isDdx = "DDX".equals(item.indexType);
        boolean isMainJetton = "MAIN_JETTON".equals(item.indexType);
        boolean isUpSpace = "UPSPACE".equals(item.indexType);
        int targetIndex = 0;
        for (int i = startIndex; i < size; i++) {
            BarEntry entry = new BarEntry(targetIndex, data[i], quoteData.get(i));
            entry.setPaintStyle(ChartTheme.defaultTheme.candleStyle.paintStyle);
            if (isMacd || isMainFunds || isDdx) {
                // Zero counts as falling: a value of 0 gets the down colour.
                if (data[i] > 0) {
                    entry.setColor(ChartTheme.defaultTheme.candleStyle.upColor);
                } else {
                    entry.setColor(ChartTheme.defaultTheme.candleStyle.downColor);
                }
            } else if (isRir) {
                applyRirBarStyle(entry);
            } else if (isTrendHongtu) {
                applyTrendHongtuBarStyle(entry);
            } else if (isMainJetton) {
                // The reverse flag is set before the colour lookup, which is given the whole
                // entry.
                entry.setReverseDrawing(item.reverseDrawing);
                entry.setColor(MainJettonIndex.Companion.getBarColor(entry));
            } else if (isUpSpace) {
                entry.setColor(UpSpaceIndexProvider.getEntryColor(entry));
                entry.setBarItemWidth(UpSpaceIndexProvider.getEntryBarWidth(entry));
            } else {
                // Other types colour by the row's quote, and a close equal to preClose counts as
                // rising.
                QuoteData quote = quoteData.get(i);
                if (quote.close >= quote.preClose) {
                    entry.setColor(ChartTheme.defaultTheme.candleStyle.upColor);
                } else {
                    entry.setColor(ChartTheme.defaultTheme.candleStyle.downColor);
                }
            }
            barEntries.add(entry);
            targetIndex++;
        }
        return barEntries;
    }

    /**
     * Uses the same window rules as buildIndexBarEntries, but non-MACD bars compare each close
     * with the previous row's close, and no paint style is set. The previous row is absolute, so
     * baseClose is used only when the window starts at row 0; with startIndex 10 the first bar
     * compares with quote 9. Example: baseClose 10.0 and a first close of 10.0 give the up colour.
     */
    public static List<BarEntry> buildCloseBarEntries(IndexLineData item, List<QuoteData> quoteData, float baseClose, int startIndex, int endIndex) {
        List<BarEntry> barEntries = new ArrayList<>();
        float[] data = item.data;
        int size = Math.min(Math.min(endIndex, data.length), quoteData.size());
        boolean isMacd = "MACD".equals(item.indexType);
        int targetIndex = 0;
        for (int i = startIndex; i < size; i++) {
            BarEntry entry = new BarEntry(targetIndex, data[i], quoteData.get(i));
            if (isMacd) {
                if (data[i] > 0) {
                    entry.setColor(ChartTheme.defaultTheme.candleStyle.upColor);
                } else {
                    entry.setColor(ChartTheme.defaultTheme.candleStyle.downColor);
                }
            } else {
                QuoteData quote = quoteData.get(i);
                float baseTemp;
                if (i == 0)
                    baseTemp = baseClose;
                else
                    baseTemp = quoteData.get(i - 1).close;
                if (quote.close >= baseTemp) {
                    entry.setColor(ChartTheme.defaultTheme.candleStyle.upColor);
                } else if (quote.close < baseTemp) {
                    entry.setColor(ChartTheme.defaultTheme.candleStyle.downColor);
                }
            }
            barEntries.add(entry);
            targetIndex++;
        }
        return barEntries;
    }

    /**
     * Styles an entry only when its data is a RirBean, applying stroke or fill and the bar colour
     * that RirIndex resolves. Null entries and other payloads are left unchanged.
     */
    public static void applyRirBarStyle(BarEntry entry) {
        if (entry == null) {
            return;
        }
        if (entry.getData() instanceof RirBean) {
            RirBarStyleBean style = RirIndex.resolveBarStyle((RirBean) entry.getData());
            entry.setPaintStyle(style.isStroke() ? Paint.Style.STROKE : Paint.Style.FILL);
            entry.setColor(style.getBarColor());
        }
    }

    public static void applyTrendHongtuBarStyle(BarEntry entry) {
        if (entry == null) {
            return;
        }
        if (entry.getData() instanceof TrendHongtuBean) {
            TrendHongtuBarStyleBean style = TrendHongtuIndexProvider.barStyle((TrendHongtuBean) entry.getData());
            entry.setPaintStyle(style.isStroke() ? Paint.Style.STROKE : Paint.Style.FILL);
            entry.setColor(style.getBarColor());
        }
    }
}
