/*
 * Draws one small filled dot for a single candle entry. The candle's x value is mapped to pixels
 * through the transformer, but the dot is placed at the bottom edge of the chart, not at the
 * entry's y. All collaborators are fixed in the constructor, so drawHighlight can be called again
 * on the same canvas.
 */
package app.chart.candle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.vacharting.data.CandleEntry;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 圆点 底部位置
 */
public class CircleHighlightRenderer {

    public final Paint fillPaint = new Paint();
    public final Canvas canvas;
    public final Transformer transformer;
    public final CandleEntry candle;
    public final ViewPortHandler viewPortHandler;

    public CircleHighlightRenderer(Canvas canvas, Transformer transformer, CandleEntry candle, ViewPortHandler viewPortHandler) {
        this.canvas = canvas;
        this.candle = candle;
        this.transformer = transformer;
        this.viewPortHandler = viewPortHandler;
    }

    public void drawHighlight() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#FFFE9100"));
        float[] point = new float[]{candle.getX(), candle.getY()};
        transformer.pointValuesToPixel(point);
        // The centre is one radius (2.5dp) above the full chart height, so the circle touches the
        // bottom edge; the transformed y in point[1] is ignored.
        canvas.drawCircle(point[0], viewPortHandler.getChartHeight() - Utils.convertDpToPixel(2.5f),
                Utils.convertDpToPixel(2.5f), fillPaint);
    }
}
