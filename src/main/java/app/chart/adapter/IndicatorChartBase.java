/*
 * Holds the source points, symbol, period and indicator name that the chart adapters build from,
 * and feeds the points to the calculator registered for the symbol and indicator. applyData
 * replaces this state and saves the points to the calculator. updateData does the same only for a
 * request that matches the current symbol, period and indicator, and calls update instead of save.
 * Both ignore a null or empty point list.
 */
package app.chart.adapter;

import java.util.ArrayList;
import java.util.List;

import app.indicator.core2.IndicatorCalculator;
import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.util.ThreadHandler;
import chart.util.ThreadHandlerManager;

public abstract class IndicatorChartBase extends ChartAdapterBase {
    public List<DataPoint> data;
    public String symbol;
    public KLinePeriod period;
    public String indicator = "EMPTY";

    /**
     * True only for a non-null symbol equal to the current one and a non-null period identical to
     * the current one; the indicator is not compared.
     */
    public boolean matchesSource(String symbol, KLinePeriod period) {
        return symbol != null && symbol.equals(getSymbol()) && period != null && getPeriod() == period;
    }

    /**
     * Unlike matchesSource, this also requires the same indicator name, and a null period matches
     * when the current period is also null.
     */
    public boolean matchesRequest(String symbol, KLinePeriod period, String targetIndicator) {
        return symbol != null && symbol.equals(getSymbol()) && getPeriod() == period && targetIndicator != null && targetIndicator.equals(getIndicator());
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * The symbol is the category id the chart fragment loaded the data with.
     */
    public String getCategoryId() {
        return symbol;
    }

    public String getIndicator() {
        return indicator;
    }

    public KLinePeriod getPeriod() {
        return period;
    }

    public List<DataPoint> getData() {
        return data;
    }

    public ThreadHandler getUiHandler() {
        return ThreadHandlerManager.get("chart_adapter_handler");
    }

    public boolean isReady() {
        return symbol != null && period != null && indicator != null;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void applyData(List<DataPoint> data, String symbol, KLinePeriod period, String indicator) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The list is copied, so later changes to the caller's list do not alter the stored
        // points.
        this.data = new ArrayList<>(data);
        setSymbol(symbol);
        setPeriod(period);
        setIndicator(indicator);
        IndicatorCalculator indicatorCalculator = IndicatorRegistry.getOrCreateCalculator(getSymbol(), getIndicator());
        indicatorCalculator.save(getSymbol(), getPeriod(), this.data);
    }

    public void updateData(List<DataPoint> data, String symbol, KLinePeriod period, String indicator) {
        if (data == null || data.isEmpty() || !matchesRequest(symbol, period, indicator)) {
            return;
        }
        this.data = new ArrayList<>(data);
        setSymbol(symbol);
        setPeriod(period);
        setIndicator(indicator);
        IndicatorCalculator calculator = IndicatorRegistry.getOrCreateCalculator(getSymbol(), getIndicator());
        calculator.update(getSymbol(), getPeriod(), this.data);
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public void setPeriod(KLinePeriod period) {
        this.period = period;
    }
}
