/*
 * Draws a horizontal track with two round thumbs and turns touches into a selected range. State is
 * kept as two fractions from 0 to 1, with normalizedMin never above normalizedMax. toScreenX and
 * toNormalizedX convert between those fractions and pixels, and toValue and toNormalized convert
 * between them and the fixed 0..100 value range. ACTION_DOWN picks which thumb the gesture drags,
 * move places that thumb, and the listener is told on release, or on every move when
 * notifyWhileDragging is set.
 */
package com.nortevio.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with a min and a max thumb over the range [0, 100]. Values are handed out as the type
 * of the bar (Integer for RangeSeekBar&lt;Integer&gt;); dragging moves the nearer thumb.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * The value range is fixed, so the fraction 0.5 always stands for the value 50.
     */
    private static final double ABSOLUTE_MIN = 0;
    private static final double ABSOLUTE_MAX = 100;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineHeight;

    /**
     * Fractions of the track from 0 to 1; setters and move both clamp so that normalizedMin is
     * never greater than normalizedMax.
     */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private int seekBarLineColor = Color.parseColor("#3F8CFF");
    /**
     * False by default, so the listener hears only the final values at ACTION_UP or ACTION_CANCEL.
     */
    private boolean notifyWhileDragging;
    /**
     * Decided once at ACTION_DOWN and kept for the whole gesture, so a drag never switches thumbs
     * midway.
     */
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 9 * density;
        lineHeight = 2 * density;
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
        // The thumb's shadow layer is only drawn for shapes under software rendering, so this view
        // opts out of hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setSeekBarLineColor(int color) {
        seekBarLineColor = color;
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public T getSelectedMinValue() {
        // An Integer is always built and cast to T, whatever T is. For example, normalizedMin
        // 0.255 maps to 25.5, which rounds to 26.
        return (T) Integer.valueOf((int) Math.round(toValue(normalizedMin)));
    }

    @SuppressWarnings("unchecked")
    public T getSelectedMaxValue() {
        return (T) Integer.valueOf((int) Math.round(toValue(normalizedMax)));
    }

    /**
     * Values outside the range are clamped; the max thumb never goes below the min thumb.
     */
    public void setSelectedMinValue(T value) {
        // Clamped against the current max, so raising both ends needs setSelectedMaxValue first;
        // otherwise the new min is pinned to the old max.
        normalizedMin = Math.min(toNormalized(value.doubleValue()), normalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.max(toNormalized(value.doubleValue()), normalizedMin);
        invalidate();
    }

    private static double toValue(double normalized) {
        return ABSOLUTE_MIN + normalized * (ABSOLUTE_MAX - ABSOLUTE_MIN);
    }

    private static double toNormalized(double value) {
        double n = (value - ABSOLUTE_MIN) / (ABSOLUTE_MAX - ABSOLUTE_MIN);
        return Math.max(0d, Math.min(1d, n));
    }

    private float toScreenX(double normalized) {
        float padding = thumbRadius + getPaddingLeft();
        // The usable track is the width minus one thumb diameter and the side paddings, so thumbs
        // at either end stay fully visible. For example, width 300, radius 27 and no padding give
        // a span from 27 to 273, and 0.5 lands at x = 150.
        return (float) (padding + normalized * (getWidth() - 2 * thumbRadius - getPaddingLeft() - getPaddingRight()));
    }

    private double toNormalizedX(float x) {
        float padding = thumbRadius + getPaddingLeft();
        float width = getWidth() - 2 * thumbRadius - getPaddingLeft() - getPaddingRight();
        // Before layout the width can be 0 or too small; returning 0 avoids dividing by a zero or
        // negative span.
        if (width <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - padding) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Unless the height is exact, it is just tall enough for a thumb plus the vertical padding
        // and 2 px, so the shadow is not clipped.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 2);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        linePaint.setColor(Color.LTGRAY);
        // The full grey track is drawn first, then the selected part in the line colour on top of
        // it, and the thumbs last so they cover the line ends.
        canvas.drawRect(toScreenX(0), centerY - lineHeight / 2, toScreenX(1), centerY + lineHeight / 2, linePaint);
        linePaint.setColor(seekBarLineColor);
        canvas.drawRect(toScreenX(normalizedMin), centerY - lineHeight / 2, toScreenX(normalizedMax), centerY + lineHeight / 2, linePaint);
        canvas.drawCircle(toScreenX(normalizedMin), centerY, thumbRadius - 1, thumbPaint);
        canvas.drawCircle(toScreenX(normalizedMax), centerY, thumbRadius - 1, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                double n = toNormalizedX(event.getX());
                // The nearer thumb wins, and the max thumb takes an exact tie between separate
                // thumbs. When both thumbs sit together, the min thumb is chosen for a touch to
                // their left, or when both are at the right end where only leftward moves are
                // possible. For example, with both at 1.0, a touch at 0.9 drags the min thumb.
                draggingMin = Math.abs(n - normalizedMin) < Math.abs(n - normalizedMax)
                        || (normalizedMin == normalizedMax && (n < normalizedMin || normalizedMax >= 1d));
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture over while a thumb is
                    // dragged, until ACTION_UP or ACTION_CANCEL releases it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Moving on down as well makes the chosen thumb jump straight to the finger.
                move(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                move(event.getX());
                if (notifyWhileDragging) {
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last position is applied before the listener is told, so it gets the final
                // values.
                move(event.getX());
                notifyListener();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float x) {
        double n = toNormalizedX(x);
        if (draggingMin) {
            // Clamped against the other thumb, so the thumbs can meet but never cross.
            normalizedMin = Math.min(n, normalizedMax);
        } else {
            normalizedMax = Math.max(n, normalizedMin);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
