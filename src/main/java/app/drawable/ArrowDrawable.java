/*
 * Draws a filled downward arrow that fills the drawable's bounds, using the paint from
 * BasePaintDrawable. The outline is built once per size and cached in path, so repeated draws at
 * the same bounds only replay it.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class ArrowDrawable extends BasePaintDrawable {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // Because the cached size starts at zero, empty bounds never build an outline and nothing
        // is drawn.
        if (lastWidth != width || lastHeight != height) {
            // Shaft thickness scales with width in integer math: a 225-wide arrow gets 30, a
            // 100-wide one gets 13.
            int lineHeight = 30 * width / 225;

            // Downward arrow: tip at the bottom centre, shaft up to the top edge
            path.reset();
            // 0.70710677 is cos 45°, so offset steps the wing edge inward along a 45° diagonal.
            float offset = lineHeight * 0.70710677f;
            float apex = lineHeight / 0.70710677f;
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(offset, height / 2f - offset);
            path.lineTo(width / 2f - lineHeight / 2f, height - apex - lineHeight / 2f);
            path.lineTo(width / 2f - lineHeight / 2f, 0);
            path.lineTo(width / 2f + lineHeight / 2f, 0);
            path.lineTo(width / 2f + lineHeight / 2f, height - apex - lineHeight / 2f);
            path.lineTo(width - offset, height / 2f - offset);
            path.lineTo(width, height / 2f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }

        canvas.drawPath(path, paint);
    }
}
