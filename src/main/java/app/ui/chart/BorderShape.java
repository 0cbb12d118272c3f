/*
 * Shape that paints a rectangle at the bounds of a given View: it first fills the area with
 * fillColor, then strokes its outline with strokeColor and strokeWidth, drawing both with the
 * Paint passed in.
 */
package app.ui.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;
import android.view.View;

public class BorderShape extends Shape {
    public View view;
    public int fillColor;    // 中心填充颜色
    public int strokeColor;  // 边框颜色
    public float strokeWidth; // 边框宽度

    public BorderShape(View targetView, int fillColor, int strokeColor, float strokeWidth) {
        this.view = targetView;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // These are the view's edges inside its parent, not the size given to the Shape. For a
        // view with left 10 and top 20, the fill starts at (10, 20) on the canvas.
        int left = view.getLeft();
        int top = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();
        paint.setAntiAlias(true);
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
        // The caller's Paint is reused, so after draw it keeps STROKE style, strokeColor and
        // strokeWidth.
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        //  Path 的 close() 自动封闭回到起点
        Path path = new Path();
        path.moveTo(left,top);
        path.lineTo(right,top);
        path.lineTo(right,bottom);
        path.lineTo(left,bottom);
        path.close();
        canvas.drawPath(path, paint);
    }
}
