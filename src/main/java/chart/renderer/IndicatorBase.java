/*
 * Base for chart indicators. It holds a label Paint set up from a Y axis and two value formatters,
 * and picks a formatter by indicator type. create() always returns a VolumeIndicator.
 */
package chart.renderer;

import android.graphics.Paint;

import app.chart.format2.UnitValueFormatter;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import com.github.mikephil.charting.utils.Utils;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class IndicatorBase {
    /**
     * One shared formatter for "VOL"; selectData() resets its unit on each call.
     */
    public UnitValueFormatter volumeData = new UnitValueFormatter();
    public DefaultValueFormatter defaultData;
    public Paint textPaint;
    public float labelOffset;

    public IndicatorBase(String barYAxisId, com.github.mikephil.charting.components.YAxis axis, ViewPortHandler viewPortHandler) {
        // Labels use the axis typeface at 11 dp, converted to pixels.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(axis.getTypeface());
        textPaint.setTextSize(Utils.convertDpToPixel(11));
        labelOffset = viewPortHandler.offsetTop() + 10;
        float barTextBottomY = viewPortHandler.offsetBottom();
        axis.getXOffset();
        viewPortHandler.contentRight();
        Utils.calcTextHeight(textPaint, "A");
        // Non-volume values format with two decimal digits.
        defaultData = new DefaultValueFormatter(2);
    }

    public static IndicatorBase create(String barYAxisId, com.github.mikephil.charting.components.YAxis axis, ViewPortHandler viewPortHandler) {
        return new VolumeIndicator(barYAxisId, axis, viewPortHandler);
    }

    /**
     * Only type "VOL" gets the volume formatter, with unitName set on it; any other type,
     * including null, gets defaultData.
     */
    public DefaultValueFormatter selectData(String type, String unitName) {
        DefaultValueFormatter result = defaultData;
        if ("VOL".equals(type)) {
            result = volumeData;
            volumeData.setUnit(unitName);
        }
        return result;
    }
}
