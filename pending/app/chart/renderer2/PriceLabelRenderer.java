package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

public class PriceLabelRenderer extends be.f_2 {

    public com.github.mikephil.charting.utils.ViewPortHandler viewPort;

    public PriceLabelRenderer(com.github.mikephil.charting.utils.ViewPortHandler viewPort){
        this.viewPort = viewPort;
    }

    @Override
    public void a(Canvas c, String text, float x, float y){
        // a draws in red and b in green. The colour is set even when the text is empty and nothing
        // is drawn.
        a.setColor(Color.parseColor("#E11529"));
        if (!TextUtils.isEmpty(text)) {
            float textWidth = a.measureText(text);
            // Example: x = 600 and width 80 give 260. The max is applied last, so 0 wins when the
            // text is wider than the viewport.
            float textX = (x - textWidth) / 2.0f;
            if (viewPort != null){
                textX = Math.min(viewPort.contentRight() - textWidth, textX);
                textX = Math.max(0.0f, textX);
            }
            c.drawText(text, textX, y, a);
        }
    }

    @Override
    public void b(Canvas c, String text, float x, float y){
        a.setColor(Color.parseColor("#1BAA3C"));
        if (!TextUtils.isEmpty(text)) {
            float textWidth = a.measureText(text);
            float textX = (x - textWidth) / 2.0f;
            // b draws one text height below y.
            float textY = y + com.github.mikephil.charting.utils.Utils.calcTextHeight(a, text);
            if (viewPort != null){
                textX = Math.min(viewPort.contentRight() - textWidth, textX);
                textX = Math.max(0.0f, textX);
            }
            c.drawText(text, textX, textY, a);
        }
    }
}
