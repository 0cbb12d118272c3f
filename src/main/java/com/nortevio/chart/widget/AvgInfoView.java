/*
 * Popup that a chart shows at a highlighted point of an AvgChartView, filling labelled price,
 * change, change rate, volume, time and average cells. The constructor finds the cells and calls
 * applyColors once for the fixed label colors and background. refreshContent then runs for each
 * highlight. It reads the DataPoint at the entry's x index from the chart, and the previous close,
 * decimal digits and market from the category that CategoryProvider returns for the adapter's
 * category id. All value colors follow one rule: close against previous close.
 */
package com.nortevio.chart.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.nortevio.chart.R;
import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.chart.view.AvgChartView;
import com.newchart.charting.components.MarkerView;
import com.newchart.charting.data.Entry;

import org.joda.time.base.AbstractDateTime;

import market.ExcludedMarkets;

import chart.model.DataPoint;

import chart.theme2.ChartTheme;

import chart.util.DecimalMath;
import chart.util.ValueFormatter;

import com.newchart.charting.highlight.Highlight;

public class AvgInfoView extends MarkerView {

    public AvgChartView chartView;
    public TextView priceValueView;
    public TextView updropValueView;
    public TextView updropPercentValueView;
    public TextView volumeValueView;
    public TextView timeView;
    public TextView avgLabelView;
    public TextView avgValueView;
    public View volumeLabelView;

    /**
     * Integer.MIN_VALUE marks the offset as not yet computed; getYOffset fills it from the chart's
     * label height on first use and reuses it after that.
     */
    public float yOffset = Integer.MIN_VALUE;

    public AvgInfoView(AvgChartView chartView) {
        super(chartView.getContext(), R.layout.td_widget_stock_avg_info);
        this.chartView = chartView;
        priceValueView = (TextView) findViewById(R.id.tv_price_value);
        updropValueView = (TextView) findViewById(R.id.tv_updrop_value);
        timeView = (TextView) findViewById(R.id.tv_time);
        updropPercentValueView = (TextView) findViewById(R.id.tv_updrop_percent_value);
        volumeValueView = (TextView) findViewById(R.id.tv_volume_value);
        volumeLabelView = findViewById(R.id.tv_volume_label);
        avgLabelView = (TextView) findViewById(R.id.tv_avg_label);
        avgValueView = (TextView) findViewById(R.id.tv_avg_value);
        // applyColors reads avgLabelView, so it must run after the field assignments above.
        applyColors();
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        if (yOffset == Integer.MIN_VALUE) {
            yOffset = chartView.getLabelHeight();
        }
        return (int) yOffset;
    }

    /** Hides the popup; the stand-in MarkerView has no hide hook of its own, so the chart's owner calls this. */
    public void hide() {
        // Hides the popup.
        setVisibility(View.GONE);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        if (Integer.valueOf(entry.getXIndex()) == null) {
            return;
        }

        DataPoint dataPoint = chartView.getIndexData(entry.getXIndex());
        float preClose = CategoryProvider.getCategory(chartView.getAdapter().getCategoryId()).getPreClose();

        float close = dataPoint.close;
        AbstractDateTime time = dataPoint.time;

        int decimalDigits = CategoryProvider.getCategory(chartView.getAdapter().getCategoryId()).getDecimalDigits();
        ChartTheme.LabelTheme labelTheme = ChartTheme.light.label;
        // A close equal to the previous close counts as up: with preClose 10.00 and close 10.00
        // the cells use upColor, and only a lower close uses downColor.
        int labelColor = close >= preClose ? labelTheme.upColor : labelTheme.downColor;

        timeView.setText(time.toString("MM/dd HH:mm"));
        priceValueView.setText(DecimalMath.formatFixed(close, decimalDigits));
        priceValueView.setTextColor(labelColor);
        updropValueView.setText(DecimalMath.formatFixed(ValueFormatter.safeDiff(close, preClose), decimalDigits));
        updropValueView.setTextColor(labelColor);
        updropPercentValueView.setText(ValueFormatter.formatChangeRate(close, preClose));
        updropPercentValueView.setTextColor(labelColor);
        // Volume is shown with no decimals and in the neutral color whatever the price direction.
        volumeValueView.setText(DecimalMath.formatFixed(dataPoint.volume, 0));
        volumeValueView.setTextColor(labelTheme.neutralColor);

        // An average of -1 or below hides both average cells; an average of exactly 0 is still
        // shown, as "--" through formatValue.
        if (dataPoint.average > -1) {
            avgLabelView.setVisibility(View.VISIBLE);
            avgValueView.setVisibility(View.VISIBLE);
            avgValueView.setText(formatValue(dataPoint.average, decimalDigits));
            avgValueView.setTextColor(labelColor);
        } else {
            avgLabelView.setVisibility(View.GONE);
            avgValueView.setVisibility(View.GONE);
        }

        String market = CategoryProvider.getCategory(chartView.getAdapter().getCategoryId()).getMarket();
        // Markets in the excluded set hide the volume cell and its label. Both branches set
        // visibility, so a row hidden by an earlier call on this popup is shown again for a market
        // outside the set.
        if (ExcludedMarkets.getMarkets().contains(market)) {
            volumeValueView.setVisibility(View.GONE);
            volumeLabelView.setVisibility(View.GONE);
        } else {
            volumeValueView.setVisibility(View.VISIBLE);
            volumeLabelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero is treated as no value and shown as "--"; other values use the given number of decimal
     * digits.
     */
    public final String formatValue(float value, int decimalDigits) {
        if (value == 0) {
            return "--";
        } else {
            return DecimalMath.formatFixed(value, decimalDigits);
        }
    }

    public final void applyColors() {
        ChartTheme.LabelTheme labelTheme = ChartTheme.light.label;
        TextView textView = (TextView) findViewById(R.id.tv_time);
        textView.setTextColor(labelTheme.textColor);
        textView = (TextView) findViewById(R.id.tv_price_label);
        textView.setTextColor(labelTheme.subtextColor);
        textView = (TextView) findViewById(R.id.tv_updrop_label);
        textView.setTextColor(labelTheme.subtextColor);
        textView = (TextView) findViewById(R.id.tv_updrop_percent_label);
        textView.setTextColor(labelTheme.subtextColor);
        textView = (TextView) findViewById(R.id.tv_volume_label);
        textView.setTextColor(labelTheme.subtextColor);
        avgLabelView.setTextColor(labelTheme.subtextColor);

        // A plain rectangle filled with the theme's background color replaces any background from
        // the layout.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(labelTheme.backgroundColor);
        setBackgroundDrawable(drawable);
    }
}
