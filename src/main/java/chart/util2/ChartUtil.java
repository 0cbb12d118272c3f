/*
 * Turns quote and indicator series into MPAndroidChart bar, line and candle data, and converts raw
 * ticks and quotations into the chart's model objects. Each chart builder takes a list plus a
 * [startIndex, endIndex) window. It clips the window to the shortest of the index, the value array
 * and the quote list, builds entries through a build* helper, and styles them in a create* method.
 * Colors come from ChartTheme.current on every call, so a theme switch shows up on the next
 * rebuild. The preClose values set by toQuoteDataList and fillPreClose decide bar colors later.
 * For TJX and TJQ, the color list from buildColorList must exist before the line entries are
 * built.
 */
package chart.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.AvgLineColor;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.stock.vachart.util.CategoryHelper;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.TradeDetail;
import com.lorneza.data.FdzqQuotation;
import com.lorneza.data.Tick;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import theme.ChartTheme;
import com.github.mikephil.charting.utils.Utils;
import app.indicator.config.AmbitionStyle;

public class ChartUtil {

    /**
     * Default gap between candle bodies, applied in createCandleDataSet; newCandleData replaces it
     * with its own barSpace when calculateHighAndLow is false.
     */
    static final float mBarSpace = 0.0415f;

    /**
     * Screen width in density-independent pixels divided by 7. For example, 1080 px at density 3
     * gives 360 dp, and 360 / 7 truncates to 51 items.
     */
    public static int getVisibleItemCount() {
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density / 7);
    }

    /**
     * A null category yields false. Otherwise the category type must be 0, 1 or 2, the line type
     * must be daily, weekly or monthly, and the category id must resolve to an individual
     * quotation.
     */
    public static boolean isDailyIndividual(LineType lineType, CategoryInfo categoryInfo) {
        return categoryInfo != null
                && (categoryInfo.type == 1 || categoryInfo.type == 2 || categoryInfo.type == 0)
                && isDailyType(lineType)
                && (CategoryHelper.getQuotationType(categoryInfo.id) == QuotationType.INDIVIDUAL);
    }

    /**
     * Same test as isDailyIndividual but keyed by a raw code, without the category type check.
     */
    public static boolean isDailyIndividualCode(LineType lineType, String code) {
        return isDailyType(lineType)
                && (CategoryHelper.getQuotationType(code) == QuotationType.INDIVIDUAL);
    }

    public static boolean isAvgType(LineType lineType) {
        return lineType == LineType.avg || lineType == LineType.avg5d;
    }

    public static boolean isDailyType(LineType lineType) {
        return lineType == LineType.k1d ||
                lineType == LineType.k1w ||
                lineType == LineType.k1M;
    }

    public static boolean isIntradayType(LineType lineType) {
        return lineType == LineType.k1m ||
                lineType == LineType.k5m ||
                lineType == LineType.k15m ||
                lineType == LineType.k30m ||
                lineType == LineType.k60m;
    }

    /**
     * Only NaN counts as invalid, so infinities and zero pass and are plotted.
     */
    public static boolean isValidValue(float value) {
        return !Float.isNaN(value);
    }

    /**
     * True only for a TJQ line named 超涨高价 or 超跌低价. buildLineEntries uses it to keep such lines'
     * NaN points instead of skipping them.
     */
    public static boolean isLimitLine(String type, IndexLineData lineData) {
        return lineData != null
                && ("TJQ".equals(type) && ("超涨高价".equals(lineData.name) || "超跌低价".equals(lineData.name)));
    }

    /**
     * Non-intraday variant: bars are colored by each quote's own close against preClose, so the
     * pre-close price passed on is ignored.
     */
    public static BarData newBarData(List<IndexLineData> indexDatas, List<QuoteData> quoteDatas, int startIndex, int endIndex) {
        return newBarData(indexDatas, quoteDatas, false, 0, startIndex, endIndex);
    }

    /**
     * The BarData is configured before the empty check, so a null or empty indicator list still
     * returns a styled but empty object. Only lines flagged barLine become data sets; line-type
     * indicators are skipped here and handled by newLineData.
     */
    public static BarData newBarData(List<IndexLineData> indexDatas, List<QuoteData> quoteDatas, boolean intraDay, float preColsePrice, int startIndex, int endIndex) {
        BarData barData = new BarData();
        barData.setDrawValues(false);
        barData.setBarWidth(0.917f);
        if (indexDatas == null || indexDatas.isEmpty()) {
            return barData;
        }
        ChartTheme.BarTheme barTheme = ChartTheme.current.barTheme;
        for (IndexLineData lineData : indexDatas) {
            if (lineData.barLine) {
                // Intraday bars compare each close with the previous bar's close (or the given
                // pre-close for the very first bar). Other bars use the quote's own preClose.
                List<BarEntry> barEntries = intraDay ?
                        buildBarEntriesWithPreClose(lineData, quoteDatas, preColsePrice, startIndex, endIndex) :
                        buildBarEntries(lineData, quoteDatas, startIndex, endIndex);
                BarDataSet barDataSet = new BarDataSet(barEntries, lineData.name);
                barDataSet.setColor(lineData.color);
                barDataSet.setBarBorderWidth(1.0f);
                barDataSet.setIncreaseColor(barTheme.upColor);
                barDataSet.setDecreaseColor(barTheme.downColor);
                barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                barDataSet.setHighLightColor(ChartTheme.current.barTheme.labelColor);
                barDataSet.setHighlightLineWidth(1.0f);
                barDataSet.setHighlightLabelBgColor(barTheme.lineColor);
                barDataSet.setHighlightLabelColor(barTheme.highlightColor);
                barDataSet.setCustomHighLight(true);
                barDataSet.setYHighlightFollowMotionEvent(true);
                barData.addDataSet(barDataSet);
            }
        }
        return barData;
    }

    /**
     * Entries get x values restarting at 0 for startIndex, while the quote lookup uses the
     * absolute index. For example, startIndex 10, endIndex 50, 40 values and 45 quotes clip the
     * end to 40, which gives x 0..29 for data indexes 10..39.
     */
    public static List<BarEntry> buildBarEntries(
            IndexLineData line,
            List<QuoteData> quoteDatas,
            int startIndex,
            int endIndex
    ) {
        List<BarEntry> entries = new ArrayList<BarEntry>();
        float[] yData = line.data;
        int end = Math.min(Math.min(endIndex, yData.length), quoteDatas.size());
        boolean isMacd = line.name.equals("MACD");
        boolean isVol = line.name.equalsIgnoreCase("vol");
        for (int xIndex = 0, idx = startIndex; idx < end; xIndex++, idx++) {
            BarEntry barEntry = new BarEntry(xIndex, yData[idx], quoteDatas.get(idx));
            QuoteData quoteData = quoteDatas.get(idx);
            barEntry.setPaintStyle(ChartTheme.current.barTheme.fillStyle);
            // MACD bars are colored by the sign of their value: strictly positive is up, while
            // zero and negative are down. Every other bar is up when close ≥ preClose, so a flat
            // day counts as up.
            if (isMacd) {
                if (yData[idx] > 0) {
                    barEntry.setColor(ChartTheme.current.barTheme.upColor);
                } else {
                    barEntry.setColor(ChartTheme.current.barTheme.downColor);
                }
            } else {
                if (quoteData.close >= quoteData.preClose) {
                    barEntry.setColor(ChartTheme.current.barTheme.upColor);
                } else {
                    barEntry.setColor(ChartTheme.current.barTheme.downColor);
                }
            }
            entries.add(barEntry);
        }
        return entries;
    }

    /**
     * Unlike buildBarEntries, this variant has three colors: up, down, and flat when the close
     * equals the reference price.
     */
    public static List<BarEntry> buildBarEntriesWithPreClose(
            IndexLineData line,
            List<QuoteData> quoteDatas,
            float preClosePrice,
            int startIndex,
            int endIndex
    ) {
        List<BarEntry> entries = new ArrayList<BarEntry>();
        float[] yData = line.data;
        int end = Math.min(Math.min(endIndex, yData.length), quoteDatas.size());
        for (int xIndex = 0, idx = startIndex; idx < end; xIndex++, idx++) {
            BarEntry barEntry = new BarEntry(xIndex, yData[idx], quoteDatas.get(idx));
            QuoteData quoteData = quoteDatas.get(idx);
            float close = quoteData.close;
            // The supplied pre-close is used only at absolute index 0. A window starting later
            // compares against the preceding quote's close, even though that quote is outside the
            // window.
            float pre = idx == 0 ? preClosePrice : quoteDatas.get(idx - 1).close;
            if (close > pre) {
                barEntry.setColor(ChartTheme.current.barTheme.upColor);
            } else if (close < pre) {
                barEntry.setColor(ChartTheme.current.barTheme.downColor);
            } else {
                barEntry.setColor(ChartTheme.current.barTheme.flatColor);
            }
            entries.add(barEntry);
        }
        return entries;
    }

    /**
     * Builds one LineDataSet per non-bar indicator. The quote list is typed as Object so any
     * payload can ride on the entries. For TJX and TJQ, the color list is computed once up front
     * and shared by every line's entries.
     */
    public static LineData newLineData(Context context, List<IndexLineData> indexLineDatas,
            List<Object> quoteDataList, int startIndex, int endIndex, AvgLineColor priceLineColor,
            String type) {
        final List<LineDataSet> list = new ArrayList<>();
        if (indexLineDatas == null || indexLineDatas.isEmpty()) {
            Log.i("TAG", "LineData----newLineData: is null or empty");
            return new LineData(list);
        }
        ArrayList<Integer> colorList = buildColorList(indexLineDatas, type);

        for (int i = 0, size = indexLineDatas.size(); i < size; i++) {
            IndexLineData lineData = indexLineDatas.get(i);
            if (!lineData.barLine) {
                LineDataSet lineDataSet = buildLineDataSet(context, lineData, quoteDataList,
                        startIndex, endIndex, priceLineColor, colorList, type);
                // An AMBITION line with a single point has no segment to draw. It is shown as a
                // circle in the first AmbitionStyle color with the line colors cleared.
                if (lineDataSet != null && "AMBITION".equals(lineDataSet.getLabel())
                        && lineDataSet.getEntryCount() == 1) {
                    lineDataSet.setDrawCircles(true);
                    lineDataSet.setColors();
                    lineDataSet.setCircleColor(AmbitionStyle.COLORS[0]);
                }
                // The TJX/TJQ trend line also gets the full color list as its data set colors,
                // alongside the per-entry colors set in buildLineEntries.
                if (("TJX".equals(type) || "TJQ".equals(type)) && "趋势线".equals(lineData.name)) {
                    lineDataSet.setColors(colorList);
                }

                // the color configuration line only supplies colors and is not drawn itself
                if (("TJX".equals(type) || "TJQ".equals(type)) && "颜色配置".equals(lineData.name)) {
                } else {
                    list.add(lineDataSet);
                }
            }
        }
        return new LineData(list);
    }

    /**
     * Maps each AvgLineColor to its lineTheme color. COLOR_THEME, null and any value not listed
     * all fall through to defaultAvgColor.
     */
    public static int getAvgLineColorRes(AvgLineColor priceLineColor) {
        return (priceLineColor == AvgLineColor.COLOR_THEME) ?
                ChartTheme.current.lineTheme.defaultAvgColor :
                priceLineColor == AvgLineColor.COLOR_RED ?
                        ChartTheme.current.lineTheme.avgRedColor :
                        priceLineColor == AvgLineColor.COLOR_GREEN ?
                                ChartTheme.current.lineTheme.avgGreenColor :
                                priceLineColor == AvgLineColor.COLOR_SIMPLE_RED ?
                                        ChartTheme.current.lineTheme.simpleRedColor :
                                        priceLineColor == AvgLineColor.COLOR_SIMPLE_GREEN ?
                                                ChartTheme.current.lineTheme.simpleGreenColor :
                                                priceLineColor == AvgLineColor.COLOR_SIMPLE_GRAY ?
                                                        ChartTheme.current.lineTheme.simpleGrayColor :
                                                        ChartTheme.current.lineTheme.defaultAvgColor;
    }

    /**
     * The line named 价格 is the price line. It gets the theme's default color and fill drawable.
     * When a non-theme AvgLineColor is chosen and quotes exist, both are replaced by the matching
     * color and background. Every other line uses its own color and no fill.
     */
    public static LineDataSet buildLineDataSet(Context context, IndexLineData lineData,
            List<Object> quoteDatas, int startIndex, int endIndex, AvgLineColor priceLineColor,
            ArrayList<Integer> colorList, String type) {
        List<Entry> entries = buildLineEntries(lineData, quoteDatas, startIndex, endIndex,
                colorList, type);
        LineDataSet dataSet = null;
        if (lineData.name.equals("价格")) {
            int color = ChartTheme.current.lineTheme.defaultAvgColor;
            Drawable fillDrawable = context
                    .getResources().getDrawable(ChartTheme.current.lineTheme.priceLineDrawable);
            if (priceLineColor != AvgLineColor.COLOR_THEME && quoteDatas.size() > 0) {
                color = getAvgLineColorRes(priceLineColor);
                fillDrawable = getPriceLineBackground(priceLineColor, context);
            }
            dataSet = createLineDataSet(
                    context, entries, YAxis.AxisDependency.LEFT, lineData.name,
                    color, lineData.drawDash, fillDrawable);
        } else {
            dataSet = createLineDataSet(
                    context, entries, YAxis.AxisDependency.LEFT, lineData.name,
                    lineData.color, lineData.drawDash, null);

        }
        dataSet.setHighlightEnabled(true);
        return dataSet;
    }

    /**
     * NaN values are skipped without shifting x, so gaps stay in place: values [1, NaN, 3] from
     * startIndex 0 give entries at x 0 and 2. A TJQ limit line keeps its NaN points instead.
     */
    public static List<Entry> buildLineEntries(IndexLineData lineData,
            List<Object> quoteDatas, int startIndex, int endIndex, ArrayList<Integer> colorList,
            String type) {
        List<Entry> entries = new ArrayList<Entry>();
        float[] line = lineData.data;
        int end = Math.min(Math.min(endIndex, line.length), quoteDatas.size());
        for (int i = 0, j = startIndex; j < end; i++, j++) {
            float yValue = line[j];
            if (isValidValue(yValue) || isLimitLine(type, lineData)) {
                Entry entry = new Entry(i, yValue, quoteDatas.get(j));
                // Per-point colors apply only to the TJX/TJQ trend line. The color is read at the
                // absolute data index j, because buildColorList holds one color per full-series
                // value.
                if (("TJX".equals(type) || "TJQ".equals(type)) && colorList != null && !colorList
                        .isEmpty() && i < colorList.size() && "趋势线".equals(lineData.name)) {
                    entry.colorValue = colorList.get(j);
                    entry.useColor = true;
                }
                entries.add(entry);
            }

        }
        return entries;
    }

    /**
     * Shared styling for every line data set: no circles by default, 1 px line width, and theme
     * highlight colors.
     */
    public static LineDataSet createLineDataSet(Context context,
            List<Entry> entries,
            YAxis.AxisDependency axisDependency,
            String label,
            int color,
            boolean drawDash,
            Drawable fillDrawable) {
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        lineDataSet.setAxisDependency(axisDependency);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleSize(2f);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircleHole(false);
        // Only the 价格 line is filled. A null fill drawable falls back to the theme's price line
        // drawable, so callers may pass null.
        if (label.equals("价格")) {
            lineDataSet.setDrawFilled(true);
            if (fillDrawable == null) {
                lineDataSet.setFillDrawable(context.getResources()
                        .getDrawable(ChartTheme.current.lineTheme.priceLineDrawable));
            } else {
                lineDataSet.setFillDrawable(fillDrawable);
            }
        }

        lineDataSet.setColor(color);
        if (drawDash) {
            // Dashes are 1.5 dp on and 1.5 dp off with no phase offset.
            lineDataSet.enableDashedLine(Utils.convertDpToPixel(1.5f), Utils.convertDpToPixel(1.5f), 0);
        }

        lineDataSet.setHighLightColor(ChartTheme.current.lineTheme.highlightColor);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setYHighlightFollowMotionEvent(true);
        lineDataSet.setHighlightLabelBgColor(ChartTheme.current.lineTheme.highlightLabelBgColor);
        lineDataSet.setHighlightLabelColor(ChartTheme.current.lineTheme.highlightLabelColor);
        return lineDataSet;
    }



    /**
     * Clamps the window to the list. An empty list, or a start beyond the clamped end, yields an
     * empty CandleData. Start equal to end yields a data set with no entries.
     */
    public static CandleData newCandleData(List<QuoteData> datas, LineType lineType, int startIndex, int endIndex,
                                           int decimalNum, Float barSpace, Boolean calculateHighAndLow){
        if (datas == null || datas.size() == 0) return new CandleData();
        int s = Math.max(0, startIndex);
        int e = Math.min(datas.size(), endIndex);
        if (s > e) return new CandleData();
        // subList is a view of the caller's list, but it is only read here. The candle x values
        // restart at 0 for the first quote in the window.
        List<QuoteData> sub = datas.subList(s, e);
        List<CandleEntry> candleEntries = new ArrayList<>();
        for (int i = 0; i < sub.size(); i++) {
            candleEntries.add(toCandleEntry(i, sub.get(i)));
        }
        CandleDataSet dataSet = createCandleDataSet(candleEntries, decimalNum);

        // When high and low are not to be calculated, the caller's barSpace replaces the default
        // spacing and the high/low value labels and lines are turned off.
        if(!calculateHighAndLow) {
            dataSet.setBarSpace(barSpace);
            dataSet.setDrawHighAndLowValue(false);
            dataSet.setDrawHighAndLowLine(false);
        }
        return new CandleData(dataSet);
    }

    /**
     * Increasing and decreasing colors come from the bar theme, and flat candles use the theme's
     * flat color. High and low labels are drawn with decimalNum decimals in the theme text color.
     */
    public static CandleDataSet createCandleDataSet(List<CandleEntry> candleEntries, int decimalNum) {
        ChartTheme.BarTheme barTheme = ChartTheme.current.barTheme;
        CandleDataSet lineDataSet = new CandleDataSet(candleEntries, "CandleData");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setShadowColorSameAsCandle(true);
        lineDataSet.setDrawIcons(false);
        lineDataSet.setShadowWidth(1f);
        lineDataSet.setShowCandleBar(true);
        lineDataSet.setBarSpace(mBarSpace);
        lineDataSet.setDecreasingColor(barTheme.downColor);
        lineDataSet.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        lineDataSet.setIncreasingColor(barTheme.upColor);
        lineDataSet.setIncreasingPaintStyle(Paint.Style.STROKE);
        lineDataSet.setHighLightColor(barTheme.labelColor);
        lineDataSet.setNeutralColor(barTheme.flatColor);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighlightLabelBgColor(barTheme.lineColor);
        lineDataSet.setHighlightLabelColor(barTheme.highlightColor);
        lineDataSet.setYHighlightFollowMotionEvent(true);
        lineDataSet.setDrawHighAndLowValue(true);
        lineDataSet.setDrawHighAndLowLine(true);
        lineDataSet.setHighAndLowDecimal(decimalNum);
        lineDataSet.setHighAndLowColor(barTheme.textColor);
        // These later calls replace the paint styles set above, so the theme's fillStyle decides
        // how both rising and falling candles are painted.
        lineDataSet.setIncreasingPaintStyle(barTheme.fillStyle);
        lineDataSet.setDecreasingPaintStyle(barTheme.fillStyle);
        return lineDataSet;
    }

    /**
     * Each candle entry keeps its QuoteData as payload, so highlight handlers can reach the full
     * quote.
     */
    public static CandleEntry toCandleEntry(int index, QuoteData quoteData) {
        float high = quoteData.high;
        float low = quoteData.low;
        float open = quoteData.open;
        float close = quoteData.close;
        quoteData.tradeDate.getMillis();
        return new CandleEntry(index, high, low, open, close, quoteData);
    }

    /**
     * Gives each trading day its own LineDataSet, so the drawn line breaks between days instead of
     * joining the last point of one day to the first of the next.
     */
    public static List<LineDataSet> buildLineDataSets(Context context, IndexLineData lineData,
            List<QuoteData> quoteDatas, int startIndex, int endIndex) {
        List<LineDataSet> lineDataSets = new ArrayList<>();
        List<List<Entry>> dailySegments = buildDailySegments(lineData, quoteDatas, startIndex, endIndex);
        for (List<Entry> dailySegment : dailySegments) {
            LineDataSet lineDataSet;
            // The price line here always uses the default average color and the theme's fill
            // drawable, since null is passed; the AvgLineColor choice is not applied.
            if (lineData.name.equals("价格")) {
                int color = ChartTheme.current.lineTheme.defaultAvgColor;
                lineDataSet = createLineDataSet(
                        context, dailySegment, YAxis.AxisDependency.LEFT, lineData.name,
                        color, lineData.drawDash, null);
            } else {
                lineDataSet = createLineDataSet(
                        context, dailySegment, YAxis.AxisDependency.LEFT, lineData.name,
                        lineData.color, lineData.drawDash, null);
            }

            lineDataSet.setHighlightEnabled(true);
            lineDataSets.add(lineDataSet);
        }
        return lineDataSets;
    }

    public static List<List<Entry>> buildDailySegments(IndexLineData lineData,
            List<QuoteData> quoteDatas, int startIndex, int endIndex) {
        return buildDailySegmentsWithOffset(lineData, quoteDatas, startIndex, endIndex, 0);
    }

    // splits the valid values into one entry list per trading day
    public static List<List<Entry>> buildDailySegmentsWithOffset(IndexLineData lineData,
            List<QuoteData> quoteDatas, int startIndex, int endIndex, int xStartIndex) {
        // The window end is clipped to the shortest of endIndex, the value array and the quote
        // list.
        int size = Math.min(Math.min(endIndex, lineData.data.length), quoteDatas.size());
        List<List<Entry>> dailySegments = new ArrayList<>();
        List<Entry> currentDailySegment = new ArrayList<>();
        DateTime startTime = null;
        DateTime endTime = null;
        for (int i = xStartIndex, j = startIndex; j < size; i++, j++) {
            float yValue = lineData.data[j];
            if (isValidValue(yValue)) {
                QuoteData quoteData = quoteDatas.get(j);
                Entry entry = new Entry(i, yValue, quoteData);
                if (startTime == null || quoteData.tradeDate.isAfter(endTime)) {
                    startTime = quoteData.tradeDate.withTimeAtStartOfDay();
                    endTime = quoteData.tradeDate.withTime(23, 59, 59, 999);
                    currentDailySegment = new ArrayList<>();
                    dailySegments.add(currentDailySegment);
                }
                currentDailySegment.add(entry);
            }
        }
        return dailySegments;
    }

    /**
     * Multi-day variant of newLineData: each non-bar indicator contributes one data set per
     * trading day. All are flattened into one LineData.
     */
    public static LineData newMultiLineData(Context context, List<IndexLineData> indexLineDatas,
            List<QuoteData> quoteDataList, int startIndex, int endIndex) {
        final List<LineDataSet> list = new ArrayList<>();
        if (indexLineDatas == null || indexLineDatas.isEmpty()) {
            Log.i("TAG", "LineData----newLineData: is null or empty");
            return new LineData(list);
        }

        for (int i = 0, size = indexLineDatas.size(); i < size; i++) {
            IndexLineData lineData = indexLineDatas.get(i);
            if (!lineData.barLine) {
                List<LineDataSet> lineDataSets = buildLineDataSets(context, lineData, quoteDataList,
                        startIndex, endIndex);
                list.addAll(lineDataSets);
            }
        }

        return new LineData(list);
    }

    /**
     * Formats with the trade date's own time zone using a Joda-Time pattern.
     */
    public static String formatTradeDate(QuoteData quoteData, String pattern) {
        return quoteData.tradeDate.toString(pattern);
    }

    /**
     * Returns an empty list unless type is TJX or TJQ and some line is named 颜色配置. Each value of
     * that line maps to one color: 0 to #1BAA3C, 1 to #E63535, and anything else to #DCC000. The
     * list index matches the data index, and several such lines would be appended in order.
     */
    public static ArrayList<Integer> buildColorList(List<IndexLineData> indexLineDatas,
            String type) {
        ArrayList<Integer> colorList = new ArrayList<>();
        if (indexLineDatas == null || indexLineDatas.isEmpty()) {
            return colorList;
        }
        if (TextUtils.isEmpty(type)) {
            return colorList;
        }
        if (!("TJX".equals(type) || "TJQ".equals(type))) {
            return colorList;
        }
        int i = 0;
        for (int size = indexLineDatas.size(); i < size; i++) {
            if ("颜色配置".equals(indexLineDatas.get(i).name)) {
                IndexLineData lineData = indexLineDatas.get(i);
                if (lineData != null && lineData.data != null) {
                    for (int j = 0; j < lineData.data.length; j++) {
                        colorList.add(lineData.data[j] == 0 ? Color.parseColor("#1BAA3C")
                                : Color.parseColor(lineData.data[j] == 1 ? "#E63535" : "#DCC000"));
                    }
                }
            }
        }
        return colorList;
    }




    /**
     * A null list gives an empty result. Volume is multiplied by 100. The tick time is read as
     * seconds since the epoch and shown as HH:mm:ss in the default time zone. Property 1 maps to
     * SELL, 2 to BUY, and any other value to NEUTRAL.
     */
    public static List<TradeDetail> toTradeDetails(List<Tick> ticks) {
        List<TradeDetail> list = new ArrayList<>();
        if (ticks != null) {
            for (Tick tick : ticks) {
                TradeDetail detail = new TradeDetail();
                detail.id = tick.id;
                detail.price = tick.price;
                detail.volume = tick.volume * 100L;
                // 字符串形式为 10:10:10
                detail.time = new DateTime(tick.time * 1000L).toString("HH:mm:ss");
                if (tick.property == 1) {// 卖
                    detail.type = TradeDetail.Type.SELL;
                } else if (tick.property == 2) {// 买
                    detail.type = TradeDetail.Type.BUY;
                } else {
                    detail.type = TradeDetail.Type.NEUTRAL;
                }
                list.add(detail);
            }
        }
        return list;
    }

    /**
     * A null input returns null rather than an empty list. Each quote after the first takes the
     * previous close as its preClose. The first keeps whatever toQuoteData left, so fillPreClose
     * or the caller must supply it.
     */
    public static List<QuoteData> toQuoteDataList(List<FdzqQuotation> quotations) {
        List<QuoteData> result = null;
        if (quotations != null) {
            result = new ArrayList<>();
            QuoteData last = null;
            for (FdzqQuotation quotation : quotations) {
                QuoteData quoteData = toQuoteData(quotation);
                if (last != null) {
                    quoteData.preClose = last.close;
                }
                result.add(quoteData);
                last = quoteData;
            }
        }
        return result;
    }

    /**
     * Narrows the doubles to float. The time is read as seconds since the epoch, so 1,700,000,000
     * becomes 1,700,000,000,000 ms. preClose is not set here.
     */
    public static QuoteData toQuoteData(FdzqQuotation quotation) {
        QuoteData quoteData = new QuoteData();
        quoteData.high = (float) quotation.high;
        quoteData.open = (float) quotation.open;
        quoteData.low = (float) quotation.low;
        quoteData.close = (float) quotation.close;
        quoteData.volume = quotation.volumn;
        quoteData.totalVolume = quotation.totalVolumn;
        quoteData.avg = (float) quotation.avg;
        quoteData.tradeDate = new DateTime(quotation.time * 1000L);
        return quoteData;
    }

    /**
     * Only the last element is checked and removed at most once. An earlier null or undated quote
     * stays in the list.
     */
    public static void removeInvalidLast(List<QuoteData> quoteDatas) {
        if (quoteDatas != null && quoteDatas.size() > 0) {
            QuoteData quoteData = quoteDatas.get(quoteDatas.size() - 1);
            if (quoteData == null || quoteData.tradeDate == null) {
                quoteDatas.remove(quoteDatas.size() - 1);
                Log.i("ChartUtil", "-----filter last invalid data-----");
            }
        }
    }

    /**
     * Mutates both lists in place. First it chains preClose inside the intraday list from each
     * previous close. For FUTURE, the first intraday quote takes its preClose from the last
     * history quote before it. For HISTORY, the first history quote takes its preClose from the
     * last intraday quote before it. A null query type or empty history leaves only the chaining.
     */
    public static void fillPreClose(List<QuoteData> intradayQuoteDatas,
            List<QuoteData> histQuoteDatas, QueryType queryType) {
        if (intradayQuoteDatas == null || intradayQuoteDatas.isEmpty()) {
            return;
        }
        for (int j = 1; j < intradayQuoteDatas.size(); j++) {
            intradayQuoteDatas.get(j).preClose = intradayQuoteDatas.get(j - 1).close;
        }

        if (queryType == null || histQuoteDatas == null || histQuoteDatas.isEmpty()) {
            return;
        }
        if (intradayQuoteDatas.size() > 0) {
            if (queryType == QueryType.FUTURE) {
                QuoteData quoteData = findLastBefore(histQuoteDatas,
                        intradayQuoteDatas.get(0).tradeDate);
                if (quoteData != null) {
                    intradayQuoteDatas.get(0).preClose = quoteData.close;
                }
            } else if (queryType == QueryType.HISTORY) {
                QuoteData histQuoteData =
                        histQuoteDatas.size() > 0 ? histQuoteDatas.get(0) : null;
                if (histQuoteData != null) {
                    QuoteData quoteData = findLastBefore(intradayQuoteDatas,
                            histQuoteData.tradeDate);
                    if (quoteData != null) {
                        histQuoteData.preClose = quoteData.close;
                    }
                }
            }
        }
    }

    /**
     * COLOR_THEME and any unlisted value get the grey price line background. Each other
     * AvgLineColor maps to its own drawable.
     */
    public static Drawable getPriceLineBackground(AvgLineColor priceLineColor, Context context) {
        if (priceLineColor == AvgLineColor.COLOR_THEME) {
            return context.getResources().getDrawable(R.drawable.bg_grey_price_line);
        } else if (priceLineColor == AvgLineColor.COLOR_RED) {
            return context.getResources().getDrawable(R.drawable.bg_red_price_line);
        } else if (priceLineColor == AvgLineColor.COLOR_GREEN) {
            return context.getResources().getDrawable(R.drawable.bg_green_price_line);
        } else if (priceLineColor == AvgLineColor.COLOR_SIMPLE_RED) {
            return context.getResources().getDrawable(R.drawable.bg_simple_red_price_line);
        } else if (priceLineColor == AvgLineColor.COLOR_SIMPLE_GREEN) {
            return context.getResources().getDrawable(R.drawable.bg_simple_green_price_line);
        } else if (priceLineColor == AvgLineColor.COLOR_SIMPLE_GRAY) {
            return context.getResources().getDrawable(R.drawable.bg_simple_gray_price_line);
        }
        return context.getResources().getDrawable(R.drawable.bg_grey_price_line);
    }

    /**
     * Scans from the end and returns the first quote strictly before dateTime. For a list in
     * ascending time order, that is the latest earlier quote. A quote at exactly dateTime does not
     * count, and null is returned when none is earlier.
     */
    public static QuoteData findLastBefore(List<QuoteData> quoteDatas, DateTime dateTime) {
        if (quoteDatas == null || quoteDatas.isEmpty()) {
            return null;
        }
        for (int i = quoteDatas.size() - 1; i >= 0; i--) {
            if (quoteDatas.get(i).tradeDate.isBefore(dateTime)) {
                return quoteDatas.get(i);
            }
        }
        return null;
    }
}
