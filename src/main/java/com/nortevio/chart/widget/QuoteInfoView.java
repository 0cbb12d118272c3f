/*
 * Popup for a candlestick chart, filled by refreshContent at each highlight with the high, low,
 * open, close, change, change percent, time and volume of the DataPoint carried in the entry. Each
 * price is colored against a reference value. For index 0 that reference is the point's own price;
 * otherwise it is the previous point's close, fetched from the ChartView by index. Decimal digits
 * and market come from the category that CategoryProvider returns for the adapter's category id,
 * and formatTime picks a date pattern from the adapter's K-line period. applyColors runs once from
 * the constructor to set label colors and the background.
 */
package com.nortevio.chart.widget;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.chart.R;
import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.chart.view.ChartView;
import com.newchart.charting.components.MarkerView;
import com.newchart.charting.data.Entry;

import org.joda.time.DateTime;

import market.ExcludedMarkets;

import chart.model.KLinePeriod;
import chart.model.DataPoint;

import chart.theme2.ChartTheme;

import chart.util.DecimalMath;
import chart.util.ValueFormatter;

import com.newchart.charting.highlight.Highlight;

public class QuoteInfoView extends MarkerView {

    public ChartView chartView;
    public TextView highValueView;
    public TextView lowValueView;
    public TextView openValueView;
    public TextView closeValueView;
    public TextView updropValueView;
    public TextView updropPercentValueView;
    public TextView volumeValueView;
    public TextView timeView;
    public View volumeLabelView;

    /**
     * Integer.MIN_VALUE means not computed yet; getYOffset replaces it with the chart's label
     * height on first call and keeps that value.
     */
    public float yOffset = Integer.MIN_VALUE;
    public QuoteInfoView(ChartView chartView) {
        super(chartView.getContext(), R.layout.td_widget_stock_quote_info);
        this.chartView = chartView;
        highValueView = (TextView) findViewById(R.id.tv_high_value);
        lowValueView = (TextView) findViewById(R.id.tv_low_value);
        openValueView = (TextView) findViewById(R.id.tv_open_value);
        closeValueView = (TextView) findViewById(R.id.tv_close_value);
        updropValueView = (TextView) findViewById(R.id.tv_updrop_value);
        updropPercentValueView = (TextView) findViewById(R.id.tv_updrop_percent_value);
        timeView = (TextView) findViewById(R.id.tv_time);
        volumeValueView = (TextView) findViewById(R.id.tv_volume_value);
        volumeLabelView = findViewById(R.id.tv_volume_label);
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
        setVisibility(GONE);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        Integer intIndex = entry.getXIndex();
        if (intIndex == null) {
            return;
        }
        float previous;
        // The entry must carry a DataPoint as its data object, otherwise this cast throws.
        DataPoint data = (DataPoint) entry.getData();
        if (intIndex == 0) {
            //第一根k线没有上一根，以自身的price作为参考价
            previous = data.price;
        } else {
            // The reference for any later point is the close one index back in the chart's own
            // data, so entry x indexes must match that data's positions.
            previous = chartView.getIndexData(intIndex - 1).close;
        }
        ChartTheme.LabelTheme labelTheme = ChartTheme.light.label;
        int rise = labelTheme.upColor;
        int equal = labelTheme.neutralColor;
        int fall = labelTheme.downColor;

        // Each value is compared using exact float equality. With previous at 10.00, a high of
        // 10.50 gets the rise color, a low of 9.80 the fall color, and only a value of exactly
        // 10.00 the neutral color.
        int highColor = data.high > previous ? rise : data.high == previous ? equal : fall;
        int lowColor = data.low > previous ? rise : data.low == previous ? equal : fall;
        int priceColor = data.price > previous ? rise : data.price == previous ? equal : fall;
        int closeColor = data.close > previous ? rise : data.close == previous ? equal : fall;

        int decimalDigits = CategoryProvider.getCategory(chartView.getAdapter().getCategoryId()).getDecimalDigits();
        highValueView.setText(DecimalMath.formatFixed(data.high, decimalDigits));
        highValueView.setTextColor(highColor);
        lowValueView.setText(DecimalMath.formatFixed(data.low, decimalDigits));
        lowValueView.setTextColor(lowColor);
        // The open cell shows data.price, the same field used as the reference for the first
        // point.
        openValueView.setText(DecimalMath.formatFixed(data.price, decimalDigits));
        openValueView.setTextColor(priceColor);
        closeValueView.setText(DecimalMath.formatFixed(data.close, decimalDigits));
        closeValueView.setTextColor(closeColor);

        // The point's open field and tag string are shown as the change and percent as they are.
        // Only when tag is null or empty are both recomputed: change as close minus previous
        // through safeDiff, and the percent text from formatPercent of change and previous.
        float change = data.open;
        String changePercent = data.tag;
        if (TextUtils.isEmpty(changePercent)) {
            change = ValueFormatter.safeDiff(data.close, previous);
            changePercent = ValueFormatter.formatPercent(change, previous);
        }
        // The change color follows the sign of whichever change is shown, so a change of -0.25
        // gives the fall color and 0 the neutral color.
        int changeColor = change > 0 ? rise : change == 0 ? equal : fall;

        updropValueView.setText(DecimalMath.formatFixed(change, decimalDigits));
        updropValueView.setTextColor(changeColor);
        updropPercentValueView.setText(changePercent);
        updropPercentValueView.setTextColor(changeColor);

        String time = formatTime(chartView.getAdapter().getPeriod() , data.time);
        timeView.setText(time);
        volumeValueView.setText(DecimalMath.formatFixed(data.volume, 0));
        // Volume uses no decimals and always the neutral color.
        volumeValueView.setTextColor(equal);
        String market = CategoryProvider.getCategory(chartView.getAdapter().getCategoryId()).getMarket();
        // Both visibility branches are set, so a volume row hidden for an excluded market appears
        // again after a later call for a market outside the set.
        if (ExcludedMarkets.getMarkets().contains(market)) {
            volumeValueView.setVisibility(GONE);
            volumeLabelView.setVisibility(GONE);
        } else {
            volumeValueView.setVisibility(VISIBLE);
            volumeLabelView.setVisibility(VISIBLE);
        }
    }

