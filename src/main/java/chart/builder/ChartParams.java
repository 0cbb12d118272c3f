package chart.builder;

import android.content.Context;

import com.github.mikephil.vacharting.data.BarData;
import com.github.mikephil.vacharting.data.CombinedData;
import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.vacharting.data.LineData;
import com.github.mikephil.vacharting.data.LineDataSet;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.model.DDXGrp;
import com.nortevio.stock.vachart.util.CategoryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.chart.bar.IndexBarDataBuilder;
import app.indicator.core.IndicatorFactory;
import app.indicator.core.IndicatorSeries;
import app.indicator.presets.DdxConfig;
import com.nortevio.stock.chart.model.IndexLineData;

/**
 * Data of the indicator sub-chart (IndexChartView) for one slice [startIndex, endIndex) of the
 * loaded quotes. The indicator is the chart type (getIndexName): DDX is drawn from the data that
 * IndicatorPresenter hands over (setDdxData, keyed by line type value, then by trade date in the
 * line type's date pattern); every other type is calculated from the quotes by the indicator of
 * IndicatorFactory. Lines flagged barLine become bars, the others lines; x restarts at 0 at
 * startIndex.
 */
public class ChartParams extends BaseChartBuilder {

    public static final String INDEX_DDX = "DDX";

    public Context context;
    public int startIndex;
    /** Stays -1 until a range is set; then the slice ends at the last quote. */
    public int endIndex = -1;
    /** The data count the view was last told (all loaded quotes). */
    public int dataCount;
    public final HashMap<String, HashMap<String, DDXGrp>> ddxData = new HashMap<>();

    public ChartParams(Context context) {
        super();
        this.context = context;
    }

    /** The indicator shown, e.g. "MACD", "DDX", "WIN". */
    public String getIndexName() {
        return getChartType();
    }

