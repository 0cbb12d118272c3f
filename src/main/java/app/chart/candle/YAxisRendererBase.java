/*
 * Holds the text paint, a top offset and two value formatters for y-axis labels. textFor picks the
 * formatter by index key. create is the factory and always returns a YAxisRenderer, passing its
 * arguments straight through.
 */
package app.chart.candle;

import android.graphics.Paint;

import app.chart.format.SuffixValueFormatter;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.vacharting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class YAxisRendererBase {

    public float yOffset;

    /**
     * 默认样式text的格式化类
     */
    public DefaultValueFormatter defaultText;
    public SuffixValueFormatter volumeText = new SuffixValueFormatter();

    public Paint paint;

    public YAxisRendererBase(String splitKey, YAxis axis, ViewPortHandler viewPortHandler) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(axis.getTypeface());
        paint.setTextSize(Utils.convertDpToPixel(11f));
        // The 10 is added in raw pixels, with no dp conversion.
        yOffset = viewPortHandler.offsetTop() + 10f;
        viewPortHandler.offsetLeft();
        axis.getXOffset();
        viewPortHandler.contentRight();
        Utils.calcTextHeight(paint, "A");
        // Two decimal places for every key except VOL.
        defaultText = new DefaultValueFormatter(2);
    }

    /**
     * "VOL" gets the single shared volumeText with its suffix reset on each call, so every holder
     * of that formatter sees the latest suffix. Any other key, including null, gets defaultText.
     */
    public DefaultValueFormatter textFor(String indexKey, String suffix) {
        if ("VOL".equals(indexKey)) {
            volumeText.setSuffix(suffix);
            return volumeText;
        }
        return defaultText;
    }

    public static YAxisRendererBase create(String indexKey, YAxis axis, ViewPortHandler viewPortHandler) {
        return new YAxisRenderer(indexKey, axis, viewPortHandler);
    }
}