    public final void applyColors() {
        ChartTheme.LabelTheme labelTheme = ChartTheme.light.label;
        TextView textView = (TextView) findViewById(R.id.tv_time);
        textView.setTextColor(labelTheme.textColor);
        textView = (TextView) findViewById(R.id.tv_high_label);
        textView.setTextColor(labelTheme.subtextColor);
        textView = (TextView) findViewById(R.id.tv_low_label);
        textView.setTextColor(labelTheme.subtextColor);
        textView = (TextView) findViewById(R.id.tv_open_label);
        textView.setTextColor(labelTheme.subtextColor);
        textView = (TextView) findViewById(R.id.tv_close_label);
        textView.setTextColor(labelTheme.subtextColor);
        textView = (TextView) findViewById(R.id.tv_updrop_label);
        textView.setTextColor(labelTheme.subtextColor);
        textView = (TextView) findViewById(R.id.tv_updrop_percent_label);
        textView.setTextColor(labelTheme.subtextColor);
        textView = (TextView) findViewById(R.id.tv_volume_label);
        textView.setTextColor(labelTheme.subtextColor);

        // The background becomes a plain rectangle of the theme's background color, replacing any
        // background the layout set.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(labelTheme.backgroundColor);
        setBackgroundDrawable(drawable);
    }

    /**
     * Daily, weekly and monthly periods show the date with the year and no time. Every other
     * period, including a null one, shows month, day, hour and minute without the year.
     */
    public static String formatTime(KLinePeriod period, DateTime time) {
        String pattern;
        if (period == KLinePeriod.k1d
                || period == KLinePeriod.k1w
                || period == KLinePeriod.k1M) {
            pattern = "yyyy/MM/dd";
        } else {
            pattern = "MM/dd HH:mm";
        }
        return time.toString(pattern);
    }
}
