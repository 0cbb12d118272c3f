/*
 * Draws an emoji drawable as an ImageSpan centred vertically in its line. getSize sets the line's
 * ascent and descent so together they span the drawable's height. The drawable's bounds are
 * expected to start at 0, as EmojiUtils sets them.
 */
package app.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiImageSpan extends ImageSpan {
    public EmojiImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centre the drawable between top and bottom: a line from 0 to 60 with a 40 px drawable
        // gives an offset of 10.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = fontHeight / 2;
            // With a 40 px font and a 60 px drawable, centerY is 20, top 20 and bottom 40. That
            // gives ascent -40 and descent 20, a total of 60 that matches the drawable height.
            int top = drHeight / 2 - centerY / 2;
            int bottom = drHeight / 2 + centerY / 2;
            fm.ascent = -bottom;
            fm.top = fm.ascent;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }
}
