/*
 * Turns quote rows, five-segment volume beans and trend beans into candle chart data for one index
 * window. Each build method clamps [startIndex, endIndex) to the list, slices it and numbers rows
 * from x = 0, so x is the position inside the window, not in the full list. The entries are
 * grouped into CandleDataSet objects whose axis, spacing, colours and highlight look come from
 * ChartTheme.defaultTheme.candleStyle or from a fixed colour. Those sets are then wrapped in one
 * CandleData. Null or empty input, or a window that starts past its end, gives an empty
 * CandleData.
 */
package app.chart.bar;

import android.graphics.Color;
import android.graphics.Paint;

import chart.theme.ChartTheme;

import com.nortevio.stock.vachart.model.FiveColorsCandleBean;
import com.nortevio.stock.vachart.model.FiveColorsVolBean;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.model.TJTrendBean;
import com.github.mikephil.vacharting.data.CandleData;
import com.github.mikephil.vacharting.data.CandleDataSet;
import com.github.mikephil.vacharting.data.CandleEntry;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.YAxis;

public class CandleDataBuilder {

    /**
     * 设置 影线线宽 影线颜色 高亮 值 标识色彩
     */
    public static CandleDataSet buildCandleSet(List<CandleEntry> candleEntries, int candleColDecimal) {
        // Configures the main price series on the left axis. Shadows take the candle's colour, and
        // the rise, fall and highlight colours come from the theme. High/low value labels and
        // lines are on and use candleColDecimal decimals. The theme is read on each call, so a
        // changed defaultTheme affects only sets built afterwards.
        ChartTheme.CandleStyle style = ChartTheme.defaultTheme.candleStyle;
        CandleDataSet dataSet = new CandleDataSet(candleEntries, "CandleData");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setShadowColorSameAsCandle(true);
        dataSet.setDrawIcons(false);
        dataSet.setShadowWidth(1f);
        dataSet.setShowCandleBar(true);//设置绘制蜡烛柱 还是绘制柱状图
        // buildCandleData replaces this gap with the caller's barSpace when high/low markers are
        // off.
        dataSet.setBarSpace(0.0415f);//设置柱形边框与柱形的间隙
        dataSet.setDecreasingColor(style.downColor);
        dataSet.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        dataSet.setIncreasingColor(style.upColor);
        dataSet.setIncreasingPaintStyle(Paint.Style.STROKE);
        dataSet.setHighLightColor(style.lineColor);
        dataSet.setNeutralColor(style.crossHair);
        dataSet.setHighlightLineWidth(1f);
        dataSet.setHighlightLabelBgColor(style.markColor);
        dataSet.setHighlightLabelColor(style.labelText);
        dataSet.setYHighlightFollowMotionEvent(true);

        //显示数据相关
        dataSet.setDrawHighAndLowValue(true);
        dataSet.setDrawHighAndLowLine(true);
        dataSet.setHighAndLowDecimal(candleColDecimal);
        dataSet.setHighAndLowColor(style.maLine);

        //设置图形样式
        dataSet.setIncreasingPaintStyle(style.paintStyle);
        dataSet.setDecreasingPaintStyle(style.paintStyle);
        return dataSet;
    }

    /**
     * Passes high and low as the shadow ends and open and close as the body, and stores the quote
     * as the entry's data so code handed the entry can read the full row.
     */
    public static CandleEntry toCandleEntry(int index, QuoteData quote) {
        return new CandleEntry(index, quote.high, quote.low, quote.open, quote.close, quote);
    }

