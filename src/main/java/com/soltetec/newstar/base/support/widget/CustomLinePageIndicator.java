/*
 * Keeps the current page in currentPosition, which is set when the pager is attached, on each page
 * selection and by setCurrentItem, and draws one horizontal stroke per adapter page. The indicator
 * registers itself as the pager's page listener and passes each event on to the optional listener,
 * so callers get page events through it. onMeasure and onDraw share one layout: count marks of
 * dotSize with dotSpacing between them, centred in the padded area unless centered is off.
 */
package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Page marks for a ViewPager drawn as short lines, one per page, dotSize long and dotSpacing
 * apart, lineHeight thick; the current page's line in selectedPaint, the others in
 * unselectedPaint. Subclasses draw other shapes from the same fields in their onDraw.
 */
public class CustomLinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ViewPager viewPager;
    /**
     * Receives every pager event this indicator forwards; it may be null.
     */
    protected ViewPager.OnPageChangeListener listener;
    /**
     * Index of the mark drawn with selectedPaint; it can exceed the page count until the next draw
     * pulls it back.
     */
    protected int currentPosition;
    protected float dotSize;
    protected float dotSpacing;
    protected float lineHeight;
    protected boolean centered = true;

    public CustomLinePageIndicator(Context context) {
        this(context, null);
    }

    public CustomLinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dotSize = dp(6);
        dotSpacing = dp(4);
        lineHeight = dp(3);
        selectedPaint.setColor(0xFFFFFFFF);
        unselectedPaint.setColor(0x66FFFFFF);
    }

    private float dp(float value) {
        // Unlike the dot indicator, the result stays fractional.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        if (view != null) {
            view.addOnPageChangeListener(this);
            // Starts from the pager's current page, so the marks are correct before any selection
            // event.
            currentPosition = view.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Moves the pager too, because setCurrentItem drives it.
        setCurrentItem(initialPosition);
    }

    /** Moves the pager (when set) to item and marks it as current. */
    public void setCurrentItem(int item) {
        currentPosition = item;
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Call this after the adapter's page count changes: the indicator does not observe the
     * adapter, so only this remeasures and redraws.
     */
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setDotSize(float dotSize) {
        this.dotSize = dotSize;
        requestLayout();
        invalidate();
    }

    public void setDotSpacing(float dotSpacing) {
        this.dotSpacing = dotSpacing;
        requestLayout();
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        requestLayout();
        invalidate();
    }

    protected int pageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Example: 3 pages, dotSize 12, dotSpacing 8 give 3 × 20 − 8 = 52 px; spacing falls only
        // between marks.
        float content = count <= 0 ? 0 : count * (dotSize + dotSpacing) - dotSpacing;
        int width = (int) Math.ceil(content) + getPaddingLeft() + getPaddingRight();
        // The height is the stroke thickness rounded up.
        int height = (int) Math.ceil(lineHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // A position past the last page is pulled back to it. setCurrentItem invalidates, and this
        // pass paints nothing, so the next draw uses the corrected position.
        if (currentPosition >= count) {
            setCurrentItem(count - 1);
            return;
        }
        float step = dotSize + dotSpacing;
        float left = getPaddingLeft();
        if (centered) {
            // Moves the row so its midpoint is the middle of the padded area. Example: 100 px
            // inner width and the 52 px row above give a 24 px shift; with centering off, the row
            // starts at the left padding.
            left += (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f - (count * step - dotSpacing) / 2f;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint strokeSelected = selectedPaint;
        Paint strokeOther = unselectedPaint;
        // The stroke width is reapplied on every draw, so a changed lineHeight takes effect
        // without touching the paints.
        strokeSelected.setStrokeWidth(lineHeight);
        strokeOther.setStrokeWidth(lineHeight);
        for (int i = 0; i < count; i++) {
            float start = left + i * step;
            // Each line runs dotSize along the centre line; its thickness comes from the stroke
            // width.
            canvas.drawLine(start, centerY, start + dotSize, centerY, i == currentPosition ? strokeSelected : strokeOther);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll events are only passed on, and the marks do not follow the drag.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before forwarding, so the listener runs with the indicator already on the new
        // page.
        currentPosition = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
