/*
 * Shows a tooltip for the highlighted candlestick entry. Each highlight reads the QuoteData
 * carried by the entry and compares high, low, open and close with an adjusted previous close
 * taken from the bound chart's KlineChart adapter. The formatted values and their colors are then
 * written into the inflated text views. bindChart must run before any highlight, because
 * refreshContent reads chartView for the previous close, the decimal digits and the category info.
 * setType switches the last row between a volume-to-share-count percentage for individual quotes
 * and an amplitude for indices.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.chart.BorderShape;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.Amount;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.view.ChartView;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import chart.core.KlineChart;
import chart.util2.DecimalUtils;
import chart.util2.DensityUtils;
import chart.util2.FloatUtils;
import chart.util2.QuoteFormatter;
import theme.ChartTheme;

import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;

/**
 * k线
 */
public class KlineMarkView extends MarkerView {
    public TextView highValueView;
    public TextView lowValueView;
    public TextView openValueView;
    public TextView closeValueView;
    public TextView updropValueView;
    public TextView updropPercentValueView;
    public TextView changedValueView;
    public TextView changedPercentValueView;
    public TextView changedPercentLabelView;
    public List<Amount> amounts;
    public ChartView chartView;
    /**
     * Defaults to INDIVIDUAL, so refreshContent computes the share-based percentage until setType
     * selects INDEX; the label keeps the layout's text until setType is called.
     */
    public QuotationType quotationType = QuotationType.INDIVIDUAL;

    public KlineMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KlineMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before initViews, because the findViewById lookups
        // there only find views that are already attached.
        LayoutInflater.from(context).inflate(R.layout.widget_stock_kline_mark_view, this);
        initViews();
        applyTheme();
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // A null entry or highlight hides the marker instead of leaving the previous values on
        // screen.
        if (entry == null || highlight == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The cast requires every entry in the chart to carry a QuoteData as its data; any other
        // payload throws ClassCastException.
        QuoteData quoteData = (QuoteData) entry.getData();
        // The adapter must be a KlineChart. The previous close is looked up per entry x position,
        // and every color and change value below is measured against it.
        float preClose = ((KlineChart) chartView.getAdapter()).getAdjustedPreClose(quoteData, entry.getX());
        ChartTheme.TooltipTheme tooltipTheme = ChartTheme.current.tooltipTheme;

        int highColor;
        int lowColor;
        int openColor;
        int closeColor;
        int chgColor;

        // Each price gets one of three tooltip colors: labelColor when it equals preClose within
        // FloatUtils tolerance, borderColor when above, lineColor when below. For example, with
        // preClose 10.00 a high of 10.50 gets borderColor and a low of 9.80 gets lineColor. The
        // equality test runs first, so values that differ only by float rounding count as
        // unchanged.
        if (FloatUtils.floatsEqual(quoteData.high, preClose)) {
            highColor = tooltipTheme.labelColor;
        } else if (quoteData.high > preClose) {
            highColor = tooltipTheme.borderColor;
        } else {
            highColor = tooltipTheme.lineColor;
        }

        if (FloatUtils.floatsEqual(quoteData.low, preClose)) {
            lowColor = tooltipTheme.labelColor;
        } else if (quoteData.low > preClose) {
            lowColor = tooltipTheme.borderColor;
        } else {
            lowColor = tooltipTheme.lineColor;
        }

        if (FloatUtils.floatsEqual(quoteData.open, preClose)) {
            openColor = tooltipTheme.labelColor;
        } else if (quoteData.open > preClose) {
            openColor = tooltipTheme.borderColor;
        } else {
            openColor = tooltipTheme.lineColor;
        }

        if (FloatUtils.floatsEqual(quoteData.close, preClose)) {
            closeColor = tooltipTheme.labelColor;
        } else if (quoteData.close > preClose) {
            closeColor = tooltipTheme.borderColor;
        } else {
            closeColor = tooltipTheme.lineColor;
        }

        // One digit count from the adapter is used for all four prices and for the change, so they
        // show the same precision.
        int scale = chartView.getAdapter().getDecimalDigits();
        highValueView.setText(DecimalUtils.formatScale(quoteData.high, scale));
        highValueView.setTextColor(highColor);
        lowValueView.setText(DecimalUtils.formatScale(quoteData.low, scale));
        lowValueView.setTextColor(lowColor);
        openValueView.setText(DecimalUtils.formatScale(quoteData.open, scale));
        openValueView.setTextColor(openColor);
        closeValueView.setText(DecimalUtils.formatScale(quoteData.close, scale));
        closeValueView.setTextColor(closeColor);
        // The absolute move from preClose: close 10.35 against preClose 10.00 gives 0.35.
        // changeRate is derived from the same pair of values.
        float changed = quoteData.close - preClose;
        String changeRate = QuoteFormatter.formatChangePercentDefault(quoteData.close, preClose);
        // The same tolerance test as for the prices is used here, so a tiny nonzero changed that
        // FloatUtils treats as equal still gets labelColor rather than a rise or fall color.
        if (FloatUtils.floatsEqual(quoteData.close, preClose)) {
            chgColor = tooltipTheme.labelColor;
        } else if (changed > 0) {
            chgColor = tooltipTheme.borderColor;
        } else {
            chgColor = tooltipTheme.lineColor;
        }
        updropValueView.setText(QuoteFormatter.formatChange(changed, true, scale));
        updropValueView.setTextColor(chgColor);
        updropPercentValueView.setText(changeRate);
        updropPercentValueView.setTextColor(chgColor);

        // Volume is formatted with 2 digits and the category's volume unit. Its color was set once
        // in applyTheme and is not changed per entry.
        changedValueView.setText(QuoteFormatter.formatVolume(quoteData.volume, 2, chartView.getAdapter().getCategoryInfo().getVolumnUnit()));

        // Indices show an amplitude computed from the quote and preClose; every other type shows
        // volume as a percentage of the category's shareOut.
        if (quotationType == QuotationType.INDEX) {
            changedPercentValueView.setText(QuoteFormatter.formatAmplitudeDefault(quoteData, preClose));
        } else {
            double shareOut = chartView.getAdapter().getCategoryInfo().shareOut;
            // A zero or negative share count shows "--" instead of being used as a divisor.
            if (shareOut <= 0) {
                changedPercentValueView.setText("--");
            } else {
                changedPercentValueView.setText(QuoteFormatter.formatPercent(quoteData.volume, shareOut));
            }
        }

    }

