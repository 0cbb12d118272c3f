package widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws one wheel item inside the given bounds on the canvas.
 */
public interface ItemDrawer {
    /**
     * 绘制Item
     *
     * @param canvas     画布
     * @param viewBound  Item的边界信息
     */
    void drawItem(Context context, Canvas canvas, Rect viewBound);
}
