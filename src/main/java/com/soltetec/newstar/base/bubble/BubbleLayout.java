/*
 * Draws a bubble-shaped background behind a FrameLayout's children. The shape is a single Path: a
 * rounded rectangle merged with a triangle on the look side, filled with bubbleColor and shadowed
 * in shadowColor. updatePadding and onDraw share the same arithmetic: the padding reserves
 * shadowRadius plus bubblePadding on every side and lookLength more on the arrow side, and onDraw
 * insets the body by shadowRadius and lookLength the same way, so children stay inside the body.
 * Setters that change that space (look, lookLength) redo the padding; the others only redraw.
 */
package com.soltetec.newstar.base.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Frame of a bubble: a rounded rectangle with a small triangular arrow ("look") on one side that
 * points at the view the bubble belongs to, drawn with a soft shadow. Children sit inside the
 * rectangle.
 */
public class BubbleLayout extends FrameLayout {

    /** The side the arrow is on. */
    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * Reused on every draw, so onDraw allocates only the arrow path.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private Look look = Look.TOP;
    /**
     * Any negative value centres the arrow; a value of 0 or more is a coordinate in this view's
     * own pixels, not relative to the body rectangle.
     */
    private int lookPosition = -1;
    private int lookLength;
    private int lookWidth;
    private float bubbleRadius;
    private int bubbleColor = Color.WHITE;
    private int shadowColor = Color.GRAY;
    private int shadowRadius;
    private int bubblePadding;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the bubble would not be painted.
        setWillNotDraw(false);
        // Paint.setShadowLayer on shapes is not drawn by hardware rendering before API 28, so this
        // view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Defaults are given in dp and truncated to whole pixels; bubblePadding has no setter and
        // stays at 8dp.
        lookLength = dp(13);
        lookWidth = dp(12);
        bubbleRadius = dp(8);
        shadowRadius = dp(3);
        bubblePadding = dp(8);
        paint.setStyle(Paint.Style.FILL);
        updatePadding();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updatePadding() {
        // Example at density 2: 16 px padding plus a 6 px shadow gives 22 px per side, and with
        // look TOP the top gets 22 + 26 = 48 px.
        int p = bubblePadding + shadowRadius;
        int left = p, top = p, right = p, bottom = p;
        switch (look) {
            case LEFT: left += lookLength; break;
            case TOP: top += lookLength; break;
            case RIGHT: right += lookLength; break;
            default: bottom += lookLength; break;
        }
        setPadding(left, top, right, bottom);
        invalidate();
    }

    public Look getLook() { return look; }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
    }

    /** Distance of the arrow's centre from the left (TOP/BOTTOM) or top (LEFT/RIGHT) edge; -1 centres it. */
    public int getLookPosition() { return lookPosition; }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    public int getLookLength() { return lookLength; }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        updatePadding();
    }

    public int getLookWidth() { return lookWidth; }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public float getBubbleRadius() { return bubbleRadius; }

    public void setBubbleRadius(float bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        invalidate();
    }

    public int getBubbleColor() { return bubbleColor; }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public int getShadowColor() { return shadowColor; }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float s = shadowRadius;
        // Inset by the shadow radius so the blur fits inside the view bounds.
        rect.set(s, s, getWidth() - s, getHeight() - s);
        switch (look) {
            case LEFT: rect.left += lookLength; break;
            case TOP: rect.top += lookLength; break;
            case RIGHT: rect.right -= lookLength; break;
            default: rect.bottom -= lookLength; break;
        }
        path.reset();
        path.addRoundRect(rect, bubbleRadius, bubbleRadius, Path.Direction.CW);
        float half = lookWidth / 2f;
        boolean horizontal = look == Look.TOP || look == Look.BOTTOM;
        // min and max keep the whole triangle on the straight part of the edge, clear of the
        // corners. Example: body from 6 to 194 px, radius 16, lookWidth 24 gives half 12, min 34
        // and max 166; lookPosition 10 becomes 34, and -1 gives the middle, 100.
        float min = (horizontal ? rect.left : rect.top) + bubbleRadius + half;
        float max = (horizontal ? rect.right : rect.bottom) - bubbleRadius - half;
        float center = lookPosition < 0 ? (horizontal ? rect.centerX() : rect.centerY()) : lookPosition;
        // If the side is too short for both corners plus the arrow (max < min), the centre is left
        // unclamped.
        if (max >= min) {
            center = Math.max(min, Math.min(max, center));
        }
        Path arrow = new Path();
        switch (look) {
            case LEFT:
                arrow.moveTo(rect.left, center - half);
                // The tip reaches lookLength beyond the body edge, into the space the padding
                // reserved.
                arrow.lineTo(rect.left - lookLength, center);
                arrow.lineTo(rect.left, center + half);
                break;
            case TOP:
                arrow.moveTo(center - half, rect.top);
                arrow.lineTo(center, rect.top - lookLength);
                arrow.lineTo(center + half, rect.top);
                break;
            case RIGHT:
                arrow.moveTo(rect.right, center - half);
                arrow.lineTo(rect.right + lookLength, center);
                arrow.lineTo(rect.right, center + half);
                break;
            default:
                arrow.moveTo(center - half, rect.bottom);
                arrow.lineTo(center, rect.bottom + lookLength);
                arrow.lineTo(center + half, rect.bottom);
                break;
        }
        arrow.close();
        // The union makes one outline, so the shadow is cast around the whole shape and not along
        // the seam between triangle and body.
        path.op(arrow, Path.Op.UNION);
        paint.setColor(bubbleColor);
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        canvas.drawPath(path, paint);
    }
}
