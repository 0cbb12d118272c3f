/*
 * Paints the intraday chart's primary signals on the canvas. draw reads the adapter's signal list
 * and turns each signal's bar index and price into pixels through the left-axis transformer. It
 * then paints a filled dot with the signal's name centred above it. Dot radius, text size and gap
 * are converted from dp to pixels once, when the class loads.
 */
package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.nortevio.stock.chart.view.AvgChartView;

import java.util.List;

import chart.core.AvgChartAdapter;
import radar.RadarItem;

/**
 * Draws the primary indicators (radar signals) of the intraday chart: a dot at each signal's bar
 * and price, in the signal's colour, with its name above. Signals without a position (tjx not
 * set) or outside the visible content are skipped.
 */
public class SecondaryRenderer<T extends AvgChartAdapter> {

    public static final float radius = Utils.convertDpToPixel(3.0F);
    public static final float textSize = Utils.convertDpToPixel(10.0F);
    public static final float gap = Utils.convertDpToPixel(3.0F);

    public final Context context;
    public final AvgChartView<T> chartView;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This buffer is reused for every signal. pointValuesToPixel converts its two values in place
     * from chart values to pixels.
     */
    private final float[] point = new float[2];

    public SecondaryRenderer(Context context, AvgChartView<T> chartView) {
        this.context = context;
        this.chartView = chartView;
        dotPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(Canvas canvas) {
        T adapter = chartView.getAdapter();
        if (adapter == null) return;
        List<RadarItem> items = adapter.getPrimaryIndicators();
        if (items == null || items.isEmpty()) return;
        Transformer transformer = chartView.getTransformer(YAxis.AxisDependency.LEFT);
        ViewPortHandler handler = chartView.getViewPortHandler();
        for (RadarItem item : items) {
            if (item == null || !item.tjx.isSet()) continue;
            point[0] = item.tjx.index;
            point[1] = item.tjx.price;
            transformer.pointValuesToPixel(point);
            // The bounds test is made on the converted pixel, so a signal scrolled or zoomed out
            // of the content area is dropped before any paint colour changes.
            if (!handler.isInBounds(point[0], point[1])) continue;
            int color = ContextCompat.getColor(context, item.getSignalColor());
            dotPaint.setColor(color);
            textPaint.setColor(color);
            canvas.drawCircle(point[0], point[1], radius, dotPaint);
            if (item.name != null && !item.name.isEmpty()) {
                // The text baseline sits radius + gap above the dot's centre, so the name clears
                // the top of the dot by the gap.
                canvas.drawText(item.name, point[0], point[1] - radius - gap, textPaint);
            }
        }
    }
}
