/*
 * Tooltip marker for an intraday average chart. bind links it to an AvgChartView and registers it
 * as that chart's marker, after which the chart calls refreshContent with the highlighted entry.
 * refreshContent reads the entry's QuoteData together with the adapter's previous close, decimal
 * digits and volume unit, so bind must run before the first highlight. Colours are taken from the
 * current ChartTheme once, at construction.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.view.AvgChartView;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import org.joda.time.base.AbstractDateTime;

import com.github.mikephil.charting.highlight.Highlight;

import app.ui.chart.BorderShape;
import theme.ChartTheme;
import chart.util2.DecimalUtils;
import chart.util2.DensityUtils;
import chart.util2.QuoteFormatter;

public class AvgMarkView extends MarkerView {

    public AvgChartView avgChart;
    public TextView timeText;
    public TextView priceText;
    public TextView updownText;
    public TextView updownPercentText;
    public TextView changedValueText;
    public RelativeLayout avgPriceContainer;
    /**
     * Recorded by bind, which uses it only to show or hide the average-price row.
     */
    public Boolean hideAvgPrice = false;

    public AvgMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvgMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated into this view before initViews looks up its children, or every
        // lookup would return null.
        LayoutInflater.from(context).inflate(R.layout.widget_stock_avg_mark_view, this);
        initViews();
        applyTheme();
    }

    public final void initViews() {
        timeText = (TextView) findViewById(R.id.tv_time);
        priceText = (TextView) findViewById(R.id.tv_price_value);
        updownText = (TextView) findViewById(R.id.tv_updrop_value);
        updownPercentText = (TextView) findViewById(R.id.tv_updrop_percent_value);
        changedValueText = (TextView) findViewById(R.id.tv_changed_value);
        avgPriceContainer = (RelativeLayout) findViewById(R.id.rl_avg_price_container);
    }

    public void applyTheme() {
        ChartTheme.TooltipTheme theme = ChartTheme.current.tooltipTheme;
        ((TextView) findViewById(R.id.tv_time)).setTextColor(theme.titleColor);
        ((TextView) findViewById(R.id.tv_price_label)).setTextColor(theme.subtitleColor);
        ((TextView) findViewById(R.id.tv_updrop_label)).setTextColor(theme.subtitleColor);
        View contentView = findViewById(R.id.ll_marker_content);
        // The background shape is built around the content view using two tooltip theme colours
        // and a 1 dp width.
        setBackgroundDrawable(new ShapeDrawable(new BorderShape(contentView, theme.background,
                theme.pressedBackground, DensityUtils.dpToPx(1))));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With no entry or highlight, the marker hides instead of showing stale text.
        if (e == null || highlight == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        QuoteData quoteData = (QuoteData) e.getData();
        float preClose = avgChart.getAdapter().getPreClose();
        float price = quoteData.close;
        float avg = quoteData.avg;
        AbstractDateTime tradeDate = quoteData.tradeDate;

        ChartTheme.TooltipTheme theme = ChartTheme.current.tooltipTheme;
        int color = theme.borderColor;
        // A price at or above the previous close keeps borderColor, while a lower price or NaN
        // switches to lineColor. With a previous close of 10.00, a close of 9.95 uses lineColor.
        if (!(price >= preClose)) {
            color = theme.lineColor;
        }

        timeText.setText(tradeDate.toString("HH:mm"));
        priceText.setText(DecimalUtils.formatScale(price, avgChart.getAdapter().getDecimalDigits()));
        priceText.setTextColor(color);
        // This text view shows the average price at the adapter's decimal digits, not a change
        // value.
        updownText.setText(DecimalUtils.formatScale(avg, avgChart.getAdapter().getDecimalDigits()));
        updownText.setTextColor(color);
        // Change against the previous close, formatted with 2 decimals.
        updownPercentText.setText(QuoteFormatter.formatCloseChange(quoteData, preClose, 2));
        updownPercentText.setTextColor(color);
        changedValueText.setText(QuoteFormatter.formatVolume(
                quoteData.volume, 2, avgChart.getAdapter().getCategoryInfo().getVolumnUnit()));
    }

    public void bind(AvgChartView kLineChartView, boolean hideAvgPrice) {
        this.avgChart = kLineChartView;
        this.hideAvgPrice = hideAvgPrice;
        // If the container was not found in the layout, hideAvgPrice is stored but has no visible
        // effect.
        if (avgPriceContainer != null) {
            avgPriceContainer.setVisibility(hideAvgPrice ? GONE : VISIBLE);
        }
        avgChart.setMarkerView(this);
    }

    @Override
    public boolean isPlacedInLayout() {
        return true;
    }

}
