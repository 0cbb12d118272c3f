/*
 * Renders stock items as colored rectangles with centered labels inside a white rounded border,
 * and reports taps on a rectangle to a listener. onSizeChanged rebuilds the rounded border path
 * and passes the items and the full view bounds to the layout algorithm. onDraw then paints each
 * item in array order and strokes the border last, so it lies on top of the cells. Touch handling
 * records the down point, cancels the press once the finger moves more than CLICK_OFFSET px away
 * on either axis, and on release hit-tests the down point against each item's rectangle. Every
 * entry in items is cast to CloudStockItem, so any other TreemapItem type fails with
 * ClassCastException.
 */
package com.soltetec.newstar.module.quote.quote.choicelist.brivarex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.treemap.Rect2;
import app.treemap.SquarifiedLayout;
import app.treemap.TreemapItem;
import app.treemap.TreemapLayout;
import app.treemap.TreemapNode;

import app.util.DpUtil;

import cloud.CloudStockItem;
import cloud.PercentFormatter;

public class MapLayoutView extends View {
    /**
     * A movement limit in px, compared separately on each axis, beyond which a touch no longer
     * counts as a tap.
     */
    private static final int CLICK_OFFSET = 70;
    /**
     * 气泡的数据
     */
    public TreemapItem[] items;
    /**
     * 圆角左上
     * 圆角右上
     * 圆角右下
     * 圆角左下
     */
    public final float[] cornerRadii = {24.0f, 24.0f, 24.0f, 24.0f, 24.0f, 24.0f, 24.0f, 24.0f};
    /**
     * 气泡画笔
     */
    public Paint fillPaint;
    /**
     * Draws a 9 px white border over each filled cell, which separates neighbouring rectangles.
     */
    public Paint strokePaint;
    public Paint labelPaint;
    public Paint subLabelPaint;
    /**
     * 圆角边框路径
     */
    public Path clipPath;
    public TreemapLayout layoutAlgorithm;
    public OnItemClickListener onItemClickListener;
    /**
     * 最小显示文字的大小
     */
    public float minTextSize = DpUtil.dpToPx(8);
    public float minSubTextSize = DpUtil.dpToPx(6);
    public int textPadding = DpUtil.dpToPx(4);
    /**
     * 描边
     */
    public Paint outlinePaint;
    /**
     * 点击去重手势
     */
    public int downX = 0;
    public int downY = 0;
    /**
     * Set on ACTION_DOWN and cleared by a large move; handleClick calls the listener only while
     * this is true.
     */
    public boolean pressed = false;

    public MapLayoutView(Context context, TreemapNode node) {
        super(context);

        items = node.getItems();
        double firstLevelWidth = node.getWeights()[0];
        double secondLevelHeight = node.getWeights()[1];
        layoutAlgorithm = new SquarifiedLayout();

        // fill paint
        fillPaint = new Paint();
        fillPaint.setColor(Color.CYAN);
        fillPaint.setStyle(Paint.Style.FILL);

        // stroke paint
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(9);

        //label paint
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(PercentFormatter.spToPx(context.getResources(), 16));

        subLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        subLabelPaint.setColor(Color.WHITE);
        subLabelPaint.setTextSize(PercentFormatter.spToPx(context.getResources(), 12));

        clipPath = new Path();

        // Strokes the rounded border 12 px wide, wider than the 9 px cell borders.
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(12);
        outlinePaint.setStyle(Paint.Style.STROKE);
    }

    public final void drawOutline(Canvas canvas) {
        // The path holds the rounded rectangle built in onSizeChanged, and it is stroked after all
        // cells so the border covers the cell edges along the view's rim.
        clipPath.close();
        canvas.drawPath(clipPath, outlinePaint);
    }

    public final void drawCell(Canvas canvas, RectF cellRect) {
        // The fill comes first and the stroke second on the same rect, so the border is painted
        // over the edge of the fill.
        canvas.drawRect(cellRect, fillPaint);
        canvas.drawRect(cellRect, strokePaint);

    }


