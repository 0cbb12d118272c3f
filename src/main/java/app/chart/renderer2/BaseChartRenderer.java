/*
 * Base for renderers that draw text over a Y axis chart. The constructor sets up an anti-aliased
 * paint from the axis typeface and text size, and fixes the label position near the top-left of
 * the content area. It also creates a shared decimal formatter, which getBuffer returns.
 * Subclasses implement drawContent, and may override setLabelView to keep the view, which is a
 * no-op here.
 */
package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.chart.view.ChartLabelView;

import chart.model.NamedItem;

import java.util.List;

public abstract class BaseChartRenderer {

    public float labelLeft;
    public float labelBaseline;
    public float labelTop;
    public Paint paint;
    public final com.newchart.charting.components.YAxis chart;
    public app.chart.format3.DecimalValueFormatter buffer;

    public BaseChartRenderer(com.newchart.charting.components.YAxis chart, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(chart.getTypeface());
        paint.setTextSize(chart.getTextSize());
        // The label top sits 10px below the content top. The baseline sits 0.8 of a capital-letter
        // height below that: a text height of 20 gives labelTop + 16.
        labelTop = viewPortHandler.contentTop() + 10f;
        labelLeft = viewPortHandler.contentLeft() + chart.getXOffset();
        this.chart = chart;
        labelBaseline = labelTop + 2 * com.github.mikephil.charting.utils.Utils.calcTextHeight(paint, "A") / 2.5f;
        // The formatter is built with 2 and exposed through getBuffer as its ValueFormatter type.
        buffer = new app.chart.format3.DecimalValueFormatter(2);
    }

    public void setLabelView(ChartLabelView labelView) {

    }

    public app.chart.format3.ValueFormatter getBuffer(){
        return buffer;
    }

    /**
     * 绘制动态内容
     */
    public abstract void drawContent(Canvas c, List<NamedItem> list);
}
