/*
 * Measures and draws a row of rounded marks, one per adapter page. It reads the count and current
 * item from the attached ViewPager on every measure and draw instead of storing them. The width is
 * one selected mark plus count − 1 unselected marks, each preceded by a gap; the height is the
 * taller mark size, with padding added to both. It redraws on page selection and scroll-state
 * changes, and scrolling itself moves nothing, so the highlight jumps from mark to mark.
 */
package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Page dots for a ViewPager: one dot per page, the current one drawn in the selected size and
 * colour. Sizes can differ for the selected dot (e.g. a short bar) and the others; dots are
 * centred, gap apart. With a looping pager it shows the real pages (the pager's getCurrentItem
 * and adapter count).
 */
public class CirclePageIndicatorCustom extends View implements ViewPager.OnPageChangeListener {

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ViewPager mViewPager;
    /**
     * Pixels; setGap converts from dp and truncates to a whole pixel, while the sizes below are
     * taken as pixels.
     */
    private float mGap;
    private int mSelectedWidth;
    private int mSelectedHeight;
    private int mUnselectedWidth;
    private int mUnselectedHeight;

    public CirclePageIndicatorCustom(Context context) {
        this(context, null);
    }

    public CirclePageIndicatorCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicatorCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int dot = dp(5);
        mSelectedWidth = dot;
        mSelectedHeight = dot;
        mUnselectedWidth = dot;
        mUnselectedHeight = dot;
        mGap = dp(4);
        mSelectedPaint.setColor(0xFFFFFFFF);
        mUnselectedPaint.setColor(0x80FFFFFF);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        // Passing the same pager again does nothing, so the listener is not added twice; a
        // previous pager stops sending events here.
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        // The page count, and so the measured width, may differ with the new pager.
        requestLayout();
        invalidate();
    }

    /** Space between dots, in dp. */
    public void setGap(float gapDp) {
        mGap = dp(gapDp);
        requestLayout();
        invalidate();
    }

    /** Size of the current page's dot, in px. */
    public void setSelectedSize(int width, int height) {
        mSelectedWidth = width;
        mSelectedHeight = height;
        requestLayout();
        invalidate();
    }

    /** Size of the other dots, in px. */
    public void setUnselectedSize(int width, int height) {
        mUnselectedWidth = width;
        mUnselectedHeight = height;
        requestLayout();
        invalidate();
    }

    public void setSelectedColor(int color) {
        mSelectedPaint.setColor(color);
        invalidate();
    }

    public void setUnselectedColor(int color) {
        mUnselectedPaint.setColor(color);
        invalidate();
    }

    private int pageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // No pager or no adapter counts as zero pages: zero content width and nothing drawn.
        return adapter == null ? 0 : adapter.getCount();
    }

    private float contentWidth(int count) {
        if (count <= 0) {
            return 0;
        }
        // Example: 4 pages, a 15 px selected bar, 5 px dots and a 4 px gap give 15 + 3 × (5 + 4) =
        // 42 px.
        return mSelectedWidth + (count - 1) * (mUnselectedWidth + mGap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = (int) Math.ceil(contentWidth(count)) + getPaddingLeft() + getPaddingRight();
        int height = Math.max(mSelectedHeight, mUnselectedHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count <= 0) {
            return;
        }
        // The modulo keeps the highlighted index within 0..count − 1.
        int current = mViewPager.getCurrentItem() % count;
        // Centred across the whole view width; the horizontal padding counts only in the measured
        // size.
        float x = (getWidth() - contentWidth(count)) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            int w = selected ? mSelectedWidth : mUnselectedWidth;
            int h = selected ? mSelectedHeight : mUnselectedHeight;
            mRect.set(x, centerY - h / 2f, x + w, centerY + h / 2f);
            // Half the shorter side as the radius: equal sides give a circle, a longer width gives
            // a pill.
            float radius = Math.min(w, h) / 2f;
            canvas.drawRoundRect(mRect, radius, radius, selected ? mSelectedPaint : mUnselectedPaint);
            // Each mark advances x by its own width, so a wider selected mark pushes the rest
            // right while the total stays equal to contentWidth.
            x += w + mGap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        invalidate();
    }
}
