package layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.nortevio.stock.chart.model.QuoteData;

import chart.core.KlineChart;
import chart.theme.ChartTheme;

/**
 * First annotation layer of the K-line candles: the nine-transition count of a quote
 * (QuoteData.nineTransPositionType, ±1..±9) as a small number, an upward count above the high in
 * the rise colour, a downward count below the low in the fall colour; 9 is drawn bold.
 * pixels are the candle's pixel coordinates as KlineCandleStickRender fills them:
 * [x, high, x, body top, x, low, x, body bottom].
 */
public class LayerOneRenderer {

    public static final float textSize = Utils.convertDpToPixel(9.0F);
    public static final float gap = Utils.convertDpToPixel(2.0F);

    public final Context context;
    public final KlineChart host;
    public final Transformer transformer;
    public final ViewPortHandler viewport;
    public Paint paint;

    public LayerOneRenderer(Context context, KlineChart host, Transformer transformer, ViewPortHandler viewport) {
        this.context = context;
        this.host = host;
        this.transformer = transformer;
        this.viewport = viewport;
        reset();
    }

    /**
     * Called before each pass over the candles.
     */
    public void reset() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(false);
    }

    public void draw(QuoteData quote, float[] pixels, Canvas canvas) {
        if (quote == null || quote.nineTransPositionType == null || pixels == null || pixels.length < 6 || canvas == null) {
            return;
        }
        int position = quote.nineTransPositionType.getIndex();
        if (position == 0) return;
        float x = pixels[0];
        if (viewport != null && !viewport.isInBoundsX(x)) return;
        boolean upward = position > 0;
        int count = Math.abs(position);
        ChartTheme.BaseColors colors = ChartTheme.defaultTheme.baseColors;
        paint.setColor(upward ? colors.upColor : colors.downColor);
        paint.setFakeBoldText(count == 9);
        String text = String.valueOf(count);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = upward ? pixels[1] - gap - fm.descent : pixels[5] + gap - fm.ascent;
        canvas.drawText(text, x, y, paint);
    }
}