    public boolean isDataReady() {
        return isReady();
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void updateRange(int startIndex, int endIndex) {
        this.startIndex = Math.max(0, startIndex);
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    /** The end of the slice, never past the quotes. */
    public int getEndIndex() {
        int size = quotes == null ? 0 : quotes.size();
        return endIndex < 0 || endIndex > size ? size : endIndex;
    }

    /** Builds the data of [startIndex, endIndex) and keeps that range for later builds. */
    public CombinedData buildData(int startIndex, int endIndex) {
        updateRange(startIndex, endIndex);
        return buildCombinedChart();
    }

    public void setDdxRange(int startIndex, int endIndex) {
        updateRange(startIndex, endIndex);
    }

    /**
     * DDX groups of one line type arrived; the chart is rebuilt when DDX is the indicator shown.
     * A null map clears that line type's groups.
     */
    public void setDdxData(HashMap<String, DDXGrp> data, String indexName, LineType periodType) {
        String key = periodType == null ? "" : periodType.value;
        if (data == null) {
            ddxData.remove(key);
        } else {
            ddxData.put(key, data);
        }
        if (INDEX_DDX.equals(indexName) && INDEX_DDX.equals(getIndexName())) {
            notifyDataChanged();
        }
    }

    @Override
    public void loadQuotes(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType, String chartType, FQType fqType) {
        prepareSeries(quotes, categoryInfo, lineType, chartType, fqType);
        super.loadQuotes(quotes, categoryInfo, lineType, chartType, fqType);
    }

    @Override
    public void reloadQuotes(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType, String chartType, FQType fqType) {
        prepareSeries(quotes, categoryInfo, lineType, chartType, fqType);
        super.reloadQuotes(quotes, categoryInfo, lineType, chartType, fqType);
    }

    /** Calculates the indicator over the new quotes before the views are told to rebuild. */
    @SuppressWarnings("unchecked")
    private void prepareSeries(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType, String chartType, FQType fqType) {
        CategoryInfo category = categoryInfo != null ? categoryInfo : this.categoryInfo;
        String type = chartType != null ? chartType : getChartType();
        FQType fq = fqType != null ? fqType : getFqType();
        if (category == null || lineType == null || quotes == null || quotes.isEmpty() || INDEX_DDX.equals(type)) {
            return;
        }
        IndicatorSeries series = IndicatorFactory.getOrCreate(category.id, type);
        if (series != null) {
            series.setSeries(category.id, lineType, quotes, fq);
        }
    }

    @Override
    public CombinedData buildCombinedChart() {
        // Null, not empty data, without quotes; callers check.
        if (quotes == null || quotes.isEmpty() || categoryInfo == null) {
            return null;
        }
        int start = Math.min(getStartIndex(), quotes.size());
        int end = getEndIndex();
        List<IndexLineData> lines;
        List<Object> entryData;
        if (INDEX_DDX.equals(getIndexName())) {
            entryData = new ArrayList<>();
            lines = buildDdxLines(entryData);
        } else {
            entryData = null;
            IndicatorSeries series = IndicatorFactory.getOrCreate(categoryInfo.id, getIndexName());
            lines = series == null ? null : series.getIndexLines(categoryInfo.id, getLineType(), getFqType());
        }
        if (lines == null || lines.isEmpty()) {
            return null;
        }
        BarData barData = IndexBarDataBuilder.buildBarData(lines, quotes, start, end);
        LineData lineData = buildLineData(lines, entryData, start, end);
        // One layer answers highlights: the lines when there are any, otherwise the bars.
        boolean hasLines = lineData.getDataSetCount() > 0;
        lineData.setHighlightEnabled(hasLines);
        barData.setHighlightEnabled(!hasLines);
        CombinedData data = new CombinedData();
        data.setData(barData);
        data.setData(lineData);
        return data;
    }

    /**
     * DDX as a bar line and its 5-day average as a line, one value per quote (0 where the date has
     * no group). entryData receives the group (or null) of each quote, for the labels.
     */
    private List<IndexLineData> buildDdxLines(List<Object> entryData) {
        HashMap<String, DDXGrp> groups = ddxData.get(getLineType() == null ? "" : getLineType().value);
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        String pattern = CategoryHelper.getDatePattern(getLineType());
        float[] ddx = new float[quotes.size()];
        float[] ma5 = new float[quotes.size()];
        for (int i = 0; i < quotes.size(); i++) {
            QuoteData quote = quotes.get(i);
            DDXGrp group = quote == null || quote.tradeDate == null ? null : groups.get(quote.tradeDate.toString(pattern));
            entryData.add(group);
            if (group != null) {
                ddx[i] = group.getDdx() == null ? 0f : group.getDdx().floatValue();
                ma5[i] = group.getMa5Ddx() == null ? 0f : group.getMa5Ddx().floatValue();
            }
        }
        List<IndexLineData> lines = new ArrayList<>();
        lines.add(new IndexLineData(DdxConfig.labels[0], ddx, DdxConfig.colors[0], true, INDEX_DDX));
        lines.add(new IndexLineData(DdxConfig.labels[1], ma5, DdxConfig.colors[1], false, INDEX_DDX));
        return lines;
    }

    /** One line set per line that is not a bar line; x restarts at 0 at start. */
    private LineData buildLineData(List<IndexLineData> lines, List<Object> entryData, int start, int end) {
        LineData lineData = new LineData();
        for (IndexLineData line : lines) {
            if (line.barLine || line.data == null) {
                continue;
            }
            int size = Math.min(Math.min(end, line.data.length), quotes.size());
            List<Entry> entries = new ArrayList<>();
            for (int i = start, x = 0; i < size; i++, x++) {
                Object data = entryData != null && i < entryData.size() ? entryData.get(i) : quotes.get(i);
                entries.add(new Entry(x, line.data[i], data));
            }
            LineDataSet set = new LineDataSet(entries, line.name);
            set.setColor(line.color);
            set.setLineWidth(getLineWidth());
            set.setDrawCircles(false);
            set.setDrawValues(false);
            if (line.drawDash) {
                set.enableDashedLine(10f, 5f, 0f);
            }
            lineData.addDataSet(set);
        }
        return lineData;
    }
}