    /**
     * Example: 100 quotes with startIndex 90 and endIndex 120 clamp to 90..100 and give ten
     * candles at x 0 to 9. hasHighAndLow is unboxed, so it must be non-null; barSpace is only
     * applied when hasHighAndLow is false.
     */
    public static CandleData buildCandleData(List<QuoteData> data, LineType type, int startIndex, int endIndex, int candleColDecimal, Float barSpace, Boolean hasHighAndLow) {
        if (data == null || data.size() == 0) return new CandleData();

        int start = Math.max(0, startIndex);
        int end = Math.min(data.size(), endIndex);
        // start == end passes and gives a set with no entries. start > end arises when endIndex is
        // below startIndex or startIndex is past the size; for example, size 10 and startIndex 12
        // give start 12 and end 10, which would also make subList throw.
        if (start > end) {
            return new CandleData();
        }
        data = data.subList(start, end);
        List<CandleEntry> candleEntries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CandleEntry entry = toCandleEntry(i, data.get(i));
            candleEntries.add(entry);
        }
        CandleDataSet dataSet = buildCandleSet(candleEntries, candleColDecimal);
        // With high/low markers off, the caller's barSpace replaces the default and both the
        // high/low labels and lines are disabled.
        if (!hasHighAndLow) {
            dataSet.setBarSpace(barSpace);
            dataSet.setDrawHighAndLowValue(false);
            dataSet.setDrawHighAndLowLine(false);
        }
        return new CandleData(dataSet);
    }

    /**
     * For row i, segment j of its candle-bean list goes into series j, so a row's segments share x
     * = i and appear in one column. Segments past the fifth are ignored, and a row with fewer
     * segments leaves the later series without an entry at that x. Every bean and its list must be
     * non-null.
     */
    public static CandleData buildFiveColorCandleData(List<FiveColorsVolBean> data, LineType type, int startIndex, int endIndex, int candleColDecimal) {
        if (data == null || data.size() == 0) return new CandleData();

        int start = Math.max(0, startIndex);
        int end = Math.min(data.size(), endIndex);
        if (start > end) {
            return new CandleData();
        }
        data = data.subList(start, end);

        List<CandleEntry> candleEntrieOne = new ArrayList<>();
        List<CandleEntry> candleEntrieTwo = new ArrayList<>();
        List<CandleEntry> candleEntrieThree = new ArrayList<>();
        List<CandleEntry> candleEntrieFour = new ArrayList<>();
        List<CandleEntry> candleEntrieFive = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            FiveColorsVolBean fCBean = data.get(i);
            List<FiveColorsCandleBean> fCList = fCBean.getFiveColorsCandleBeanList();
            for (int j = 0; j < fCList.size(); j++) {
                // Only segments with a non-null origin value that pass the != test on start and
                // end are added; any other segment leaves a gap in its series at this x.
                if (fCList.get(j).getOriginValue() != null && fCList.get(j).getStartValue() != fCList.get(j).getEndValue()) {
                    if (j == 0) {
                        // End is passed as high and close, and start as low and open, so body and
                        // shadow cover the same range. Example: start 2.0 and end 5.0 give open
                        // 2.0, close 5.0, high 5.0 and low 2.0. The segment, not the row bean,
                        // becomes the entry's data.
                        candleEntrieOne.add(new CandleEntry(i, fCList.get(j).getEndValue(), fCList.get(j).getStartValue(), fCList.get(j).getStartValue(), fCList.get(j).getEndValue(), fCList.get(j)));
                    }
                    if (j == 1) {
                        candleEntrieTwo.add(new CandleEntry(i, fCList.get(j).getEndValue(), fCList.get(j).getStartValue(), fCList.get(j).getStartValue(), fCList.get(j).getEndValue(), fCList.get(j)));
                    }
                    if (j == 2) {
                        candleEntrieThree.add(new CandleEntry(i, fCList.get(j).getEndValue(), fCList.get(j).getStartValue(), fCList.get(j).getStartValue(), fCList.get(j).getEndValue(), fCList.get(j)));
                    }
                    if (j == 3) {
                        candleEntrieFour.add(new CandleEntry(i, fCList.get(j).getEndValue(), fCList.get(j).getStartValue(), fCList.get(j).getStartValue(), fCList.get(j).getEndValue(), fCList.get(j)));
                    }
                    if (j == 4) {
                        candleEntrieFive.add(new CandleEntry(i, fCList.get(j).getEndValue(), fCList.get(j).getStartValue(), fCList.get(j).getStartValue(), fCList.get(j).getEndValue(), fCList.get(j)));
                    }
                }
            }
        }
        // All five sets go on the right axis with one fixed colour each; their order in CandleData
        // below matches segment positions 0 to 4.
        CandleDataSet dataSetOne = buildRightAxisCandleSet(candleEntrieOne, candleColDecimal, Color.parseColor("#FFFE2F32"));
        CandleDataSet dataSetTwo = buildRightAxisCandleSet(candleEntrieTwo, candleColDecimal, Color.parseColor("#FF00A622"));
        CandleDataSet dataSetThree = buildRightAxisCandleSet(candleEntrieThree, candleColDecimal, Color.parseColor("#FFE443FF"));
        CandleDataSet dataSetFour = buildRightAxisCandleSet(candleEntrieFour, candleColDecimal, Color.parseColor("#FFFFCC0D"));
        CandleDataSet dataSetFive = buildRightAxisCandleSet(candleEntrieFive, candleColDecimal, Color.parseColor("#FF50A1F1"));

        return new CandleData(dataSetOne, dataSetTwo, dataSetThree, dataSetFour, dataSetFive);
    }

    /**
     * 爆点趋势Bar
     */
    public static CandleData buildTrendCandleData(List<TJTrendBean> data, LineType type, int startIndex, int endIndex, int candleColDecimal) {
        // Each trend bean can add one bar to each of four left-axis series at x = i. The smaller
        // end always becomes open and low and the larger becomes close and high, so every bar is
        // built as rising whatever the order of start and end.
        if (data == null || data.size() == 0) {
            return new CandleData();
        }
        int start = Math.max(0, startIndex);
        int end = Math.min(data.size(), endIndex);
        if (start > end) {
            return new CandleData();
        }
        data = data.subList(start, end);
        List<CandleEntry> candleEntrieRed = new ArrayList<>();
        List<CandleEntry> candleEntriePurple = new ArrayList<>();
        List<CandleEntry> candleEntrieGreen = new ArrayList<>();
        List<CandleEntry> candleEntrieYellow = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TJTrendBean tBean = data.get(i);
            // Skipping a null bean still advances i, so later beans keep x values that match their
            // rows.
            if (tBean == null) {
                continue;
            }

            // A bar is added only when it exists, both ends are non-null and the ends differ. Red,
            // purple and green compare the boxed ends with equals, while yellow compares their
            // float values.
            if (tBean.getBarRed() != null && tBean.getBarRed().getStart() != null && tBean.getBarRed().getEnd() != null && !tBean.getBarRed().getStart().equals(tBean.getBarRed().getEnd())) {
                // Example: start 8.5 and end 3.0 give high 8.5, low 3.0, open 3.0 and close 8.5;
                // the whole bean is stored as the entry's data.
                float max = (float) Math.max(tBean.getBarRed().getStart(), tBean.getBarRed().getEnd());
                float min = (float) Math.min(tBean.getBarRed().getStart(), tBean.getBarRed().getEnd());
                candleEntrieRed.add(new CandleEntry(i, max, min, min, max, tBean));
            }
            if (tBean.getBarPurple() != null && tBean.getBarPurple().getStart() != null && tBean.getBarPurple().getEnd() != null && !tBean.getBarPurple().getStart().equals(tBean.getBarPurple().getEnd())) {
                float max = (float) Math.max(tBean.getBarPurple().getStart(), tBean.getBarPurple().getEnd());
                float min = (float) Math.min(tBean.getBarPurple().getStart(), tBean.getBarPurple().getEnd());
                candleEntriePurple.add(new CandleEntry(i, max, min, min, max, tBean));
            }
            if (tBean.getBarGreen() != null && tBean.getBarGreen().getStart() != null && tBean.getBarGreen().getEnd() != null && !tBean.getBarGreen().getStart().equals(tBean.getBarGreen().getEnd())) {
                float max = (float) Math.max(tBean.getBarGreen().getStart(), tBean.getBarGreen().getEnd());
                float min = (float) Math.min(tBean.getBarGreen().getStart(), tBean.getBarGreen().getEnd());
                candleEntrieGreen.add(new CandleEntry(i, max, min, min, max, tBean));
            }
            if (tBean.getBarYellow() != null && tBean.getBarYellow().getStart() != null && tBean.getBarYellow().getEnd() != null && tBean.getBarYellow().getStart().floatValue() != tBean.getBarYellow().getEnd().floatValue()) {
                float max = (float) Math.max(tBean.getBarYellow().getStart(), tBean.getBarYellow().getEnd());
                float min = (float) Math.min(tBean.getBarYellow().getStart(), tBean.getBarYellow().getEnd());
                candleEntrieYellow.add(new CandleEntry(i, max, min, min, max, tBean));
            }
        }
        CandleDataSet dataSetRed = buildLeftAxisCandleSet(candleEntrieRed, candleColDecimal, Color.parseColor("#FFCF3231"));
        CandleDataSet dataSetPurple = buildLeftAxisCandleSet(candleEntriePurple, candleColDecimal, Color.parseColor("#FFD227FF"));
        CandleDataSet dataSetGreen = buildLeftAxisCandleSet(candleEntrieGreen, candleColDecimal, Color.parseColor("#FF268D5B"));
        CandleDataSet dataSetYellow = buildLeftAxisCandleSet(candleEntrieYellow, candleColDecimal, Color.parseColor("#FFF6CB03"));

        return new CandleData(dataSetRed, dataSetPurple, dataSetGreen, dataSetYellow);
    }

    /**
     * Same look as buildCandleSet except for the right axis, a bar space of 0.05, the given colour
     * for both rising and falling candles, and high/low labels and lines turned off.
     */
    public static CandleDataSet buildRightAxisCandleSet(List<CandleEntry> candleEntries, int candleColDecimal, int color) {
        ChartTheme.CandleStyle style = ChartTheme.defaultTheme.candleStyle;
        CandleDataSet dataSet = new CandleDataSet(candleEntries, "CandleData");
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setShadowColorSameAsCandle(true);
        dataSet.setDrawIcons(false);
        dataSet.setShadowWidth(1f);
        dataSet.setShowCandleBar(true);//设置绘制蜡烛柱 还是绘制柱状图
        dataSet.setBarSpace(0.05f);//设置柱形边框与柱形的间隙
        dataSet.setDecreasingColor(color);
        dataSet.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        dataSet.setIncreasingColor(color);
        dataSet.setIncreasingPaintStyle(Paint.Style.STROKE);
        dataSet.setHighLightColor(style.lineColor);
        dataSet.setNeutralColor(style.crossHair);
        dataSet.setHighlightLineWidth(1f);
        dataSet.setHighlightLabelBgColor(style.markColor);
        dataSet.setHighlightLabelColor(style.labelText);
        dataSet.setYHighlightFollowMotionEvent(true);
        dataSet.setDrawHighAndLowValue(false);//设置 最低和最高值 数值文字
        dataSet.setDrawHighAndLowLine(false);//设置 最低和最高值 数值横线
        dataSet.setHighAndLowDecimal(candleColDecimal);
        dataSet.setHighAndLowColor(style.maLine);
        dataSet.setIncreasingPaintStyle(style.paintStyle);
        dataSet.setDecreasingPaintStyle(style.paintStyle);
        return dataSet;
    }

    /**
     * Identical to buildRightAxisCandleSet except for the left axis and a wider bar space of 0.2.
     */
    public static CandleDataSet buildLeftAxisCandleSet(List<CandleEntry> candleEntries, int candleColDecimal, int color) {
        ChartTheme.CandleStyle style = ChartTheme.defaultTheme.candleStyle;
        CandleDataSet dataSet = new CandleDataSet(candleEntries, "CandleData");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setShadowColorSameAsCandle(true);
        dataSet.setDrawIcons(false);
        dataSet.setShadowWidth(1f);
        dataSet.setShowCandleBar(true);//设置绘制蜡烛柱 还是绘制柱状图
        dataSet.setBarSpace(0.2f);//设置柱形边框与柱形的间隙
        dataSet.setDecreasingColor(color);
        dataSet.setDecreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        dataSet.setIncreasingColor(color);
        dataSet.setIncreasingPaintStyle(Paint.Style.STROKE);
        dataSet.setHighLightColor(style.lineColor);
        dataSet.setNeutralColor(style.crossHair);
        dataSet.setHighlightLineWidth(1f);
        dataSet.setHighlightLabelBgColor(style.markColor);
        dataSet.setHighlightLabelColor(style.labelText);
        dataSet.setYHighlightFollowMotionEvent(true);
        dataSet.setDrawHighAndLowValue(false);//设置 最低和最高值 数值文字
        dataSet.setDrawHighAndLowLine(false);//设置 最低和最高值 数值横线
        dataSet.setHighAndLowDecimal(candleColDecimal);
        dataSet.setHighAndLowColor(style.maLine);
        dataSet.setIncreasingPaintStyle(style.paintStyle);
        dataSet.setDecreasingPaintStyle(style.paintStyle);
        return dataSet;
    }

    /**
     * tradeDate must be non-null; the layout is a Joda-Time pattern such as "yyyy-MM-dd".
     */
    public static String formatTradeDate(QuoteData quote, String layout) {
        DateTime dateTime = quote.tradeDate;
        return dateTime.toString(layout);
    }
}
