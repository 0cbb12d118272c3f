/*
 * Candlestick chart over a window [startIndex, endIndex) of the loaded quotes, with optional
 * indicator lines taken from the shared IndicatorFactory series. load() and update() narrow the
 * indicator to the few this chart supports before handing off to BaseChart, and they record KP
 * mode. setRange() or rebuildRange() fix the window that buildData(), getXLabels() and
 * hasEnoughData() all read, so one of them must run before labels are built. The remaining flags
 * and is/get methods tell the drawing side which lines, markers, labels and layers to show.
 */
package chart.core;

import android.content.Context;
import android.graphics.Bitmap;

import app.indicator.core.IndicatorFactory;
import app.indicator.core.IndicatorSeries;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import chart.util2.ChartUtil;
import chart.util2.FloatUtils;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.lorneza.data.GkpResponse;
import com.lorneza.data.index.TJX.TJXHttpBean;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class KlineChart extends BaseChart {
    public Context context;
    public DefaultValueFormatter valueFormatter;
    public int startIndex;
    /**
     * Stays -1 until a range is set; getXLabels() needs a real value.
     */
    public int endIndex = -1;
    /**
     * Base used by getAdjustedPreClose() for daily quotes that lack a previous close.
     */
    public double basePrice;
    /**
     * Its previous close serves intraday quotes from the same calendar day.
     */
    public QuoteData referenceQuote;
    public boolean showPrimaryLine;
    public boolean kpMode;
    public boolean showPrimaryLineDaily;
    public boolean showSecondaryLineDaily;
    public boolean showLine = true;
    public boolean showTimeAxis = false;
    public int offset = 0;
    public int tjxPoints;
    public boolean tjxEnabled = false;
    public Bitmap bitmap = null;
    /**
     * Passed with candleFlag to ChartUtil.newCandleData(); changed through setCandleParams().
     */
    public Float candleRatio = 0.0415F;
    public Boolean candleFlag = Boolean.TRUE;

    public KlineChart(Context context) {
        super();
        this.context = context;
        // Candle values use two decimal places regardless of the category's digit count.
        valueFormatter = new DefaultValueFormatter(2);
    }

    @Override
    public void load(List<QuoteData> data, CategoryInfo categoryInfo, LineType lineType, String indicator, FQType fqType, List<GkpResponse.DataBean> gkpBeans, List<TJXHttpBean> tjxBeans) {
        // Keeps KP, TJQ and TJX and turns any other indicator into MA (for example, BOLL loads as
        // MA), so the factory series is keyed by the narrowed name.
        boolean isKP = "KP".equals(indicator);
        indicator = isKP ? indicator : "TJQ".equals(indicator) || "TJX".equals(indicator) ? indicator : "MA";
        kpMode = indicator.equals("KP");
        super.load(data, categoryInfo, lineType, indicator, fqType, gkpBeans, tjxBeans);
    }

    /**
     * Stores the window before building, so later label and hasEnoughData() calls see the same
     * range.
     */
    public CombinedData rebuildRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        return buildData();
    }

    public int getTjxPoints() {
        return tjxPoints;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isTjxEnabled() {
        return tjxEnabled;
    }

    public boolean isShowTimeAxis() {
        return showTimeAxis;
    }

    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Example: a daily QFQ quote with preClose 0, close 10, hfqClose 40 and basePrice 20 gets
     * factor 0.25 and returns 5; without QFQ it returns 20. A nonzero argument skips all of this,
     * and the quote's own preClose is returned, or its open when that is 0, instead of the
     * argument.
     */
    public float getAdjustedPreClose(QuoteData quote, float preClose) {
        // 仅在传入值为 0 时计算, 结果为 0 时退回到 quote 自身的昨收/开盘价
        float adjusted = 0;
        if (preClose == 0) {
            if (ChartUtil.isDailyType(getLineType())) {
                if (FloatUtils.floatsEqual(quote.preClose, 0)) {
                    if (getFqType() == FQType.QFQ) {
                        // Scales the back-adjusted base into forward-adjusted terms; a zero in
                        // either price leaves the factor at 1 instead of dividing by zero.
                        float factor = (quote.hfqClose != 0 && quote.close != 0) ? (quote.close / quote.hfqClose) : 1.0f;
                        float qfqPreClose = (float) (basePrice * factor);
                        adjusted = qfqPreClose;
                    } else {
                        adjusted = (float) basePrice;
                    }
                }
            } else {
                if (referenceQuote != null
                        && referenceQuote.preClose != 0
                        && ChartUtil.isIntradayType(getLineType())) {
                    // Compares calendar days only, so every quote from the reference's trading day
                    // shares its previous close.
                    if (quote.tradeDate.toString("yyyy-MM-dd").equals(referenceQuote.tradeDate.toString("yyyy-MM-dd"))) {
                        adjusted = referenceQuote.preClose;
                    }
                }
            }
        }
        return adjusted == 0 ? (quote.preClose == 0 ? quote.open : quote.preClose) : adjusted;
    }

    public int getOffset() {
        return offset;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public List<String> getXLabels() {
        List<String> list = new ArrayList<>();
        boolean dailyChart = ChartUtil.isDailyType(getLineType());
        // Clamps the stored field, not a local copy, so later buildData() calls use the clamped
        // end too.
        if (endIndex > quotes.size()) {
            endIndex = quotes.size();
        }
        // Throws while endIndex is still -1 or below startIndex.
        List<QuoteData> subList = quotes.subList(startIndex, endIndex);
        for (int i = 0; i < subList.size(); i++) {
            String format = "yyyy-MM-dd HH:mm";
            // Daily lines show dates only. Intraday lines show full date and time on the first and
            // last label and HH:mm between them, so three quotes give date-time, time, date-time.
            if (dailyChart) {
                format = "yyyy-MM-dd";
            } else if (0 != i && subList.size() - 1 != i) {
                format = "HH:mm";
            }
            String date = ChartUtil.formatTradeDate(subList.get(i), format);
            list.add(date);
        }
        return list;
    }

    public boolean isShowPrimaryLine() {
        return showPrimaryLine;
    }

    public boolean isKpMode() {
        return kpMode;
    }

    public boolean isShowPrimaryLineDaily() {
        // False on any line type other than k1d, even when the flag is set.
        return showPrimaryLineDaily && LineType.k1d == getLineType();
    }

    public boolean isShowSecondaryLineDaily() {
        return showSecondaryLineDaily && LineType.k1d == getLineType();
    }

    public boolean isShowTjxLine() {
        // Only TJQ draws this line, not TJX, and only when the category enables it on daily,
        // 15-minute or 60-minute lines.
        return getCategoryInfo() != null
                && getCategoryInfo().showTJX
                && (LineType.k1d == getLineType() || LineType.k15m == getLineType() || LineType.k60m == getLineType())
                && "TJQ".equals(getIndicator());
    }

    public void setTjxPoints(int tjxPoints) {
        this.tjxPoints = tjxPoints;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTjxEnabled(boolean tjxEnabled) {
        this.tjxEnabled = tjxEnabled;
    }

    @Override
    public CombinedData buildData() {
        // Returns null rather than empty data when no quotes are loaded.
        if (null == quotes || quotes.isEmpty()) {
            return null;
        }
        int startIndex = getStartIndex();
        int endIndex = getEndIndex();

        IndicatorSeries indicatorSeries = IndicatorFactory.getOrCreate(getCategoryId(), getIndicator());

        // Candles use the same startIndex and endIndex as the indicator lines below.
        CandleData candleData = ChartUtil.newCandleData(quotes, getLineType(), startIndex, endIndex,
                getCategoryInfo().getDecimalDigits(),
                candleRatio,
                candleFlag);
        candleData.setValueFormatter(valueFormatter);
        candleData.setHighlightEnabled(true);
        CombinedData combinedData = new CombinedData();

        // Lines are skipped when showLine is false; the candles are always added and are the only
        // highlightable data.
        if (showLine) {
            LineData lineData = ChartUtil.newLineData(
                    context,
                    indicatorSeries.getIndexLines(getCategoryId(), getLineType(), getFqType()),
                    indicatorSeries.getSeries(getCategoryId(), getLineType(), getFqType()),
                    startIndex, endIndex, getAvgLineColor(), getIndicator());

            lineData.setHighlightEnabled(false);

            combinedData.setData(lineData);
        }

        combinedData.setData(candleData);

        return combinedData;
    }


    public void setCandleParams(Float candleRatio, Boolean candleFlag) {
        this.candleRatio = candleRatio;
        this.candleFlag = candleFlag;
    }

    public void setShowTimeAxis(boolean showTimeAxis) {
        this.showTimeAxis = showTimeAxis;
    }

    public void setShowPrimaryLines(boolean showPrimaryLine, boolean showPrimaryLineDaily) {
        this.showPrimaryLine = showPrimaryLine;
        this.showPrimaryLineDaily = showPrimaryLineDaily;
    }

    public void setShowSecondaryLineDaily(boolean showSecondaryLineDaily) {
        this.showSecondaryLineDaily = showSecondaryLineDaily;
    }

    @Override
    public void update(List<QuoteData> quotes, CategoryInfo categoryInfo, LineType lineType, String indicator, FQType fqType) {
        // Unlike load(), TJQ and TJX become MA here, so matches() in BaseChart only lets the
        // update through while the loaded indicator is KP or MA.
        String _ind = "KP";
        if (indicator.equals(_ind)) {
            kpMode = true;
        } else {
            kpMode = false;
            _ind = "MA";
        }
        super.update(quotes, categoryInfo, lineType, _ind, fqType);
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setReferenceQuote(QuoteData referenceQuote) {
        this.referenceQuote = referenceQuote;
    }

    public void setRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public boolean hasEnoughData() {
        // Finds where the trailing run of quotePrice quotes starts. With five quotes and the last
        // two flagged, end is 3 and the window must reach index 3. With all flagged, end is 0 and
        // the result is false; with none flagged, end is 5, so endIndex must cover every quote.
        int end = quotes.size();
        for (int i = quotes.size() - 1; i >= 0; i--) {
            if (!quotes.get(i).quotePrice) {
                break;
            }
            end = i;
        }
        return end > 0 && endIndex >= end;
    }

    // Indicator codes for getIndicatorType(); load() keeps only these indicators.
    public static final int INDICATOR_MA = 0;
    public static final int INDICATOR_KP = 1;
    public static final int INDICATOR_TJQ = 2;
    public static final int INDICATOR_TJX = 3;

    /**
     * Buy/sell signal markers (QuoteData.bs) are drawn when any loaded quote carries a signal.
     */
    public boolean isShowBs() {
        // A single quote carrying a signal is enough.
        if (quotes == null) return false;
        for (QuoteData quote : quotes) {
            if (quote != null && quote.bs != null) return true;
        }
        return false;
    }

    /**
     * 盘口异动买卖 markers (QuoteData.kpBs) belong to the KP indicator.
     */
    public boolean isShowKpBs() {
        return kpMode;
    }

    /**
     * The TJQ/TJX labels (QuoteData.tjxLabels) show with either of those indicators.
     */
    public boolean isShowTjqLabels() {
        return "TJQ".equals(getIndicator()) || "TJX".equals(getIndicator());
    }

    /**
     * 龙虎榜 marks are drawn when a billboard bitmap has been set.
     */
    public boolean isShowBillboard() {
        return bitmap != null;
    }

    public Bitmap getBillboardBitmap() {
        return bitmap;
    }

    /**
     * The pattern overlay (QuoteData.patternType from startIndex to openIndex) shows when the
     * loaded quotes carry a pattern.
     */
    public boolean isShowOverlay() {
        // Only the first quote is checked.
        return quotes != null && !quotes.isEmpty() && quotes.get(0) != null && quotes.get(0).patternType != null;
    }

    /**
     * The AvgLineColor ordinal of the category, 0 (COLOR_THEME's place) without one.
     */
    public int getAvgLineType() {
        return getCategoryInfo() == null || getAvgLineColor() == null ? 0 : getAvgLineColor().ordinal();
    }

    public int getIndicatorType() {
        String indicator = getIndicator();
        // Any other string, including null, maps to INDICATOR_MA.
        return "KP".equals(indicator) ? INDICATOR_KP : "TJQ".equals(indicator) ? INDICATOR_TJQ
                : "TJX".equals(indicator) ? INDICATOR_TJX : INDICATOR_MA;
    }

    /**
     * Layer one is the nine-transition count (QuoteData.nineTransPositionType).
     */
    public boolean isDrawLayerOne() {
        if (quotes == null) return false;
        for (QuoteData quote : quotes) {
            if (quote != null && quote.nineTransPositionType != null) return true;
        }
        return false;
    }

    /**
     * Layer two is the radar labels, drawn by the chart's label renderer when the category shows them.
     */
    public boolean isDrawLayerTwo() {
        // Needs both a renderer from setRenderer() and the category's showRadar flag.
        return getRenderer() != null && getCategoryInfo() != null && getCategoryInfo().showRadar;
    }
}
