package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

public class PriceLabelRenderer extends com.github.mikephil.charting.renderer.HighLowLabelRenderer {

    public com.github.mikephil.charting.utils.ViewPortHandler viewPort;

    public PriceLabelRenderer(com.github.mikephil.charting.utils.ViewPortHandler viewPort){
        this.viewPort = viewPort;
    }

    @Override
    public void drawTextAbove(Canvas c, String text, float x, float y){
        // drawTextAbove draws in red and drawTextBelow in green. The colour is set even when the text is empty and nothing
        // is drawn.
        paint.setColor(Color.parseColor("#E11529"));
        if (!TextUtils.isEmpty(text)) {
            float textWidth = paint.measureText(text);
            // Example: x = 600 and width 80 give 560. The max is applied last, so 0 wins when the
            // text is wider than the viewport.
            float textX = x - textWidth / 2.0f;
            if (viewPort != null){
                textX = Math.min(viewPort.contentRight() - textWidth, textX);
                textX = Math.max(0.0f, textX);
            }
            c.drawText(text, textX, y, paint);
        }
    }

    @Override
    public void drawTextBelow(Canvas c, String text, float x, float y){
        paint.setColor(Color.parseColor("#1BAA3C"));
        if (!TextUtils.isEmpty(text)) {
            float textWidth = paint.measureText(text);
            float textX = x - textWidth / 2.0f;
            // drawTextBelow draws one text height below y.
            float textY = y + com.github.mikephil.charting.utils.Utils.calcTextHeight(paint, text);
            if (viewPort != null){
                textX = Math.min(viewPort.contentRight() - textWidth, textX);
                textX = Math.max(0.0f, textX);
            }
            c.drawText(text, textX, textY, paint);
        }
    }
}
