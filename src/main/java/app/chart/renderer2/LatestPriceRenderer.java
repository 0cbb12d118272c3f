/*
 * Draws a "latest price" caption near the top of the content area. The value comes from the first
 * selection item's name. It needs a ChartLabelView, set through setLabelView, to read the screen
 * width from its context. Without that view, or with no items, nothing is drawn.
 */
package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Color;

import com.nortevio.chart.view.ChartLabelView;

import chart.model.NamedItem;
import chart.util.DisplayUtil;

import java.util.List;

public class LatestPriceRenderer extends BaseChartRenderer {

    public ChartLabelView labelView;

    public LatestPriceRenderer(com.newchart.charting.components.YAxis chart, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, viewPortHandler);
    }

    @Override
    public void setLabelView(ChartLabelView labelView) {
        super.setLabelView(labelView);
        this.labelView = labelView;
    }

    @Override
    public void drawContent(Canvas c, List<NamedItem> selectionItems) {
        if (labelView == null) return;
        String testString = chart.getFormattedLabel(chart.getLabelCount() - 1);
        com.github.mikephil.charting.utils.Utils.calcTextWidth(paint, testString);
        int screenWidth = DisplayUtil.getScreenWidth(labelView.getContext());
        String latestDate;
        if (selectionItems != null && selectionItems.size() > 0) {
            // The name must contain a ':', because the text after the first ':' is used as the
            // price. A 7-character value such as "1234.56" is rounded to 1235. Any other length is
            // shown as it is.
            String[] latest = selectionItems.get(0).name.split(":");
            if (latest[1].length() == 7) {
                latestDate = "最新价:" + Math.round(Double.valueOf(latest[1]));
            } else {
                latestDate = "最新价:" + latest[1];
            }
            paint.setColor(Color.parseColor("#98A0B3"));
            // The x position uses integer arithmetic: a 1080px screen gives (1030 / 2) - 100 =
            // 415. The y position is the shared labelBaseline.
            c.drawText(latestDate, (screenWidth - 50) / 2 - 100, labelBaseline, paint);
        }
    }
}
