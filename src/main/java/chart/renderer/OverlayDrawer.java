package chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.nortevio.stock.chart.model.QuoteData;

import chart.core.KlineChart;
import theme.ChartTheme;

/**
 * Pattern overlay of the K-line (连线形态): the candles from the quote's startIndex to its
 * openIndex (indices into the data set; openIndex -1 means to the last candle) get a shaded band
 * over the content height and a line through their closes. setup() computes the pixels, flush()
 * draws them once all candles of the set are drawn; nothing is drawn when show is false.
 */
public class OverlayDrawer {
    public final QuoteData quote;
    public final Canvas canvas;
    public final CandleDataSet dataSet;
    public final boolean show;
    public final int avgLineType;
    public final int indicatorType;
    public final ViewPortHandler viewPort;
    public final Transformer transformer;
    public final float phaseY;

    public final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path closePath = new Path();
    public float left = Float.NaN;
    public float right = Float.NaN;

    public OverlayDrawer(QuoteData quote, Canvas canvas, CandleDataSet dataSet, boolean show, int avgLineType,
                         int indicatorType, ViewPortHandler viewPort, Transformer transformer, float phaseY) {
        this.quote = quote;
        this.canvas = canvas;
        this.dataSet = dataSet;
        this.show = show;
        this.avgLineType = avgLineType;
        this.indicatorType = indicatorType;
        this.viewPort = viewPort;
        this.transformer = transformer;
        this.phaseY = phaseY;
    }

    public void setup() {
        closePath.reset();
        left = right = Float.NaN;
        if (!show || quote == null || dataSet == null || transformer == null || quote.startIndex < 0) {
            return;
        }
        int count = dataSet.getEntryCount();
        int start = quote.startIndex;
        int end = quote.openIndex < 0 ? count - 1 : Math.min(quote.openIndex, count - 1);
        if (start >= count || end < start) {
            return;
        }
        float[] point = new float[2];
        for (int i = start; i <= end; i++) {
            CandleEntry e = dataSet.getEntryForIndex(i);
            if (e == null) continue;
            point[0] = e.getX();
            point[1] = e.getClose() * phaseY;
            transformer.pointValuesToPixel(point);
            if (Float.isNaN(left)) {
                left = point[0];
                closePath.moveTo(point[0], point[1]);
            } else {
                closePath.lineTo(point[0], point[1]);
            }
            right = point[0];
        }
        int color = ChartTheme.current.lineTheme.lineColor;
        // The KP indicator draws its own markers, so the band stays lighter there.
        int alpha = indicatorType == KlineChart.INDICATOR_KP ? 0x10 : 0x1F;
        bandPaint.setStyle(Paint.Style.FILL);
        bandPaint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ChartTheme.current.lineTheme.strokeWidth * 2f);
        linePaint.setColor(color);
    }

    public void flush() {
        if (!show || canvas == null || viewPort == null || Float.isNaN(left)) {
            return;
        }
        float l = Math.max(left, viewPort.contentLeft());
        float r = Math.min(right, viewPort.contentRight());
        if (r >= l) {
            canvas.drawRect(l, viewPort.contentTop(), r, viewPort.contentBottom(), bandPaint);
        }
        int save = canvas.save();
        canvas.clipRect(viewPort.getContentRect());
        canvas.drawPath(closePath, linePaint);
        canvas.restoreToCount(save);
    }
}