    public final void drawLabel(Canvas canvas, String label, String subLabel, RectF cellRect) {
        // Moves the top down by 3 dp and the bottom up by 1 dp before size and position are
        // derived. These edits change the RectF object that was passed in.
        cellRect.top = cellRect.top + PercentFormatter.dpToPx(getResources(), 3);
        cellRect.bottom = cellRect.bottom - PercentFormatter.dpToPx(getResources(), 1);
        // calculate font size based on rect size
        float textSize = Math.min(Math.min(cellRect.width() / 6, 50.0f), cellRect.height() / 2);
        if (textSize < minTextSize) {
            textSize = minTextSize;
        }
        // make sure the text will fit
        labelPaint.setTextSize(textSize);
        float x = cellRect.left;
        float y = cellRect.top + cellRect.height() / 2;

        float textWidth = labelPaint.measureText(label);
        // The average width of one character, used to estimate how many characters fit.
        float charWide = textWidth / label.length();
        // Cuts the label when it is wider than the rect minus textPadding. With 96 px usable and
        // 20 px per character the count is 4, so the first 3 characters plus "..." are kept. When
        // the count is 1 or 0, that many characters are kept before the "...".
        if (textWidth > cellRect.width() - textPadding) {
            int chartNumber = (int) (cellRect.width() - textPadding) / (int) (charWide);
            if (chartNumber > 1) {
                label = label.substring(0, chartNumber - 1) + "...";
            } else {
                label = label.substring(0, chartNumber) + "...";
            }

        }
        //修改文字居中
        float labelWidth = labelPaint.measureText(label);
        canvas.drawText(label, x + cellRect.width() / 2 - labelWidth / 2, y, labelPaint);

        //设置子标题
        float labelSize = Math.min(cellRect.width() / 10, 35);
        if (labelSize < this.minSubTextSize) {
            labelSize = this.minSubTextSize;
        }
        subLabelPaint.setTextSize(labelSize);
        float subTextWidth = subLabelPaint.measureText(subLabel);
        canvas.drawText(subLabel, x + cellRect.width() / 2 - subTextWidth / 2, y + labelSize + PercentFormatter.dpToPx(getResources(), 3), subLabelPaint);
    }


    public final void handleClick(int x, int y) {
        if (null != items && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                CloudStockItem cloudStockItem = (CloudStockItem) items[i];
                RectF rectf = cloudStockItem.getRect();
                // A point on an edge counts as outside, because the test uses <= and >=. Every
                // item whose rectangle contains the point passes its getData() to the listener.
                if (x <= rectf.left || x >= rectf.right || y <= rectf.top || y >= rectf.bottom) {
                    continue;
                } else {
                    // Does nothing when no listener is set or when a move has cancelled the press.
                    if (null != onItemClickListener && pressed) {
                        onItemClickListener.onItemClick(cloudStockItem.getData());
                    }
                }
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < items.length; i++) {
            CloudStockItem item = (CloudStockItem) items[i];

            // getColorHex must return a string that Color.parseColor accepts, such as "#RRGGBB";
            // any other string makes it throw IllegalArgumentException.
            fillPaint.setColor(Color.parseColor(item.getColorHex()));

            drawCell(canvas, item.getRect());
            drawLabel(canvas, item.getLabel(), item.getSubLabel(), item.getRect());
        }

        drawOutline(canvas);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // drop the outline of the previous size
        clipPath.reset();
        // The radii are in px: 24 for both x and y at each of the four corners.
        clipPath.addRoundRect(0, 0, w, h, cornerRadii, Path.Direction.CW);
        // Runs on every size change, laying the items out in bounds that start at the origin.
        layoutAlgorithm.layout(items, new Rect2(0, 0, w, h));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                float preMoveX = Math.abs(event.getX());
                float preMoveY = Math.abs(event.getY());

                float upX = preMoveX;
                float upY = preMoveY;
                // Distance from the down point on each axis. A down at (100, 100) and a move to
                // (150, 180) gives 50 and 80, and 80 > 70 cancels the press.
                float offsetX = Math.abs(upX - downX);
                float offsetY = Math.abs(upY - downY);
                if (offsetX > CLICK_OFFSET || offsetY > CLICK_OFFSET) {
                    pressed = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Hit-tests the down point rather than the release point, which after a short drag
                // can differ from where the finger lifted.
                handleClick(downX, downY);
                break;
            }

            default:
                break;
        }

        // Consuming every event, including ACTION_DOWN, is what makes the framework deliver the
        // later move and up events to this view.
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The field and setter use the raw type, so the value from getData reaches onItemClick without
     * a check against T.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T t);
    }
}
