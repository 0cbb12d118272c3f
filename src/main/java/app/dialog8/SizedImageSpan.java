/*
 * An image span that can force its drawable to a fixed size and draws it centred on the text line
 * instead of sitting on the baseline.
 */
package app.dialog8;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class SizedImageSpan extends ImageSpan {
    public SizedImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public int boundsWidth;
    public int boundsHeight;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The text's centre is the midpoint of baseline+ascent and baseline+descent; half the
        // drawable height is taken off that. With y=100, ascent=-30, descent=10 and height 20,
        // (70+110)/2-10 = 80, so the image spans 80 to 100.
        int y1 = (y + fontMetrics.descent + y + fontMetrics.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, y1);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        // Custom bounds apply only when both sizes are positive; otherwise the span's default
        // bounds stay.
        if (boundsWidth > 0 && boundsHeight > 0) {
            drawable.setBounds(0, 0, boundsWidth, boundsHeight);
        }
        return drawable;
    }
}
