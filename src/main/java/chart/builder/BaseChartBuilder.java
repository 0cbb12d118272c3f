package chart.builder;

import com.github.mikephil.vacharting.data.CombinedData;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.model.BullBearData;
import com.nortevio.stock.vachart.model.NineTransData;
import com.lorneza.data.GkpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import builder.ChartBuilder;

/**
 * The quotes of one category and period with the indicator (chart type) and adjustment they are
 * drawn with; subclasses build the chart data from them (buildCombinedChart). loadQuotes replaces
 * the data, reloadQuotes refreshes it; both tell the attached view (ChartBuilder.Listener).
 * Bull/bear and nine-turn marks are kept per line type value ("" without a line type), then per
 * trade date in the line type's date pattern.
 */
public abstract class BaseChartBuilder extends ChartBuilder {

    public static final int[] DEFAULT_PERIODS = {5, 10, 20, 30, 60};

    public List<QuoteData> quotes = new ArrayList<>();
    public CategoryInfo categoryInfo;
    public LineType lineType;
    public String chartType = "MA";
    public FQType fqType = FQType.QFQ;
    public int[] period = DEFAULT_PERIODS;
    public float lineWidth = 1f;
    public boolean labelEnabled = true;
    public boolean mainChart;
    public int displayCount;
    public final HashMap<String, HashMap<String, BullBearData>> bullBearData = new HashMap<>();
    public final HashMap<String, HashMap<String, NineTransData>> nineTransData = new HashMap<>();

    public BaseChartBuilder() {
    }

    public abstract CombinedData buildCombinedChart();

    /** The data of the attached view, built from the current quotes (null without quotes). */
    public CombinedData build() {
        return buildCombinedChart();
    }

    /** Called when a view attaches: it gets the data already loaded. */
    public void initialize() {
        if (quotes != null && !quotes.isEmpty()) {
            notifyDataChanged();
        }
    }

    public void loadQuotes(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType, String chartType, FQType fqType) {
        set(quotes, categoryInfo, lineType, chartType, fqType);
        notifyDataChanged();
    }

    public void reloadQuotes(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType, String chartType, FQType fqType) {
        set(quotes, categoryInfo, lineType, chartType, fqType);
        notifyDataChanged();
    }

    private void set(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType, String chartType, FQType fqType) {
        this.quotes = quotes == null ? new ArrayList<QuoteData>() : quotes;
        if (categoryInfo != null) {
            this.categoryInfo = categoryInfo;
        }
        this.lineType = lineType;
        if (chartType != null) {
            this.chartType = chartType;
        }
        if (fqType != null) {
            this.fqType = fqType;
        }
        // The main chart's MA lines are worked out from these quotes (see ComboChartBuilder).
        indicator.IndicatorFactory.create(this.fqType, this.chartType).setQuotes(this.fqType, lineType, this.quotes);
    }

    public void setBullBearData(String lineTypeValue, HashMap<String, BullBearData> data) {
        bullBearData.put(lineTypeValue == null ? "" : lineTypeValue, data);
    }

    /**
     * Bull/bear signals of one line type arrived (IndicatorPresenter); the chart is rebuilt when the
     * bull/bear chart type is shown. A null map clears that line type's signals.
     */
    public void setBullBearData(HashMap<String, BullBearData> data, String key, LineType periodType) {
        String lineTypeValue = periodType == null ? "" : periodType.value;
        if (data == null) {
            bullBearData.remove(lineTypeValue);
        } else {
            bullBearData.put(lineTypeValue, data);
        }
        if ("BULL_BEAR".equals(key) && "BULL_BEAR".equals(getChartType())) {
            notifyDataChanged();
        }
    }

    public void setNineTransData(String lineTypeValue, HashMap<String, NineTransData> data) {
        nineTransData.put(lineTypeValue == null ? "" : lineTypeValue, data);
    }

    /** Whether the current range of quotes may be drawn; subclasses narrow it. */
    public boolean isRangeValid() {
        return quotes != null && !quotes.isEmpty();
    }

    public boolean isReady() {
        return categoryInfo != null && quotes != null && !quotes.isEmpty();
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public int getDecimalDigits() {
        return categoryInfo == null ? 2 : categoryInfo.getDecimalDigits();
    }

    public LineType getLineType() {
        return lineType;
    }

    public String getChartType() {
        return chartType;
    }

    public FQType getFqType() {
        return fqType;
    }

    /** The moving-average periods of the main chart. */
    public int[] getPeriod() {
        return period;
    }

    public void setPeriod(int[] period) {
        this.period = period == null ? DEFAULT_PERIODS : period;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean isLabelEnabled() {
        return labelEnabled;
    }

    public void setLabelEnabled(boolean labelEnabled) {
        this.labelEnabled = labelEnabled;
    }

    public void setMainChart(boolean mainChart) {
        this.mainChart = mainChart;
    }

    public boolean isMainChart() {
        return mainChart;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public List<QuoteData> getDataList() {
        return quotes;
    }

    /**
     * GKP rows (main-funds cost and change marks) by quote index, read by the view's CBX/TDX labels; empty until
     * a loader fills the list.
     */
    public List<GkpResponse.DataBean> gkpDataList = new ArrayList<>();

    public List<GkpResponse.DataBean> getGkpDataList() {
        return gkpDataList;
    }

    public int getDataCount() {
        return quotes == null ? 0 : quotes.size();
    }
}
