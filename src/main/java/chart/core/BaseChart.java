/*
 * Holds one chart's quotes, category, line type, indicator and price-adjustment type, feeds them
 * into the shared IndicatorFactory series and tells observers when they change. load() replaces
 * the whole state and always notifies. update() only accepts data for the chart's current
 * category, line type and indicator, appends it to the series, and notifies only when
 * hasEnoughData() allows. For TJX and TJQ on daily, 15-minute and 60-minute lines, usesTjxData()
 * and getQuotes() switch the data source from quotes to tjxBeans. Subclasses supply buildData()
 * and may tighten hasEnoughData().
 */
package chart.core;

import app.indicator.core.IndicatorFactory;

import chart.aimarker.TimedLabel;
import radar.RadarItem;
import chart.util2.DateUtils2;

import com.nortevio.stock.chart.model.AvgLineColor;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.TimerAxis;
import com.lorneza.data.GkpResponse;
import com.lorneza.data.index.TJX.TJXHttpBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChart extends ObservableChart {
    public List<QuoteData> quotes;
    public List<GkpResponse.DataBean> gkpBeans;
    public List<TJXHttpBean> tjxBeans;
    public CategoryInfo categoryInfo;
    public String indicator = "EMPTY";
    public LineType lineType;
    public TimerAxis timerAxis;
    public TimedLabel renderer;
    /**
     * 复权类型
     */
    public FQType fqType = FQType.QFQ;
    public int visibleCount = 66;

    /**
     * Filled by addPrimaryIndicators(), and the getter returns this same live list rather than a
     * copy.
     */
    public List<RadarItem> primaryIndicators = new ArrayList<>();
    public List<RadarItem> secondaryIndicators = new ArrayList<>();


    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }



    /**
     * Passes an empty TJX list, which the full load() ignores, so tjxBeans keeps whatever an
     * earlier load stored.
     */
    public void load(List<QuoteData> data, CategoryInfo categoryInfo, LineType lineType, String indicator, FQType fqType){
        load(data, categoryInfo,lineType,indicator, fqType, new ArrayList<GkpResponse.DataBean>(), new ArrayList<TJXHttpBean>());
    }

    public void load(List<QuoteData> data, CategoryInfo categoryInfo, LineType lineType, String indicator, FQType fqType, List<GkpResponse.DataBean> gkpBeans, List<TJXHttpBean> tjxBeans) {
        this.quotes = data;
        this.gkpBeans = gkpBeans;
        this.categoryInfo = categoryInfo;
        this.lineType = lineType;
        this.indicator = indicator;
        this.fqType = fqType;
        // Outside these three line types, or with a null or empty list, the previous tjxBeans
        // stays in place.
        if (LineType.k1d == lineType || LineType.k15m == lineType || LineType.k60m == lineType) {
            if (tjxBeans != null && tjxBeans.size() > 0) {
                this.tjxBeans = tjxBeans;
            }
        }
        // getQuotes() reads the fields assigned above, so they must be set first; otherwise a TJX
        // chart would hand quote rows to the series.
        IndicatorFactory.getOrCreate(getCategoryId(), getIndicator()).setSeries(getCategoryId(), getLineType(), getQuotes(), fqType);
        notifyDataChanged();
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTimerAxis(TimerAxis timerAxis) {
        this.timerAxis = timerAxis;
    }

    public void update(List<QuoteData> data, CategoryInfo categoryInfo, LineType lineType, String indicator, FQType fqType) {
        // Data for another category, line type or indicator is dropped, so it never reaches this
        // chart's series; categoryInfo must be non-null for this check.
        if (null == data || data.isEmpty() || !matches(categoryInfo.id, lineType, indicator)) {
            return;
        }
        this.quotes = data;
        this.categoryInfo = categoryInfo;
        this.lineType = lineType;
        this.indicator = indicator;
        this.fqType = fqType;

        // Appends instead of replacing; for TJX/TJQ on the three supported line types it appends
        // tjxBeans and the incoming data is not passed on.
        IndicatorFactory.getOrCreate(getCategoryId(), getIndicator()).appendSeries(getCategoryId(), getLineType(),
                usesTjxData(lineType, indicator) ? tjxBeans : data, fqType);
        // Always true here; subclasses hold the notification back until the visible range reaches
        // the trailing live quotes.
        if (hasEnoughData()) {
            notifyDataChanged();
        }
    }

    /**
     * clear=true replaces the list, false appends; duplicates are kept.
     */
    public void addPrimaryIndicators(List<RadarItem> items, boolean clear) {
        if (clear) {
            this.primaryIndicators.clear();
        }
        this.primaryIndicators.addAll(items);
    }

    public void addSecondaryIndicators(List<RadarItem> items, boolean clear) {
        if (clear) {
            this.secondaryIndicators.clear();
        }
        this.secondaryIndicators.addAll(items);
    }

    public void setRenderer(TimedLabel renderer) {
        this.renderer = renderer;
    }

    /**
     * All three must equal the current state; a null id or indicator never matches, and line type
     * is compared by identity.
     */
    public final boolean matches(
            String categoryId, LineType lineType, String indicator
    ) {
        return categoryId != null && categoryId.equals(getCategoryId())
                && getLineType() == lineType
                && indicator != null && indicator.equals(getIndicator());
    }


    public AvgLineColor getAvgLineColor() {
        return categoryInfo.avgLineColor;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    /**
     * Throws when categoryInfo is unset; isValid() reports whether it is.
     */
    public String getCategoryId() {
        return categoryInfo.id;
    }

    public String getIndicator() {
        return indicator;
    }

    public LineType getLineType() {
        return lineType;
    }

    public TimerAxis getTimerAxis() {
        return timerAxis;
    }

    /**
     * Returns a raw List because the elements are either QuoteData or TJXHttpBean, depending on
     * usesTjxData().
     */
    public List getQuotes() {
        if (usesTjxData(lineType, indicator)) {
            return tjxBeans;
        }
        return quotes;
    }

    public int getDecimalDigits() {
        return categoryInfo.getDecimalDigits();
    }

    public FQType getFqType() {
        return fqType;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public List<RadarItem> getPrimaryIndicators() {
        return this.primaryIndicators;
    }

    public List<RadarItem> getSecondaryIndicators() {
        return this.secondaryIndicators;
    }

    /**
     * A set tjx slot acts as a cache and is returned at once; otherwise the first quote in the
     * same minute gives the index, and that index and the quote's close are stored on the item.
     * Returns -1 when quotes is null or nothing matches.
     */
    public int findIndex(RadarItem radarItem) {
        if (radarItem.tjx.isSet()) {
            return radarItem.tjx.index;
        }
        if (quotes == null) {
            return -1;
        }
        for (int i = 0; i < quotes.size(); i++) {
            QuoteData quoteData = quotes.get(i);
            if (DateUtils2.isSameMinute(radarItem.getDate(), quoteData.tradeDate)) {
                radarItem.tjx.index = i;
                radarItem.tjx.price = quoteData.close;
                return i;
            }
        }
        return -1;
    }

    public TimedLabel getRenderer() {
        return renderer;
    }

    /**
     * Example: TJQ on k60m gives true, while TJQ on any other line type, or MA on k1d, gives
     * false.
     */
    public boolean usesTjxData(LineType lineType, String indicator) {
        final boolean isTJI = "TJX".equals(indicator) || "TJQ".equals(indicator);
        final boolean type = (LineType.k1d == lineType
                || LineType.k15m == lineType
                || LineType.k60m == lineType);
        return isTJI && type;
    }

    public boolean isValid() {
        return categoryInfo != null
                && categoryInfo.id != null
                && lineType != null
                && indicator != null;
    }

    public boolean hasEnoughData() {
        return true;
    }
}