        /**
         * Stores the chart and registers this view as its marker; refreshContent dereferences
         * chartView, so this must be called before the first highlight.
         */
        public void bindChart(ChartView chartView) {
        this.chartView = chartView;
        chartView.setMarkerView(this);
    }

    /**
     * Runs from the constructor right after inflation; the fields it fills are used without null
     * checks by refreshContent and setType.
     */
    public final void initViews() {
        highValueView = (TextView) findViewById(R.id.tv_high_value);
        lowValueView = (TextView) findViewById(R.id.tv_low_value);
        openValueView = (TextView) findViewById(R.id.tv_open_value);
        closeValueView = (TextView) findViewById(R.id.tv_close_value);
        updropValueView = (TextView) findViewById(R.id.tv_updrop_value);
        updropPercentValueView = (TextView) findViewById(R.id.tv_updrop_percent_value);
        changedValueView = (TextView) findViewById(R.id.tv_changed_value);
        changedPercentValueView = (TextView) findViewById(R.id.tv_changed_percent_value);
        changedPercentLabelView = (TextView) findViewById(R.id.tv_changed_percent_label);
    }

    /**
     * Static labels take subtitleColor. The volume and percentage values take labelColor here
     * because refreshContent never recolors them. The background is a ShapeDrawable over a
     * BorderShape built from ll_marker_content, the theme's background and pressedBackground, and
     * a 1dp width.
     */
    public void applyTheme() {
        ChartTheme.TooltipTheme theme = ChartTheme.current.tooltipTheme;
        ((TextView) findViewById(R.id.tv_high_label)).setTextColor(theme.subtitleColor);
        ((TextView) findViewById(R.id.tv_low_label)).setTextColor(theme.subtitleColor);
        ((TextView) findViewById(R.id.tv_open_label)).setTextColor(theme.subtitleColor);
        ((TextView) findViewById(R.id.tv_close_label)).setTextColor(theme.subtitleColor);
        ((TextView) findViewById(R.id.tv_updrop_label)).setTextColor(theme.subtitleColor);
        ((TextView) findViewById(R.id.tv_updrop_percent_label)).setTextColor(theme.subtitleColor);
        ((TextView) findViewById(R.id.tv_changed_label)).setTextColor(theme.subtitleColor);
        ((TextView) findViewById(R.id.tv_changed_percent_label)).setTextColor(theme.subtitleColor);
        ((TextView) findViewById(R.id.tv_changed_value)).setTextColor(theme.labelColor);
        ((TextView) findViewById(R.id.tv_changed_percent_value)).setTextColor(theme.labelColor);

        View view = findViewById(R.id.ll_marker_content);
        BorderShape shape = new BorderShape(view, theme.background, theme.pressedBackground, DensityUtils.dpToPx(1.0F));
        setBackgroundDrawable(new ShapeDrawable(shape));
    }

    public void setAmounts(List<Amount> amounts) {
        this.amounts = amounts;
    }

    /**
     * Stores the type that refreshContent branches on and sets the matching label text (turnover
     * for INDIVIDUAL, amplitude for INDEX); any other type is stored but leaves the label as it
     * was.
     */
    public void setType(QuotationType type) {
        this.quotationType = type;
        if (type == QuotationType.INDIVIDUAL) {
            changedPercentLabelView.setText("换手");
        } else if (type == QuotationType.INDEX) {
            changedPercentLabelView.setText("振幅");
        }
    }

    @Override
    public boolean isPlacedInLayout() {
        return true;
    }
}
